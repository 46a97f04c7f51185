/*
 * Republishes the WbcfTitleBarAttr array from StyleableIds and six related int values under the
 * same names, as non-final statics assigned when StyleableRefs is initialized.
 */
package wbcf.refs;

import wbcf.ids.StyleableIds;

public final class StyleableRefs {

	/**
	 * This field holds the same array object as StyleableIds, not a copy, so writing an element
	 * through either name changes what both see. Reassigning this field, however, affects only
	 * StyleableRefs.
	 */
	public static int[] WbcfTitleBarAttr = StyleableIds.WbcfTitleBarAttr;
	/**
	 * Each of these ints is a plain copy of the value in StyleableIds.
	 */
	public static int WbcfTitleBarAttr_wbcf_bar_title = StyleableIds.WbcfTitleBarAttr_wbcf_bar_title;
	public static int WbcfTitleBarAttr_wbcf_left_image = StyleableIds.WbcfTitleBarAttr_wbcf_left_image;
	public static int WbcfTitleBarAttr_wbcf_left_image_visible = StyleableIds.WbcfTitleBarAttr_wbcf_left_image_visible;
	public static int WbcfTitleBarAttr_wbcf_left_text = StyleableIds.WbcfTitleBarAttr_wbcf_left_text;
	public static int WbcfTitleBarAttr_wbcf_right_image_visible = StyleableIds.WbcfTitleBarAttr_wbcf_right_image_visible;
	public static int WbcfTitleBarAttr_wbcf_right_text = StyleableIds.WbcfTitleBarAttr_wbcf_right_text;

}
