/*
 * Holds 1056 named int constants in one final class, so other code can refer to a fixed identifier
 * by name instead of by number; there are no methods, no mutable state and no call order to
 * follow. The values run from 2131296256 to 2131297910 and rise strictly from each field to the
 * next. The names follow character-code order, so names with an uppercase first letter come first
 * and a digit or uppercase letter sorts before an underscore or lowercase letter. Names that share
 * a prefix sit together, and several of these blocks take unbroken runs of values while others
 * leave integers unused.
 */
package com.landatro.mobilemrb.ids;

/**
 * Every member is a static final int set from a literal, which makes each one a compile-time
 * constant: javac copies the number into every class that reads it, so a changed value reaches a
 * caller only after that caller is recompiled. Any of these fields can serve as a case label in a
 * switch over an int. Since no two fields here share a value, a switch that uses several of them
 * never hits a duplicate-label error.
 */
public final class IdResources {
    /**
     * The first 17 fields, down to SYM, are the only names that start with an uppercase letter,
     * and they lead the class because uppercase letters have lower character codes than lowercase
     * ones. Their values cover 2131296256 to 2131296273, which is 18 integers. Only 2131296264 is
     * unused in that stretch, so the two fields on either side of the gap differ by 2 rather than
     * 1.
     */
    public static final int ALT = 2131296256;
    /**
     * The four BaseQuickAdapter_ fields take the consecutive values 2131296257 through 2131296260,
     * each one above the field before it. Their order comes from comparing the suffixes character
     * by character, so a new sibling would have to be slotted in by spelling, and the suffixes
     * play no other part.
     */
    public static final int BaseQuickAdapter_databinding_support = 2131296257;
    public static final int BaseQuickAdapter_dragging_support = 2131296258;
    public static final int BaseQuickAdapter_swiping_support = 2131296259;
    public static final int BaseQuickAdapter_viewholder_support = 2131296260;
    public static final int C = 2131296261;
    public static final int CE = 2131296262;
    public static final int CTRL = 2131296263;
    public static final int EC = 2131296265;
    public static final int FUNCTION = 2131296266;
    /**
     * FUNCTION comes before Full because the comparison goes character by character with case
     * included: both start with F, and the uppercase U (code 85) in FUNCTION sorts below the
     * lowercase u (code 117) in Full. The same rule decides where every mixed-case name in this
     * class falls.
     */
    public static final int Full = 2131296267;
    public static final int Half = 2131296268;
    public static final int META = 2131296269;
    public static final int SC = 2131296270;
    public static final int SCE = 2131296271;
    public static final int SHIFT = 2131296272;
    public static final int SYM = 2131296273;
    /**
     * The 16 abface_ fields form an unbroken run from 2131296274 to 2131296289, so within this
     * block each value is the first one plus the field's position counted from zero. For example,
     * abface_dialog_msg is the seventh entry, position 6, giving 2131296274 + 6 = 2131296280.
     */
    public static final int abface_camera_surfaceview = 2131296274;
    public static final int abface_camera_surfaceview_framelayout = 2131296275;
    public static final int abface_coverimage = 2131296276;
    public static final int abface_dialog_button_container = 2131296277;
    public static final int abface_dialog_cancel = 2131296278;
    public static final int abface_dialog_cancel_text = 2131296279;
    public static final int abface_dialog_msg = 2131296280;
    public static final int abface_dialog_msg_2 = 2131296281;
    public static final int abface_dialog_msg_icons = 2131296282;
    public static final int abface_dialog_ok = 2131296283;
    public static final int abface_dialog_ok_text = 2131296284;
    public static final int abface_dialog_split = 2131296285;
    public static final int abface_facedetect_pattern = 2131296286;
    public static final int abface_title_bar_title = 2131296287;
    public static final int abface_title_bar_title_second = 2131296288;
    public static final int abface_title_bar_top_ll = 2131296289;
    public static final int ac_iv_search_loading = 2131296290;
    public static final int ac_ll_filter_view = 2131296291;
    /**
     * The next integer, 2131296293, is not used by any field. The custom-action run that follows
     * therefore starts at 2131296294 instead of sitting directly after this value.
     */
    public static final int accessibility_action_clickable_span = 2131296292;
    /**
     * The 32 accessibility_custom_action_ fields take the unbroken run 2131296294 to 2131296325,
     * but they are ordered by the characters of the suffix, not by its numeric value. As a result,
     * action_n is not action_0 plus n: adding 2 to 2131296294 gives 2131296296, which is
     * action_10. Code that wants the field for a given n has to name it directly rather than
     * compute it.
     */
    public static final int accessibility_custom_action_0 = 2131296294;
    public static final int accessibility_custom_action_1 = 2131296295;
    public static final int accessibility_custom_action_10 = 2131296296;
    public static final int accessibility_custom_action_11 = 2131296297;
    public static final int accessibility_custom_action_12 = 2131296298;
    public static final int accessibility_custom_action_13 = 2131296299;
    public static final int accessibility_custom_action_14 = 2131296300;
    public static final int accessibility_custom_action_15 = 2131296301;
    public static final int accessibility_custom_action_16 = 2131296302;
    public static final int accessibility_custom_action_17 = 2131296303;
    public static final int accessibility_custom_action_18 = 2131296304;
    public static final int accessibility_custom_action_19 = 2131296305;
    /**
     * This field sorts after action_19 because at the first differing character the digit 2
     * outranks the digit 1, whatever the length of the rest. Its value is action_0 plus 12, not
     * plus 2: 2131296294 + 12 = 2131296306.
     */
    public static final int accessibility_custom_action_2 = 2131296306;
    public static final int accessibility_custom_action_20 = 2131296307;
    public static final int accessibility_custom_action_21 = 2131296308;
    public static final int accessibility_custom_action_22 = 2131296309;
    public static final int accessibility_custom_action_23 = 2131296310;
    public static final int accessibility_custom_action_24 = 2131296311;
    public static final int accessibility_custom_action_25 = 2131296312;
    public static final int accessibility_custom_action_26 = 2131296313;
    public static final int accessibility_custom_action_27 = 2131296314;
    public static final int accessibility_custom_action_28 = 2131296315;
    public static final int accessibility_custom_action_29 = 2131296316;
    public static final int accessibility_custom_action_3 = 2131296317;
    public static final int accessibility_custom_action_30 = 2131296318;
    public static final int accessibility_custom_action_31 = 2131296319;
    public static final int accessibility_custom_action_4 = 2131296320;
    public static final int accessibility_custom_action_5 = 2131296321;
    public static final int accessibility_custom_action_6 = 2131296322;
    public static final int accessibility_custom_action_7 = 2131296323;
    public static final int accessibility_custom_action_8 = 2131296324;
    /**
     * This is the last of the 32 custom-action fields, at 2131296325. The five integers from
     * 2131296326 to 2131296330 are unused before the next field.
     */
    public static final int accessibility_custom_action_9 = 2131296325;
    public static final int account = 2131296331;
    /**
     * From here down to actions, 20 fields take the unbroken run 2131296332 to 2131296351. The
     * bare name comes first because a name that is a prefix of another sorts ahead of it.
     */
    public static final int action = 2131296332;
    /**
     * This field falls between action and action_bar because the digit 0 (code 48) sorts below the
     * underscore (code 95). That puts it one above action and one below action_bar.
     */
    public static final int action0 = 2131296333;
    public static final int action_bar = 2131296334;
    public static final int action_bar_activity_content = 2131296335;
    public static final int action_bar_container = 2131296336;
    public static final int action_bar_root = 2131296337;
    public static final int action_bar_spinner = 2131296338;
    public static final int action_bar_subtitle = 2131296339;
    public static final int action_bar_title = 2131296340;
    public static final int action_container = 2131296341;
    public static final int action_context_bar = 2131296342;
    public static final int action_divider = 2131296343;
    public static final int action_image = 2131296344;
    public static final int action_menu_divider = 2131296345;
    public static final int action_menu_presenter = 2131296346;
    public static final int action_mode_bar = 2131296347;
    public static final int action_mode_bar_stub = 2131296348;
    public static final int action_mode_close_button = 2131296349;
    public static final int action_text = 2131296350;
    /**
     * This field comes after every action_ name because the underscore (code 95) sorts below the
     * lowercase s (code 115). It closes the run at 2131296351, one above action_text.
     */
    public static final int actions = 2131296351;
    public static final int activityRoot = 2131296352;
    public static final int activity_chooser_view_content = 2131296353;
    public static final int add = 2131296354;
    /**
     * Five integers, 2131296355 to 2131296359, are unused between add and this field, so the two
     * values differ by 6.
     */
    public static final int alertTitle = 2131296360;
    public static final int allsize_textview = 2131296362;
    public static final int always = 2131296363;
    public static final int appsize_textview = 2131296365;
    public static final int async = 2131296366;
    public static final int auto = 2131296367;
    public static final int back = 2131296368;
    public static final int beginning = 2131296376;
    public static final int bezierBannerView = 2131296377;
    public static final int big_img_vp = 2131296378;
    public static final int blocking = 2131296379;
    public static final int bottom = 2131296382;
    public static final int bottom_layout = 2131296386;
    public static final int browser_fragment_layout = 2131296391;
    public static final int bt_by_step = 2131296392;
    public static final int bt_cancel = 2131296393;
    public static final int bt_combine = 2131296394;
    public static final int btnVideo = 2131296401;
    public static final int btn_container = 2131296404;
    public static final int btn_layout = 2131296407;
    public static final int btn_negative = 2131296409;
    public static final int btn_positive = 2131296410;
    public static final int btn_start = 2131296414;
    public static final int buttonPanel = 2131296416;
    public static final int button_group = 2131296417;
    public static final int button_group_one = 2131296418;
    public static final int button_group_two = 2131296419;
    /**
     * These six fields take the consecutive values 2131296420 to 2131296425. The calkit_ spelling
     * sorts before callkit_ because k comes before l at the fourth character, which places it
     * first in the run.
     */
    public static final int calkit_list_view_select_member = 2131296420;
    public static final int callkit_btn_ok = 2131296421;
    public static final int callkit_callhang_up_left = 2131296422;
    public static final int callkit_conference_selected_number = 2131296423;
    public static final int callkit_mutilAudio_Floatinglayer = 2131296424;
    public static final int callkit_voip_user_name_signleVideo = 2131296425;
    public static final int camera_mask = 2131296429;
    public static final int cancel_action = 2131296434;
    public static final int cancel_bg = 2131296435;
    public static final int cancel_imageview = 2131296436;
    public static final int cancel_text = 2131296437;
    public static final int cancle = 2131296438;
    public static final int card_box = 2131296440;
    public static final int catalog_listview = 2131296441;
    public static final int catalog_window = 2131296442;
    /**
     * The 19 integers from 2131296443 to 2131296461 are unused between catalog_window and this
     * field, so nothing can be derived by counting from either side.
     */
    public static final int center = 2131296462;
    public static final int checkbox = 2131296470;
    public static final int checked = 2131296471;
    public static final int chronometer = 2131296472;
    public static final int circular = 2131296474;
    public static final int collapseActionView = 2131296477;
    public static final int complete_button = 2131296480;
    public static final int compressVideoBar = 2131296481;
    public static final int container = 2131296486;
    /**
     * content, contentPanel and content_layout take 2131296487, 2131296488 and 2131296489 in that
     * order. The bare name sorts first, then the uppercase P (code 80), then the underscore (code
     * 95).
     */
    public static final int content = 2131296487;
    public static final int contentPanel = 2131296488;
    public static final int content_layout = 2131296489;
    public static final int content_textview = 2131296490;
    /**
     * Three names sharing the conversation stem take 2131296493 to 2131296495. OrderDetail
     * precedes TitleBar because O sorts below T, and both precede the underscore form because
     * uppercase letters sort below the underscore.
     */
    public static final int conversationOrderDetail = 2131296493;
    public static final int conversationTitleBar = 2131296494;
    public static final int conversation_fragment = 2131296495;
    public static final int coordinator = 2131296496;
    public static final int custom = 2131296499;
    public static final int customPanel = 2131296500;
    public static final int cv_orderStatus = 2131296501;
    public static final int cv_readStatus = 2131296502;
    public static final int decor_content_parent = 2131296503;
    public static final int default_activity_button = 2131296504;
    public static final int delete = 2131296505;
    public static final int delete_extral = 2131296506;
    public static final int deliverone = 2131296507;
    public static final int delivertwo = 2131296508;
    public static final int description = 2131296509;
    public static final int design_bottom_sheet = 2131296510;
    public static final int design_menu_item_action_area = 2131296511;
    public static final int design_menu_item_action_area_stub = 2131296512;
    public static final int design_menu_item_text = 2131296513;
    public static final int design_navigation_view = 2131296514;
    public static final int detile_parent = 2131296515;
    public static final int dialog_button = 2131296516;
    public static final int disableHome = 2131296521;
    public static final int dividedLine = 2131296523;
    public static final int divider = 2131296524;
    public static final int divider_line = 2131296525;
    public static final int download_info_progress = 2131296526;
    public static final int dynamic = 2131296528;
    public static final int edit = 2131296529;
    public static final int edit_query = 2131296530;
    public static final int edit_search = 2131296531;
    public static final int enable_service_text = 2131296532;
    public static final int end = 2131296533;
    public static final int end_padder = 2131296534;
    public static final int ensure = 2131296535;
    public static final int enter = 2131296536;
    public static final int errorMsg = 2131296539;
    public static final int error_view_refresh_btn = 2131296540;
    public static final int et_search = 2131296546;
    public static final int evaluate_text = 2131296547;
    public static final int exit_button = 2131296549;
    public static final int expand_activities_button = 2131296550;
    public static final int expanded_menu = 2131296551;
    public static final int ext_common_phrases = 2131296552;
    public static final int ext_main_bar = 2131296553;
    /**
     * The 31 face_ fields form an unbroken run from 2131296555 to 2131296585, so each value equals
     * 2131296555 plus the field's position in the block counted from zero. For example,
     * face_detect_action is at position 13, giving 2131296568.
     */
    public static final int face_action_close = 2131296555;
    public static final int face_action_mask = 2131296556;
    public static final int face_action_mask_bottom = 2131296557;
    public static final int face_action_mask_top = 2131296558;
    public static final int face_action_sound_switch = 2131296559;
    public static final int face_action_tips_imageview = 2131296560;
    public static final int face_action_tips_layout = 2131296561;
    public static final int face_action_tips_textview = 2131296562;
    public static final int face_auth_announce_text = 2131296563;
    public static final int face_circle_inner_background = 2131296564;
    public static final int face_circle_inner_foreground = 2131296565;
    public static final int face_circle_outer_background = 2131296566;
    public static final int face_circle_outer_foreground = 2131296567;
    public static final int face_detect_action = 2131296568;
    public static final int face_error_prompt = 2131296569;
    public static final int face_error_prompt_button = 2131296570;
    public static final int face_error_prompt_button_back = 2131296571;
    public static final int face_error_prompt_content_text = 2131296572;
    public static final int face_error_prompt_title_text = 2131296573;
    public static final int face_frameinfo_textview = 2131296574;
    public static final int face_liveness_title_bar = 2131296575;
    public static final int face_nav_button = 2131296576;
    public static final int face_nav_button_back = 2131296577;
    public static final int face_nav_dialog = 2131296578;
    public static final int face_nav_dialog_layout = 2131296579;
    public static final int face_nav_dialog_text = 2131296580;
    public static final int face_nav_title_bar_back_button = 2131296581;
    public static final int face_nav_title_bar_sound_button = 2131296582;
    public static final int face_result_icon_backgroud = 2131296583;
    public static final int face_result_icon_fail = 2131296584;
    public static final int face_result_icon_ok = 2131296585;
    public static final int fail_info = 2131296586;
    public static final int fill = 2131296587;
    public static final int filled = 2131296590;
    public static final int fixed = 2131296597;
    public static final int fl_inner = 2131296605;
    public static final int fl_receiver_fire = 2131296608;
    public static final int fl_send_fire = 2131296609;
    public static final int flaw_img = 2131296616;
    public static final int follow = 2131296622;
    public static final int forever = 2131296623;
    public static final int frameLayout = 2131296625;
    public static final int func = 2131296628;
    /**
     * The 54 integers from 2131296629 to 2131296682 are unused between func and this field, so the
     * two values are 55 apart.
     */
    public static final int ghost_view = 2131296683;
    public static final int glide_custom_view_target_tag = 2131296685;
    public static final int gone = 2131296686;
    public static final int gpVideo = 2131296687;
    public static final int grideview = 2131296688;
    public static final int gridlist = 2131296689;
    public static final int group_divider = 2131296690;
    public static final int header_toast = 2131296693;
    public static final int header_toast_name = 2131296694;
    public static final int header_toast_smallimg = 2131296695;
    public static final int header_toast_title = 2131296696;
    public static final int hms_message_text = 2131296701;
    public static final int hms_progress_bar = 2131296702;
    public static final int hms_progress_text = 2131296703;
    public static final int home = 2131296704;
    public static final int homeAsUp = 2131296705;
    public static final int horizontal = 2131296707;
    public static final int hybird_container = 2131296708;
    public static final int icon = 2131296710;
    public static final int icon_group = 2131296711;
    /**
     * The four id_cb fields are consecutive, so id_cbN equals 2131296711 + N for N from 1 to 4.
     * For example, id_cb3 is 2131296711 + 3 = 2131296714.
     */
    public static final int id_cb1 = 2131296712;
    public static final int id_cb2 = 2131296713;
    public static final int id_cb3 = 2131296714;
    public static final int id_cb4 = 2131296715;
    public static final int id_edit = 2131296716;
    public static final int ifRoom = 2131296718;
    public static final int image = 2131296719;
    public static final int image_layout = 2131296723;
    public static final int imgbtn_custom_nav_back = 2131296736;
    public static final int imgbtn_custom_nav_option = 2131296737;
    public static final int immersion_navigation_bar_view = 2131296738;
    public static final int immersion_status_bar_view = 2131296739;
    public static final int index_total = 2131296740;
    public static final int info = 2131296743;
    public static final int introduction = 2131296744;
    public static final int invisible = 2131296745;
    public static final int italic = 2131296746;
    public static final int item_image_key = 2131296757;
    public static final int item_touch_helper_previous_elevation = 2131296764;
    /**
     * The 29 iv_ fields, down to iv_yes, are spread over 2131296771 to 2131296814. That stretch
     * holds 44 integers, 15 of which are unused. Unlike the unbroken blocks, a value here cannot
     * be found by adding a position to the first entry.
     */
    public static final int iv_arrow = 2131296771;
    public static final int iv_back = 2131296772;
    public static final int iv_clear = 2131296774;
    public static final int iv_complete = 2131296775;
    public static final int iv_icoming_backgroud = 2131296778;
    public static final int iv_icon = 2131296779;
    public static final int iv_large_preview = 2131296780;
    /**
     * The _Mask form sits between the plain preview name and the _mutilvideo form because the
     * uppercase M (code 77) sorts below the lowercase m (code 109). That gives the three fields
     * 2131296780, 2131296781 and 2131296782.
     */
    public static final int iv_large_preview_Mask = 2131296781;
    public static final int iv_large_preview_mutilvideo = 2131296782;
    public static final int iv_left = 2131296783;
    /**
     * The Btn suffix sorts before the _parent and _prompt names because the uppercase B (code 66)
     * sorts below the underscore (code 95). iv_left, iv_leftBtn, iv_left_parent and
     * iv_left_prompt_icon are therefore consecutive, from 2131296783 to 2131296786.
     */
    public static final int iv_leftBtn = 2131296784;
    public static final int iv_left_parent = 2131296785;
    public static final int iv_left_prompt_icon = 2131296786;
    public static final int iv_no = 2131296788;
    public static final int iv_nodata = 2131296789;
    public static final int iv_receiver_fire = 2131296797;
    public static final int iv_right = 2131296799;
    public static final int iv_rightBtn = 2131296800;
    public static final int iv_right_parent = 2131296801;
    public static final int iv_right_rss = 2131296802;
    public static final int iv_right_rss_parent = 2131296803;
    public static final int iv_select = 2131296805;
    public static final int iv_send_fire = 2131296806;
    /**
     * iv_show_or_hide, iv_show_or_hide_consult and iv_show_or_hides are three distinct fields with
     * values 2131296807, 2131296808 and 2131296809. A one-letter slip between the first and last
     * still compiles, because both names exist, but it yields a different value.
     */
    public static final int iv_show_or_hide = 2131296807;
    public static final int iv_show_or_hide_consult = 2131296808;
    public static final int iv_show_or_hides = 2131296809;
    public static final int iv_switch_camera = 2131296810;
    public static final int iv_type = 2131296811;
    public static final int iv_yes = 2131296814;
    public static final int labeled = 2131296815;
    public static final int largeLabel = 2131296816;
    public static final int layout_conference_call_select = 2131296820;
    public static final int layout_head = 2131296828;
    public static final int layout_praise = 2131296835;
    public static final int layout_praise_area = 2131296836;
    public static final int left = 2131296842;
    public static final int letter = 2131296845;
    /**
     * line1 and line3 are adjacent values, 2131296846 and 2131296847, because this class declares
     * no line2. Adding 1 to line1 therefore gives line3.
     */
    public static final int line1 = 2131296846;
    public static final int line3 = 2131296847;
    public static final int line_left = 2131296849;
    public static final int line_top = 2131296853;
    /**
     * linear_scrollviewTag comes before the liner_ names because at the fifth character a (code
     * 97) sorts below r (code 114). This places it at 2131296854, just below liner_allergiesDesc.
     */
    public static final int linear_scrollviewTag = 2131296854;
    public static final int liner_allergiesDesc = 2131296855;
    public static final int liner_detail = 2131296857;
    public static final int liner_service_time = 2131296862;
    public static final int liner_show_detail_breasts = 2131296863;
    public static final int liner_show_detail_net = 2131296864;
    public static final int listMode = 2131296867;
    public static final int list_item = 2131296868;
    public static final int liveness_action_prompt = 2131296869;
    public static final int liveness_action_prompt_image = 2131296870;
    public static final int liveness_action_prompt_image_bg = 2131296871;
    public static final int ll_add_group = 2131296872;
    public static final int ll_custom_nav_title = 2131296874;
    public static final int ll_message_check = 2131296878;
    public static final int ll_operate = 2131296879;
    public static final int ll_remain = 2131296881;
    public static final int ll_rest = 2131296882;
    public static final int ll_rootView = 2131296883;
    public static final int ll_root_view = 2131296884;
    /**
     * The three load_more_ fields are consecutive, 2131296888 to 2131296890, followed by load_txt
     * and then loading. The underscore after load sorts below the i in loading, which orders these
     * names.
     */
    public static final int load_more_load_end_view = 2131296888;
    public static final int load_more_load_fail_view = 2131296889;
    public static final int load_more_loading_view = 2131296890;
    public static final int load_txt = 2131296891;
    public static final int loading = 2131296892;
    public static final int loading_progress = 2131296893;
    public static final int loading_text = 2131296894;
    public static final int lsvMore = 2131296903;
    public static final int ltAddDot = 2131296904;
    public static final int luxTv = 2131296905;
    public static final int lv_pulltorefreshlistview = 2131296906;
    public static final int lv_remain_item = 2131296907;
    public static final int mask = 2131296909;
    public static final int masked = 2131296910;
    /**
     * The 16 md_ fields take the unbroken run 2131296911 to 2131296926. Among the md_content
     * names, ListViewFrame, RecyclerView and ScrollView follow the bare md_content in L, R, S
     * order.
     */
    public static final int md_buttonDefaultNegative = 2131296911;
    public static final int md_buttonDefaultNeutral = 2131296912;
    public static final int md_buttonDefaultPositive = 2131296913;
    public static final int md_content = 2131296914;
    public static final int md_contentListViewFrame = 2131296915;
    public static final int md_contentRecyclerView = 2131296916;
    public static final int md_contentScrollView = 2131296917;
    public static final int md_control = 2131296918;
    public static final int md_customViewFrame = 2131296919;
    public static final int md_icon = 2131296920;
    public static final int md_label = 2131296921;
    public static final int md_minMax = 2131296922;
    public static final int md_promptCheckbox = 2131296923;
    public static final int md_root = 2131296924;
    public static final int md_title = 2131296925;
    public static final int md_titleFrame = 2131296926;
    public static final int media_actions = 2131296927;
    public static final int memberItem = 2131296928;
    public static final int message = 2131296931;
    public static final int messageText = 2131296934;
    public static final int message_check = 2131296935;
    public static final int middle = 2131296936;
    public static final int mini = 2131296937;
    public static final int mtrl_child_content_container = 2131296944;
    public static final int mtrl_internal_children_alpha_tag = 2131296945;
    public static final int muli = 2131296946;
    public static final int multiply = 2131296947;
    public static final int my_surfaceView = 2131296949;
    public static final int name = 2131296950;
    public static final int name_layout = 2131296951;
    public static final int name_textview = 2131296952;
    public static final int navigation_header_container = 2131296953;
    public static final int negative = 2131296954;
    public static final int negativeBtn = 2131296955;
    public static final int negativeLayout = 2131296956;
    public static final int neirongte = 2131296957;
    public static final int never = 2131296958;
    public static final int next_button = 2131296960;
    public static final int none = 2131296961;
    public static final int normal = 2131296962;
    public static final int notification_background = 2131296965;
    public static final int notification_main_column = 2131296966;
    public static final int notification_main_column_container = 2131296967;
    public static final int number = 2131296969;
    public static final int off = 2131296970;
    public static final int on = 2131296971;
    public static final int origin_check = 2131296972;
    public static final int outline = 2131296973;
    public static final int packed = 2131296974;
    public static final int parallax = 2131296975;
    public static final int parent = 2131296976;
    public static final int parentPanel = 2131296977;
    public static final int parent_matrix = 2131296978;
    public static final int percent = 2131296979;
    public static final int percentTv = 2131296980;
    public static final int permissionIcon = 2131296981;
    public static final int permissionText = 2131296982;
    public static final int permissionsLayout = 2131296983;
    public static final int photoView = 2131296984;
    public static final int pic_camera = 2131296986;
    public static final int pic_type = 2131296987;
    public static final int picture = 2131296992;
    /**
     * The 11 integers from 2131296993 to 2131297003 are unused between picture and this field, so
     * the two values are 12 apart.
     */
    public static final int pin = 2131297004;
    public static final int popup_dialog_button_cancel = 2131297007;
    public static final int popup_dialog_button_ok = 2131297008;
    public static final int popup_dialog_message = 2131297009;
    public static final int popup_dialog_prompt_button = 2131297010;
    public static final int popup_dialog_title = 2131297011;
    public static final int portrait = 2131297012;
    public static final int positive = 2131297013;
    public static final int positiveBtn = 2131297014;
    public static final int positiveLayout = 2131297015;
    public static final int preview = 2131297016;
    public static final int preview_medicine = 2131297018;
    public static final int preview_text = 2131297020;
    public static final int progress = 2131297023;
    public static final int progress_circular = 2131297025;
    public static final int progress_horizontal = 2131297026;
    public static final int pull_to_refresh_image = 2131297032;
    public static final int pull_to_refresh_progress = 2131297033;
    public static final int pull_to_refresh_sub_text = 2131297034;
    public static final int pull_to_refresh_text = 2131297035;
    public static final int pyrTv = 2131297036;
    public static final int radio = 2131297037;
    public static final int ratingBar = 2131297049;
    /**
     * rb01 and rb02 are consecutive at 2131297050 and 2131297051. The leading zero is part of the
     * name, so it shapes the sort order and nothing else.
     */
    public static final int rb01 = 2131297050;
    public static final int rb02 = 2131297051;
    /**
     * From here through rc_wi_ad_tv_file_name, 320 fields take the unbroken run 2131297054 to
     * 2131297373, the longest gap-free block in the class. Any rc_ value is therefore 2131297054
     * plus the field's position within the block counted from zero. For example, rc_item0 is at
     * position 122, giving 2131297054 + 122 = 2131297176.
     */
    public static final int rc_ac_btn_download_button = 2131297054;
    public static final int rc_ac_fl_storage_folder_list_fragment = 2131297055;
    public static final int rc_ac_iv_file_type_image = 2131297056;
    public static final int rc_ac_layout_preview_container = 2131297057;
    public static final int rc_ac_ll_base_title = 2131297058;
    public static final int rc_ac_ll_content_container = 2131297059;
    public static final int rc_ac_ll_download_file_detail_info = 2131297060;
    public static final int rc_ac_ll_progress_view = 2131297061;
    /**
     * The unsuffixed rc_ac_ll_sd_card name comes first, then _one and then _two, because o sorts
     * below t. The three values are consecutive, 2131297062 to 2131297064.
     */
    public static final int rc_ac_ll_sd_card = 2131297062;
    public static final int rc_ac_ll_sd_card_one = 2131297063;
    public static final int rc_ac_ll_sd_card_two = 2131297064;
    public static final int rc_ac_pb_download_progress = 2131297065;
    public static final int rc_ac_tv_download_progress = 2131297066;
    /**
     * The SD_card names precede rc_ac_tv_file_manager_audio because the uppercase S (code 83)
     * sorts below the lowercase a (code 97). Together with _one and _two they take 2131297067 to
     * 2131297069, just above the rc_ac_ll_sd_card trio.
     */
    public static final int rc_ac_tv_file_manager_SD_card = 2131297067;
    public static final int rc_ac_tv_file_manager_SD_card_one = 2131297068;
    public static final int rc_ac_tv_file_manager_SD_card_two = 2131297069;
    public static final int rc_ac_tv_file_manager_audio = 2131297070;
    public static final int rc_ac_tv_file_manager_file = 2131297071;
    public static final int rc_ac_tv_file_manager_mobile_memory = 2131297072;
    public static final int rc_ac_tv_file_manager_picture = 2131297073;
    public static final int rc_ac_tv_file_manager_video = 2131297074;
    public static final int rc_ac_tv_file_name = 2131297075;
    public static final int rc_ac_tv_file_size = 2131297076;
    /**
     * The rc_action_ names come after the 23 rc_ac_ fields, 2131297054 to 2131297076, because at
     * the sixth character the underscore in rc_ac_ sorts below the t in rc_action.
     */
    public static final int rc_action_bar_back = 2131297077;
    public static final int rc_action_bar_ok = 2131297078;
    public static final int rc_action_bar_title = 2131297079;
    /**
     * rc_actionbar follows rc_action_bar_title rather than preceding it, because after the shared
     * rc_action stem the underscore (code 95) sorts below b (code 98).
     */
    public static final int rc_actionbar = 2131297080;
    public static final int rc_ad_iv_file_list_go_back = 2131297081;
    public static final int rc_ad_ll_file_list_title = 2131297082;
    public static final int rc_ad_tv_file_list_select_state = 2131297083;
    public static final int rc_ad_tv_file_list_title = 2131297084;
    public static final int rc_audio_input_toggle = 2131297085;
    public static final int rc_audio_state_image = 2131297086;
    public static final int rc_audio_state_text = 2131297087;
    public static final int rc_audio_timer = 2131297088;
    public static final int rc_back = 2131297089;
    public static final int rc_base_container = 2131297090;
    public static final int rc_bottom_button_container = 2131297091;
    public static final int rc_btn_cancel = 2131297092;
    public static final int rc_btn_ok = 2131297093;
    public static final int rc_checkbox = 2131297094;
    public static final int rc_close_button = 2131297095;
    public static final int rc_container_layout = 2131297096;
    public static final int rc_content = 2131297097;
    public static final int rc_conversation_content = 2131297098;
    public static final int rc_conversation_list_empty_layout = 2131297099;
    public static final int rc_conversation_msg_block = 2131297100;
    public static final int rc_conversation_notification_container = 2131297101;
    public static final int rc_conversation_notification_textView = 2131297102;
    public static final int rc_conversation_status = 2131297103;
    public static final int rc_conversation_time = 2131297104;
    public static final int rc_conversation_title = 2131297105;
    public static final int rc_count_down = 2131297106;
    /**
     * The 17 rc_cs_ fields take the consecutive values 2131297107 to 2131297123 inside the larger
     * rc_ run.
     */
    public static final int rc_cs_btn_cancel = 2131297107;
    public static final int rc_cs_btn_ok = 2131297108;
    public static final int rc_cs_btn_select = 2131297109;
    public static final int rc_cs_evaluate_content = 2131297110;
    public static final int rc_cs_group_checkBox = 2131297111;
    public static final int rc_cs_group_dialog_listView = 2131297112;
    public static final int rc_cs_msg = 2131297113;
    public static final int rc_cs_resolved = 2131297114;
    public static final int rc_cs_resolved_or_not = 2131297115;
    public static final int rc_cs_resolving = 2131297116;
    public static final int rc_cs_rootView = 2131297117;
    public static final int rc_cs_stars = 2131297118;
    public static final int rc_cs_tv_divide = 2131297119;
    public static final int rc_cs_tv_group_name = 2131297120;
    public static final int rc_cs_tv_title = 2131297121;
    public static final int rc_cs_unresolved = 2131297122;
    public static final int rc_cs_yes_no = 2131297123;
    public static final int rc_custom_bt_info = 2131297124;
    public static final int rc_custom_ll_pay = 2131297125;
    public static final int rc_custom_status_bar = 2131297126;
    public static final int rc_custom_status_bar_image = 2131297127;
    public static final int rc_custom_status_bar_text = 2131297128;
    public static final int rc_custom_tv_payInstant = 2131297129;
    public static final int rc_custom_tv_paySum = 2131297130;
    public static final int rc_debounceClick_last_timestamp = 2131297131;
    public static final int rc_description = 2131297132;
    public static final int rc_destruct_click = 2131297133;
    public static final int rc_destruct_click_hint = 2131297134;
    public static final int rc_dialog_popup_item_name = 2131297135;
    public static final int rc_divider = 2131297136;
    public static final int rc_download_failed = 2131297137;
    public static final int rc_download_progress = 2131297138;
    public static final int rc_edit = 2131297139;
    public static final int rc_edit_text = 2131297140;
    public static final int rc_emoticon_tab_add = 2131297141;
    public static final int rc_emoticon_tab_iv = 2131297142;
    public static final int rc_emoticon_tab_setting = 2131297143;
    public static final int rc_emoticon_toggle = 2131297144;
    public static final int rc_emotion_scroll_tab = 2131297145;
    public static final int rc_emotion_tab_bar = 2131297146;
    public static final int rc_empty_tv = 2131297147;
    public static final int rc_et_search = 2131297148;
    public static final int rc_evaluate_level = 2131297149;
    public static final int rc_ext_amap = 2131297150;
    public static final int rc_ext_emoji_item = 2131297151;
    public static final int rc_ext_loading = 2131297152;
    public static final int rc_ext_location_marker = 2131297153;
    public static final int rc_ext_my_location = 2131297154;
    public static final int rc_ext_plugin_icon = 2131297155;
    public static final int rc_ext_plugin_title = 2131297156;
    public static final int rc_extension = 2131297157;
    public static final int rc_filtered_location_list = 2131297158;
    public static final int rc_fm_ll_storage_folder_list_load = 2131297159;
    public static final int rc_fm_lv_storage_folder_list_files = 2131297160;
    public static final int rc_fm_pb_storage_folder_list_load_progress = 2131297161;
    public static final int rc_fm_tv_no_file_message = 2131297162;
    public static final int rc_fm_tv_storage_folder_list_load_message = 2131297163;
    public static final int rc_fragment = 2131297164;
    public static final int rc_frame = 2131297165;
    public static final int rc_gif_preview = 2131297166;
    public static final int rc_gif_progress = 2131297167;
    public static final int rc_gifview = 2131297168;
    public static final int rc_icon = 2131297169;
    public static final int rc_img = 2131297170;
    public static final int rc_img_header_network = 2131297171;
    public static final int rc_indicator = 2131297172;
    public static final int rc_input_extension = 2131297173;
    public static final int rc_input_main = 2131297174;
    public static final int rc_input_switch = 2131297175;
    /**
     * rc_item0 to rc_item9 are consecutive, so rc_itemN equals 2131297176 + N for N from 0 to 9.
     * For example, rc_item7 is 2131297183. rc_item_conversation comes next at 2131297186 because
     * digits sort below the underscore.
     */
    public static final int rc_item0 = 2131297176;
    public static final int rc_item1 = 2131297177;
    public static final int rc_item2 = 2131297178;
    public static final int rc_item3 = 2131297179;
    public static final int rc_item4 = 2131297180;
    public static final int rc_item5 = 2131297181;
    public static final int rc_item6 = 2131297182;
    public static final int rc_item7 = 2131297183;
    public static final int rc_item8 = 2131297184;
    public static final int rc_item9 = 2131297185;
    public static final int rc_item_conversation = 2131297186;
    public static final int rc_iv_press_back = 2131297187;
    public static final int rc_layout = 2131297188;
    public static final int rc_layout_item_message = 2131297189;
    public static final int rc_layout_msg_list = 2131297190;
    public static final int rc_layout_network = 2131297191;
    public static final int rc_left = 2131297192;
    public static final int rc_length = 2131297193;
    public static final int rc_list = 2131297194;
    public static final int rc_list_dialog_popup_options = 2131297195;
    public static final int rc_list_nearby = 2131297196;
    public static final int rc_listview_select_member = 2131297197;
    public static final int rc_local_user_view = 2131297198;
    public static final int rc_location_marker_title = 2131297199;
    public static final int rc_logo = 2131297200;
    public static final int rc_main = 2131297201;
    public static final int rc_menu_bar = 2131297202;
    public static final int rc_menu_icon = 2131297203;
    public static final int rc_menu_item_text = 2131297204;
    public static final int rc_menu_line = 2131297205;
    public static final int rc_menu_title = 2131297206;
    public static final int rc_message = 2131297207;
    public static final int rc_message_send_failed = 2131297208;
    /**
     * The 11 fields starting with rc_msg take 2131297209 to 2131297219. They follow
     * rc_message_send_failed because rc_mes sorts below rc_msg at the fifth character.
     */
    public static final int rc_msg = 2131297209;
    public static final int rc_msg_canceled = 2131297210;
    public static final int rc_msg_iv_file_type_image = 2131297211;
    public static final int rc_msg_iv_reference = 2131297212;
    public static final int rc_msg_pb_file_upload_progress = 2131297213;
    public static final int rc_msg_tv_file_name = 2131297214;
    public static final int rc_msg_tv_file_size = 2131297215;
    public static final int rc_msg_tv_reference_content = 2131297216;
    public static final int rc_msg_tv_reference_file_name = 2131297217;
    public static final int rc_msg_tv_reference_name = 2131297218;
    public static final int rc_msg_tv_reference_send_content = 2131297219;
    public static final int rc_nearby_address = 2131297220;
    public static final int rc_nearby_checked = 2131297221;
    public static final int rc_nearby_name = 2131297222;
    public static final int rc_new = 2131297223;
    public static final int rc_new_message_count = 2131297224;
    public static final int rc_new_message_number = 2131297225;
    public static final int rc_notification_container = 2131297226;
    public static final int rc_observer_hint_message = 2131297227;
    public static final int rc_pager = 2131297228;
    public static final int rc_pager_fragment = 2131297229;
    public static final int rc_participant_portait_container = 2131297230;
    public static final int rc_participant_portait_container_1 = 2131297231;
    public static final int rc_photoView = 2131297232;
    public static final int rc_phrases_tv = 2131297233;
    public static final int rc_play_video = 2131297234;
    public static final int rc_plugin_layout = 2131297235;
    public static final int rc_plugin_toggle = 2131297236;
    public static final int rc_popup_bg = 2131297237;
    public static final int rc_portrait = 2131297238;
    public static final int rc_portrait_right = 2131297239;
    public static final int rc_pre_progress = 2131297240;
    public static final int rc_progress = 2131297241;
    public static final int rc_rating_bar = 2131297242;
    public static final int rc_read_receipt = 2131297243;
    public static final int rc_read_receipt_request = 2131297244;
    public static final int rc_read_receipt_status = 2131297245;
    public static final int rc_reference = 2131297246;
    public static final int rc_reference_horizontal_mark = 2131297247;
    public static final int rc_reference_root_view = 2131297248;
    public static final int rc_reference_vertical_mark = 2131297249;
    public static final int rc_refresh = 2131297250;
    /**
     * rc_remote_user_container, _1 and _2 are consecutive, 2131297251 to 2131297253.
     * rc_remoteuser_horizontalScrollView follows at 2131297254 because the underscore in remote_
     * sorts below the u in remoteu.
     */
    public static final int rc_remote_user_container = 2131297251;
    public static final int rc_remote_user_container_1 = 2131297252;
    public static final int rc_remote_user_container_2 = 2131297253;
    public static final int rc_remoteuser_horizontalScrollView = 2131297254;
    public static final int rc_resolve_progress = 2131297255;
    public static final int rc_right = 2131297256;
    public static final int rc_scroll = 2131297257;
    public static final int rc_scroll_item = 2131297258;
    public static final int rc_search = 2131297259;
    public static final int rc_search_address = 2131297260;
    public static final int rc_search_btn = 2131297261;
    public static final int rc_search_ed = 2131297262;
    public static final int rc_search_list = 2131297263;
    public static final int rc_search_name = 2131297264;
    public static final int rc_send = 2131297265;
    public static final int rc_send_toggle = 2131297266;
    public static final int rc_sent_status = 2131297267;
    public static final int rc_setting_item = 2131297268;
    public static final int rc_sidebar = 2131297269;
    public static final int rc_sight_duration = 2131297270;
    public static final int rc_sight_operation = 2131297271;
    public static final int rc_sight_operation_icon = 2131297272;
    public static final int rc_sight_progress = 2131297273;
    public static final int rc_sight_tag = 2131297274;
    public static final int rc_sight_thumb = 2131297275;
    public static final int rc_start_download = 2131297276;
    public static final int rc_status_bar = 2131297277;
    public static final int rc_status_bar_image = 2131297278;
    public static final int rc_status_bar_text = 2131297279;
    public static final int rc_sub_menu_divider_line = 2131297280;
    public static final int rc_sub_menu_title = 2131297281;
    public static final int rc_submit_button = 2131297282;
    public static final int rc_submit_message = 2131297283;
    public static final int rc_switch_divider = 2131297284;
    public static final int rc_switch_layout = 2131297285;
    public static final int rc_switch_to_keyboard = 2131297286;
    public static final int rc_switch_to_menu = 2131297287;
    public static final int rc_text_header_network = 2131297288;
    public static final int rc_time = 2131297289;
    public static final int rc_title = 2131297290;
    public static final int rc_title_layout = 2131297291;
    public static final int rc_toolbar = 2131297292;
    public static final int rc_toolbar_close = 2131297293;
    public static final int rc_toolbar_hide = 2131297294;
    public static final int rc_top_container = 2131297295;
    public static final int rc_tv_connection_state = 2131297296;
    public static final int rc_tv_search_no_results = 2131297297;
    public static final int rc_txt = 2131297298;
    public static final int rc_unread_message = 2131297299;
    public static final int rc_unread_message_count = 2131297300;
    public static final int rc_unread_message_icon = 2131297301;
    public static final int rc_unread_message_icon_right = 2131297302;
    public static final int rc_unread_message_layout = 2131297303;
    public static final int rc_unread_message_right = 2131297304;
    public static final int rc_unread_view_left = 2131297305;
    public static final int rc_unread_view_right = 2131297306;
    public static final int rc_user_icons = 2131297307;
    public static final int rc_user_name = 2131297308;
    public static final int rc_user_portrait = 2131297309;
    public static final int rc_user_portrait_layout = 2131297310;
    public static final int rc_user_text = 2131297311;
    public static final int rc_view_iv_reference_cancel = 2131297312;
    public static final int rc_view_iv_reference_content = 2131297313;
    public static final int rc_view_pager = 2131297314;
    public static final int rc_view_reference_bar = 2131297315;
    public static final int rc_view_sv_reference_content = 2131297316;
    public static final int rc_view_tv_reference_content = 2131297317;
    public static final int rc_view_tv_reference_name = 2131297318;
    public static final int rc_voice_download_error = 2131297319;
    public static final int rc_voice_toggle = 2131297320;
    public static final int rc_voice_unread = 2131297321;
    /**
     * The 40 rc_voip_ fields take 2131297322 to 2131297361 with no gaps, so rc_voip_ values can be
     * counted from this first entry in the same way as in the rc_ block as a whole.
     */
    public static final int rc_voip_add_btn = 2131297322;
    public static final int rc_voip_audio_chat = 2131297323;
    public static final int rc_voip_audio_chat_btn = 2131297324;
    public static final int rc_voip_btn = 2131297325;
    public static final int rc_voip_call_answer_btn = 2131297326;
    public static final int rc_voip_call_hang_up = 2131297327;
    public static final int rc_voip_call_info_layout = 2131297328;
    public static final int rc_voip_call_information = 2131297329;
    public static final int rc_voip_call_large_preview = 2131297330;
    public static final int rc_voip_call_minimize = 2131297331;
    public static final int rc_voip_call_more = 2131297332;
    public static final int rc_voip_call_mute = 2131297333;
    public static final int rc_voip_call_mute_btn = 2131297334;
    public static final int rc_voip_call_remind_info = 2131297335;
    public static final int rc_voip_call_small_preview = 2131297336;
    public static final int rc_voip_camera = 2131297337;
    public static final int rc_voip_camera_btn = 2131297338;
    public static final int rc_voip_container = 2131297339;
    public static final int rc_voip_control_layout = 2131297340;
    public static final int rc_voip_disable_camera = 2131297341;
    public static final int rc_voip_disable_camera_btn = 2131297342;
    public static final int rc_voip_disable_camera_text = 2131297343;
    public static final int rc_voip_handfree = 2131297344;
    public static final int rc_voip_handfree_btn = 2131297345;
    public static final int rc_voip_media_type = 2131297346;
    public static final int rc_voip_member_state = 2131297347;
    public static final int rc_voip_members_container = 2131297348;
    public static final int rc_voip_members_container_gridView = 2131297349;
    public static final int rc_voip_minimize = 2131297350;
    public static final int rc_voip_minimize_outgoing = 2131297351;
    public static final int rc_voip_multiVideoCall_minimize = 2131297352;
    public static final int rc_voip_remind = 2131297353;
    public static final int rc_voip_signal = 2131297354;
    public static final int rc_voip_switch_camera = 2131297355;
    public static final int rc_voip_time = 2131297356;
    public static final int rc_voip_title = 2131297357;
    public static final int rc_voip_two_btn = 2131297358;
    public static final int rc_voip_user_info = 2131297359;
    public static final int rc_voip_user_name = 2131297360;
    public static final int rc_voip_user_portrait = 2131297361;
    public static final int rc_waiting_container = 2131297362;
    public static final int rc_warning = 2131297363;
    public static final int rc_web_download_failed = 2131297364;
    public static final int rc_web_download_text = 2131297365;
    public static final int rc_web_progress = 2131297366;
    public static final int rc_web_progressbar = 2131297367;
    public static final int rc_webview = 2131297368;
    public static final int rc_whiteboard = 2131297369;
    public static final int rc_wi_ad_iv_file_check_state = 2131297370;
    public static final int rc_wi_ad_iv_file_icon = 2131297371;
    public static final int rc_wi_ad_tv_file_details = 2131297372;
    /**
     * This is the last field of the 320-entry rc_ run, at 2131297373. The 10 integers from
     * 2131297374 to 2131297383 are unused before real_time_location_bar.
     */
    public static final int rc_wi_ad_tv_file_name = 2131297373;
    public static final int real_time_location_bar = 2131297384;
    public static final int real_time_location_text = 2131297385;
    /**
     * reason, reason2 and reason3 take 2131297386 to 2131297388, with no reason1 declared. reason2
     * is therefore reason plus 1, not plus 2.
     */
    public static final int reason = 2131297386;
    public static final int reason2 = 2131297387;
    public static final int reason3 = 2131297388;
    public static final int reasonLl = 2131297389;
    public static final int recyclerView = 2131297390;
    public static final int red_point = 2131297391;
    public static final int refresh_loading_indicator = 2131297392;
    public static final int reget_button = 2131297393;
    public static final int rel_group_intro = 2131297395;
    public static final int reltive_voip_outgoing_audio_title = 2131297396;
    public static final int retry_button = 2131297397;
    public static final int rg_reason = 2131297398;
    public static final int right = 2131297400;
    public static final int right_icon = 2131297401;
    public static final int right_side = 2131297402;
    public static final int rl_actionbar = 2131297406;
    public static final int rl_breast_type = 2131297408;
    public static final int rl_dialog_content = 2131297410;
    public static final int rl_icon = 2131297412;
    public static final int rl_popup_dialog_prompt_message = 2131297416;
    public static final int rl_popup_dialog_title = 2131297417;
    public static final int rl_report = 2131297418;
    public static final int rl_report_type = 2131297419;
    /**
     * rl_root_view and rl_rootview differ only by an underscore, and Java treats them as separate
     * fields with values 2131297420 and 2131297421. Using one spelling in place of the other
     * compiles without complaint but selects the other value.
     */
    public static final int rl_root_view = 2131297420;
    public static final int rl_rootview = 2131297421;
    public static final int rl_search_top = 2131297422;
    public static final int rl_switch_camera_layout = 2131297423;
    public static final int rong_content = 2131297433;
    /**
     * rootView at 2131297434 and root_view at 2131297436 are separate fields, with 2131297435
     * unused between them. The same camel-case and underscore pairing appears for ll_rootView and
     * ll_root_view, and in each pair the names differ only in form while their values stay
     * different.
     */
    public static final int rootView = 2131297434;
    public static final int root_view = 2131297436;
    public static final int rp_preview_layout = 2131297441;
    public static final int rp_take_photo_layout = 2131297442;
    public static final int save_non_transition_alpha = 2131297445;
    public static final int screen = 2131297451;
    public static final int scrollIndicatorDown = 2131297453;
    public static final int scrollIndicatorUp = 2131297454;
    public static final int scrollView = 2131297455;
    public static final int scroll_layout = 2131297456;
    public static final int scroll_title = 2131297457;
    public static final int scrollable = 2131297458;
    public static final int search_badge = 2131297459;
    public static final int search_bar = 2131297460;
    public static final int search_button = 2131297461;
    public static final int search_close_btn = 2131297462;
    public static final int search_edit_frame = 2131297463;
    public static final int search_go_btn = 2131297464;
    public static final int search_mag_icon = 2131297465;
    public static final int search_plate = 2131297466;
    public static final int search_src_text = 2131297467;
    public static final int search_voice_btn = 2131297468;
    public static final int select_check = 2131297471;
    public static final int select_dialog_listview = 2131297472;
    public static final int selected = 2131297474;
    public static final int send = 2131297475;
    public static final int shortcut = 2131297481;
    public static final int showCustom = 2131297482;
    public static final int showHome = 2131297483;
    public static final int showTitle = 2131297484;
    public static final int simple_close_area = 2131297486;
    public static final int simple_mine = 2131297487;
    public static final int simple_sound_switch_area = 2131297488;
    public static final int simple_time = 2131297489;
    public static final int single = 2131297490;
    public static final int singleButtonLayout = 2131297491;
    public static final int single_ensure = 2131297492;
    public static final int size_layout = 2131297493;
    public static final int smallLabel = 2131297495;
    public static final int snackbar_action = 2131297496;
    public static final int snackbar_text = 2131297497;
    public static final int spacer = 2131297503;
    public static final int specail_slow_flag = 2131297504;
    public static final int split_action_bar = 2131297505;
    public static final int spread = 2131297506;
    public static final int spread_inside = 2131297507;
    public static final int src_atop = 2131297509;
    public static final int src_in = 2131297510;
    public static final int src_over = 2131297511;
    public static final int start = 2131297517;
    public static final int status_bar = 2131297522;
    public static final int status_bar_latest_event_content = 2131297523;
    public static final int stretch = 2131297524;
    public static final int subcon_fragment = 2131297525;
    public static final int submenuarrow = 2131297526;
    public static final int submit_area = 2131297527;
    public static final int summary = 2131297529;
    public static final int tabMode = 2131297532;
    /**
     * The eight tag_ fields are not one run: four take 2131297533 to 2131297536, then 2131297537
     * to 2131297543 are unused, and the last four take 2131297544 to 2131297547.
     */
    public static final int tag_accessibility_actions = 2131297533;
    public static final int tag_accessibility_clickable_spans = 2131297534;
    public static final int tag_accessibility_heading = 2131297535;
    public static final int tag_accessibility_pane_title = 2131297536;
    public static final int tag_screen_reader_focusable = 2131297544;
    public static final int tag_transition_group = 2131297545;
    public static final int tag_unhandled_key_event_manager = 2131297546;
    public static final int tag_unhandled_key_listeners = 2131297547;
    public static final int take_modle_parent = 2131297551;
    public static final int take_photo = 2131297552;
    public static final int take_photo_background_img = 2131297553;
    /**
     * text, text2 and textSpacerNoButtons take 2131297554 to 2131297556 in that order. The digit 2
     * (code 50) sorts below the uppercase S (code 83).
     */
    public static final int text = 2131297554;
    public static final int text2 = 2131297555;
    public static final int textSpacerNoButtons = 2131297556;
    public static final int textSpacerNoTitle = 2131297557;
    public static final int text_input_password_toggle = 2131297559;
    public static final int textinput_counter = 2131297564;
    public static final int textinput_error = 2131297565;
    public static final int textinput_helper_text = 2131297566;
    public static final int third_app_dl_progress_text = 2131297568;
    public static final int third_app_dl_progressbar = 2131297569;
    public static final int third_app_warn_text = 2131297570;
    public static final int time = 2131297572;
    public static final int timemy = 2131297573;
    public static final int tip_type = 2131297577;
    /**
     * title, titleDividerNoCustom and title_back take 2131297578, 2131297579 and 2131297581, with
     * 2131297580 unused. The uppercase D sorts before the underscore.
     */
    public static final int title = 2131297578;
    public static final int titleDividerNoCustom = 2131297579;
    public static final int title_back = 2131297581;
    public static final int title_bar = 2131297582;
    public static final int title_bar_rl = 2131297583;
    public static final int title_bar_root = 2131297584;
    public static final int title_bar_shadow_view = 2131297585;
    /**
     * title_btn_left, title_btn_right and title_btn_right_1 are consecutive, 2131297586 to
     * 2131297588. The _1 form sorts right after its base name because a name sorts after any name
     * that is its prefix.
     */
    public static final int title_btn_left = 2131297586;
    public static final int title_btn_right = 2131297587;
    public static final int title_btn_right_1 = 2131297588;
    public static final int title_button = 2131297589;
    public static final int title_template = 2131297590;
    public static final int title_text = 2131297591;
    public static final int title_tv_left = 2131297592;
    public static final int title_tv_right = 2131297593;
    public static final int title_txt = 2131297594;
    public static final int toolbar = 2131297597;
    public static final int toolbar_bottom = 2131297598;
    public static final int toolbar_top = 2131297600;
    public static final int top = 2131297601;
    public static final int topBar = 2131297602;
    public static final int topPanel = 2131297603;
    public static final int topbar_line = 2131297605;
    public static final int touch_auto_view = 2131297606;
    public static final int touch_outside = 2131297607;
    /**
     * The five transition_ fields take the consecutive values 2131297608 to 2131297612.
     */
    public static final int transition_current_scene = 2131297608;
    public static final int transition_layout_save = 2131297609;
    public static final int transition_position = 2131297610;
    public static final int transition_scene_layoutid_cache = 2131297611;
    public static final int transition_transform = 2131297612;
    /**
     * The 90 tv_ fields, down to tv_wechat, are spread over 2131297623 to 2131297807. That stretch
     * holds 185 integers, 95 of which are unused, so a tv_ value cannot be worked out from its
     * neighbours and must be read by name.
     */
    public static final int tv_add_confirm = 2131297623;
    public static final int tv_album = 2131297626;
    public static final int tv_alipay = 2131297627;
    public static final int tv_allergiesDesc = 2131297628;
    public static final int tv_breast_status = 2131297633;
    public static final int tv_callState = 2131297635;
    public static final int tv_cancel = 2131297637;
    public static final int tv_card_tips = 2131297638;
    public static final int tv_className = 2131297639;
    public static final int tv_close_examples = 2131297642;
    public static final int tv_confirm = 2131297643;
    public static final int tv_consult = 2131297644;
    public static final int tv_content = 2131297645;
    public static final int tv_cosult_popus = 2131297647;
    public static final int tv_count = 2131297648;
    public static final int tv_cousult_doctor = 2131297649;
    public static final int tv_custom_nav_option = 2131297650;
    public static final int tv_custom_nav_sub_title = 2131297651;
    public static final int tv_custom_nav_title = 2131297652;
    public static final int tv_date = 2131297653;
    public static final int tv_des = 2131297656;
    public static final int tv_desc = 2131297660;
    public static final int tv_diagnosis = 2131297662;
    public static final int tv_diagnosis_name = 2131297663;
    public static final int tv_dics = 2131297664;
    public static final int tv_divider_message = 2131297665;
    public static final int tv_doc = 2131297666;
    public static final int tv_drug_des = 2131297669;
    /**
     * tv_drugname1, tv_drugname2, tv_druguse1 and tv_druguse2 are consecutive, 2131297670 to
     * 2131297673. tv_drug_des sorts ahead of them at 2131297669 because the underscore sorts below
     * the n of drugname.
     */
    public static final int tv_drugname1 = 2131297670;
    public static final int tv_drugname2 = 2131297671;
    public static final int tv_druguse1 = 2131297672;
    public static final int tv_druguse2 = 2131297673;
    public static final int tv_extras = 2131297687;
    public static final int tv_hospital = 2131297694;
    public static final int tv_hospital_name = 2131297696;
    public static final int tv_invite_incoming_audio = 2131297700;
    public static final int tv_left_back = 2131297703;
    public static final int tv_line = 2131297704;
    public static final int tv_medicalDetail = 2131297708;
    public static final int tv_not_agree = 2131297716;
    public static final int tv_operateDes = 2131297721;
    public static final int tv_operator_text = 2131297722;
    public static final int tv_orderStatus = 2131297723;
    public static final int tv_pres_diagnosis = 2131297727;
    public static final int tv_prompt = 2131297730;
    public static final int tv_readStatus = 2131297732;
    public static final int tv_receiver_fire = 2131297733;
    public static final int tv_regiest = 2131297735;
    public static final int tv_release_time = 2131297737;
    public static final int tv_remainCount = 2131297739;
    public static final int tv_remainTime = 2131297740;
    public static final int tv_report = 2131297741;
    public static final int tv_reportName = 2131297742;
    public static final int tv_reportType = 2131297743;
    /**
     * tv_reports lands after tv_reportName and tv_reportType because the uppercase N and T sort
     * below the lowercase s. This leaves it at 2131297746, with 2131297744 and 2131297745 unused.
     */
    public static final int tv_reports = 2131297746;
    public static final int tv_result = 2131297748;
    public static final int tv_right = 2131297749;
    public static final int tv_right_parent = 2131297750;
    public static final int tv_right_search_parent = 2131297751;
    public static final int tv_right_text = 2131297752;
    public static final int tv_say_evalut = 2131297753;
    public static final int tv_select = 2131297754;
    public static final int tv_sencd_group = 2131297756;
    public static final int tv_separator = 2131297757;
    public static final int tv_serivce_time = 2131297758;
    public static final int tv_setupTime = 2131297761;
    public static final int tv_setupTime_video = 2131297762;
    public static final int tv_shortcut_text = 2131297766;
    public static final int tv_show_or_hide = 2131297767;
    public static final int tv_show_or_hide_consult = 2131297768;
    public static final int tv_show_or_hides = 2131297769;
    public static final int tv_sight = 2131297770;
    public static final int tv_status = 2131297777;
    public static final int tv_switch_gesture = 2131297779;
    public static final int tv_tag = 2131297781;
    public static final int tv_take_photo_hint = 2131297783;
    public static final int tv_targetName = 2131297784;
    /**
     * tv_tip1, tv_tip2 and tv_tips are consecutive, 2131297787 to 2131297789. The digits sort
     * below the lowercase s.
     */
    public static final int tv_tip1 = 2131297787;
    public static final int tv_tip2 = 2131297788;
    public static final int tv_tips = 2131297789;
    public static final int tv_title = 2131297790;
    public static final int tv_titleName = 2131297791;
    public static final int tv_type = 2131297794;
    public static final int tv_unread = 2131297797;
    public static final int tv_verify = 2131297799;
    public static final int tv_visitDiagnose = 2131297801;
    public static final int tv_visitOffice = 2131297802;
    public static final int tv_visitTime = 2131297803;
    public static final int tv_visitType = 2131297804;
    public static final int tv_wechat = 2131297807;
    public static final int twoButtonLayout = 2131297808;
    public static final int txt_cancel = 2131297809;
    public static final int type_image = 2131297815;
    public static final int type_text = 2131297816;
    public static final int unchecked = 2131297820;
    public static final int unfollow = 2131297821;
    public static final int uniform = 2131297822;
    public static final int unlabeled = 2131297823;
    public static final int up = 2131297824;
    public static final int up_hospital = 2131297825;
    /**
     * useLogo precedes user_name because after the shared use stem the uppercase L (code 76) sorts
     * below the lowercase r (code 114). The two values are adjacent, 2131297827 and 2131297828.
     */
    public static final int useLogo = 2131297827;
    public static final int user_name = 2131297828;
    public static final int user_portrait = 2131297829;
    public static final int user_status = 2131297830;
    public static final int verify_result_fail = 2131297831;
    public static final int verify_result_sucess = 2131297832;
    public static final int version_layout = 2131297833;
    public static final int version_textview = 2131297834;
    public static final int video_container = 2131297837;
    public static final int video_duration = 2131297838;
    public static final int view = 2131297842;
    /**
     * viewPager (2131297844) and viewpager (2131297858) differ only in the case of one letter, and
     * Java keeps them as two fields 14 apart. A wrong capital selects the other value rather than
     * causing a compile error.
     */
    public static final int viewPager = 2131297844;
    public static final int view_horizontal = 2131297846;
    public static final int view_offset_helper = 2131297849;
    public static final int viewlet_remote_video_user = 2131297857;
    public static final int viewpager = 2131297858;
    public static final int visible = 2131297859;
    public static final int voipItemAdd = 2131297860;
    public static final int voipItemHandup = 2131297861;
    public static final int voipItemWhiteboard = 2131297862;
    public static final int volume_animation = 2131297863;
    /**
     * The 31 wbcf_ fields form the unbroken run 2131297868 to 2131297898, so each equals
     * 2131297868 plus its position in the block counted from zero. For example, wbcf_light_height
     * is at position 13, giving 2131297881.
     */
    public static final int wbcf_back_rl = 2131297868;
    public static final int wbcf_bar_title = 2131297869;
    public static final int wbcf_bottom_tip = 2131297870;
    public static final int wbcf_button_no = 2131297871;
    public static final int wbcf_button_yes = 2131297872;
    public static final int wbcf_command_height = 2131297873;
    public static final int wbcf_contain = 2131297874;
    public static final int wbcf_dialog_tip = 2131297875;
    public static final int wbcf_dialog_title = 2131297876;
    public static final int wbcf_fragment_container = 2131297877;
    public static final int wbcf_left_button = 2131297878;
    public static final int wbcf_left_image = 2131297879;
    public static final int wbcf_left_text = 2131297880;
    public static final int wbcf_light_height = 2131297881;
    public static final int wbcf_light_icon = 2131297882;
    public static final int wbcf_light_tip = 2131297883;
    public static final int wbcf_live_back = 2131297884;
    public static final int wbcf_live_preview_layout = 2131297885;
    public static final int wbcf_live_preview_mask = 2131297886;
    public static final int wbcf_live_tip_tv = 2131297887;
    public static final int wbcf_protocal_title_bar = 2131297888;
    public static final int wbcf_protocol_back = 2131297889;
    public static final int wbcf_protocol_left_button = 2131297890;
    public static final int wbcf_protocol_webview = 2131297891;
    public static final int wbcf_right_button = 2131297892;
    public static final int wbcf_right_image = 2131297893;
    public static final int wbcf_right_text = 2131297894;
    public static final int wbcf_root_view = 2131297895;
    public static final int wbcf_statusbar_view = 2131297896;
    public static final int wbcf_title_bar = 2131297897;
    public static final int wbcf_translucent_view = 2131297898;
    public static final int webview_icon_back = 2131297900;
    public static final int whole_layout = 2131297901;
    public static final int withText = 2131297902;
    public static final int wrap = 2131297903;
    public static final int wrap_content = 2131297904;
    /**
     * This is the highest value in the class, 2131297910, leaving 16185737 of headroom below
     * Integer.MAX_VALUE (2147483647). Adding a small offset to any field stays in range, but
     * adding two fields together wraps around. For example, ALT + ALT = 4262592512 in exact terms,
     * which becomes -32374784 in int arithmetic.
     */
    public static final int wv_html = 2131297910;
}
