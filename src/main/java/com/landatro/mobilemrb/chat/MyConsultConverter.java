/*
 * Fixes BaseJsonCallback's type to BaseModel<MyConsult>; serves as the converter for consult-order
 * requests.
 */
package com.landatro.mobilemrb.chat;

import com.landatro.mobilemrb.rcloud.model.MyConsult;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

final class MyConsultConverter extends BaseJsonCallback<BaseModel<MyConsult>> {

}
