package com.landatro.mobilemrb.chat;

import com.landatro.mociremrb.data.json.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

/**
 * token简单结果订阅
 */
final class StringResultSubscriber extends BaseJsonCallback<BaseModel<String>>
{
}
