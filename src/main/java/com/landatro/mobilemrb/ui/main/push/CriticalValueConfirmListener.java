package com.landatro.mobilemrb.ui.main.push;

import lib.common.ui.base.view.widget.TitleBar;

class CriticalValueConfirmListener implements TitleBar.BackListener {
	final CriticalValueActivity activity;

	CriticalValueConfirmListener(CriticalValueActivity activity) {
		this.activity = activity;
	}

	/**
	 * The restart check runs before onBackPressed, so the launch request is sent before this
	 * screen is left.
	 */
	@Override public void onConfirm() {
		activity.restartAppIfNeeded();
		activity.onBackPressed();
	}
}
