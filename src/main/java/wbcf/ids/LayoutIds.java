/*
 * Re-exposes the app's generated R.layout ids for the face-verification screens as public
 * constants under the R field names; nothing else happens here.
 */
package wbcf.ids;

import com.belrirel.fsyy.R;

/**
 * Layout ids of the face-verification screens, taken from the app's R.
 */
public final class LayoutIds {

	/**
	 * A layout removed or renamed in resources must be changed here too, or compilation fails.
	 */
	public static final int wbcf_base_fragment_layout = R.layout.wbcf_base_fragment_layout;
	public static final int wbcf_dialog_layout = R.layout.wbcf_dialog_layout;
	public static final int wbcf_face_protocol_layout = R.layout.wbcf_face_protocol_layout;
	public static final int wbcf_face_verify_layout = R.layout.wbcf_face_verify_layout;
	public static final int wbcf_fragment_face_live = R.layout.wbcf_fragment_face_live;
	public static final int wbcf_title_bar_layout = R.layout.wbcf_title_bar_layout;
	public static final int wbcf_verify_result_layout = R.layout.wbcf_verify_result_layout;

}
