package com.landatro.mobilemrb.flavor;

import com.landatro.mobilemrb.chat.RongImManager;
import com.landatro.mociremrb.BusinessApplication;

public class FlavorApplication extends BusinessApplication {
  @Override public void onCreate() {
    super.onCreate();
  }

  /**
   * Sets up RongImManager with this application object.
   */
  public void initHttpClient() {
    RongImManager.init(this);
  }
}
