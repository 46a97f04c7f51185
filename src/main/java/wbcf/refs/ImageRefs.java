/*
 * Copies four ImageIds identifiers into same-named non-final statics when ImageRefs is
 * initialized.
 */
package wbcf.refs;

import wbcf.ids.ImageIds;

public final class ImageRefs {

	public static int wbcf_back = ImageIds.wbcf_back;
	public static int wbcf_light_icon = ImageIds.wbcf_light_icon;
	public static int wbcf_verify_fail = ImageIds.wbcf_verify_fail;
	public static int wbcf_verify_success = ImageIds.wbcf_verify_success;

}
