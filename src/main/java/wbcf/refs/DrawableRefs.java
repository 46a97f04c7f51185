/*
 * Republishes the eight DrawableIds identifiers under the same names as non-final static ints,
 * copied once when DrawableRefs is initialized.
 */
package wbcf.refs;

import wbcf.ids.DrawableIds;

public final class DrawableRefs {

	/**
	 * Writing to one of these fields changes only DrawableRefs, never the value in DrawableIds.
	 */
	public static int wbcf_arc_progress_bg = DrawableIds.wbcf_arc_progress_bg;
	public static int wbcf_button_bg = DrawableIds.wbcf_button_bg;
	public static int wbcf_button_bg_cancle = DrawableIds.wbcf_button_bg_cancle;
	public static int wbcf_button_bg_cancle_white = DrawableIds.wbcf_button_bg_cancle_white;
	public static int wbcf_round_corner_bg = DrawableIds.wbcf_round_corner_bg;
	public static int wbcf_round_corner_bg_cancel = DrawableIds.wbcf_round_corner_bg_cancel;
	public static int wbcf_round_corner_bg_cancel_white = DrawableIds.wbcf_round_corner_bg_cancel_white;
	public static int wbcf_round_corner_bg_press = DrawableIds.wbcf_round_corner_bg_press;

}
