/*
 * Turns on DocLayout's pull-to-refresh spinner when run, after clearData posts it.
 */
package com.landatro.mobilemrb.ui.main.emr.doc;

class StartRefreshRunnable implements Runnable {

  final DocLayout layout;

  StartRefreshRunnable(DocLayout layout) {
    this.layout = layout;
  }

  @Override
  public void run() {
    layout.mSrlDoc.setRefreshing(true);
  }
}
