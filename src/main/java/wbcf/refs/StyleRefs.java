/*
 * Republishes the eight StyleIds style identifiers under the same names as non-final static ints,
 * copied once when StyleRefs is initialized.
 */
package wbcf.refs;

import wbcf.ids.StyleIds;

public final class StyleRefs {

	/**
	 * Not being constants, these values cannot appear in annotations or switch case labels.
	 */
	public static int WbcfAlertButton = StyleIds.WbcfAlertButton;
	public static int wbcfFaceProtocolThemeBlack = StyleIds.wbcfFaceProtocolThemeBlack;
	public static int wbcfFaceProtocolThemeCustom = StyleIds.wbcfFaceProtocolThemeCustom;
	public static int wbcfFaceProtocolThemeWhite = StyleIds.wbcfFaceProtocolThemeWhite;
	public static int wbcfFaceThemeBlack = StyleIds.wbcfFaceThemeBlack;
	public static int wbcfFaceThemeCustom = StyleIds.wbcfFaceThemeCustom;
	public static int wbcfFaceThemeWhite = StyleIds.wbcfFaceThemeWhite;
	public static int wbcf_white_text_16sp_style = StyleIds.wbcf_white_text_16sp_style;

}
