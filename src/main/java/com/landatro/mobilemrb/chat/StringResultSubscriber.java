package com.landatro.mobilemrb.chat;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * token简单结果订阅
 */
final class StringResultSubscriber extends BaseJsonCallback<BaseModel<String>>
{
}
