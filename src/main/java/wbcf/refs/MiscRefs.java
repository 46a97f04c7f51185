/*
 * Copies two MiscIds identifiers into same-named non-final statics at class initialization.
 */
package wbcf.refs;

import wbcf.ids.MiscIds;

public final class MiscRefs {

	public static int idap_rsa_public_key = MiscIds.idap_rsa_public_key;
	public static int wbcf_keep_face_in = MiscIds.wbcf_keep_face_in;

}
