/*
 * One of three callbacks here sharing the BaseModel of WxPayInfo response type, keeping its
 * HomeApiClient in owner.
 */
package com.landatro.mobilemrb.ui.main.home;

import com.landatro.mociremrb.bean.WxPayInfo;
import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class WxPayInfoSecondObserver extends BaseJsonCallback<BaseModel<WxPayInfo>> {

  final HomeApiClient owner;

  WxPayInfoSecondObserver(HomeApiClient owner) {
    this.owner = owner;
  }


}
