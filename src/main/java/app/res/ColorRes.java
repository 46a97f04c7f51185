/*
 * Maps names to int constants, one per line, with only static final fields and no methods. Each
 * field is static final with a literal initializer, so it is a compile-time constant: javac copies
 * the value into every class that reads it, and it can serve as a case label in a switch. Editing
 * a value here reaches callers only once they are recompiled. Entries are sorted by name, and
 * their values rise in the same order, from 2131099649 up to 2131100276, except for the final two
 * lines.
 */
package app.res;

/**
 * Declared final with no constructor written, so it cannot be subclassed but Java still supplies a
 * public no-argument constructor; every member is static, so callers read fields through the class
 * name and never need an instance.
 */
public final class ColorRes {
    /**
     * The first 27 entries, from here through accent_material_light, take consecutive values
     * 2131099649 to 2131099675: 2131099675 minus 2131099649 is 26, plus one for the first entry
     * gives 27.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_decor_view_status_guard = 2131099654;
    public static final int abc_decor_view_status_guard_light = 2131099655;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    /**
     * The values jump here from 2131099675 to 2131099687, a step of 12, so an identifier can never
     * be worked out by counting entries from a neighbour; read the field itself.
     */
    public static final int androidx_core_ripple_material_light = 2131099687;
    public static final int androidx_core_secondary_text_default_material_light = 2131099688;
    /**
     * Each _dark entry sits one below its _light partner, here 2131099693 and 2131099694, only
     * because the names sort that way; nothing in the code ties the two, so look each one up by
     * name rather than adding one.
     */
    public static final int background_floating_material_dark = 2131099693;
    public static final int background_floating_material_light = 2131099694;
    public static final int background_material_dark = 2131099695;
    public static final int background_material_light = 2131099696;
    /**
     * black follows background_material_light with a gap of 21 (2131099696 to 2131099717), another
     * place where neighbours in the file are not neighbours in value.
     */
    public static final int black = 2131099717;
    public static final int bright_foreground_disabled_material_dark = 2131099721;
    public static final int bright_foreground_disabled_material_light = 2131099722;
    public static final int bright_foreground_inverse_material_dark = 2131099723;
    public static final int bright_foreground_inverse_material_light = 2131099724;
    public static final int bright_foreground_material_dark = 2131099725;
    public static final int bright_foreground_material_light = 2131099726;
    public static final int button_material_dark = 2131099729;
    public static final int button_material_light = 2131099730;
    public static final int cardview_dark_background = 2131099752;
    public static final int cardview_light_background = 2131099753;
    public static final int cardview_shadow_end_color = 2131099754;
    public static final int cardview_shadow_start_color = 2131099755;
    /**
     * Camel-case names such as colorAccent sort among the lower-case ones by plain character
     * order, so colorPrimaryDark (2131099765) follows colorPrimary (2131099764), and both come
     * before conform_text_selector (2131099773).
     */
    public static final int colorAccent = 2131099761;
    public static final int colorGray = 2131099763;
    public static final int colorPrimary = 2131099764;
    public static final int colorPrimaryDark = 2131099765;
    public static final int conform_text_selector = 2131099773;
    public static final int design_bottom_navigation_shadow_color = 2131099809;
    public static final int design_default_color_primary = 2131099810;
    public static final int design_default_color_primary_dark = 2131099811;
    public static final int design_error = 2131099812;
    public static final int design_fab_shadow_end_color = 2131099813;
    public static final int design_fab_shadow_mid_color = 2131099814;
    public static final int design_fab_shadow_start_color = 2131099815;
    public static final int design_fab_stroke_end_inner_color = 2131099816;
    public static final int design_fab_stroke_end_outer_color = 2131099817;
    public static final int design_fab_stroke_top_inner_color = 2131099818;
    public static final int design_fab_stroke_top_outer_color = 2131099819;
    public static final int design_snackbar_background_color = 2131099820;
    public static final int design_tint_password_toggle = 2131099821;
    public static final int dim_foreground_disabled_material_dark = 2131099825;
    public static final int dim_foreground_disabled_material_light = 2131099826;
    public static final int dim_foreground_material_dark = 2131099827;
    public static final int dim_foreground_material_light = 2131099828;
    public static final int error_color_material_dark = 2131099840;
    public static final int error_color_material_light = 2131099841;
    public static final int foreground_material_dark = 2131099846;
    public static final int foreground_material_light = 2131099847;
    /**
     * Short plain names like gold, gray and green are interleaved by name with the prefixed
     * entries rather than grouped apart.
     */
    public static final int gold = 2131099852;
    public static final int gray = 2131099858;
    public static final int green = 2131099860;
    public static final int half_translate = 2131099863;
    public static final int highlighted_text_material_dark = 2131099864;
    public static final int highlighted_text_material_light = 2131099865;
    public static final int light_gray = 2131099877;
    public static final int line_out_bg = 2131099895;
    public static final int long_distance = 2131099897;
    public static final int material_blue_grey_800 = 2131099901;
    public static final int material_blue_grey_900 = 2131099902;
    public static final int material_blue_grey_950 = 2131099903;
    public static final int material_deep_teal_200 = 2131099904;
    public static final int material_deep_teal_500 = 2131099905;
    public static final int material_grey_100 = 2131099906;
    public static final int material_grey_300 = 2131099907;
    public static final int material_grey_50 = 2131099908;
    public static final int material_grey_600 = 2131099909;
    public static final int material_grey_800 = 2131099910;
    public static final int material_grey_850 = 2131099911;
    public static final int material_grey_900 = 2131099912;
    /**
     * md_btn_selected and md_btn_selected_dark also exist in DrawableRes, where they hold
     * 2131231084 and 2131231085; the fields are separate, so qualify them with the class name,
     * since static on-demand imports of both classes make an unqualified use fail to compile as
     * ambiguous.
     */
    public static final int md_btn_selected = 2131099913;
    public static final int md_btn_selected_dark = 2131099914;
    public static final int md_divider_black = 2131099915;
    public static final int md_divider_white = 2131099916;
    public static final int md_edittext_error = 2131099917;
    public static final int md_material_blue_600 = 2131099918;
    public static final int md_material_blue_800 = 2131099919;
    /**
     * The 26 mtrl_ entries run without a break from 2131099937 to 2131099962 (25 steps plus the
     * first).
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131099937;
    public static final int mtrl_bottom_nav_item_tint = 2131099938;
    public static final int mtrl_btn_bg_color_disabled = 2131099939;
    public static final int mtrl_btn_bg_color_selector = 2131099940;
    public static final int mtrl_btn_ripple_color = 2131099941;
    public static final int mtrl_btn_stroke_color_selector = 2131099942;
    public static final int mtrl_btn_text_btn_ripple_color = 2131099943;
    public static final int mtrl_btn_text_color_disabled = 2131099944;
    public static final int mtrl_btn_text_color_selector = 2131099945;
    public static final int mtrl_btn_transparent_bg_color = 2131099946;
    public static final int mtrl_chip_background_color = 2131099947;
    public static final int mtrl_chip_close_icon_tint = 2131099948;
    public static final int mtrl_chip_ripple_color = 2131099949;
    public static final int mtrl_chip_text_color = 2131099950;
    public static final int mtrl_fab_ripple_color = 2131099951;
    public static final int mtrl_scrim_color = 2131099952;
    public static final int mtrl_tabs_colored_ripple_color = 2131099953;
    public static final int mtrl_tabs_icon_color_selector = 2131099954;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131099955;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131099956;
    public static final int mtrl_tabs_ripple_color = 2131099957;
    public static final int mtrl_text_btn_text_color_selector = 2131099958;
    public static final int mtrl_textinput_default_box_stroke_color = 2131099959;
    public static final int mtrl_textinput_disabled_color = 2131099960;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131099961;
    public static final int mtrl_textinput_hovered_box_stroke_color = 2131099962;
    public static final int notification_action_color_filter = 2131099965;
    public static final int notification_icon_bg_color = 2131099966;
    public static final int notification_material_background_media_default_color = 2131099967;
    public static final int orange = 2131099971;
    public static final int order_item = 2131099974;
    /**
     * permissionx_default_dialog_bg likewise has a twin in DrawableRes, 2131231595 there against
     * 2131099981 here, and the same qualification rule applies.
     */
    public static final int permissionx_default_dialog_bg = 2131099981;
    public static final int permissionx_split_line = 2131099982;
    public static final int permissionx_text_color = 2131099983;
    public static final int permissionx_tint_color = 2131099984;
    /**
     * Between permissionx_tint_color (2131099984) and primary_dark_material_dark (2131100029) the
     * values jump by 45, while the names stay in order.
     */
    public static final int primary_dark_material_dark = 2131100029;
    public static final int primary_dark_material_light = 2131100030;
    public static final int primary_material_dark = 2131100031;
    public static final int primary_material_light = 2131100032;
    public static final int primary_text_default_material_dark = 2131100033;
    public static final int primary_text_default_material_light = 2131100034;
    public static final int primary_text_disabled_material_dark = 2131100035;
    public static final int primary_text_disabled_material_light = 2131100036;
    /**
     * red at 2131100128 sits 92 above primary_text_disabled_material_light (2131100036).
     */
    public static final int red = 2131100128;
    public static final int ripple_material_dark = 2131100133;
    public static final int ripple_material_light = 2131100134;
    public static final int secondary_text_default_material_dark = 2131100143;
    public static final int secondary_text_default_material_light = 2131100144;
    public static final int secondary_text_disabled_material_dark = 2131100145;
    public static final int secondary_text_disabled_material_light = 2131100146;
    public static final int switch_thumb_disabled_material_dark = 2131100157;
    public static final int switch_thumb_disabled_material_light = 2131100158;
    public static final int switch_thumb_material_dark = 2131100159;
    public static final int switch_thumb_material_light = 2131100160;
    public static final int switch_thumb_normal_material_dark = 2131100161;
    public static final int switch_thumb_normal_material_light = 2131100162;
    /**
     * them_color and them_color_selected are one apart (2131100172, 2131100173), again only
     * through sorting.
     */
    public static final int them_color = 2131100172;
    public static final int them_color_selected = 2131100173;
    public static final int tooltip_background_dark = 2131100178;
    public static final int tooltip_background_light = 2131100179;
    public static final int translate = 2131100180;
    public static final int transparency_white_60 = 2131100185;
    public static final int txt_home_dark = 2131100192;
    public static final int warm_gray = 2131100253;
    /**
     * The 19 wbcf_ entries run without a break from 2131100254 to 2131100272 (18 steps plus the
     * first).
     */
    public static final int wbcf_black_text = 2131100254;
    public static final int wbcf_button_color_press = 2131100255;
    public static final int wbcf_custom_auth_back_tint = 2131100256;
    public static final int wbcf_custom_auth_title_bar = 2131100257;
    public static final int wbcf_custom_verify_bg = 2131100258;
    public static final int wbcf_gray_gap = 2131100259;
    public static final int wbcf_grey_text = 2131100260;
    public static final int wbcf_guide_text = 2131100261;
    public static final int wbcf_light_tint_color = 2131100262;
    public static final int wbcf_light_tips_white = 2131100263;
    public static final int wbcf_red = 2131100264;
    public static final int wbcf_result_text = 2131100265;
    public static final int wbcf_sdk_base_blue = 2131100266;
    public static final int wbcf_sdk_guide_bg = 2131100267;
    public static final int wbcf_sdk_verify_bg = 2131100268;
    public static final int wbcf_title_bar_bg = 2131100269;
    public static final int wbcf_translucent_background = 2131100270;
    public static final int wbcf_upload_bg = 2131100271;
    public static final int wbcf_white = 2131100272;
    /**
     * yellow (2131100276) is listed before white (2131100274), the only place in this class where
     * the value falls from one line to the next and the name order breaks; the largest value is
     * therefore not the one on the last line.
     */
    public static final int yellow = 2131100276;
    /**
     * white lies 2 above wbcf_white (2131100272); with the smallest value 2131099649 and the
     * largest 2131100276, any two values here differ by at most 627, so subtracting one from
     * another to compare them stays well inside int range.
     */
    public static final int white = 2131100274;

}
