/*
 * Re-exposes the app's generated R.color ids for the face-verification screens as public
 * constants, one per colour, each named exactly as its R.color field; the class has no methods or
 * state and only forwards the values.
 */
package wbcf.ids;

import com.belrirel.fsyy.R;

/**
 * Colour ids of the face-verification screens, taken from the app's R.
 */
public final class ColorIds {

	/**
	 * Each initialiser refers to the R.color field of the same name, so renaming or removing a
	 * colour resource makes this class fail to compile until the matching line is changed; the
	 * names keep R's spelling and underscores.
	 */
	public static final int wbcf_black_text = R.color.wbcf_black_text;
	public static final int wbcf_button_color_press = R.color.wbcf_button_color_press;
	public static final int wbcf_custom_auth_back_tint = R.color.wbcf_custom_auth_back_tint;
	public static final int wbcf_custom_auth_title_bar = R.color.wbcf_custom_auth_title_bar;
	public static final int wbcf_custom_verify_bg = R.color.wbcf_custom_verify_bg;
	public static final int wbcf_gray_gap = R.color.wbcf_gray_gap;
	public static final int wbcf_grey_text = R.color.wbcf_grey_text;
	public static final int wbcf_guide_text = R.color.wbcf_guide_text;
	public static final int wbcf_light_tint_color = R.color.wbcf_light_tint_color;
	public static final int wbcf_light_tips_white = R.color.wbcf_light_tips_white;
	public static final int wbcf_red = R.color.wbcf_red;
	public static final int wbcf_result_text = R.color.wbcf_result_text;
	public static final int wbcf_sdk_base_blue = R.color.wbcf_sdk_base_blue;
	public static final int wbcf_sdk_guide_bg = R.color.wbcf_sdk_guide_bg;
	public static final int wbcf_sdk_verify_bg = R.color.wbcf_sdk_verify_bg;
	public static final int wbcf_title_bar_bg = R.color.wbcf_title_bar_bg;
	public static final int wbcf_translucent_background = R.color.wbcf_translucent_background;
	public static final int wbcf_upload_bg = R.color.wbcf_upload_bg;
	public static final int wbcf_white = R.color.wbcf_white;

}
