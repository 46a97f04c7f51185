/*
 * Parses the share-record response into BaseModel<String> using only behaviour inherited from
 * BaseJsonCallback; it adds nothing but a manager reference.
 */
package com.landatro.mobilemrb.common.business;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * 分享响应数据转换器
 */
class ShareResponseConverter extends BaseJsonCallback<BaseModel<String>> {
    @SuppressWarnings("FieldCanBeLocal")
    private final ShareManager manager;

    ShareResponseConverter(ShareManager manager) {
        this.manager = manager;
    }
}
