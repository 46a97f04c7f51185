/*
 * Defines a flat table of 820 named int constants and nothing else: there are no methods, no
 * instance fields and no mutable state, so callers have no call order to respect. Every field is
 * public static final with a literal value, which makes it a compile-time constant that javac
 * copies into each class that reads it; a changed value reaches those classes only when they are
 * recompiled too. Through most of the table the names run in ASCII order and the values climb with
 * them, mostly one apart with some gaps. The last five fields are appended out of that order and
 * sit inside those gaps, so no two names share a value.
 */
package com.landatro.mobilemrb.ids;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one; instances can be created but hold nothing, because every member is
 * static.
 */
public final class StringResources {
    /**
     * This is the lowest value in the table, 2131755008. It comes first by name because uppercase
     * P (0x50) sorts before every lowercase letter in ASCII. The same rule later puts
     * rc_ac_file_manager_SD_card before rc_ac_file_manager_category_audio, and
     * rc_conversation_List_operation_failure before its all-lowercase neighbours.
     */
    public static final int Playback_failed = 2131755008;
    /**
     * Starts a run of 27 abc_-prefixed names. From Playback_failed through
     * abc_toolbar_collapse_description each step adds exactly one, so 2131755008 + 27 gives
     * 2131755035 for the last of them.
     */
    public static final int abc_action_bar_home_description = 2131755009;
    /**
     * Each value is a constant expression, so any of these fields may serve as a case label in a
     * switch on an int. Since no two fields share a value, a switch that mixes labels from
     * different prefix groups never hits a duplicate-label compile error.
     */
    public static final int abc_action_bar_up_description = 2131755010;
    public static final int abc_action_menu_overflow_description = 2131755011;
    public static final int abc_action_mode_done = 2131755012;
    public static final int abc_activity_chooser_view_see_all = 2131755013;
    public static final int abc_activitychooserview_choose_application = 2131755014;
    public static final int abc_capital_off = 2131755015;
    public static final int abc_capital_on = 2131755016;
    /**
     * The shortcut-label names follow alphabetical order of their middle word (alt, ctrl, delete,
     * enter, function, meta, shift, space, sym) and take 2131755017 to 2131755025.
     * abc_prepend_shortcut_label follows at 2131755026 because "prepend" sorts after "menu".
     */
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
     * app_name at 2131755039 leaves 2131755036, 2131755037 and 2131755038 unused by any field
     * here. Skipped values like these are the only ones below the table's maximum that a new name
     * could take without colliding with an existing field.
     */
    public static final int app_name = 2131755039;
    public static final int appbar_scrolling_view_behavior = 2131755041;
    public static final int bottom_sheet_behavior = 2131755052;
    /**
     * The two callkit_ names and cancel take 2131755060 to 2131755062. Nothing here then uses
     * 2131755063 through 2131755090; character_counter_content_description resumes at 2131755091,
     * a jump of 29.
     */
    public static final int callkit_selected_contacts_count = 2131755060;
    public static final int callkit_voip_ok = 2131755061;
    public static final int cancel = 2131755062;
    public static final int character_counter_content_description = 2131755091;
    public static final int character_counter_pattern = 2131755092;
    /**
     * close_gesture at 2131755093 is followed by dialog_navigative_txt at 2131755104, so the ten
     * values 2131755094 to 2131755103 are unused in this table.
     */
    public static final int close_gesture = 2131755093;
    public static final int dialog_navigative_txt = 2131755104;
    public static final int dialog_positive_txt = 2131755105;
    public static final int fab_transformation_scrim_behavior = 2131755109;
    public static final int fab_transformation_sheet_behavior = 2131755110;
    /**
     * From face_auth_announce at 2131755111 to face_nav_btn_video at 2131755192 the values are
     * unbroken: 82 names over 82 consecutive ints, since 2131755192 − 2131755111 = 81 steps of
     * one.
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
    /**
     * A name that extends another sorts directly after it, so turn_right at 2131755120 is followed
     * by turn_right_or_left at 2131755121. The same prefix-first ordering places
     * rc_others_are_sharing_location2 right after rc_others_are_sharing_location further down.
     */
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
    public static final int face_liveness_action_fail = 2131755175;
    public static final int face_liveness_action_fail_msg = 2131755176;
    public static final int face_liveness_adjust_fail = 2131755177;
    public static final int face_liveness_adjust_fail_msg = 2131755178;
    /**
     * The suffixes _1, _2 and _first exist only in the names. The values 2131755179, 2131755180
     * and 2131755181 follow the ASCII order of 1, 2 and f, so _first holds the largest of the
     * three rather than the smallest, and no value can be derived from a retry number.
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
    /**
     * The fail_ and gesture_tips_ names extend the face_ run without a break, covering 2131755193
     * to 2131755198. The run ends there, because hide_bottom_view_on_scroll_behavior next takes
     * 2131755202, skipping three values.
     */
    public static final int fail_liveness_exception = 2131755193;
    public static final int fail_liveness_failed = 2131755194;
    public static final int fail_liveness_limited = 2131755195;
    public static final int fail_upload_error_msg = 2131755196;
    public static final int gesture_tips_hint = 2131755197;
    public static final int gesture_tips_title = 2131755198;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755202;
    /**
     * hk_id_tips_hint at 2131755214 begins a second unbroken run. It and the 31 names after it,
     * including every hms_ field, cover 2131755214 to 2131755245 with no skipped value.
     */
    public static final int hk_id_tips_hint = 2131755214;
    public static final int hk_id_tips_title = 2131755215;
    public static final int hms_abort = 2131755216;
    public static final int hms_abort_message = 2131755217;
    public static final int hms_base_google = 2131755218;
    public static final int hms_base_vmall = 2131755219;
    public static final int hms_bindfaildlg_message = 2131755220;
    public static final int hms_bindfaildlg_title = 2131755221;
    public static final int hms_cancel = 2131755222;
    public static final int hms_check_failure = 2131755223;
    public static final int hms_check_no_update = 2131755224;
    public static final int hms_checking = 2131755225;
    public static final int hms_confirm = 2131755226;
    public static final int hms_download_failure = 2131755227;
    public static final int hms_download_no_space = 2131755228;
    public static final int hms_download_retry = 2131755229;
    public static final int hms_downloading = 2131755230;
    public static final int hms_downloading_loading = 2131755231;
    public static final int hms_downloading_new = 2131755232;
    public static final int hms_gamebox_name = 2131755233;
    public static final int hms_install = 2131755234;
    public static final int hms_install_message = 2131755235;
    public static final int hms_push_channel = 2131755236;
    public static final int hms_push_google = 2131755237;
    public static final int hms_push_vmall = 2131755238;
    public static final int hms_retry = 2131755239;
    public static final int hms_update = 2131755240;
    public static final int hms_update_continue = 2131755241;
    public static final int hms_update_message = 2131755242;
    public static final int hms_update_message_new = 2131755243;
    public static final int hms_update_nettype = 2131755244;
    public static final int hms_update_title = 2131755245;
    /**
     * The three identity_ names take 2131755248 to 2131755250, after 2131755246 and 2131755247 are
     * left unused.
     */
    public static final int identity_back_title = 2131755248;
    public static final int identity_front_title = 2131755249;
    public static final int identity_hint = 2131755250;
    /**
     * link_text_auto through loading_text are seven names over the consecutive values 2131755257
     * to 2131755263. 2131755251 to 2131755256 before them belong to no field here.
     */
    public static final int link_text_auto = 2131755257;
    public static final int liveness_success = 2131755258;
    public static final int load_end = 2131755259;
    public static final int load_failed = 2131755260;
    public static final int load_gesture_img_faild = 2131755261;
    public static final int loading = 2131755262;
    public static final int loading_text = 2131755263;
    /**
     * This field sits at 2131755270, leaving 2131755264 to 2131755269 unused. From open_gesture at
     * 2131755273, eight names run unbroken up to path_password_strike_through at 2131755280.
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
     * This is the widest gap inside the sorted body: 2131755281 through 2131755357, 77 values, are
     * not used by any name here. The six pull_to_refresh_ names and three push_ names then run
     * unbroken from 2131755358 to 2131755366.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131755358;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131755359;
    public static final int pull_to_refresh_from_bottom_release_label = 2131755360;
    public static final int pull_to_refresh_pull_label = 2131755361;
    public static final int pull_to_refresh_refreshing_label = 2131755362;
    public static final int pull_to_refresh_release_label = 2131755363;
    public static final int push_cat_body = 2131755364;
    public static final int push_cat_head = 2131755365;
    public static final int push_heartbeat_timer = 2131755366;
    /**
     * Begins the longest unbroken run in the table. All 549 names from here to
     * rc_you_recalled_edit span 2131755368 to 2131755916, and 2131755916 − 2131755368 = 548 steps
     * of one.
     */
    public static final int rc_ac_file_download_btn = 2131755368;
    public static final int rc_ac_file_download_open_file_btn = 2131755369;
    public static final int rc_ac_file_download_preview = 2131755370;
    public static final int rc_ac_file_download_progress_pause = 2131755371;
    public static final int rc_ac_file_download_progress_tv = 2131755372;
    public static final int rc_ac_file_download_request_permission = 2131755373;
    public static final int rc_ac_file_download_request_permission_cancel = 2131755374;
    public static final int rc_ac_file_download_request_permission_sure = 2131755375;
    public static final int rc_ac_file_manager_SD_card = 2131755376;
    public static final int rc_ac_file_manager_SD_card_one = 2131755377;
    public static final int rc_ac_file_manager_SD_card_two = 2131755378;
    public static final int rc_ac_file_manager_category_audio = 2131755379;
    public static final int rc_ac_file_manager_category_file = 2131755380;
    public static final int rc_ac_file_manager_category_picture = 2131755381;
    public static final int rc_ac_file_manager_category_title = 2131755382;
    public static final int rc_ac_file_manager_category_video = 2131755383;
    public static final int rc_ac_file_manager_dir_title = 2131755384;
    public static final int rc_ac_file_manager_mobile_memory = 2131755385;
    public static final int rc_ac_file_preview_begin_download = 2131755386;
    public static final int rc_ac_file_preview_can_not_open_file = 2131755387;
    public static final int rc_ac_file_preview_deleted = 2131755388;
    public static final int rc_ac_file_preview_download_cancel = 2131755389;
    public static final int rc_ac_file_preview_download_error = 2131755390;
    public static final int rc_ac_file_preview_download_resume = 2131755391;
    public static final int rc_ac_file_preview_downloaded = 2131755392;
    public static final int rc_ac_file_send_preview = 2131755393;
    public static final int rc_ac_file_url_error = 2131755394;
    public static final int rc_action_bar_back = 2131755395;
    public static final int rc_action_bar_ok = 2131755396;
    public static final int rc_ad_file_size = 2131755397;
    public static final int rc_ad_folder_files_number = 2131755398;
    public static final int rc_ad_folder_no_files = 2131755399;
    public static final int rc_ad_send_file_no_select_file = 2131755400;
    public static final int rc_ad_send_file_select_file = 2131755401;
    public static final int rc_admin_recalled_a_message = 2131755402;
    public static final int rc_admin_recalled_message = 2131755403;
    public static final int rc_afternoon_format = 2131755404;
    /**
     * The permission names keep the uppercase suffix as written. They sort by that suffix,
     * ACCESS_COARSE_LOCATION through WRITE_EXTERNAL_STORAGE, taking 2131755405 to 2131755412.
     * rc_android_settings_ follows at 2131755413 because "settings" sorts after "permission".
     */
    public static final int rc_android_permission_ACCESS_COARSE_LOCATION = 2131755405;
    public static final int rc_android_permission_ACCESS_FINE_LOCATION = 2131755406;
    public static final int rc_android_permission_CAMERA = 2131755407;
    public static final int rc_android_permission_PROCESS_OUTGOING_CALLS = 2131755408;
    public static final int rc_android_permission_READ_EXTERNAL_STORAGE = 2131755409;
    public static final int rc_android_permission_READ_PHONE_STATE = 2131755410;
    public static final int rc_android_permission_RECORD_AUDIO = 2131755411;
    public static final int rc_android_permission_WRITE_EXTERNAL_STORAGE = 2131755412;
    public static final int rc_android_settings_action_MANAGE_OVERLAY_PERMISSION = 2131755413;
    public static final int rc_audio_call_on_going = 2131755414;
    public static final int rc_audio_input = 2131755415;
    public static final int rc_audio_input_hover = 2131755416;
    public static final int rc_authorities_fileprovider = 2131755417;
    public static final int rc_background_start_actvity_deny = 2131755418;
    public static final int rc_blacklist_prompt = 2131755419;
    public static final int rc_burn_after_reading = 2131755420;
    public static final int rc_burn_hint = 2131755421;
    public static final int rc_call_on_going = 2131755422;
    public static final int rc_called_accept = 2131755423;
    public static final int rc_called_is_calling = 2131755424;
    public static final int rc_called_not_accept = 2131755425;
    public static final int rc_called_on_hook = 2131755426;
    public static final int rc_cancel = 2131755427;
    public static final int rc_choose_members = 2131755428;
    public static final int rc_click_to_play = 2131755429;
    public static final int rc_click_to_view = 2131755430;
    public static final int rc_combine_and = 2131755431;
    public static final int rc_combine_chat_history = 2131755432;
    public static final int rc_combine_forwarding = 2131755433;
    public static final int rc_combine_group_chat = 2131755434;
    public static final int rc_combine_history_deleted = 2131755435;
    public static final int rc_combine_stepwise_forwarding = 2131755436;
    public static final int rc_combine_the_group_chat_of = 2131755437;
    public static final int rc_combine_unsupported = 2131755438;
    public static final int rc_combine_unsupported_step = 2131755439;
    public static final int rc_combine_webview_download_failed = 2131755440;
    public static final int rc_combine_webview_loading = 2131755441;
    public static final int rc_confirm = 2131755442;
    public static final int rc_conversation_List_operation_failure = 2131755443;
    public static final int rc_conversation_list_app_public_service = 2131755444;
    public static final int rc_conversation_list_default_discussion_name = 2131755445;
    public static final int rc_conversation_list_dialog_cancel_top = 2131755446;
    public static final int rc_conversation_list_dialog_remove = 2131755447;
    public static final int rc_conversation_list_dialog_set_top = 2131755448;
    public static final int rc_conversation_list_empty_prompt = 2131755449;
    public static final int rc_conversation_list_my_chatroom = 2131755450;
    public static final int rc_conversation_list_my_customer_service = 2131755451;
    public static final int rc_conversation_list_my_discussion = 2131755452;
    public static final int rc_conversation_list_my_group = 2131755453;
    public static final int rc_conversation_list_my_private_conversation = 2131755454;
    public static final int rc_conversation_list_not_connected = 2131755455;
    public static final int rc_conversation_list_popup_cancel_top = 2131755456;
    public static final int rc_conversation_list_popup_set_top = 2131755457;
    public static final int rc_conversation_list_public_service = 2131755458;
    public static final int rc_conversation_list_system_conversation = 2131755459;
    public static final int rc_cs_average = 2131755460;
    public static final int rc_cs_cancel = 2131755461;
    public static final int rc_cs_evaluate = 2131755462;
    public static final int rc_cs_evaluate_human = 2131755463;
    public static final int rc_cs_evaluate_robot = 2131755464;
    public static final int rc_cs_evaluate_title = 2131755465;
    public static final int rc_cs_leave_message = 2131755466;
    public static final int rc_cs_message_submited = 2131755467;
    public static final int rc_cs_please_comment = 2131755468;
    public static final int rc_cs_please_leave_message = 2131755469;
    public static final int rc_cs_resolved_or_not = 2131755470;
    public static final int rc_cs_satisfactory = 2131755471;
    public static final int rc_cs_select_group = 2131755472;
    public static final int rc_cs_submit = 2131755473;
    public static final int rc_cs_submit_evaluate_content = 2131755474;
    public static final int rc_cs_submit_message = 2131755475;
    public static final int rc_cs_unsatisfactory = 2131755476;
    public static final int rc_cs_very_satisfactory = 2131755477;
    public static final int rc_cs_very_unsatisfactory = 2131755478;
    public static final int rc_custom_consult_again = 2131755479;
    public static final int rc_day_format = 2131755480;
    public static final int rc_daybreak_format = 2131755481;
    public static final int rc_dialog_button_clear = 2131755482;
    public static final int rc_dialog_cancel = 2131755483;
    public static final int rc_dialog_item_message_copy = 2131755484;
    public static final int rc_dialog_item_message_delete = 2131755485;
    public static final int rc_dialog_item_message_more = 2131755486;
    public static final int rc_dialog_item_message_recall = 2131755487;
    public static final int rc_dialog_ok = 2131755488;
    public static final int rc_discussion_nt_msg_for_add = 2131755489;
    public static final int rc_discussion_nt_msg_for_added = 2131755490;
    public static final int rc_discussion_nt_msg_for_exit = 2131755491;
    public static final int rc_discussion_nt_msg_for_is_open_invite_close = 2131755492;
    public static final int rc_discussion_nt_msg_for_is_open_invite_open = 2131755493;
    public static final int rc_discussion_nt_msg_for_removed = 2131755494;
    public static final int rc_discussion_nt_msg_for_rename = 2131755495;
    public static final int rc_discussion_nt_msg_for_who_removed = 2131755496;
    public static final int rc_discussion_nt_msg_for_you = 2131755497;
    public static final int rc_discussion_nt_msg_for_you_add = 2131755498;
    public static final int rc_discussion_nt_msg_for_you_added = 2131755499;
    public static final int rc_discussion_nt_msg_for_you_exit = 2131755500;
    public static final int rc_discussion_nt_msg_for_you_is_open_invite_close = 2131755501;
    public static final int rc_discussion_nt_msg_for_you_is_open_invite_open = 2131755502;
    public static final int rc_discussion_nt_msg_for_you_rename = 2131755503;
    /**
     * The emoji names form 130 consecutive values, 2131755504 to 2131755633. Their order is purely
     * alphabetical by name, so neighbouring values say nothing about how the names relate to each
     * other.
     */
    public static final int rc_emoji_alarm_clock = 2131755504;
    public static final int rc_emoji_alien = 2131755505;
    public static final int rc_emoji_anger = 2131755506;
    public static final int rc_emoji_angry_face = 2131755507;
    public static final int rc_emoji_baby_angel = 2131755508;
    public static final int rc_emoji_barbecue = 2131755509;
    public static final int rc_emoji_basketball = 2131755510;
    public static final int rc_emoji_big_grin = 2131755511;
    public static final int rc_emoji_birthday_cake = 2131755512;
    public static final int rc_emoji_blowing_kiss = 2131755513;
    public static final int rc_emoji_bomb = 2131755514;
    public static final int rc_emoji_books = 2131755515;
    public static final int rc_emoji_broken_heart = 2131755516;
    public static final int rc_emoji_capsule = 2131755517;
    public static final int rc_emoji_cheers = 2131755518;
    public static final int rc_emoji_chocolate_bar = 2131755519;
    public static final int rc_emoji_christmas_tree = 2131755520;
    public static final int rc_emoji_clapping_hands = 2131755521;
    public static final int rc_emoji_clock = 2131755522;
    public static final int rc_emoji_cloud = 2131755523;
    public static final int rc_emoji_cloudy = 2131755524;
    public static final int rc_emoji_coffee = 2131755525;
    public static final int rc_emoji_cold_sweat = 2131755526;
    public static final int rc_emoji_confounded_face = 2131755527;
    public static final int rc_emoji_confused = 2131755528;
    public static final int rc_emoji_cooked_rice = 2131755529;
    public static final int rc_emoji_couple = 2131755530;
    public static final int rc_emoji_crazy_face = 2131755531;
    public static final int rc_emoji_crescent_moon = 2131755532;
    public static final int rc_emoji_crown = 2131755533;
    public static final int rc_emoji_crying = 2131755534;
    public static final int rc_emoji_cute = 2131755535;
    public static final int rc_emoji_devil = 2131755536;
    public static final int rc_emoji_disappointed_face = 2131755537;
    public static final int rc_emoji_dissatisfied = 2131755538;
    public static final int rc_emoji_dizzy_face = 2131755539;
    public static final int rc_emoji_dog = 2131755540;
    public static final int rc_emoji_expressionless_face = 2131755541;
    public static final int rc_emoji_family = 2131755542;
    public static final int rc_emoji_fearful_face = 2131755543;
    public static final int rc_emoji_fire = 2131755544;
    public static final int rc_emoji_flexed_biceps = 2131755545;
    public static final int rc_emoji_flushed_face = 2131755546;
    public static final int rc_emoji_folded_hands = 2131755547;
    public static final int rc_emoji_game_die = 2131755548;
    public static final int rc_emoji_ghost = 2131755549;
    public static final int rc_emoji_globe = 2131755550;
    public static final int rc_emoji_graduation_cap = 2131755551;
    public static final int rc_emoji_grimacing_face = 2131755552;
    public static final int rc_emoji_grinning_face = 2131755553;
    public static final int rc_emoji_grinning_with_smiling = 2131755554;
    public static final int rc_emoji_halo = 2131755555;
    public static final int rc_emoji_happy_sweat = 2131755556;
    public static final int rc_emoji_hear_no_monkey = 2131755557;
    public static final int rc_emoji_heart_eyes = 2131755558;
    public static final int rc_emoji_helpless_face = 2131755559;
    public static final int rc_emoji_horse = 2131755560;
    public static final int rc_emoji_hourglass = 2131755561;
    public static final int rc_emoji_house_with_garden = 2131755562;
    public static final int rc_emoji_hungry = 2131755563;
    public static final int rc_emoji_ice_cream = 2131755564;
    public static final int rc_emoji_kiss = 2131755565;
    public static final int rc_emoji_kiss_face = 2131755566;
    public static final int rc_emoji_laughing_tears = 2131755567;
    public static final int rc_emoji_light_bulb = 2131755568;
    public static final int rc_emoji_lightning_bolt = 2131755569;
    public static final int rc_emoji_lipstick = 2131755570;
    public static final int rc_emoji_loudspeaker = 2131755571;
    public static final int rc_emoji_love_heart = 2131755572;
    public static final int rc_emoji_mad_face = 2131755573;
    public static final int rc_emoji_mahjone_red_dragon = 2131755574;
    public static final int rc_emoji_mask_face = 2131755575;
    public static final int rc_emoji_microphone = 2131755576;
    public static final int rc_emoji_money_bag = 2131755577;
    public static final int rc_emoji_mouthless = 2131755578;
    public static final int rc_emoji_musical_note = 2131755579;
    public static final int rc_emoji_no_speaking = 2131755580;
    public static final int rc_emoji_ok_hand = 2131755581;
    public static final int rc_emoji_oncoming_fist = 2131755582;
    public static final int rc_emoji_party_popper = 2131755583;
    public static final int rc_emoji_pencil = 2131755584;
    public static final int rc_emoji_pensive = 2131755585;
    public static final int rc_emoji_pig = 2131755586;
    public static final int rc_emoji_pile_of_poo = 2131755587;
    public static final int rc_emoji_pine_tree = 2131755588;
    public static final int rc_emoji_pistol = 2131755589;
    public static final int rc_emoji_pleased = 2131755590;
    public static final int rc_emoji_pointing_up = 2131755591;
    public static final int rc_emoji_prohibited = 2131755592;
    public static final int rc_emoji_purple_devil = 2131755593;
    public static final int rc_emoji_raised_fist = 2131755594;
    public static final int rc_emoji_raised_hand = 2131755595;
    public static final int rc_emoji_ring = 2131755596;
    public static final int rc_emoji_rocket = 2131755597;
    public static final int rc_emoji_rose = 2131755598;
    public static final int rc_emoji_scream = 2131755599;
    public static final int rc_emoji_see_no_monkey = 2131755600;
    public static final int rc_emoji_shake_hand = 2131755601;
    public static final int rc_emoji_shocked_face = 2131755602;
    public static final int rc_emoji_shower = 2131755603;
    public static final int rc_emoji_sleeping = 2131755604;
    public static final int rc_emoji_sleepy_face = 2131755605;
    public static final int rc_emoji_smiley = 2131755606;
    public static final int rc_emoji_smiley_face = 2131755607;
    public static final int rc_emoji_smirking_face = 2131755608;
    public static final int rc_emoji_snowboarder = 2131755609;
    public static final int rc_emoji_snowflake = 2131755610;
    public static final int rc_emoji_snowman = 2131755611;
    public static final int rc_emoji_sobbing = 2131755612;
    public static final int rc_emoji_soccer_ball = 2131755613;
    public static final int rc_emoji_star = 2131755614;
    public static final int rc_emoji_sunflower = 2131755615;
    public static final int rc_emoji_sunglasses = 2131755616;
    public static final int rc_emoji_sunny = 2131755617;
    public static final int rc_emoji_surprised_face = 2131755618;
    public static final int rc_emoji_sweat = 2131755619;
    public static final int rc_emoji_telephone_receiver = 2131755620;
    public static final int rc_emoji_thumbs_down = 2131755621;
    public static final int rc_emoji_thumbs_up = 2131755622;
    public static final int rc_emoji_tired_face = 2131755623;
    public static final int rc_emoji_tongue_out = 2131755624;
    public static final int rc_emoji_umbrella = 2131755625;
    public static final int rc_emoji_victory_hand = 2131755626;
    public static final int rc_emoji_watermelon = 2131755627;
    public static final int rc_emoji_weary_face = 2131755628;
    public static final int rc_emoji_wine_glass = 2131755629;
    public static final int rc_emoji_winking_face = 2131755630;
    public static final int rc_emoji_worried_face = 2131755631;
    public static final int rc_emoji_wrapped_gift = 2131755632;
    public static final int rc_emoji_zzz = 2131755633;
    /**
     * The trailing 100 is part of the name only. rc_exceeded_max_limit_100 holds 2131755635, one
     * above rc_exceeded_max_limit, and no field's value carries a numeric limit.
     */
    public static final int rc_exceeded_max_limit = 2131755634;
    public static final int rc_exceeded_max_limit_100 = 2131755635;
    public static final int rc_exit_calling = 2131755636;
    public static final int rc_ext_cancel = 2131755637;
    public static final int rc_ext_exit_location_sharing = 2131755638;
    public static final int rc_ext_exit_location_sharing_confirm = 2131755639;
    public static final int rc_ext_location_permission_failed = 2131755640;
    public static final int rc_ext_search = 2131755641;
    public static final int rc_ext_search_no_result = 2131755642;
    public static final int rc_ext_send = 2131755643;
    public static final int rc_ext_warning = 2131755644;
    public static final int rc_extension_common_phrases = 2131755645;
    public static final int rc_file_default_saved_path = 2131755646;
    public static final int rc_file_not_exist = 2131755647;
    public static final int rc_forbidden_in_chatroom = 2131755648;
    public static final int rc_fr_file_category_title_audio = 2131755649;
    public static final int rc_fr_file_category_title_other = 2131755650;
    public static final int rc_fr_file_category_title_ram = 2131755651;
    public static final int rc_fr_file_category_title_sd = 2131755652;
    public static final int rc_fr_file_category_title_text = 2131755653;
    public static final int rc_fr_file_category_title_video = 2131755654;
    public static final int rc_fr_file_list_most_selected_files = 2131755655;
    public static final int rc_fr_file_size_limit = 2131755656;
    public static final int rc_fr_loading_file_message = 2131755657;
    public static final int rc_fr_no_file_message = 2131755658;
    public static final int rc_fr_storage_folder_list_no_files = 2131755659;
    public static final int rc_fr_storage_folder_list_search = 2131755660;
    public static final int rc_friday_format = 2131755661;
    public static final int rc_got_it = 2131755662;
    public static final int rc_heartbeat_timer = 2131755663;
    public static final int rc_image_default_saved_path = 2131755664;
    public static final int rc_info_forbidden_to_talk = 2131755665;
    public static final int rc_info_not_in_chatroom = 2131755666;
    public static final int rc_info_not_in_discussion = 2131755667;
    public static final int rc_info_not_in_group = 2131755668;
    public static final int rc_init_failed = 2131755669;
    public static final int rc_input_send = 2131755670;
    public static final int rc_input_voice = 2131755671;
    public static final int rc_item_change_group_name = 2131755672;
    public static final int rc_item_create_group = 2131755673;
    public static final int rc_item_created_group = 2131755674;
    public static final int rc_item_dismiss_groups = 2131755675;
    public static final int rc_item_divided_string = 2131755676;
    public static final int rc_item_etc = 2131755677;
    public static final int rc_item_group_notification_summary = 2131755678;
    public static final int rc_item_invitation = 2131755679;
    public static final int rc_item_join_group = 2131755680;
    public static final int rc_item_quit_groups = 2131755681;
    public static final int rc_item_remove_group_after_str = 2131755682;
    public static final int rc_item_remove_group_before_str = 2131755683;
    public static final int rc_item_remove_group_member = 2131755684;
    public static final int rc_item_remove_self = 2131755685;
    public static final int rc_item_to_join_group = 2131755686;
    public static final int rc_item_you = 2131755687;
    public static final int rc_item_you_change_group_name = 2131755688;
    public static final int rc_item_you_created_group = 2131755689;
    public static final int rc_item_you_invitation = 2131755690;
    public static final int rc_item_you_remove_group_member = 2131755691;
    public static final int rc_item_you_remove_self = 2131755692;
    public static final int rc_join_chatroom_failure = 2131755693;
    public static final int rc_kicked_from_chatroom = 2131755694;
    public static final int rc_loadmore_loading = 2131755695;
    public static final int rc_location_fail = 2131755696;
    public static final int rc_location_fetching = 2131755697;
    public static final int rc_location_sharing_ended = 2131755698;
    public static final int rc_location_sharing_exceed_max = 2131755699;
    public static final int rc_location_temp_failed = 2131755700;
    public static final int rc_media_message_default_save_path = 2131755701;
    public static final int rc_message_content_burn = 2131755702;
    public static final int rc_message_content_card = 2131755703;
    public static final int rc_message_content_combine = 2131755704;
    public static final int rc_message_content_draft = 2131755705;
    public static final int rc_message_content_file = 2131755706;
    public static final int rc_message_content_image = 2131755707;
    public static final int rc_message_content_location = 2131755708;
    public static final int rc_message_content_mentioned = 2131755709;
    public static final int rc_message_content_rich_text = 2131755710;
    public static final int rc_message_content_rp = 2131755711;
    public static final int rc_message_content_sight = 2131755712;
    public static final int rc_message_content_sticker = 2131755713;
    public static final int rc_message_content_voice = 2131755714;
    public static final int rc_message_content_vst = 2131755715;
    public static final int rc_message_unknown = 2131755716;
    public static final int rc_message_unread_count = 2131755717;
    /**
     * The weekday-format names are scattered by alphabetical position, not grouped by weekday.
     * Monday is 2131755718, Tuesday 2131755828 and Wednesday 2131755910, so no fixed offset leads
     * from one day's value to the next, and each must be named directly.
     */
    public static final int rc_monday_format = 2131755718;
    public static final int rc_month_format = 2131755719;
    /**
     * The time-of-day formats are spread the same way: afternoon at 2131755404, daybreak at
     * 2131755481, morning at 2131755720, night at 2131755727 and noon at 2131755729. Their value
     * order follows spelling, not time.
     */
    public static final int rc_morning_format = 2131755720;
    public static final int rc_name = 2131755721;
    public static final int rc_network_error = 2131755722;
    public static final int rc_network_exception = 2131755723;
    public static final int rc_network_is_busy = 2131755724;
    public static final int rc_new_message_divider_content = 2131755725;
    public static final int rc_new_messages = 2131755726;
    public static final int rc_night_format = 2131755727;
    public static final int rc_no_plugin = 2131755728;
    public static final int rc_noon_format = 2131755729;
    public static final int rc_notice_connecting = 2131755730;
    public static final int rc_notice_create_discussion = 2131755731;
    public static final int rc_notice_create_discussion_fail = 2131755732;
    public static final int rc_notice_data_is_loading = 2131755733;
    public static final int rc_notice_disconnect = 2131755734;
    public static final int rc_notice_download_fail = 2131755735;
    public static final int rc_notice_enter_chatroom = 2131755736;
    public static final int rc_notice_input_conversation_error = 2131755737;
    public static final int rc_notice_load_data_fail = 2131755738;
    public static final int rc_notice_network_unavailable = 2131755739;
    public static final int rc_notice_select_one_picture_at_last = 2131755740;
    public static final int rc_notice_tick = 2131755741;
    public static final int rc_notification_channel_name = 2131755742;
    public static final int rc_notification_error_ssl_cert_invalid = 2131755743;
    public static final int rc_notification_new_msg = 2131755744;
    public static final int rc_notification_new_plural_msg = 2131755745;
    public static final int rc_notification_ticker_text = 2131755746;
    public static final int rc_other_is_sharing_location = 2131755747;
    public static final int rc_others_are_sharing_location = 2131755748;
    public static final int rc_others_are_sharing_location2 = 2131755749;
    public static final int rc_permission_camera = 2131755750;
    public static final int rc_permission_grant_needed = 2131755751;
    public static final int rc_permission_microphone = 2131755752;
    public static final int rc_permission_microphone_and_camera = 2131755753;
    public static final int rc_picprev_origin = 2131755754;
    public static final int rc_picprev_origin_size = 2131755755;
    public static final int rc_picprev_select = 2131755756;
    public static final int rc_picsel_catalog_allpic = 2131755757;
    public static final int rc_picsel_catalog_number = 2131755758;
    public static final int rc_picsel_pictype = 2131755759;
    public static final int rc_picsel_selected_max_gif_size_span_with_param = 2131755760;
    public static final int rc_picsel_selected_max_pic_count = 2131755761;
    public static final int rc_picsel_selected_max_time_span = 2131755762;
    public static final int rc_picsel_selected_max_time_span_with_param = 2131755763;
    public static final int rc_picsel_take_picture = 2131755764;
    public static final int rc_picsel_toolbar = 2131755765;
    public static final int rc_picsel_toolbar_preview = 2131755766;
    public static final int rc_picsel_toolbar_preview_num = 2131755767;
    public static final int rc_picsel_toolbar_send = 2131755768;
    public static final int rc_picsel_toolbar_send_num = 2131755769;
    public static final int rc_picsel_video_corrupted = 2131755770;
    public static final int rc_plugin_destruct = 2131755771;
    public static final int rc_plugin_image = 2131755772;
    public static final int rc_plugin_location = 2131755773;
    public static final int rc_plugin_location_message = 2131755774;
    public static final int rc_plugin_location_sharing = 2131755775;
    public static final int rc_plugins_camera = 2131755776;
    public static final int rc_plugins_files = 2131755777;
    public static final int rc_plugins_voip = 2131755778;
    public static final int rc_pub_service_info_account = 2131755779;
    public static final int rc_pub_service_info_description = 2131755780;
    public static final int rc_pub_service_info_enter = 2131755781;
    public static final int rc_pub_service_info_follow = 2131755782;
    public static final int rc_pub_service_info_unfollow = 2131755783;
    public static final int rc_quit_custom_service = 2131755784;
    public static final int rc_read_all = 2131755785;
    public static final int rc_read_receipt_status = 2131755786;
    public static final int rc_real_time_exit_notification = 2131755787;
    public static final int rc_real_time_join_notification = 2131755788;
    public static final int rc_real_time_location_sharing = 2131755789;
    public static final int rc_real_time_location_start = 2131755790;
    public static final int rc_real_time_location_summary = 2131755791;
    public static final int rc_recall_failed = 2131755792;
    public static final int rc_recall_failed_for_network_unavailable = 2131755793;
    public static final int rc_recall_overtime = 2131755794;
    public static final int rc_recall_success = 2131755795;
    public static final int rc_recalled_a_message = 2131755796;
    public static final int rc_receive_new_message = 2131755797;
    public static final int rc_reference = 2131755798;
    public static final int rc_reference_file = 2131755799;
    public static final int rc_reference_link = 2131755800;
    public static final int rc_rejected_by_blacklist_prompt = 2131755801;
    public static final int rc_saturday_format = 2131755802;
    public static final int rc_save_picture = 2131755803;
    public static final int rc_save_picture_at = 2131755804;
    public static final int rc_save_video = 2131755805;
    public static final int rc_save_video_success = 2131755806;
    public static final int rc_search = 2131755807;
    public static final int rc_search_file_prefix = 2131755808;
    public static final int rc_select_contact = 2131755809;
    public static final int rc_select_from_album = 2131755810;
    public static final int rc_send_format = 2131755811;
    public static final int rc_setting_clear_msg_fail = 2131755812;
    public static final int rc_setting_clear_msg_name = 2131755813;
    public static final int rc_setting_clear_msg_prompt = 2131755814;
    public static final int rc_setting_clear_msg_success = 2131755815;
    public static final int rc_setting_conversation_notify = 2131755816;
    public static final int rc_setting_conversation_notify_fail = 2131755817;
    public static final int rc_setting_get_conversation_notify_fail = 2131755818;
    public static final int rc_setting_name = 2131755819;
    public static final int rc_setting_set_top = 2131755820;
    public static final int rc_setting_set_top_fail = 2131755821;
    public static final int rc_sight = 2131755822;
    public static final int rc_src_file_not_found = 2131755823;
    public static final int rc_sunsay_format = 2131755824;
    public static final int rc_thuresday_format = 2131755825;
    public static final int rc_time_count_down = 2131755826;
    public static final int rc_toast_message_destruct = 2131755827;
    public static final int rc_tuesday_format = 2131755828;
    public static final int rc_user_recalled_message = 2131755829;
    public static final int rc_video_call_on_going = 2131755830;
    public static final int rc_video_default_saved_path = 2131755831;
    public static final int rc_voice_cancel = 2131755832;
    public static final int rc_voice_failure = 2131755833;
    public static final int rc_voice_rec = 2131755834;
    public static final int rc_voice_short = 2131755835;
    public static final int rc_voice_too_long = 2131755836;
    /**
     * The rc_voip_ names cover 2131755837 to 2131755908 with no gap, 72 names in all. Because "mo"
     * sorts before "mt", the mo_ entries take lower values than the mt_ entries.
     */
    public static final int rc_voip_add_member = 2131755837;
    public static final int rc_voip_answer = 2131755838;
    public static final int rc_voip_ask_to_do = 2131755839;
    public static final int rc_voip_audio = 2131755840;
    public static final int rc_voip_audio_call_inviting = 2131755841;
    public static final int rc_voip_audio_ended = 2131755842;
    public static final int rc_voip_audio_no_response = 2131755843;
    public static final int rc_voip_audio_numberofobservers = 2131755844;
    public static final int rc_voip_audio_refuse = 2131755845;
    public static final int rc_voip_call_audio_start_fail = 2131755846;
    public static final int rc_voip_call_busy = 2131755847;
    public static final int rc_voip_call_conn_user_blocked = 2131755848;
    public static final int rc_voip_call_connecting = 2131755849;
    public static final int rc_voip_call_hangup = 2131755850;
    public static final int rc_voip_call_interrupt = 2131755851;
    public static final int rc_voip_call_network_error = 2131755852;
    public static final int rc_voip_call_no_response = 2131755853;
    public static final int rc_voip_call_other = 2131755854;
    public static final int rc_voip_call_started = 2131755855;
    public static final int rc_voip_call_terminalted = 2131755856;
    public static final int rc_voip_call_time_length = 2131755857;
    public static final int rc_voip_call_video_start_fail = 2131755858;
    public static final int rc_voip_call_waiting = 2131755859;
    public static final int rc_voip_camera = 2131755860;
    public static final int rc_voip_camera_mic = 2131755861;
    public static final int rc_voip_cancel = 2131755862;
    public static final int rc_voip_close = 2131755863;
    public static final int rc_voip_connecting = 2131755864;
    public static final int rc_voip_cpu_error = 2131755865;
    public static final int rc_voip_disable_camera = 2131755866;
    public static final int rc_voip_enable_camera = 2131755867;
    public static final int rc_voip_engine_notfound = 2131755868;
    public static final int rc_voip_float_window_not_allowed = 2131755869;
    public static final int rc_voip_hand_up = 2131755870;
    public static final int rc_voip_handfree = 2131755871;
    public static final int rc_voip_hangup = 2131755872;
    public static final int rc_voip_invite_to_normal = 2131755873;
    public static final int rc_voip_message_audio = 2131755874;
    public static final int rc_voip_message_video = 2131755875;
    public static final int rc_voip_mic = 2131755876;
    public static final int rc_voip_mo_cancel = 2131755877;
    public static final int rc_voip_mo_no_response = 2131755878;
    public static final int rc_voip_mo_reject = 2131755879;
    public static final int rc_voip_mt_busy = 2131755880;
    public static final int rc_voip_mt_busy_toast = 2131755881;
    public static final int rc_voip_mt_cancel = 2131755882;
    public static final int rc_voip_mt_no_response = 2131755883;
    public static final int rc_voip_mt_reject = 2131755884;
    public static final int rc_voip_mute = 2131755885;
    public static final int rc_voip_notificatio_audio_call_inviting = 2131755886;
    public static final int rc_voip_notificatio_audio_call_inviting_general = 2131755887;
    public static final int rc_voip_notificatio_video_call_inviting = 2131755888;
    public static final int rc_voip_notificatio_video_call_inviting_general = 2131755889;
    public static final int rc_voip_observer_hint = 2131755890;
    public static final int rc_voip_occupying = 2131755891;
    public static final int rc_voip_ok = 2131755892;
    public static final int rc_voip_open = 2131755893;
    public static final int rc_voip_over_limit = 2131755894;
    public static final int rc_voip_participant_users = 2131755895;
    public static final int rc_voip_remote_switched_to_audio = 2131755896;
    public static final int rc_voip_select_member = 2131755897;
    public static final int rc_voip_switch_to_audio = 2131755898;
    public static final int rc_voip_switched_to_audio = 2131755899;
    public static final int rc_voip_unstable_call_connection = 2131755900;
    public static final int rc_voip_video = 2131755901;
    public static final int rc_voip_video_call_inviting = 2131755902;
    public static final int rc_voip_video_ended = 2131755903;
    public static final int rc_voip_video_no_response = 2131755904;
    public static final int rc_voip_video_numberofobservers = 2131755905;
    public static final int rc_voip_video_observer = 2131755906;
    public static final int rc_voip_video_refuse = 2131755907;
    public static final int rc_voip_whiteboard = 2131755908;
    public static final int rc_waiting = 2131755909;
    public static final int rc_wednesday_format = 2131755910;
    public static final int rc_year_format = 2131755911;
    public static final int rc_yes = 2131755912;
    public static final int rc_yesterday_format = 2131755913;
    public static final int rc_you_are_sharing_location = 2131755914;
    public static final int rc_you_recalled_a_message = 2131755915;
    public static final int rc_you_recalled_edit = 2131755916;
    /**
     * After rc_you_recalled_edit at 2131755916 the unbroken run stops. This name takes 2131755923,
     * leaving the six values 2131755917 to 2131755922 unused.
     */
    public static final int search_menu_title = 2131755923;
    /**
     * The jump from 2131755923 to 2131755935 leaves eleven values, 2131755924 to 2131755934,
     * unused by any field here.
     */
    public static final int status_bar_notification_info_overflow = 2131755935;
    /**
     * Despite its name, this field holds an ordinary value in sequence, 2131755937, like its
     * neighbours. It is not the number of fields, which is 820, and nothing in the class computes
     * or updates it.
     */
    public static final int string_count = 2131755937;
    /**
     * 2131755938 is skipped before this pair takes 2131755939 and 2131755940. The taiwan_ pair
     * then skips 2131755941.
     */
    public static final int switch_gesture = 2131755939;
    public static final int switch_gesture_hint = 2131755940;
    public static final int taiwan_id_tips_hint = 2131755942;
    public static final int taiwan_id_tips_title = 2131755943;
    /**
     * Between taiwan_id_tips_title at 2131755943 and this field at 2131755949, only 2131755947 is
     * used, by tip_no_internet in the tail. That leaves 2131755944, 2131755945, 2131755946 and
     * 2131755948 unused.
     */
    public static final int title_rp_h5 = 2131755949;
    public static final int title_rp_preview_photo = 2131755950;
    /**
     * The value jumps from 2131755950 to 2131756059, leaving 108 values between them. Four of the
     * five tail fields use values inside that span: 2131755956, 2131755959, 2131755983 and
     * 2131756001.
     */
    public static final int txt_share_content = 2131756059;
    /**
     * 2131756060 is skipped here. That makes txt_share_title 2131756061, two above
     * txt_share_content rather than one.
     */
    public static final int txt_share_title = 2131756061;
    /**
     * From upper_body_tips_hint through every upsdk_ name the values run unbroken: 26 names over
     * 2131756079 to 2131756104.
     */
    public static final int upper_body_tips_hint = 2131756079;
    public static final int upper_body_tips_title = 2131756080;
    public static final int upsdk_app_dl_installing = 2131756081;
    public static final int upsdk_app_download_info_new = 2131756082;
    public static final int upsdk_app_size = 2131756083;
    public static final int upsdk_app_version = 2131756084;
    public static final int upsdk_cancel = 2131756085;
    public static final int upsdk_checking_update_prompt = 2131756086;
    public static final int upsdk_choice_update = 2131756087;
    public static final int upsdk_connect_server_fail_prompt_toast = 2131756088;
    public static final int upsdk_detail = 2131756089;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131756090;
    public static final int upsdk_install = 2131756091;
    public static final int upsdk_no_available_network_prompt_toast = 2131756092;
    public static final int upsdk_ota_app_name = 2131756093;
    public static final int upsdk_ota_cancel = 2131756094;
    public static final int upsdk_ota_force_cancel_new = 2131756095;
    public static final int upsdk_ota_notify_updatebtn = 2131756096;
    public static final int upsdk_ota_title = 2131756097;
    public static final int upsdk_storage_utils = 2131756098;
    public static final int upsdk_store_url = 2131756099;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131756100;
    public static final int upsdk_third_app_dl_install_failed = 2131756101;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131756102;
    public static final int upsdk_update_check_no_new_version = 2131756103;
    public static final int upsdk_updating = 2131756104;
    /**
     * The wbcf_ names take 39 consecutive values, 2131756107 to 2131756145, after 2131756105 and
     * 2131756106 are skipped. The last of them is the table's largest value. Every value here is
     * positive and far below Integer.MAX_VALUE (2147483647), so none wraps to a negative int.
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
     * The final five fields break both orderings: their names do not follow wbcf_ alphabetically,
     * and the values drop back to 2131755959. Each one still lands in an unused slot of the sorted
     * body, so none collides with an earlier field.
     */
    public static final int txt_emergency = 2131755959;
    /**
     * This value, 2131755956, is lower than the one declared just above it; the tail follows no
     * order at all. Each initializer is a literal, so reordering these declarations changes no
     * value at runtime.
     */
    public static final int txt_clinic = 2131755956;
    /**
     * 2131756001 is the highest of the tail values. It is still below txt_share_content at
     * 2131756059, so it stays inside the same unused span.
     */
    public static final int txt_in_hos = 2131756001;
    /**
     * 2131755983 falls between the emergency value 2131755959 and the in_hos value 2131756001,
     * again within the span that ends at 2131756058.
     */
    public static final int txt_examination = 2131755983;
    /**
     * This is the only tail field outside the large txt_ gap. 2131755947 fits between
     * taiwan_id_tips_title at 2131755943 and title_rp_h5 at 2131755949, in one of the values the
     * sorted body skips.
     */
    public static final int tip_no_internet = 2131755947;
}
