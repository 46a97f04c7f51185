package wbcf.ids;

import com.belrirel.fsyy.R;

/**
 * Image (mipmap) ids of the face-verification screens, taken from the app's R.
 */
public final class ImageIds {

	public static final int wbcf_back = R.mipmap.wbcf_back;
	public static final int wbcf_light_icon = R.mipmap.wbcf_light_icon;
	public static final int wbcf_verify_fail = R.mipmap.wbcf_verify_fail;
	public static final int wbcf_verify_success = R.mipmap.wbcf_verify_success;

}
