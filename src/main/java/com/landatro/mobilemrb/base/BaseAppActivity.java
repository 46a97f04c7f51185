/*
 * Base activity that records a visit with BuryPointLogger on every resume and binds ButterKnife
 * views right after any layout resource is set.
 */
package com.landatro.mobilemrb.base;

import butterknife.ButterKnife;

import com.landatro.mobilemrb.common.db.BuryPointLogger;
import com.landatro.mocire.baserxmvp.app.base.BaseCmActivity;

public abstract class BaseAppActivity extends BaseCmActivity {

    @Override
    protected void onResume() {
        super.onResume();
        BuryPointLogger.logActivityVisit(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }
}
