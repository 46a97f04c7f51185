/*
 * Defines a flat table of named int constants and nothing else: there are no methods and no
 * instance state. Callers read the fields directly and compare or pass the numbers along. Every
 * value shares the upper half 0x7f09 and differs only in its low 16 bits, which run from 0x0000 at
 * ALT to 0x0676 at wv_html. Fields are declared in character-code order of their names, and the
 * values rise strictly in that same order, so no two fields hold the same number.
 */
package app.res;

/**
 * Every field is a public static final int with a literal initializer, which Java treats as a
 * compile-time constant. The number is copied into each class that reads it, so a changed value
 * here reaches those classes only when they are recompiled. The fields can also serve as case
 * labels in a switch. Only static members exist, so no instance is ever needed.
 */
public class ViewIds {
    /**
     * ALT holds the lowest value, 0x7f090000. The top byte 0x7f is below 0x80, so this and every
     * later value is a positive Java int, and signed comparison of two fields gives the same order
     * as their hex spelling.
     */
    public static final int ALT = 0x7f090000;
    /**
     * Upper-case names come first because ordering is by character code. 'B' (0x42) is below every
     * lower-case letter, so the four BaseQuickAdapter_ fields take 0x0001 to 0x0004 ahead of
     * accessibility_action_clickable_span at 0x0024.
     */
    public static final int BaseQuickAdapter_databinding_support = 0x7f090001;
    public static final int BaseQuickAdapter_dragging_support = 0x7f090002;
    public static final int BaseQuickAdapter_swiping_support = 0x7f090003;
    public static final int BaseQuickAdapter_viewholder_support = 0x7f090004;
    /**
     * Values are not consecutive across the table. CTRL follows a field holding 0x0004 yet holds
     * 0x0007, and 406 fields are spread over the 1655 numbers from 0x0000 to 0x0676, so no
     * constant can be found by adding an offset to its neighbour.
     */
    public static final int CTRL = 0x7f090007;
    /**
     * FUNCTION precedes Full because 'U' (0x55) sorts below 'u' (0x75). The same per-character
     * comparison places Full before Half and leaves SHIFT and SYM after META.
     */
    public static final int FUNCTION = 0x7f09000a;
    public static final int Full = 0x7f09000b;
    public static final int Half = 0x7f09000c;
    public static final int META = 0x7f09000d;
    public static final int SHIFT = 0x7f090010;
    public static final int SYM = 0x7f090011;
    public static final int accessibility_action_clickable_span = 0x7f090024;
    /**
     * The 32 fields from accessibility_custom_action_0 to accessibility_custom_action_9 fill the
     * run 0x7f090026 to 0x7f090045 without a hole: 0x45 - 0x26 + 1 = 32.
     */
    public static final int accessibility_custom_action_0 = 0x7f090026;
    public static final int accessibility_custom_action_1 = 0x7f090027;
    public static final int accessibility_custom_action_10 = 0x7f090028;
    public static final int accessibility_custom_action_11 = 0x7f090029;
    public static final int accessibility_custom_action_12 = 0x7f09002a;
    public static final int accessibility_custom_action_13 = 0x7f09002b;
    public static final int accessibility_custom_action_14 = 0x7f09002c;
    public static final int accessibility_custom_action_15 = 0x7f09002d;
    public static final int accessibility_custom_action_16 = 0x7f09002e;
    public static final int accessibility_custom_action_17 = 0x7f09002f;
    public static final int accessibility_custom_action_18 = 0x7f090030;
    public static final int accessibility_custom_action_19 = 0x7f090031;
    /**
     * Suffixes sort as text, not as numbers. _1 holds 0x7f090027, _10 to _19 take 0x28 to 0x31,
     * and _2 arrives only at 0x7f090032. A loop that forms the value as 0x7f090026 plus the index
     * would return the wrong field for every index above 1; index 2, for example, would give
     * 0x7f090028, which is _10.
     */
    public static final int accessibility_custom_action_2 = 0x7f090032;
    public static final int accessibility_custom_action_20 = 0x7f090033;
    public static final int accessibility_custom_action_21 = 0x7f090034;
    public static final int accessibility_custom_action_22 = 0x7f090035;
    public static final int accessibility_custom_action_23 = 0x7f090036;
    public static final int accessibility_custom_action_24 = 0x7f090037;
    public static final int accessibility_custom_action_25 = 0x7f090038;
    public static final int accessibility_custom_action_26 = 0x7f090039;
    public static final int accessibility_custom_action_27 = 0x7f09003a;
    public static final int accessibility_custom_action_28 = 0x7f09003b;
    public static final int accessibility_custom_action_29 = 0x7f09003c;
    public static final int accessibility_custom_action_3 = 0x7f09003d;
    public static final int accessibility_custom_action_30 = 0x7f09003e;
    public static final int accessibility_custom_action_31 = 0x7f09003f;
    public static final int accessibility_custom_action_4 = 0x7f090040;
    public static final int accessibility_custom_action_5 = 0x7f090041;
    public static final int accessibility_custom_action_6 = 0x7f090042;
    public static final int accessibility_custom_action_7 = 0x7f090043;
    public static final int accessibility_custom_action_8 = 0x7f090044;
    public static final int accessibility_custom_action_9 = 0x7f090045;
    /**
     * From action0 to actions, the 19 fields fill 0x7f09004d to 0x7f09005f with no gap (0x5f -
     * 0x4d + 1 = 19). action0 leads because the digit '0' (0x30) sorts below '_' (0x5f).
     */
    public static final int action0 = 0x7f09004d;
    public static final int action_bar = 0x7f09004e;
    public static final int action_bar_activity_content = 0x7f09004f;
    public static final int action_bar_container = 0x7f090050;
    public static final int action_bar_root = 0x7f090051;
    public static final int action_bar_spinner = 0x7f090052;
    public static final int action_bar_subtitle = 0x7f090053;
    public static final int action_bar_title = 0x7f090054;
    public static final int action_container = 0x7f090055;
    public static final int action_context_bar = 0x7f090056;
    public static final int action_divider = 0x7f090057;
    public static final int action_image = 0x7f090058;
    public static final int action_menu_divider = 0x7f090059;
    public static final int action_menu_presenter = 0x7f09005a;
    public static final int action_mode_bar = 0x7f09005b;
    /**
     * action_mode_bar_stub directly follows action_mode_bar because a name that is a prefix of
     * another sorts first. The same rule puts content before contentPanel and home before
     * homeAsUp.
     */
    public static final int action_mode_bar_stub = 0x7f09005c;
    public static final int action_mode_close_button = 0x7f09005d;
    public static final int action_text = 0x7f09005e;
    public static final int actions = 0x7f09005f;
    public static final int activity_chooser_view_content = 0x7f090061;
    public static final int add = 0x7f090062;
    public static final int alertTitle = 0x7f090068;
    public static final int always = 0x7f09006b;
    public static final int async = 0x7f09006e;
    public static final int auto = 0x7f09006f;
    public static final int beginning = 0x7f090078;
    public static final int blocking = 0x7f09007b;
    public static final int blue_white_img = 0x7f09007c;
    public static final int bottom = 0x7f09007e;
    /**
     * btn1 to btn3 take the adjacent values 0x8c to 0x8e. btn_container follows at 0x94 because
     * the digits (0x30 to 0x39) sort below '_' (0x5f).
     */
    public static final int btn1 = 0x7f09008c;
    public static final int btn2 = 0x7f09008d;
    public static final int btn3 = 0x7f09008e;
    public static final int btn_container = 0x7f090094;
    public static final int btn_layout = 0x7f090097;
    public static final int btn_start = 0x7f09009e;
    public static final int buttonPanel = 0x7f0900a0;
    public static final int cancel_action = 0x7f0900b2;
    public static final int cancle = 0x7f0900b6;
    public static final int center = 0x7f0900ce;
    public static final int check_blue = 0x7f0900d5;
    public static final int checkbox = 0x7f0900d6;
    public static final int checked = 0x7f0900d7;
    public static final int chronometer = 0x7f0900d8;
    public static final int circular = 0x7f0900da;
    public static final int collapseActionView = 0x7f0900dd;
    public static final int complete_button = 0x7f0900e0;
    public static final int connect_blueBg = 0x7f0900e4;
    public static final int connect_blueDes = 0x7f0900e5;
    public static final int container = 0x7f0900e6;
    public static final int content = 0x7f0900e7;
    public static final int contentPanel = 0x7f0900e8;
    public static final int coordinator = 0x7f0900f0;
    public static final int custom = 0x7f0900f3;
    public static final int customPanel = 0x7f0900f4;
    public static final int decor_content_parent = 0x7f0900f7;
    public static final int default_activity_button = 0x7f0900f8;
    public static final int delete = 0x7f0900f9;
    public static final int delete_extral = 0x7f0900fa;
    public static final int deliverone = 0x7f0900fb;
    public static final int delivertwo = 0x7f0900fc;
    public static final int design_bottom_sheet = 0x7f0900fe;
    public static final int design_menu_item_action_area = 0x7f0900ff;
    public static final int design_menu_item_action_area_stub = 0x7f090100;
    public static final int design_menu_item_text = 0x7f090101;
    public static final int design_navigation_view = 0x7f090102;
    public static final int dialog_button = 0x7f090104;
    public static final int disableHome = 0x7f090109;
    public static final int dynamic = 0x7f090110;
    public static final int edit_query = 0x7f090112;
    public static final int end = 0x7f090115;
    public static final int end_padder = 0x7f090116;
    public static final int ensure = 0x7f090117;
    public static final int exit_button = 0x7f090125;
    public static final int expand_activities_button = 0x7f090126;
    public static final int expanded_menu = 0x7f090127;
    public static final int fail_info = 0x7f09014a;
    public static final int fill = 0x7f09014b;
    public static final int filled = 0x7f09014e;
    public static final int fixed = 0x7f090155;
    public static final int fl_inner = 0x7f09015d;
    public static final int forever = 0x7f09016f;
    public static final int get_suger_point = 0x7f090176;
    public static final int ghost_view = 0x7f0901ab;
    public static final int glide_custom_view_target_tag = 0x7f0901ad;
    public static final int gone = 0x7f0901ae;
    public static final int group_divider = 0x7f0901b2;
    public static final int header_toast = 0x7f0901b5;
    public static final int header_toast_name = 0x7f0901b6;
    public static final int header_toast_smallimg = 0x7f0901b7;
    public static final int header_toast_title = 0x7f0901b8;
    public static final int heart_count = 0x7f0901b9;
    public static final int heart_count_group = 0x7f0901ba;
    public static final int high_group = 0x7f0901bb;
    public static final int high_press = 0x7f0901bc;
    public static final int home = 0x7f0901c0;
    public static final int homeAsUp = 0x7f0901c1;
    public static final int horizontal = 0x7f0901c3;
    public static final int icon = 0x7f0901c6;
    public static final int icon_group = 0x7f0901c7;
    public static final int ifRoom = 0x7f0901ce;
    public static final int image = 0x7f0901cf;
    public static final int immersion_navigation_bar_view = 0x7f0901e2;
    public static final int immersion_status_bar_view = 0x7f0901e3;
    public static final int info = 0x7f0901e7;
    public static final int invisible = 0x7f0901e9;
    public static final int italic = 0x7f0901ea;
    public static final int item_touch_helper_previous_elevation = 0x7f0901fc;
    public static final int iv_back = 0x7f090204;
    public static final int iv_right = 0x7f09021f;
    public static final int labeled = 0x7f09022f;
    public static final int largeLabel = 0x7f090230;
    public static final int left = 0x7f09024a;
    public static final int line1 = 0x7f09024e;
    public static final int line3 = 0x7f09024f;
    public static final int listMode = 0x7f090263;
    public static final int list_item = 0x7f090264;
    public static final int ll_add_group = 0x7f090268;
    public static final int ll_rest = 0x7f090272;
    public static final int ll_start = 0x7f090275;
    public static final int load_more_load_end_view = 0x7f090278;
    public static final int load_more_load_fail_view = 0x7f090279;
    /**
     * load_more_load_end_view and load_more_load_fail_view take 0x278 and 0x279 ahead of
     * load_more_loading_view at 0x27a. After the shared text load_more_load, the character '_'
     * (0x5f) is below 'i' (0x69).
     */
    public static final int load_more_loading_view = 0x7f09027a;
    public static final int load_txt = 0x7f09027b;
    public static final int loading_progress = 0x7f09027d;
    public static final int loading_text = 0x7f09027e;
    public static final int low_press = 0x7f090285;
    public static final int low_press_group = 0x7f090286;
    public static final int luxTv = 0x7f090289;
    public static final int lv_remain_item = 0x7f09028b;
    public static final int masked = 0x7f09028e;
    /**
     * The 16 md_ fields fill 0x7f09028f to 0x7f09029e with no hole. Within them, md_content
     * precedes md_contentListViewFrame as its prefix, and md_control follows md_contentScrollView
     * because at the fifth letter 'r' sorts above 'e'.
     */
    public static final int md_buttonDefaultNegative = 0x7f09028f;
    public static final int md_buttonDefaultNeutral = 0x7f090290;
    public static final int md_buttonDefaultPositive = 0x7f090291;
    public static final int md_content = 0x7f090292;
    public static final int md_contentListViewFrame = 0x7f090293;
    public static final int md_contentRecyclerView = 0x7f090294;
    public static final int md_contentScrollView = 0x7f090295;
    public static final int md_control = 0x7f090296;
    public static final int md_customViewFrame = 0x7f090297;
    public static final int md_icon = 0x7f090298;
    public static final int md_label = 0x7f090299;
    public static final int md_minMax = 0x7f09029a;
    public static final int md_promptCheckbox = 0x7f09029b;
    public static final int md_root = 0x7f09029c;
    public static final int md_title = 0x7f09029d;
    public static final int md_titleFrame = 0x7f09029e;
    public static final int media_actions = 0x7f09029f;
    public static final int message = 0x7f0902a3;
    public static final int message1 = 0x7f0902a4;
    public static final int message2 = 0x7f0902a5;
    /**
     * message, message1, message2 and messageText take 0x2a3 to 0x2a6 in that order. The bare
     * prefix comes first, then the digits, then 'T' (0x54), which is above '9' (0x39).
     */
    public static final int messageText = 0x7f0902a6;
    public static final int middle = 0x7f0902a8;
    public static final int mini = 0x7f0902a9;
    public static final int mtrl_child_content_container = 0x7f0902b0;
    public static final int mtrl_internal_children_alpha_tag = 0x7f0902b1;
    public static final int muli = 0x7f0902b2;
    public static final int multiply = 0x7f0902b3;
    public static final int navigation_header_container = 0x7f0902b9;
    public static final int negative = 0x7f0902ba;
    public static final int negativeBtn = 0x7f0902bb;
    public static final int negativeLayout = 0x7f0902bc;
    public static final int never = 0x7f0902be;
    public static final int none = 0x7f0902c1;
    public static final int normal = 0x7f0902c2;
    public static final int notification_background = 0x7f0902c5;
    public static final int notification_main_column = 0x7f0902c6;
    /**
     * notification_main_column_container at 0x2c7 sits right after notification_main_column at
     * 0x2c6, another case of a prefix sorting first.
     */
    public static final int notification_main_column_container = 0x7f0902c7;
    public static final int off = 0x7f0902ca;
    public static final int on = 0x7f0902cb;
    public static final int outline = 0x7f0902cd;
    public static final int packed = 0x7f0902ce;
    public static final int parallax = 0x7f0902cf;
    public static final int parent = 0x7f0902d0;
    public static final int parentPanel = 0x7f0902d1;
    public static final int parent_matrix = 0x7f0902d2;
    public static final int percent = 0x7f0902d3;
    public static final int percentTv = 0x7f0902d4;
    public static final int permissionIcon = 0x7f0902d5;
    public static final int permissionText = 0x7f0902d6;
    public static final int permissionsLayout = 0x7f0902d7;
    public static final int pin = 0x7f0902ec;
    public static final int positive = 0x7f0902f5;
    public static final int positiveBtn = 0x7f0902f6;
    public static final int positiveLayout = 0x7f0902f7;
    public static final int progress = 0x7f0902ff;
    public static final int progress_circular = 0x7f090301;
    public static final int progress_horizontal = 0x7f090302;
    public static final int pull_to_refresh_image = 0x7f090308;
    public static final int pull_to_refresh_progress = 0x7f090309;
    public static final int pull_to_refresh_sub_text = 0x7f09030a;
    public static final int pull_to_refresh_text = 0x7f09030b;
    public static final int pyrTv = 0x7f09030c;
    public static final int radio = 0x7f09030d;
    /**
     * Each radio_group_N field sits directly before its members because the bare name is a prefix
     * of radio_group_N_M. radio_group_1 holds 0x30e and its three members hold 0x30f to 0x311,
     * while radio_group_3 at 0x316 has two members, ending at 0x318.
     */
    public static final int radio_group_1 = 0x7f09030e;
    public static final int radio_group_1_1 = 0x7f09030f;
    public static final int radio_group_1_2 = 0x7f090310;
    public static final int radio_group_1_3 = 0x7f090311;
    public static final int radio_group_2 = 0x7f090312;
    public static final int radio_group_2_1 = 0x7f090313;
    public static final int radio_group_2_2 = 0x7f090314;
    public static final int radio_group_2_3 = 0x7f090315;
    public static final int radio_group_3 = 0x7f090316;
    public static final int radio_group_3_1 = 0x7f090317;
    public static final int radio_group_3_2 = 0x7f090318;
    /**
     * The widest gap in the table lies here. radio_group_3_2 holds 0x0318 and reason holds 0x046a,
     * leaving 0x46a - 0x318 - 1 = 337 numbers that no field holds. reason, reason2, reason3 and
     * reasonLl then run consecutively to 0x46d.
     */
    public static final int reason = 0x7f09046a;
    public static final int reason2 = 0x7f09046b;
    public static final int reason3 = 0x7f09046c;
    public static final int reasonLl = 0x7f09046d;
    public static final int retry_button = 0x7f090475;
    public static final int right = 0x7f090478;
    public static final int right_icon = 0x7f090479;
    public static final int right_side = 0x7f09047a;
    public static final int rl_rootview = 0x7f09048d;
    public static final int rv_list = 0x7f0904a4;
    public static final int save_non_transition_alpha = 0x7f0904a5;
    public static final int screen = 0x7f0904ab;
    /**
     * scrollIndicatorDown, scrollIndicatorUp, scrollView, scroll_title and scrollable rise from
     * 0x4ad to 0x4b2. After the shared text scroll they order by 'I' (0x49), 'V' (0x56), '_'
     * (0x5f) and 'a' (0x61), and 0x4b0, between scrollView and scroll_title, is held by no field.
     */
    public static final int scrollIndicatorDown = 0x7f0904ad;
    public static final int scrollIndicatorUp = 0x7f0904ae;
    public static final int scrollView = 0x7f0904af;
    public static final int scroll_title = 0x7f0904b1;
    public static final int scrollable = 0x7f0904b2;
    /**
     * The ten search_ fields run without a hole from 0x4b3 to 0x4bc.
     */
    public static final int search_badge = 0x7f0904b3;
    public static final int search_bar = 0x7f0904b4;
    public static final int search_button = 0x7f0904b5;
    public static final int search_close_btn = 0x7f0904b6;
    public static final int search_edit_frame = 0x7f0904b7;
    public static final int search_go_btn = 0x7f0904b8;
    public static final int search_mag_icon = 0x7f0904b9;
    public static final int search_plate = 0x7f0904ba;
    public static final int search_src_text = 0x7f0904bb;
    public static final int search_voice_btn = 0x7f0904bc;
    public static final int select_dialog_listview = 0x7f0904c0;
    public static final int selected = 0x7f0904c2;
    public static final int shortcut = 0x7f0904c9;
    public static final int showCustom = 0x7f0904ca;
    public static final int showHome = 0x7f0904cb;
    public static final int showTitle = 0x7f0904cc;
    /**
     * single, singleButtonLayout and single_ensure take 0x4d2 to 0x4d4. The prefix comes first,
     * then 'B' (0x42), then '_' (0x5f).
     */
    public static final int single = 0x7f0904d2;
    public static final int singleButtonLayout = 0x7f0904d3;
    public static final int single_ensure = 0x7f0904d4;
    public static final int smallLabel = 0x7f0904d7;
    public static final int snackbar_action = 0x7f0904d8;
    public static final int snackbar_text = 0x7f0904d9;
    public static final int spacer = 0x7f0904df;
    public static final int split_action_bar = 0x7f0904e1;
    public static final int spread = 0x7f0904e2;
    public static final int spread_inside = 0x7f0904e3;
    public static final int src_atop = 0x7f0904e5;
    public static final int src_in = 0x7f0904e6;
    public static final int src_over = 0x7f0904e7;
    public static final int start = 0x7f0904ed;
    public static final int start_check_press = 0x7f0904ee;
    public static final int status_bar_latest_event_content = 0x7f0904f3;
    public static final int stretch = 0x7f0904f4;
    public static final int submenuarrow = 0x7f0904f6;
    public static final int submit_area = 0x7f0904f7;
    public static final int sugger_value = 0x7f0904f8;
    public static final int tabMode = 0x7f0904fc;
    /**
     * The tag_ fields are split. The four tag_accessibility_ entries run from 0x4fd to 0x500, and
     * tag_screen_reader_focusable resumes at 0x508 after seven numbers that no field holds.
     */
    public static final int tag_accessibility_actions = 0x7f0904fd;
    public static final int tag_accessibility_clickable_spans = 0x7f0904fe;
    public static final int tag_accessibility_heading = 0x7f0904ff;
    public static final int tag_accessibility_pane_title = 0x7f090500;
    public static final int tag_screen_reader_focusable = 0x7f090508;
    public static final int tag_transition_group = 0x7f090509;
    public static final int tag_unhandled_key_event_manager = 0x7f09050a;
    public static final int tag_unhandled_key_listeners = 0x7f09050b;
    public static final int text = 0x7f090512;
    public static final int text2 = 0x7f090513;
    public static final int textSpacerNoButtons = 0x7f090514;
    public static final int textSpacerNoTitle = 0x7f090515;
    public static final int text_input_password_toggle = 0x7f090517;
    public static final int text_point = 0x7f090518;
    public static final int textinput_counter = 0x7f09051c;
    public static final int textinput_error = 0x7f09051d;
    public static final int textinput_helper_text = 0x7f09051e;
    public static final int time = 0x7f090524;
    public static final int tip_des = 0x7f090526;
    public static final int tip_type = 0x7f090529;
    /**
     * title at 0x52a leads this group, and titleDividerNoCustom follows at 0x52b because 'D'
     * (0x44) is below '_'. The title_ fields start only at 0x52f.
     */
    public static final int title = 0x7f09052a;
    public static final int titleDividerNoCustom = 0x7f09052b;
    public static final int title_bar_rl = 0x7f09052f;
    public static final int title_template = 0x7f090536;
    public static final int title_tv_left = 0x7f090538;
    public static final int title_txt = 0x7f09053a;
    public static final int toolbar = 0x7f09053d;
    public static final int top = 0x7f090541;
    public static final int topPanel = 0x7f090543;
    public static final int touch_outside = 0x7f090547;
    public static final int transition_current_scene = 0x7f090548;
    public static final int transition_layout_save = 0x7f090549;
    public static final int transition_position = 0x7f09054a;
    public static final int transition_scene_layoutid_cache = 0x7f09054b;
    public static final int transition_transform = 0x7f09054c;
    /**
     * tvToast at 0x552 comes before every tv_ field because 'T' (0x54) is below '_' (0x5f).
     * tv_add_confirm is next, at 0x557.
     */
    public static final int tvToast = 0x7f090552;
    public static final int tv_add_confirm = 0x7f090557;
    public static final int tv_address = 0x7f090558;
    public static final int tv_content = 0x7f09056d;
    public static final int tv_content_data_array = 0x7f09056e;
    public static final int tv_cousult_doctor = 0x7f090571;
    public static final int tv_end_pressure = 0x7f090593;
    public static final int tv_history = 0x7f09059d;
    public static final int tv_name = 0x7f0905b1;
    public static final int tv_not_agree = 0x7f0905b4;
    public static final int tv_operator_text = 0x7f0905ba;
    public static final int tv_prompt = 0x7f0905c2;
    public static final int tv_release_time = 0x7f0905c9;
    public static final int tv_result = 0x7f0905d4;
    public static final int tv_right = 0x7f0905d5;
    public static final int tv_sencd_group = 0x7f0905dc;
    public static final int tv_shortcut_text = 0x7f0905e6;
    public static final int tv_start = 0x7f0905ee;
    public static final int tv_start_pressure = 0x7f0905ef;
    public static final int tv_state = 0x7f0905f0;
    public static final int tv_status = 0x7f0905f1;
    /**
     * twoButtonLayout at 0x610 follows tv_status at 0x5f1 because 'w' sorts above 'v'. The 30
     * numbers between them hold no field.
     */
    public static final int twoButtonLayout = 0x7f090610;
    public static final int txt_cancel = 0x7f090611;
    public static final int unchecked = 0x7f09061c;
    public static final int uniform = 0x7f09061e;
    public static final int unlabeled = 0x7f09061f;
    public static final int up = 0x7f090620;
    public static final int useLogo = 0x7f090623;
    /**
     * verify_result_fail precedes verify_result_sucess, taking 0x627 and 0x628, because 'f' sorts
     * below 's'.
     */
    public static final int verify_result_fail = 0x7f090627;
    public static final int verify_result_sucess = 0x7f090628;
    public static final int view = 0x7f090632;
    public static final int view_offset_helper = 0x7f090639;
    public static final int visible = 0x7f090643;
    /**
     * The 31 wbcf_ fields fill 0x7f09064c to 0x7f09066a without a hole (0x66a - 0x64c + 1 = 31).
     * They are ordered by the text after the shared prefix.
     */
    public static final int wbcf_back_rl = 0x7f09064c;
    public static final int wbcf_bar_title = 0x7f09064d;
    public static final int wbcf_bottom_tip = 0x7f09064e;
    public static final int wbcf_button_no = 0x7f09064f;
    public static final int wbcf_button_yes = 0x7f090650;
    public static final int wbcf_command_height = 0x7f090651;
    public static final int wbcf_contain = 0x7f090652;
    public static final int wbcf_dialog_tip = 0x7f090653;
    public static final int wbcf_dialog_title = 0x7f090654;
    public static final int wbcf_fragment_container = 0x7f090655;
    public static final int wbcf_left_button = 0x7f090656;
    public static final int wbcf_left_image = 0x7f090657;
    public static final int wbcf_left_text = 0x7f090658;
    public static final int wbcf_light_height = 0x7f090659;
    public static final int wbcf_light_icon = 0x7f09065a;
    public static final int wbcf_light_tip = 0x7f09065b;
    public static final int wbcf_live_back = 0x7f09065c;
    public static final int wbcf_live_preview_layout = 0x7f09065d;
    public static final int wbcf_live_preview_mask = 0x7f09065e;
    public static final int wbcf_live_tip_tv = 0x7f09065f;
    public static final int wbcf_protocal_title_bar = 0x7f090660;
    public static final int wbcf_protocol_back = 0x7f090661;
    public static final int wbcf_protocol_left_button = 0x7f090662;
    public static final int wbcf_protocol_webview = 0x7f090663;
    public static final int wbcf_right_button = 0x7f090664;
    public static final int wbcf_right_image = 0x7f090665;
    public static final int wbcf_right_text = 0x7f090666;
    public static final int wbcf_root_view = 0x7f090667;
    public static final int wbcf_statusbar_view = 0x7f090668;
    public static final int wbcf_title_bar = 0x7f090669;
    public static final int wbcf_translucent_view = 0x7f09066a;
    /**
     * withText precedes wrap because 'i' sorts below 'r'. wrap, at 0x66f, precedes wrap_content,
     * at 0x670, as its prefix.
     */
    public static final int withText = 0x7f09066e;
    public static final int wrap = 0x7f09066f;
    public static final int wrap_content = 0x7f090670;
    /**
     * wv_html holds the highest value, 0x7f090676. Together with ALT's 0x7f090000, it gives
     * inclusive bounds that every field in the class falls within.
     */
    public static final int wv_html = 0x7f090676;

}
