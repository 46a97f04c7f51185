/*
 * Binds MainActivity's five view fields from the inflated view tree and clears them again, as
 * ButterKnife does for @BindView fields. The constructor looks up each id and throws with a
 * message naming the field if a view is missing or has the wrong type. unbind nulls the fields and
 * may run only once.
 */
package com.landatro.mobilemrb.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.belrirel.fsyy.R;

public class MainActivity_ViewBinding implements Unbinder {

	private MainActivity target;

	public MainActivity_ViewBinding(MainActivity target, View source) {
		this.target = target;

		target.mStatusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'mStatusBar'");
		target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", ViewPager.class);
		target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'mBottomBar'", BottomNavigationBar.class);
		target.mSlidLayout = Utils.findRequiredViewAsType(source, R.id.slid_layout, "field 'mSlidLayout'", FrameLayout.class);
		target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
	}

	@Override
	public void unbind() {
		MainActivity target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mStatusBar = null;
		target.mVpHome = null;
		target.mBottomBar = null;
		target.mSlidLayout = null;
		target.mDrawerLayout = null;
	}
}
