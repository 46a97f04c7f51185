/*
 * Republishes the seven LayoutIds identifiers under the same names as non-final static ints,
 * copied once when LayoutRefs is initialized.
 */
package wbcf.refs;

import wbcf.ids.LayoutIds;

public final class LayoutRefs {

	/**
	 * These are not constants, so they cannot be used as switch case labels.
	 */
	public static int wbcf_base_fragment_layout = LayoutIds.wbcf_base_fragment_layout;
	public static int wbcf_dialog_layout = LayoutIds.wbcf_dialog_layout;
	public static int wbcf_face_protocol_layout = LayoutIds.wbcf_face_protocol_layout;
	public static int wbcf_face_verify_layout = LayoutIds.wbcf_face_verify_layout;
	public static int wbcf_fragment_face_live = LayoutIds.wbcf_fragment_face_live;
	public static int wbcf_title_bar_layout = LayoutIds.wbcf_title_bar_layout;
	public static int wbcf_verify_result_layout = LayoutIds.wbcf_verify_result_layout;

}
