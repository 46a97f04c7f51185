package wbcf.ids;

import com.belrirel.fsyy.R;

/**
 * Raw ids of the face-verification screens, taken from the app's R.
 */
public final class MiscIds {

	public static final int idap_rsa_public_key = R.raw.idap_rsa_public_key;
	public static final int wbcf_keep_face_in = R.raw.wbcf_keep_face_in;

}
