/*
 * Re-exposes the app's generated R.drawable ids for the face-verification screens as public
 * constants named like their R fields, with no state or methods beyond the forwarding.
 */
package wbcf.ids;

import com.belrirel.fsyy.R;

/**
 * Drawable ids of the face-verification screens, taken from the app's R.
 */
public final class DrawableIds {

	/**
	 * Each name must match its R.drawable field exactly; removing or renaming a drawable breaks
	 * compilation here.
	 */
	public static final int wbcf_arc_progress_bg = R.drawable.wbcf_arc_progress_bg;
	public static final int wbcf_button_bg = R.drawable.wbcf_button_bg;
	public static final int wbcf_button_bg_cancle = R.drawable.wbcf_button_bg_cancle;
	public static final int wbcf_button_bg_cancle_white = R.drawable.wbcf_button_bg_cancle_white;
	public static final int wbcf_round_corner_bg = R.drawable.wbcf_round_corner_bg;
	public static final int wbcf_round_corner_bg_cancel = R.drawable.wbcf_round_corner_bg_cancel;
	public static final int wbcf_round_corner_bg_cancel_white = R.drawable.wbcf_round_corner_bg_cancel_white;
	public static final int wbcf_round_corner_bg_press = R.drawable.wbcf_round_corner_bg_press;

}
