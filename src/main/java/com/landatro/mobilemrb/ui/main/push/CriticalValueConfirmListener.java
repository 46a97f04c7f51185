/*
 * Handles the title bar back action: it runs the relaunch check while the activity is still in its
 * task, then the normal back handling.
 */
package com.landatro.mobilemrb.ui.main.push;

import app.base.lib.common.ui.util.TitleBar;

class CriticalValueConfirmListener implements TitleBar.BackListener {
	final CriticalValueActivity activity;

	CriticalValueConfirmListener(CriticalValueActivity activity) {
		this.activity = activity;
	}

	@Override public void onBack() {
		activity.restartAppIfNeeded();
		activity.onBackPressed();
	}
}
