/*
 * Converter that deleteRecord hands to OkGo to read the stop-share response as BaseModel<String>,
 * using BaseJsonCallback for the parsing.
 */
package com.landatro.mobilemrb.ui.main.mine.share;

import com.landatro.mociremrb.api.callback.BaseJsonCallback;
import com.landatro.mociremrb.net.model.BaseModel;

class ShareDeleteConverter extends BaseJsonCallback<BaseModel<String>> {
  final ShareManageActivity activity;

  ShareDeleteConverter(ShareManageActivity activity) {
    this.activity = activity;
  }
}
