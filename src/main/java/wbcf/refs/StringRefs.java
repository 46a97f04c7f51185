/*
 * Exposes the run-time-assigned StringIds fields, which are app_name and all 39 wbcf_ fields, as
 * same-named non-final static ints. Each value is copied once, when StringRefs is initialized. The
 * abc_ and status_bar_notification_info_overflow constants are not mirrored here, so code that
 * needs those reads StringIds directly.
 */
package wbcf.refs;

import wbcf.ids.StringIds;

public final class StringRefs {

	/**
	 * This is the first read of a non-constant StringIds field. It makes StringIds run its static
	 * block before any copy is taken, so every field here gets the assigned value rather than 0.
	 */
	public static int app_name = StringIds.app_name;
	/**
	 * These fields are non-final and could be reassigned at run time. Such a write affects only
	 * readers of StringRefs, because StringIds stays final and unchanged.
	 */
	public static int wbcf_cancle = StringIds.wbcf_cancle;
	public static int wbcf_complete_verify = StringIds.wbcf_complete_verify;
	public static int wbcf_error_msg = StringIds.wbcf_error_msg;
	public static int wbcf_face_check_ok = StringIds.wbcf_face_check_ok;
	public static int wbcf_go_set = StringIds.wbcf_go_set;
	public static int wbcf_high_light = StringIds.wbcf_high_light;
	public static int wbcf_in_verify = StringIds.wbcf_in_verify;
	public static int wbcf_light_faraway = StringIds.wbcf_light_faraway;
	public static int wbcf_light_get_pic_failed = StringIds.wbcf_light_get_pic_failed;
	public static int wbcf_light_keep_face_in = StringIds.wbcf_light_keep_face_in;
	public static int wbcf_light_near = StringIds.wbcf_light_near;
	public static int wbcf_light_no_face = StringIds.wbcf_light_no_face;
	public static int wbcf_low_light = StringIds.wbcf_low_light;
	public static int wbcf_low_light_tips = StringIds.wbcf_low_light_tips;
	public static int wbcf_network_error = StringIds.wbcf_network_error;
	public static int wbcf_network_fail = StringIds.wbcf_network_fail;
	public static int wbcf_network_not_surport = StringIds.wbcf_network_not_surport;
	public static int wbcf_no_close_eyes = StringIds.wbcf_no_close_eyes;
	public static int wbcf_no_eyes = StringIds.wbcf_no_eyes;
	public static int wbcf_no_head_askew = StringIds.wbcf_no_head_askew;
	public static int wbcf_no_head_down = StringIds.wbcf_no_head_down;
	public static int wbcf_no_head_side = StringIds.wbcf_no_head_side;
	public static int wbcf_no_head_up = StringIds.wbcf_no_head_up;
	public static int wbcf_no_mouth = StringIds.wbcf_no_mouth;
	public static int wbcf_no_nose = StringIds.wbcf_no_nose;
	public static int wbcf_no_try = StringIds.wbcf_no_try;
	public static int wbcf_open_camera_permission = StringIds.wbcf_open_camera_permission;
	public static int wbcf_out_box = StringIds.wbcf_out_box;
	public static int wbcf_quit_verify = StringIds.wbcf_quit_verify;
	public static int wbcf_reconncet_camera_failed = StringIds.wbcf_reconncet_camera_failed;
	public static int wbcf_request_fail = StringIds.wbcf_request_fail;
	public static int wbcf_sure = StringIds.wbcf_sure;
	public static int wbcf_tips = StringIds.wbcf_tips;
	public static int wbcf_tips_open_permission = StringIds.wbcf_tips_open_permission;
	public static int wbcf_try_again = StringIds.wbcf_try_again;
	public static int wbcf_verify = StringIds.wbcf_verify;
	public static int wbcf_verify_failed = StringIds.wbcf_verify_failed;
	public static int wbcf_verify_success = StringIds.wbcf_verify_success;
	/**
	 * The list ends with the last wbcf_ field of StringIds. A name added to StringIds has no entry
	 * here until one is written by hand, and a removed name makes this class fail to compile.
	 */
	public static int wbcf_video_record_failed = StringIds.wbcf_video_record_failed;

}
