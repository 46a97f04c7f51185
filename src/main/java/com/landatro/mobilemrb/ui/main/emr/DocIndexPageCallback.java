/*
 * Callback typed to parse a BaseModel-wrapped PageInfoOfDocIndex response, keeping the EmrModel
 * passed at construction in a final field.
 */
package com.landatro.mobilemrb.ui.main.emr;

import com.landatro.mociremrb.bean.PageInfoOfDocIndex;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class DocIndexPageCallback extends BaseJsonCallback<BaseModel<PageInfoOfDocIndex>> {

    final EmrModel presenter;

    DocIndexPageCallback(EmrModel presenter) {
        this.presenter = presenter;
    }

}
