/*
 * Holds named int constants that code such as BleListAdapter passes where a string resource
 * identifier is expected, for example setText with unknown_device. Each value is a compile-time
 * constant, so Java copies it into every class that reads it when that class is compiled; a
 * changed number here takes effect only where callers are recompiled. The class has no state and
 * no methods, and final stops it from being subclassed.
 */
package app.res;

/**
 * 字符串资源
 */
public final class StringResources {

    /**
     * Values rise with the alphabetical order of the names, from 2131755009 here to 2131756149 at
     * the end, so no two are equal; a duplicated value would make two names resolve to the same
     * string. Because every constant is a plain int, the compiler cannot stop one being passed
     * where a view id or other int is wanted.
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
    /**
     * The first twenty-seven constants run one apart, 2131755009 through 2131755035; after this
     * one the sequence jumps to 2131755039, so a value cannot be worked out from its neighbours.
     */
    public static final int abc_toolbar_collapse_description = 2131755035;
    public static final int app_name = 2131755039;
    public static final int appbar_scrolling_view_behavior = 2131755041;
    public static final int apple = 2131755042;
    public static final int bioland = 2131755043;
    public static final int blood_glucose = 2131755044;
    public static final int blood_pressure = 2131755045;
    public static final int bluetooth_connect_cancel = 2131755046;
    public static final int bluetooth_connection = 2131755047;
    public static final int bluetooth_permission = 2131755048;
    public static final int bluetooth_permission_desc1 = 2131755050;
    public static final int bluetooth_search = 2131755051;
    public static final int bottom_sheet_behavior = 2131755052;
    public static final int bp_result = 2131755053;
    public static final int character_counter_content_description = 2131755091;
    public static final int character_counter_pattern = 2131755092;
    public static final int connect_bp_device = 2131755095;
    public static final int connect_cancel = 2131755096;
    public static final int connect_failed = 2131755097;
    public static final int connect_success = 2131755098;
    public static final int daotong = 2131755099;
    public static final int device_not_support = 2131755102;
    public static final int end_measure = 2131755107;
    public static final int error_hint = 2131755108;
    public static final int fab_transformation_scrim_behavior = 2131755109;
    public static final int fab_transformation_sheet_behavior = 2131755110;
    public static final int get_device_data = 2131755199;
    public static final int haier = 2131755200;
    public static final int hide_bottom_view_on_scroll_behavior = 2131755202;
    public static final int indicate_failure = 2131755254;
    public static final int indicate_success = 2131755255;
    public static final int load_end = 2131755259;
    public static final int load_failed = 2131755260;
    public static final int loading = 2131755262;
    public static final int loading_text = 2131755263;
    public static final int mtrl_chip_close_icon_content_description = 2131755270;
    public static final int not_support_bluetooth = 2131755272;
    public static final int password_toggle_content_description = 2131755276;
    /**
     * The four path_password constants are consecutive, 2131755277 through 2131755280.
     */
    public static final int path_password_eye = 2131755277;
    public static final int path_password_eye_mask_strike_through = 2131755278;
    public static final int path_password_eye_mask_visible = 2131755279;
    public static final int path_password_strike_through = 2131755280;
    /**
     * This value is 76 above the one before it, 2131755280, one of several jumps; only the numbers
     * as written matter, not their spacing.
     */
    public static final int process_value = 2131755356;
    /**
     * The six pull_to_refresh constants are consecutive, 2131755358 through 2131755363.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131755358;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131755359;
    public static final int pull_to_refresh_from_bottom_release_label = 2131755360;
    public static final int pull_to_refresh_pull_label = 2131755361;
    public static final int pull_to_refresh_refreshing_label = 2131755362;
    public static final int pull_to_refresh_release_label = 2131755363;
    /**
     * This value is 554 above pull_to_refresh_release_label at 2131755363, the largest step
     * between neighbours in the class.
     */
    public static final int receive_finish = 2131755917;
    public static final int search_menu_title = 2131755923;
    public static final int search_the_bluetooth = 2131755924;
    public static final int start = 2131755926;
    public static final int start_connect = 2131755927;
    public static final int start_measure = 2131755928;
    public static final int status_bar_notification_info_overflow = 2131755935;
    public static final int stop = 2131755936;
    public static final int thermometer = 2131755944;
    public static final int txt_share_content = 2131756059;
    public static final int txt_share_title = 2131756061;
    /**
     * BleListAdapter shows this label when a search result has no name or an empty name.
     */
    public static final int unknown_device = 2131756078;
    /**
     * The wbcf constants form an unbroken run of thirty-nine values, 2131756107 through
     * 2131756145. write_data_error and write_data_ok follow directly at 2131756146 and 2131756147.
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
    public static final int write_data_error = 2131756146;
    public static final int write_data_ok = 2131756147;
    /**
     * This is the largest value in the class, two above write_data_ok.
     */
    public static final int xiaomi = 2131756149;
}
