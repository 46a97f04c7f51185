/*
 * Gives each text entry of the program a named int identifier, one public static final int per
 * name, so that other code can refer to an entry by name instead of by number. Fields that get a
 * value on their own line are compile-time constants, which the compiler copies into every class
 * that reads them. Blank fields are set once in the static block and are read at run time, after
 * StringIds has been initialized. StringRefs mirrors exactly the blank fields: app_name and every
 * wbcf_ field.
 */
package wbcf.ids;

public final class StringIds {

	/**
	 * Each value here is a constant expression, so a class that reads it keeps its own copy of the
	 * number. Changing a value therefore means recompiling every class that uses it.
	 */
	public static final int abc_action_bar_home_description = 0x7f100001;
	public static final int abc_action_bar_up_description = 0x7f100002;
	public static final int abc_action_menu_overflow_description = 0x7f100003;
	public static final int abc_action_mode_done = 0x7f100004;
	public static final int abc_activity_chooser_view_see_all = 0x7f100005;
	public static final int abc_activitychooserview_choose_application = 0x7f100006;
	/**
	 * The numbers jump from 0x7f100006 to 0x7f100013 here. No code in the class relies on the
	 * values being contiguous, and no two fields in the class share a value.
	 */
	public static final int abc_search_hint = 0x7f100013;
	public static final int abc_searchview_description_clear = 0x7f100014;
	public static final int abc_searchview_description_query = 0x7f100015;
	public static final int abc_searchview_description_search = 0x7f100016;
	public static final int abc_searchview_description_submit = 0x7f100017;
	public static final int abc_searchview_description_voice = 0x7f100018;
	public static final int abc_shareactionprovider_share_with = 0x7f100019;
	public static final int abc_shareactionprovider_share_with_application = 0x7f10001a;
	public static final int abc_toolbar_collapse_description = 0x7f10001b;
	/**
	 * This field is a blank final, so the compiler requires the static block to assign it exactly
	 * once, and dropping that assignment will not compile. It is not a constant expression, so
	 * readers such as StringRefs fetch it when they are initialized.
	 */
	public static final int app_name;
	/**
	 * This field is constant-initialized like the abc_ fields, and like them it has no mirror in
	 * StringRefs.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f10039f;
	public static final int wbcf_cancle;
	public static final int wbcf_complete_verify;
	public static final int wbcf_error_msg;
	public static final int wbcf_face_check_ok;
	public static final int wbcf_go_set;
	public static final int wbcf_high_light;
	public static final int wbcf_in_verify;
	public static final int wbcf_light_faraway;
	public static final int wbcf_light_get_pic_failed;
	public static final int wbcf_light_keep_face_in;
	public static final int wbcf_light_near;
	public static final int wbcf_light_no_face;
	public static final int wbcf_low_light;
	public static final int wbcf_low_light_tips;
	public static final int wbcf_network_error;
	public static final int wbcf_network_fail;
	public static final int wbcf_network_not_surport;
	public static final int wbcf_no_close_eyes;
	public static final int wbcf_no_eyes;
	public static final int wbcf_no_head_askew;
	public static final int wbcf_no_head_down;
	public static final int wbcf_no_head_side;
	public static final int wbcf_no_head_up;
	public static final int wbcf_no_mouth;
	public static final int wbcf_no_nose;
	public static final int wbcf_no_try;
	public static final int wbcf_open_camera_permission;
	public static final int wbcf_out_box;
	public static final int wbcf_quit_verify;
	public static final int wbcf_reconncet_camera_failed;
	public static final int wbcf_request_fail;
	public static final int wbcf_sure;
	public static final int wbcf_tips;
	public static final int wbcf_tips_open_permission;
	public static final int wbcf_try_again;
	public static final int wbcf_verify;
	public static final int wbcf_verify_failed;
	public static final int wbcf_verify_success;
	public static final int wbcf_video_record_failed;

	static {
		// Runs once, when StringIds is first initialized. Until it finishes, these fields hold 0.
		app_name = 0x7f10001f;
		// The wbcf_ values run without gaps, in field order, from 0x7f10044b here to 0x7f100471
		// for wbcf_video_record_failed. The gap is 0x471 - 0x44b = 38, which gives 39 consecutive
		// values for the 39 wbcf_ fields. Each value is written out by hand, so inserting a new
		// name shifts nothing by itself.
		wbcf_cancle = 0x7f10044b;
		wbcf_complete_verify = 0x7f10044c;
		wbcf_error_msg = 0x7f10044d;
		wbcf_face_check_ok = 0x7f10044e;
		wbcf_go_set = 0x7f10044f;
		wbcf_high_light = 0x7f100450;
		wbcf_in_verify = 0x7f100451;
		wbcf_light_faraway = 0x7f100452;
		wbcf_light_get_pic_failed = 0x7f100453;
		wbcf_light_keep_face_in = 0x7f100454;
		wbcf_light_near = 0x7f100455;
		wbcf_light_no_face = 0x7f100456;
		wbcf_low_light = 0x7f100457;
		wbcf_low_light_tips = 0x7f100458;
		wbcf_network_error = 0x7f100459;
		wbcf_network_fail = 0x7f10045a;
		wbcf_network_not_surport = 0x7f10045b;
		wbcf_no_close_eyes = 0x7f10045c;
		wbcf_no_eyes = 0x7f10045d;
		wbcf_no_head_askew = 0x7f10045e;
		wbcf_no_head_down = 0x7f10045f;
		wbcf_no_head_side = 0x7f100460;
		wbcf_no_head_up = 0x7f100461;
		wbcf_no_mouth = 0x7f100462;
		wbcf_no_nose = 0x7f100463;
		wbcf_no_try = 0x7f100464;
		wbcf_open_camera_permission = 0x7f100465;
		wbcf_out_box = 0x7f100466;
		wbcf_quit_verify = 0x7f100467;
		wbcf_reconncet_camera_failed = 0x7f100468;
		wbcf_request_fail = 0x7f100469;
		wbcf_sure = 0x7f10046a;
		wbcf_tips = 0x7f10046b;
		wbcf_tips_open_permission = 0x7f10046c;
		wbcf_try_again = 0x7f10046d;
		wbcf_verify = 0x7f10046e;
		wbcf_verify_failed = 0x7f10046f;
		wbcf_verify_success = 0x7f100470;
		wbcf_video_record_failed = 0x7f100471;
	}

}
