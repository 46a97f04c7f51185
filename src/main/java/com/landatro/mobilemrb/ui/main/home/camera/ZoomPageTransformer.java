/*
 * Pager animation in which the current page and pages to its left show unchanged. The page to the
 * right stays in place, fading and shrinking toward 75% scale as its position nears 1, and pages
 * farther off are hidden.
 */
package com.landatro.mobilemrb.ui.main.home.camera;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 放大缩小动画
 */
@SuppressLint("NewApi")
public class ZoomPageTransformer implements ViewPager.PageTransformer {

	private static float minScale = 0.75f;

	@Override
	public void transformPage(View page, float position) {

		int pageWidth = page.getWidth();
		if (position < -1) {

			page.setAlpha(0);

		} else if (position <= 0) {

			page.setAlpha(1);
			page.setTranslationX(0);
			page.setScaleX(1);
			page.setScaleY(1);

		} else if (position <= 1) {
			page.setAlpha(1 - position);
			// Cancels the pager's own slide so the page stays put; for example, at position 0.5
			// the alpha is 0.5 and the scale is 0.75 + 0.25 × 0.5 = 0.875.
			page.setTranslationX(pageWidth * -position);
			float scaleFactor = minScale + (1 - minScale) * (1 - Math.abs(position));
			page.setScaleX(scaleFactor);
			page.setScaleY(scaleFactor);
		} else {
			page.setAlpha(0);
		}

	}
}
