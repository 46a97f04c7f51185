/*
 * Maps names to int constants in the same shape as ColorRes: static final fields with literal
 * values, sorted by name, and no methods. As compile-time constants they are copied into each
 * reading class when it is compiled and can be used as switch case labels, so changed values reach
 * callers only after those are recompiled. Here the values rise on every line, from 2131230727 to
 * 2131232350. Each value exceeds every ColorRes value, the largest of which is 2131100276, so a
 * number from one table can never equal a number from the other.
 */
package app.res;

/**
 * Final with only static members, so it cannot be subclassed and is read through the class name;
 * Java still supplies a public no-argument constructor because none is written.
 */
public final class DrawableRes {
    /**
     * The first 86 entries, down to abc_vector_test, are consecutive, 2131230727 to 2131230812: 85
     * steps plus the first.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    /**
     * The suffixes 000 and 015 are part of the names and say nothing about the values, which
     * differ by just 1 (2131230732, 2131230733).
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * Likewise _00001 and _00012 map to adjacent values, 2131230740 and 2131230741.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    public static final int abc_vector_test = 2131230812;
    /**
     * Values jump by 15 here, from 2131230812 to 2131230827, so identifiers cannot be derived by
     * counting entries.
     */
    public static final int avd_hide_password = 2131230827;
    public static final int avd_show_password = 2131230828;
    public static final int bg_btn = 2131230829;
    public static final int bg_cancel_msg = 2131230831;
    public static final int bg_circle_start = 2131230836;
    /**
     * bg_connect_blue and bg_connected_blue differ by two letters in name and by one in value
     * (2131230837, 2131230838); picking the wrong one compiles without complaint.
     */
    public static final int bg_connect_blue = 2131230837;
    public static final int bg_connected_blue = 2131230838;
    public static final int bg_dialog = 2131230840;
    public static final int bg_mine_item = 2131230881;
    public static final int bg_nn_medical = 2131230892;
    /**
     * Sorting by name places bg_suger_point_selector (2131230902) between its checked and
     * unchecked neighbours; the order says nothing about how the three relate.
     */
    public static final int bg_suger_point_checked = 2131230901;
    public static final int bg_suger_point_selector = 2131230902;
    public static final int bg_suger_point_unchecked = 2131230903;
    public static final int bg_un_medical = 2131230904;
    /**
     * The eight btn_ entries are consecutive, 2131230906 to 2131230913.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230906;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230907;
    public static final int btn_checkbox_unchecked_mtrl = 2131230908;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230909;
    public static final int btn_radio_off_mtrl = 2131230910;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230911;
    public static final int btn_radio_on_mtrl = 2131230912;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230913;
    public static final int cancle_bg = 2131230932;
    public static final int default_ptr_flip = 2131230938;
    public static final int default_ptr_rotate = 2131230939;
    public static final int design_bottom_navigation_item_background = 2131230944;
    public static final int design_fab_background = 2131230945;
    public static final int design_ic_visibility = 2131230946;
    public static final int design_ic_visibility_off = 2131230947;
    public static final int design_password_eye = 2131230948;
    public static final int design_snackbar_background = 2131230949;
    /**
     * ic_launcher at 2131231028 is 79 above design_snackbar_background (2131230949).
     */
    public static final int ic_launcher = 2131231028;
    public static final int ic_mtrl_chip_checked_black = 2131231052;
    public static final int ic_mtrl_chip_checked_circle = 2131231053;
    public static final int ic_mtrl_chip_close_circle = 2131231054;
    public static final int ic_toolbar_back = 2131231072;
    public static final int indicator_arrow = 2131231076;
    public static final int indicator_bg_bottom = 2131231077;
    public static final int indicator_bg_top = 2131231078;
    /**
     * md_btn_selected and md_btn_selected_dark reuse names found in ColorRes, where they hold
     * 2131099913 and 2131099914; the two pairs are unrelated fields, so refer to each through its
     * class name to avoid an ambiguous static import.
     */
    public static final int md_btn_selected = 2131231084;
    public static final int md_btn_selected_dark = 2131231085;
    public static final int md_btn_selector = 2131231086;
    public static final int md_btn_selector_dark = 2131231087;
    public static final int md_btn_selector_ripple = 2131231088;
    public static final int md_btn_selector_ripple_dark = 2131231089;
    public static final int md_btn_shape = 2131231090;
    public static final int md_item_selected = 2131231091;
    public static final int md_item_selected_dark = 2131231092;
    public static final int md_nav_back = 2131231093;
    public static final int md_selector = 2131231094;
    public static final int md_selector_dark = 2131231095;
    public static final int md_transparent = 2131231096;
    /**
     * The values jump by 461 here, from md_transparent (2131231096) to mtrl_snackbar_background
     * (2131231557).
     */
    public static final int mtrl_snackbar_background = 2131231557;
    public static final int mtrl_tabs_default_indicator = 2131231558;
    public static final int navigation_empty_icon = 2131231559;
    /**
     * The 13 entries from notification_action_background to permissionx_default_dialog_bg run
     * without a break, 2131231583 to 2131231595.
     */
    public static final int notification_action_background = 2131231583;
    public static final int notification_bg = 2131231584;
    public static final int notification_bg_low = 2131231585;
    public static final int notification_bg_low_normal = 2131231586;
    public static final int notification_bg_low_pressed = 2131231587;
    public static final int notification_bg_normal = 2131231588;
    public static final int notification_bg_normal_pressed = 2131231589;
    public static final int notification_icon_background = 2131231590;
    public static final int notification_template_icon_bg = 2131231591;
    public static final int notification_template_icon_low_bg = 2131231592;
    public static final int notification_tile_bg = 2131231593;
    public static final int notify_panel_notification_icon_bg = 2131231594;
    /**
     * This name is shared with a ColorRes field that holds 2131099981; because every value here is
     * above every ColorRes value, the two can be told apart by number, and only the names
     * coincide.
     */
    public static final int permissionx_default_dialog_bg = 2131231595;
    /**
     * The largest step between neighbours in this class is here: 546, from 2131231595 to
     * 2131232141.
     */
    public static final int sample_footer_loading = 2131232141;
    public static final int sample_footer_loading_progress = 2131232142;
    public static final int save_bg = 2131232143;
    public static final int selector_button_login = 2131232151;
    public static final int selector_head_toast = 2131232154;
    /**
     * shape_btn_ sorts before shape_button_ because n precedes u, so this entry takes the lower
     * value (2131232161, against 2131232163 and 2131232164).
     */
    public static final int shape_btn_r6_1abc93 = 2131232161;
    public static final int shape_button_login_action = 2131232163;
    public static final int shape_button_login_normal = 2131232164;
    /**
     * toast_shape, tooltip_frame_dark and tooltip_frame_light run consecutively from 2131232175 to
     * 2131232177.
     */
    public static final int toast_shape = 2131232175;
    public static final int tooltip_frame_dark = 2131232176;
    public static final int tooltip_frame_light = 2131232177;
    /**
     * The eight wbcf_ entries close the class and run from 2131232343 to 2131232350, 166 above
     * tooltip_frame_light; unlike ColorRes, the last line here holds the largest value.
     */
    public static final int wbcf_arc_progress_bg = 2131232343;
    public static final int wbcf_button_bg = 2131232344;
    public static final int wbcf_button_bg_cancle = 2131232345;
    public static final int wbcf_button_bg_cancle_white = 2131232346;
    public static final int wbcf_round_corner_bg = 2131232347;
    public static final int wbcf_round_corner_bg_cancel = 2131232348;
    public static final int wbcf_round_corner_bg_cancel_white = 2131232349;
    /**
     * With the smallest value 2131230727 and the largest 2131232350, any two values here differ by
     * at most 1623, so subtracting one from another stays well inside int range.
     */
    public static final int wbcf_round_corner_bg_press = 2131232350;

}
