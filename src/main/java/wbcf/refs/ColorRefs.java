/*
 * Exposes each ColorIds colour identifier under the same name as a mutable static int. The value
 * is copied once, when ColorRefs is initialized, and reading it initializes ColorIds first.
 */
package wbcf.refs;

import wbcf.ids.ColorIds;

public final class ColorRefs {

	/**
	 * These fields are not final, so they are not constant expressions and cannot serve as switch
	 * case labels. Assigning to one changes only this copy and never ColorIds.
	 */
	public static int wbcf_black_text = ColorIds.wbcf_black_text;
	public static int wbcf_button_color_press = ColorIds.wbcf_button_color_press;
	public static int wbcf_custom_auth_back_tint = ColorIds.wbcf_custom_auth_back_tint;
	public static int wbcf_custom_auth_title_bar = ColorIds.wbcf_custom_auth_title_bar;
	public static int wbcf_custom_verify_bg = ColorIds.wbcf_custom_verify_bg;
	public static int wbcf_gray_gap = ColorIds.wbcf_gray_gap;
	public static int wbcf_grey_text = ColorIds.wbcf_grey_text;
	public static int wbcf_guide_text = ColorIds.wbcf_guide_text;
	public static int wbcf_light_tint_color = ColorIds.wbcf_light_tint_color;
	public static int wbcf_light_tips_white = ColorIds.wbcf_light_tips_white;
	public static int wbcf_red = ColorIds.wbcf_red;
	public static int wbcf_result_text = ColorIds.wbcf_result_text;
	public static int wbcf_sdk_base_blue = ColorIds.wbcf_sdk_base_blue;
	public static int wbcf_sdk_guide_bg = ColorIds.wbcf_sdk_guide_bg;
	public static int wbcf_sdk_verify_bg = ColorIds.wbcf_sdk_verify_bg;
	public static int wbcf_title_bar_bg = ColorIds.wbcf_title_bar_bg;
	public static int wbcf_translucent_background = ColorIds.wbcf_translucent_background;
	public static int wbcf_upload_bg = ColorIds.wbcf_upload_bg;
	public static int wbcf_white = ColorIds.wbcf_white;

}
