/*
 * Names a fixed set of int identifiers, one public static final field each, so other code can
 * refer to each number by a field name instead of writing the number itself. Most fields use a
 * constant initializer, which javac copies into every class that reads them. Four fields are blank
 * finals that the static block at the end assigns once, when the class is initialized. Values rise
 * strictly in declaration order but skip numbers in many places, so no identifier should be
 * computed from another. The class has no methods and no other state.
 */
package app.resources.string;

/**
 * Declared final so it cannot be subclassed; every member is static, so callers read values
 * through the class name and never need an instance.
 */
public final class StringResources {
    /**
     * These 27 fields run without a gap from 2131755009 to 2131755035. Each initializer is a
     * constant expression, so a class reading one of these fields compiles the number into its own
     * bytecode. Changing a value here therefore means recompiling every class that uses it, or
     * those classes keep using the old number.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    public static final int abc_menu_alt_shortcut_label = 2131755017;
    public static final int abc_menu_ctrl_shortcut_label = 2131755018;
    public static final int abc_menu_delete_shortcut_label = 2131755019;
    public static final int abc_menu_enter_shortcut_label = 2131755020;
    public static final int abc_menu_function_shortcut_label = 2131755021;
    public static final int abc_menu_meta_shortcut_label = 2131755022;
    public static final int abc_menu_shift_shortcut_label = 2131755023;
    public static final int abc_menu_space_shortcut_label = 2131755024;
    public static final int abc_menu_sym_shortcut_label = 2131755025;
    public static final int abc_prepend_shortcut_label = 2131755026;
    public static final int abc_search_hint = 2131755027;
    public static final int abc_searchview_description_clear = 2131755028;
    public static final int abc_searchview_description_query = 2131755029;
    public static final int abc_searchview_description_search = 2131755030;
    public static final int abc_searchview_description_submit = 2131755031;
    public static final int abc_searchview_description_voice = 2131755032;
    public static final int abc_shareactionprovider_share_with = 2131755033;
    public static final int abc_shareactionprovider_share_with_application = 2131755034;
    public static final int abc_toolbar_collapse_description = 2131755035;
    /**
     * The sequence skips a number here: 2131755035 is followed by 2131755037, so no field in this
     * class holds 2131755036. An identifier taken as the previous one plus one need not exist.
     */
    public static final int androidx_camera_default_config_provider = 2131755037;
    public static final int apk_write_external_storage_permission_desc = 2131755038;
    public static final int app_name = 2131755039;
    public static final int appbar_scrolling_view_behavior = 2131755041;
    /**
     * Each *_permission field is followed by its *_desc field at the next number, as with
     * 2131755048 and 2131755049 here. The call, location, record and photo pairs below follow the
     * same pattern. This pairing is only a fact of the listed values, so code should read the
     * named _desc field rather than add one to the permission value.
     */
    public static final int bluetooth_permission = 2131755048;
    public static final int bluetooth_permission_desc = 2131755049;
    public static final int bottom_sheet_behavior = 2131755052;
    public static final int call_permission = 2131755058;
    public static final int call_permission_desc = 2131755059;
    /**
     * cancel is 2131755062, and the next field jumps to 2131755091, so the 28 numbers in between
     * have no name in this class.
     */
    public static final int cancel = 2131755062;
    public static final int character_counter_content_description = 2131755091;
    public static final int character_counter_pattern = 2131755092;
    public static final int close_gesture = 2131755093;
    /**
     * After close_gesture at 2131755093, the values resume at 2131755109, leaving 15 unnamed
     * numbers in between.
     */
    public static final int fab_transformation_scrim_behavior = 2131755109;
    public static final int fab_transformation_sheet_behavior = 2131755110;
    /**
     * From here to face_detect_windows_close, the values run without a gap from 2131755111 to
     * 2131755174, which is 64 fields in a row.
     */
    public static final int face_auth_announce = 2131755111;
    public static final int face_detect_action_blink = 2131755112;
    public static final int face_detect_action_face_in_screen = 2131755113;
    public static final int face_detect_action_mirror = 2131755114;
    public static final int face_detect_action_mounth = 2131755115;
    public static final int face_detect_action_movein_circle = 2131755116;
    public static final int face_detect_action_pitch_down_head = 2131755117;
    public static final int face_detect_action_raise_head = 2131755118;
    public static final int face_detect_action_turn_left = 2131755119;
    public static final int face_detect_action_turn_right = 2131755120;
    public static final int face_detect_action_turn_right_or_left = 2131755121;
    public static final int face_detect_alert_dialog_msg_cancle_text = 2131755122;
    public static final int face_detect_alert_dialog_msg_exit_text = 2131755123;
    public static final int face_detect_alert_dialog_msg_light_enough = 2131755124;
    public static final int face_detect_alert_dialog_msg_not_too_fast = 2131755125;
    public static final int face_detect_alert_dialog_msg_ok_text = 2131755126;
    public static final int face_detect_alert_dialog_msg_right_pose = 2131755127;
    public static final int face_detect_alert_dialog_msg_timeout = 2131755128;
    public static final int face_detect_auth_begin_cancel = 2131755129;
    public static final int face_detect_auth_begin_ok = 2131755130;
    public static final int face_detect_auth_begin_text = 2131755131;
    public static final int face_detect_auth_begin_title = 2131755132;
    public static final int face_detect_auth_pass = 2131755133;
    public static final int face_detect_btn_text = 2131755134;
    public static final int face_detect_camera_configuration_cpu_low_title = 2131755135;
    public static final int face_detect_camera_configuration_nofront_text = 2131755136;
    public static final int face_detect_camera_configuration_nofront_title = 2131755137;
    public static final int face_detect_camera_no_permission_text = 2131755138;
    public static final int face_detect_camera_no_permission_title = 2131755139;
    public static final int face_detect_camera_open_permission_text = 2131755140;
    public static final int face_detect_camera_unconnect_cancle_text = 2131755141;
    public static final int face_detect_camera_unconnect_ok_text = 2131755142;
    public static final int face_detect_camera_unconnect_text = 2131755143;
    public static final int face_detect_camera_unconnect_title = 2131755144;
    public static final int face_detect_circle_process_dialog_success = 2131755145;
    public static final int face_detect_circle_process_dialog_upload = 2131755146;
    public static final int face_detect_dialog_algorithm_init_error = 2131755147;
    public static final int face_detect_dialog_btn_cancel = 2131755148;
    public static final int face_detect_dialog_btn_ok = 2131755149;
    public static final int face_detect_dialog_btn_retry = 2131755150;
    public static final int face_detect_dialog_btn_reupload = 2131755151;
    public static final int face_detect_dialog_btn_sure = 2131755152;
    public static final int face_detect_dialog_interrupt_error = 2131755153;
    public static final int face_detect_dialog_network_error = 2131755154;
    public static final int face_detect_dialog_quality_not_enough_error = 2131755155;
    public static final int face_detect_dialog_timeout_error = 2131755156;
    public static final int face_detect_dialog_too_much_error = 2131755157;
    public static final int face_detect_error_upload_retry_text = 2131755158;
    public static final int face_detect_identify = 2131755159;
    public static final int face_detect_mine = 2131755160;
    public static final int face_detect_sample = 2131755161;
    public static final int face_detect_toast_action_too_small = 2131755162;
    public static final int face_detect_toast_face_light = 2131755163;
    public static final int face_detect_toast_no_dectect_action = 2131755164;
    public static final int face_detect_toast_not_in_region = 2131755165;
    public static final int face_detect_toast_pitch_angle_not_suitable = 2131755166;
    public static final int face_detect_toast_raise_phone = 2131755167;
    public static final int face_detect_toast_too_close = 2131755168;
    public static final int face_detect_toast_too_dark = 2131755169;
    public static final int face_detect_toast_too_far = 2131755170;
    public static final int face_detect_toast_too_shake = 2131755171;
    public static final int face_detect_top_back_text = 2131755172;
    public static final int face_detect_upload_process_text = 2131755173;
    public static final int face_detect_windows_close = 2131755174;
    /**
     * The face_liveness_ and fail_ fields continue that run from 2131755175 to 2131755196 with no
     * gaps, covering 22 values.
     */
    public static final int face_liveness_action_fail = 2131755175;
    public static final int face_liveness_action_fail_msg = 2131755176;
    public static final int face_liveness_adjust_fail = 2131755177;
    public static final int face_liveness_adjust_fail_msg = 2131755178;
    /**
     * These three fields differ only in the suffixes _1, _2 and _first, but they are separate
     * identifiers: 2131755179, 2131755180 and 2131755181. Code selects one by naming it, since
     * nothing in this class relates them.
     */
    public static final int face_liveness_business_reach_retry_threshold_1 = 2131755179;
    public static final int face_liveness_business_reach_retry_threshold_2 = 2131755180;
    public static final int face_liveness_business_reach_retry_threshold_first = 2131755181;
    public static final int face_liveness_nav_button_text = 2131755182;
    public static final int face_liveness_nav_hint_text = 2131755183;
    public static final int face_liveness_nav_tip_text = 2131755184;
    public static final int face_liveness_nav_title = 2131755185;
    public static final int face_liveness_ok = 2131755186;
    public static final int face_liveness_reach_retry_threshold = 2131755187;
    public static final int face_liveness_recognize_fail = 2131755188;
    public static final int face_liveness_recognize_fail_msg = 2131755189;
    public static final int face_liveness_upload_fail = 2131755190;
    public static final int face_liveness_upload_fail_msg = 2131755191;
    public static final int face_nav_btn_video = 2131755192;
    public static final int fail_liveness_exception = 2131755193;
    public static final int fail_liveness_failed = 2131755194;
    public static final int fail_liveness_limited = 2131755195;
    public static final int fail_upload_error_msg = 2131755196;
    public static final int gesture_tips_hint = 2131755197;
    public static final int gesture_tips_title = 2131755198;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755202;
    /**
     * After hide_bottom_view_on_scroll_behavior at 2131755202, this jumps to 2131755214, and the
     * next jump, from 2131755215 to 2131755248, is wider still.
     */
    public static final int hk_id_tips_hint = 2131755214;
    public static final int hk_id_tips_title = 2131755215;
    public static final int identity_back_title = 2131755248;
    public static final int identity_front_title = 2131755249;
    public static final int identity_hint = 2131755250;
    /**
     * This is a blank final with no initializer; its value, 2131755252, is set in the static
     * block. Because it is not a constant variable, other classes read it at run time instead of
     * inlining it. The first such read triggers initialization of this class, and the field cannot
     * appear as a case label in a switch.
     */
    public static final int image_write_external_storage_permission_desc;
    /**
     * The ascending order holds across the blank finals too: 2131755250 for identity_hint, then
     * 2131755252 assigned to the field above, then 2131755258 here.
     */
    public static final int liveness_success = 2131755258;
    public static final int load_end = 2131755259;
    public static final int load_failed = 2131755260;
    public static final int load_gesture_img_faild = 2131755261;
    public static final int loading = 2131755262;
    public static final int loading_text = 2131755263;
    /**
     * The location pair keeps the one-apart pattern, with 2131755264 for the permission and
     * 2131755265 for its _desc.
     */
    public static final int location_permission = 2131755264;
    public static final int location_permission_desc = 2131755265;
    /**
     * This jumps from 2131755265 to 2131755270, and open_gesture then jumps again to 2131755273.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131755270;
    public static final int open_gesture = 2131755273;
    public static final int passport_tips_hint = 2131755274;
    public static final int passport_tips_title = 2131755275;
    public static final int password_toggle_content_description = 2131755276;
    public static final int path_password_eye = 2131755277;
    public static final int path_password_eye_mask_strike_through = 2131755278;
    public static final int path_password_eye_mask_visible = 2131755279;
    public static final int path_password_strike_through = 2131755280;
    /**
     * photo_permission and photo_permission_desc are blank finals like
     * image_write_external_storage_permission_desc. The static block gives them 2131755293 and
     * 2131755294, which keeps them one apart like the other permission pairs and between
     * 2131755280 above and 2131755295 below.
     */
    public static final int photo_permission;
    public static final int photo_permission_desc;
    /**
     * From picture_all_audio to picture_warning, the values run unbroken from 2131755295 to
     * 2131755355, which is 61 fields.
     */
    public static final int picture_all_audio = 2131755295;
    public static final int picture_audio = 2131755296;
    public static final int picture_audio_empty = 2131755297;
    public static final int picture_audio_error = 2131755298;
    public static final int picture_camera = 2131755299;
    public static final int picture_camera_roll = 2131755300;
    public static final int picture_camera_roll_num = 2131755301;
    public static final int picture_cancel = 2131755302;
    public static final int picture_choose_limit_seconds = 2131755303;
    public static final int picture_choose_max_seconds = 2131755304;
    public static final int picture_choose_min_seconds = 2131755305;
    public static final int picture_completed = 2131755306;
    public static final int picture_confirm = 2131755307;
    public static final int picture_data_exception = 2131755308;
    public static final int picture_data_null = 2131755309;
    public static final int picture_done = 2131755310;
    public static final int picture_done_front_num = 2131755311;
    public static final int picture_empty = 2131755312;
    public static final int picture_empty_audio_title = 2131755313;
    public static final int picture_empty_title = 2131755314;
    public static final int picture_error = 2131755315;
    public static final int picture_gif_tag = 2131755316;
    public static final int picture_go_setting = 2131755317;
    public static final int picture_jurisdiction = 2131755318;
    public static final int picture_know = 2131755319;
    public static final int picture_long_chart = 2131755320;
    public static final int picture_message_audio_max_num = 2131755321;
    public static final int picture_message_max_num = 2131755322;
    public static final int picture_message_video_max_num = 2131755323;
    public static final int picture_min_img_num = 2131755324;
    public static final int picture_min_video_num = 2131755325;
    public static final int picture_not_crop_data = 2131755326;
    public static final int picture_original_image = 2131755327;
    public static final int picture_pause_audio = 2131755328;
    public static final int picture_photo_camera = 2131755329;
    public static final int picture_photo_pictures = 2131755330;
    public static final int picture_photo_recording = 2131755331;
    public static final int picture_photograph = 2131755332;
    public static final int picture_play_audio = 2131755333;
    public static final int picture_please = 2131755334;
    public static final int picture_please_select = 2131755335;
    public static final int picture_preview = 2131755336;
    public static final int picture_preview_image_num = 2131755337;
    public static final int picture_preview_num = 2131755338;
    public static final int picture_prompt = 2131755339;
    public static final int picture_prompt_content = 2131755340;
    public static final int picture_quit_audio = 2131755341;
    public static final int picture_record_video = 2131755342;
    public static final int picture_recording_time_is_short = 2131755343;
    public static final int picture_rule = 2131755344;
    public static final int picture_save_error = 2131755345;
    public static final int picture_save_success = 2131755346;
    public static final int picture_select = 2131755347;
    public static final int picture_send = 2131755348;
    public static final int picture_send_num = 2131755349;
    public static final int picture_stop_audio = 2131755350;
    public static final int picture_take_picture = 2131755351;
    public static final int picture_tape = 2131755352;
    public static final int picture_video_error = 2131755353;
    public static final int picture_video_toast = 2131755354;
    public static final int picture_warning = 2131755355;
    /**
     * The six pull_to_refresh fields take 2131755358 to 2131755363, after a gap of two numbers
     * following 2131755355.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131755358;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131755359;
    public static final int pull_to_refresh_from_bottom_release_label = 2131755360;
    public static final int pull_to_refresh_pull_label = 2131755361;
    public static final int pull_to_refresh_refreshing_label = 2131755362;
    public static final int pull_to_refresh_release_label = 2131755363;
    /**
     * The jump from 2131755363 to 2131755918 leaves 554 numbers in between with no field in this
     * class. A reverse lookup of any of those numbers finds no name here.
     */
    public static final int record_permission = 2131755918;
    public static final int record_permission_desc = 2131755919;
    public static final int search_menu_title = 2131755923;
    public static final int status_bar_notification_info_overflow = 2131755935;
    public static final int switch_gesture = 2131755939;
    public static final int switch_gesture_hint = 2131755940;
    public static final int taiwan_id_tips_hint = 2131755942;
    public static final int taiwan_id_tips_title = 2131755943;
    public static final int title_rp_h5 = 2131755949;
    public static final int title_rp_preview_photo = 2131755950;
    /**
     * txt_share_content is 2131756059 and txt_share_title is 2131756061, so the two share fields
     * are two apart rather than adjacent.
     */
    public static final int txt_share_content = 2131756059;
    public static final int txt_share_title = 2131756061;
    /**
     * The nine ucrop_ fields run from 2131756069 to 2131756077 without gaps.
     */
    public static final int ucrop_crop = 2131756069;
    public static final int ucrop_error_input_data_is_absent = 2131756070;
    public static final int ucrop_gif_tag = 2131756071;
    public static final int ucrop_label_edit_photo = 2131756072;
    public static final int ucrop_label_original = 2131756073;
    public static final int ucrop_menu_crop = 2131756074;
    public static final int ucrop_mutate_exception_hint = 2131756075;
    public static final int ucrop_rotate = 2131756076;
    public static final int ucrop_scale = 2131756077;
    public static final int upper_body_tips_hint = 2131756079;
    public static final int upper_body_tips_title = 2131756080;
    /**
     * From wbcf_cancle to wbcf_video_record_failed, the 39 values run unbroken from 2131756107 to
     * 2131756145.
     */
    public static final int wbcf_cancle = 2131756107;
    public static final int wbcf_complete_verify = 2131756108;
    public static final int wbcf_error_msg = 2131756109;
    public static final int wbcf_face_check_ok = 2131756110;
    public static final int wbcf_go_set = 2131756111;
    public static final int wbcf_high_light = 2131756112;
    public static final int wbcf_in_verify = 2131756113;
    public static final int wbcf_light_faraway = 2131756114;
    public static final int wbcf_light_get_pic_failed = 2131756115;
    public static final int wbcf_light_keep_face_in = 2131756116;
    public static final int wbcf_light_near = 2131756117;
    public static final int wbcf_light_no_face = 2131756118;
    public static final int wbcf_low_light = 2131756119;
    public static final int wbcf_low_light_tips = 2131756120;
    public static final int wbcf_network_error = 2131756121;
    public static final int wbcf_network_fail = 2131756122;
    public static final int wbcf_network_not_surport = 2131756123;
    public static final int wbcf_no_close_eyes = 2131756124;
    public static final int wbcf_no_eyes = 2131756125;
    public static final int wbcf_no_head_askew = 2131756126;
    public static final int wbcf_no_head_down = 2131756127;
    public static final int wbcf_no_head_side = 2131756128;
    public static final int wbcf_no_head_up = 2131756129;
    public static final int wbcf_no_mouth = 2131756130;
    public static final int wbcf_no_nose = 2131756131;
    public static final int wbcf_no_try = 2131756132;
    public static final int wbcf_open_camera_permission = 2131756133;
    public static final int wbcf_out_box = 2131756134;
    public static final int wbcf_quit_verify = 2131756135;
    public static final int wbcf_reconncet_camera_failed = 2131756136;
    public static final int wbcf_request_fail = 2131756137;
    public static final int wbcf_sure = 2131756138;
    public static final int wbcf_tips = 2131756139;
    public static final int wbcf_tips_open_permission = 2131756140;
    public static final int wbcf_try_again = 2131756141;
    public static final int wbcf_verify = 2131756142;
    public static final int wbcf_verify_failed = 2131756143;
    public static final int wbcf_verify_success = 2131756144;
    public static final int wbcf_video_record_failed = 2131756145;
    /**
     * This is the last field and the highest value. As a blank final, it gets 2131756148 from the
     * static block, which lies above 2131756145, so the ascending order still holds at the end.
     */
    public static final int write_external_storage_permission;

    // Assigned at class initialization, so these are not compile-time constants
    static {
        // The static block runs once, when the class is initialized, so these four values are in
        // place for any read from outside the class. Java requires each blank static final to be
        // assigned exactly once here; omitting an assignment or repeating one stops the class from
        // compiling.
        image_write_external_storage_permission_desc = 2131755252;
        photo_permission = 2131755293;
        photo_permission_desc = 2131755294;
        // This field is assigned last, but the order inside the block does not matter, because
        // none of the four assignments reads another field.
        write_external_storage_permission = 2131756148;
    }
}
