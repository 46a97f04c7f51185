/*
 * Holds named int values for other code to read by name, as public static final fields with no
 * methods. Each is a compile-time constant, so javac copies the number into every class that reads
 * it, and a changed value takes effect there only after that class is recompiled.
 */
package com.landatro.mobilemrb.ids;

/**
 * Final so it cannot be subclassed; it serves only as a namespace for the constants below.
 */
public final class AnimRes {

    /**
     * Fields are in alphabetical order of name, and the values rise with that order but not one by
     * one: after 2130771979 the next value is 2130771982, and further gaps come before 2130772001,
     * 2130772019 and 2130772038, so no value can be worked out from a field's position.
     */
    public static final int abc_fade_in = 2130771968;

    public static final int abc_fade_out = 2130771969;

    public static final int abc_grow_fade_in_from_bottom = 2130771970;

    public static final int abc_popup_enter = 2130771971;

    public static final int abc_popup_exit = 2130771972;

    public static final int abc_shrink_fade_out_from_bottom = 2130771973;

    public static final int abc_slide_in_bottom = 2130771974;

    public static final int abc_slide_in_top = 2130771975;

    public static final int abc_slide_out_bottom = 2130771976;

    public static final int abc_slide_out_top = 2130771977;

    public static final int abc_tooltip_enter = 2130771978;

    public static final int abc_tooltip_exit = 2130771979;

    /**
     * The anim_face_ fields and the two anim_ fields after them use 2130771982 to 2130771997 with
     * no number skipped.
     */
    public static final int anim_face_alpha_repeater = 2130771982;

    public static final int anim_face_alpha_shotcut = 2130771983;

    public static final int anim_face_circle_scale = 2130771984;

    public static final int anim_face_nav_movein = 2130771985;

    public static final int anim_face_result_icon_show = 2130771986;

    public static final int anim_face_rotate_anti_clock = 2130771987;

    public static final int anim_face_rotate_clock = 2130771988;

    public static final int anim_face_scan_line_trans = 2130771989;

    public static final int anim_face_step_alpha = 2130771990;

    public static final int anim_face_step_rotate = 2130771991;

    public static final int anim_face_step_scale = 2130771992;

    public static final int anim_face_step_trans = 2130771993;

    public static final int anim_face_steptext_trans_in = 2130771994;

    public static final int anim_face_steptext_trans_out = 2130771995;

    public static final int anim_in_up = 2130771996;

    public static final int anim_out_bottom = 2130771997;

    /**
     * The checkbox and radio fields take 2130772001 to 2130772012, one number each.
     */
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130772001;

    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130772002;

    public static final int btn_checkbox_to_checked_icon_null_animation = 2130772003;

    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130772004;

    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130772005;

    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130772006;

    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130772007;

    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130772008;

    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772009;

    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772010;

    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772011;

    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772012;

    /**
     * decelerate_cubic and the four design_ fields use 2130772019 to 2130772023.
     */
    public static final int decelerate_cubic = 2130772019;

    public static final int design_bottom_sheet_slide_in = 2130772020;

    public static final int design_bottom_sheet_slide_out = 2130772021;

    public static final int design_snackbar_in = 2130772022;

    public static final int design_snackbar_out = 2130772023;

    /**
     * The popup_ and slide_ fields close the class at 2130772038 to 2130772043, and the last of
     * these is the largest value here.
     */
    public static final int popup_enter = 2130772038;

    public static final int popup_exit = 2130772039;

    public static final int slide_in_from_bottom = 2130772040;

    public static final int slide_in_from_top = 2130772041;

    public static final int slide_out_to_bottom = 2130772042;

    public static final int slide_out_to_top = 2130772043;
}
