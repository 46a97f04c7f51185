package com.landatro.mobilemrb.flavor;

import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mobilemrb.common.business.BusinessFacade;
import com.landatro.mociremrb.BusinessApplication;

public class FlavorApplication extends BusinessApplication {
  @Override public void onCreate() {
    BusinessFacade.getInstance().setBridge(new FlavorBusinessBridge());
    super.onCreate();
  }

  /**
   * Sets up the HTTP client, then RongImManager with this application object.
   */
  @Override public void initHttpClient() {
    super.initHttpClient();
    RongImManager.init(this);
  }
}
