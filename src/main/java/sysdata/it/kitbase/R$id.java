/*
 * Declares a fixed table of named integer constants that other code reads by field name, such as
 * R$id.title, instead of writing out the number. There are no methods, no mutable state and no
 * call order to follow, because every member is a public static final int with a literal value.
 * The values rise in the same order in which the field names sort by character code. As a result,
 * uppercase names come first, and a digit or uppercase letter inside a name sorts before an
 * underscore or a lowercase letter. All values lie between 2131296257 and 2131297175. Numbers
 * skipped between neighbouring fields belong to no field here.
 */
package sysdata.it.kitbase;

/**
 * The class is final, so it cannot be extended. It declares no constructor, so Java supplies a
 * public no-argument one whose instances carry no state, and all use goes through the static
 * fields. Each field is static final with a constant initializer, which makes it a compile-time
 * constant. javac copies the number into every class that reads it, so a changed value here takes
 * effect elsewhere only after those classes are recompiled as well. The same property lets these
 * fields serve as case labels in a switch statement.
 */
public final class R$id {
  /**
   * BOTTOM_END holds the smallest value in the class, 2131296257, and BOTTOM_START follows at
   * 2131296258 because "END" sorts before "START". Every later field is larger than the one before
   * it, so no two fields share a value. An equality test against one of these numbers therefore
   * matches exactly one name.
   */
  public static final int BOTTOM_END = 2131296257;
  
  public static final int BOTTOM_START = 2131296258;
  
  /**
   * The numbering skips 2131296259 between BOTTOM_START and ChasingDots, and no field here holds
   * it. Code must not assume the values are contiguous, nor derive one field from another by
   * adding an offset, except inside a run shown to be unbroken.
   */
  public static final int ChasingDots = 2131296260;
  
  public static final int Circle = 2131296261;
  
  public static final int CubeGrid = 2131296262;
  
  public static final int DoubleBounce = 2131296263;
  
  public static final int FadingCircle = 2131296265;
  
  public static final int FoldingCube = 2131296266;
  
  public static final int MultiplePulse = 2131296268;
  
  public static final int MultiplePulseRing = 2131296269;
  
  /**
   * NO_DEBUG sits among the capitalised names because ordering goes by character code. 'N' (78)
   * comes after the 'M' of MultiplePulseRing and before the 'P' of Pulse, so the first letter
   * decides and the case of later letters never matters here.
   */
  public static final int NO_DEBUG = 2131296270;
  
  public static final int Pulse = 2131296271;
  
  public static final int PulseRing = 2131296272;
  
  public static final int RotatingCircle = 2131296273;
  
  public static final int RotatingPlane = 2131296274;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131296276, 2131296277 and 2131296278, with
   * 2131296275 skipped after RotatingPlane. SHOW_PATH precedes SHOW_PROGRESS because at the first
   * differing letter 'A' (65) is below 'R' (82).
   */
  public static final int SHOW_ALL = 2131296276;
  
  public static final int SHOW_PATH = 2131296277;
  
  public static final int SHOW_PROGRESS = 2131296278;
  
  public static final int TOP_END = 2131296280;
  
  public static final int TOP_START = 2131296281;
  
  public static final int ThreeBounce = 2131296282;
  
  public static final int WanderingCubes = 2131296283;
  
  public static final int Wave = 2131296284;
  
  /**
   * accelerate is the first lowercase name, at 2131296285, directly after Wave at 2131296284.
   * Every uppercase letter (codes 65 to 90) is below every lowercase letter (97 to 122), so all
   * capitalised names precede all lowercase ones whatever their spelling.
   */
  public static final int accelerate = 2131296285;
  
  public static final int accept_image = 2131296286;
  
  public static final int accessibility_action_clickable_span = 2131296287;
  
  /**
   * The accessibility_custom_action_ fields run without a gap from 2131296288 to 2131296319. That
   * is thirty-two fields for the suffixes 0 through 31.
   */
  public static final int accessibility_custom_action_0 = 2131296288;
  
  public static final int accessibility_custom_action_1 = 2131296289;
  
  /**
   * The suffixes sort as text, not as numbers, so _10 at 2131296290 comes right after _1 at
   * 2131296289. _1 sorts first because it is a prefix of _10. Adding N to the _0 value therefore
   * does not reach _N: for N = 2, 2131296288 + 2 gives 2131296290, which is _10.
   */
  public static final int accessibility_custom_action_10 = 2131296290;
  
  public static final int accessibility_custom_action_11 = 2131296291;
  
  public static final int accessibility_custom_action_12 = 2131296292;
  
  public static final int accessibility_custom_action_13 = 2131296293;
  
  public static final int accessibility_custom_action_14 = 2131296294;
  
  public static final int accessibility_custom_action_15 = 2131296295;
  
  public static final int accessibility_custom_action_16 = 2131296296;
  
  public static final int accessibility_custom_action_17 = 2131296297;
  
  public static final int accessibility_custom_action_18 = 2131296298;
  
  public static final int accessibility_custom_action_19 = 2131296299;
  
  /**
   * _2 lands at 2131296300, twelve places after _0 at 2131296288, because _0, _1 and the ten names
   * _10 through _19 all sort ahead of it.
   */
  public static final int accessibility_custom_action_2 = 2131296300;
  
  public static final int accessibility_custom_action_20 = 2131296301;
  
  public static final int accessibility_custom_action_21 = 2131296302;
  
  public static final int accessibility_custom_action_22 = 2131296303;
  
  public static final int accessibility_custom_action_23 = 2131296304;
  
  public static final int accessibility_custom_action_24 = 2131296305;
  
  public static final int accessibility_custom_action_25 = 2131296306;
  
  public static final int accessibility_custom_action_26 = 2131296307;
  
  public static final int accessibility_custom_action_27 = 2131296308;
  
  public static final int accessibility_custom_action_28 = 2131296309;
  
  public static final int accessibility_custom_action_29 = 2131296310;
  
  /**
   * _3 is at 2131296311, which is _0 plus 23, after _0, _1, _10 to _19, _2 and _20 to _29. _30 and
   * _31 follow at 2131296312 and 2131296313, and then _4 at 2131296314.
   */
  public static final int accessibility_custom_action_3 = 2131296311;
  
  public static final int accessibility_custom_action_30 = 2131296312;
  
  public static final int accessibility_custom_action_31 = 2131296313;
  
  public static final int accessibility_custom_action_4 = 2131296314;
  
  public static final int accessibility_custom_action_5 = 2131296315;
  
  public static final int accessibility_custom_action_6 = 2131296316;
  
  public static final int accessibility_custom_action_7 = 2131296317;
  
  public static final int accessibility_custom_action_8 = 2131296318;
  
  public static final int accessibility_custom_action_9 = 2131296319;
  
  /**
   * action0 at 2131296320 precedes actionDown because a digit (48 to 57) is below any letter.
   * actionUp at 2131296323 precedes action_bar at 2131296324 because 'U' (85) is below '_' (95).
   */
  public static final int action0 = 2131296320;
  
  public static final int actionDown = 2131296321;
  
  public static final int actionDownUp = 2131296322;
  
  public static final int actionUp = 2131296323;
  
  public static final int action_bar = 2131296324;
  
  public static final int action_bar_activity_content = 2131296325;
  
  public static final int action_bar_container = 2131296326;
  
  public static final int action_bar_root = 2131296327;
  
  public static final int action_bar_spinner = 2131296328;
  
  public static final int action_bar_subtitle = 2131296329;
  
  public static final int action_bar_title = 2131296330;
  
  public static final int action_container = 2131296331;
  
  public static final int action_context_bar = 2131296332;
  
  public static final int action_divider = 2131296333;
  
  public static final int action_image = 2131296334;
  
  public static final int action_menu_divider = 2131296335;
  
  public static final int action_menu_presenter = 2131296336;
  
  public static final int action_mode_bar = 2131296337;
  
  public static final int action_mode_bar_stub = 2131296338;
  
  public static final int action_mode_close_button = 2131296339;
  
  public static final int action_text = 2131296340;
  
  /**
   * After actions at 2131296341 the value 2131296342 is skipped, and activity_chooser_view_content
   * takes 2131296343. "actions" sorts first because 'o' is below 'v' at the fifth character.
   */
  public static final int actions = 2131296341;
  
  public static final int activity_chooser_view_content = 2131296343;
  
  public static final int add = 2131296344;
  
  public static final int add_delegate_button = 2131296345;
  
  /**
   * 2131296347 is skipped between add_new_button and add_policy_number_button, and 2131296349 and
   * 2131296350 are skipped before adjust_height at 2131296351.
   */
  public static final int add_new_button = 2131296346;
  
  public static final int add_policy_number_button = 2131296348;
  
  public static final int adjust_height = 2131296351;
  
  public static final int adjust_width = 2131296352;
  
  public static final int advance = 2131296353;
  
  public static final int alertTitle = 2131296356;
  
  public static final int alert_filter_divider = 2131296357;
  
  public static final int alert_filter_spinner = 2131296358;
  
  public static final int alert_item_box = 2131296359;
  
  public static final int alert_item_card = 2131296360;
  
  public static final int alert_item_card_content_box = 2131296361;
  
  public static final int alert_item_card_header_box = 2131296362;
  
  public static final int alert_item_date_text_view = 2131296363;
  
  public static final int alert_item_description_text_view = 2131296364;
  
  public static final int alert_item_icon = 2131296365;
  
  public static final int alert_item_image = 2131296366;
  
  public static final int alert_item_image_box = 2131296367;
  
  public static final int alert_item_time_text_view = 2131296368;
  
  public static final int alert_item_title_text_view = 2131296369;
  
  public static final int alert_recycler = 2131296371;
  
  public static final int aligned = 2131296372;
  
  public static final int allStates = 2131296374;
  
  public static final int animateToEnd = 2131296377;
  
  public static final int animateToStart = 2131296378;
  
  public static final int antiClockwise = 2131296380;
  
  public static final int anticipate = 2131296381;
  
  public static final int arc = 2131296382;
  
  public static final int asConfigured = 2131296384;
  
  public static final int async = 2131296387;
  
  public static final int auto = 2131296388;
  
  public static final int autoComplete = 2131296389;
  
  public static final int autoCompleteToEnd = 2131296390;
  
  public static final int autoCompleteToStart = 2131296391;
  
  public static final int autoHide = 2131296392;
  
  public static final int autoLimit = 2131296393;
  
  public static final int availableSpace = 2131296394;
  
  public static final int badge_text_view = 2131296397;
  
  public static final int barrier = 2131296398;
  
  public static final int base_edit_container = 2131296399;
  
  public static final int baseline = 2131296400;
  
  public static final int bestChoice = 2131296405;
  
  public static final int blocking = 2131296406;
  
  public static final int bottom = 2131296408;
  
  public static final int bottom_info_label = 2131296409;
  
  public static final int bounce = 2131296410;
  
  public static final int browser_actions_header_text = 2131296414;
  
  public static final int browser_actions_menu_item_icon = 2131296415;
  
  public static final int browser_actions_menu_item_text = 2131296416;
  
  public static final int browser_actions_menu_items = 2131296417;
  
  public static final int browser_actions_menu_view = 2131296418;
  
  public static final int buttonPanel = 2131296422;
  
  public static final int callMeasure = 2131296425;
  
  public static final int camera_button = 2131296426;
  
  public static final int cancel_action = 2131296427;
  
  public static final int cancel_button = 2131296428;
  
  public static final int card_container = 2131296433;
  
  public static final int card_content_box = 2131296434;
  
  public static final int card_header_box = 2131296435;
  
  public static final int card_view = 2131296436;
  
  public static final int carryVelocity = 2131296437;
  
  public static final int center = 2131296438;
  
  public static final int centerCrop = 2131296439;
  
  public static final int centerInside = 2131296440;
  
  /**
   * chain at 2131296443 and chain2 at 2131296444 are separate fields. The shorter name sorts first
   * because it is a prefix of the longer one.
   */
  public static final int chain = 2131296443;
  
  public static final int chain2 = 2131296444;
  
  public static final int checkbox = 2131296446;
  
  public static final int checked = 2131296447;
  
  public static final int chronometer = 2131296448;
  
  public static final int circle_center = 2131296449;
  
  public static final int clamp = 2131296450;
  
  public static final int clear_text = 2131296451;
  
  public static final int clockwise = 2131296454;
  
  public static final int closest = 2131296455;
  
  public static final int compress = 2131296457;
  
  public static final int confirm_button = 2131296458;
  
  public static final int constraint = 2131296460;
  
  public static final int constraintLayout = 2131296461;
  
  public static final int contacts_container = 2131296462;
  
  /**
   * container at 2131296464 is a prefix of container_registration at 2131296465, which keeps both
   * ahead of content at 2131296466. content sorts last of the three because at the fifth character
   * 'e' is above 'a'.
   */
  public static final int container = 2131296464;
  
  public static final int container_registration = 2131296465;
  
  public static final int content = 2131296466;
  
  public static final int contentPanel = 2131296467;
  
  public static final int contiguous = 2131296468;
  
  public static final int continuousVelocity = 2131296469;
  
  public static final int coordinator = 2131296470;
  
  public static final int cos = 2131296471;
  
  public static final int counterclockwise = 2131296472;
  
  public static final int cradle = 2131296473;
  
  public static final int credits_select = 2131296474;
  
  public static final int currentState = 2131296476;
  
  public static final int custom = 2131296477;
  
  public static final int customPanel = 2131296478;
  
  public static final int cut = 2131296479;
  
  public static final int dark = 2131296480;
  
  public static final int dashboard_card = 2131296481;
  
  public static final int dashboard_card_container = 2131296482;
  
  public static final int dashboard_card_content_box = 2131296483;
  
  public static final int dashboard_card_content_service_details_box = 2131296484;
  
  public static final int dashboard_card_content_services_box = 2131296485;
  
  public static final int dashboard_card_footer_box = 2131296486;
  
  public static final int dashboard_card_footer_image = 2131296487;
  
  public static final int dashboard_card_footer_text = 2131296488;
  
  public static final int dashboard_card_header_box = 2131296489;
  
  public static final int dashboard_card_header_image = 2131296490;
  
  public static final int dashboard_card_header_image_badge = 2131296491;
  
  public static final int dashboard_card_header_image_footer_box = 2131296492;
  
  public static final int dashboard_container = 2131296494;
  
  public static final int dashboard_scrollview = 2131296495;
  
  public static final int dataBinding = 2131296496;
  
  public static final int date_picker_actions = 2131296497;
  
  public static final int decelerate = 2131296498;
  
  public static final int decelerateAndComplete = 2131296499;
  
  public static final int decor_content_parent = 2131296500;
  
  public static final int default_activity_button = 2131296501;
  
  public static final int delegate_card = 2131296503;
  
  public static final int delegate_card_content_box = 2131296504;
  
  public static final int delegate_card_ok_text_view = 2131296505;
  
  public static final int delegate_delete_image_view = 2131296507;
  
  public static final int delegate_email_text_view = 2131296508;
  
  public static final int delegate_image = 2131296509;
  
  public static final int delegate_image_view = 2131296510;
  
  /**
   * delegate_list at 2131296511 and delegates_list at 2131296517 differ only by one letter yet are
   * six apart, so a typo between them still compiles but names a different number.
   */
  public static final int delegate_list = 2131296511;
  
  public static final int delegate_manager_container = 2131296512;
  
  public static final int delegate_name_text_view = 2131296513;
  
  public static final int delegate_status_text = 2131296514;
  
  public static final int delegate_tabs = 2131296515;
  
  public static final int delegates_container = 2131296516;
  
  public static final int delegates_list = 2131296517;
  
  public static final int delegates_widget = 2131296518;
  
  public static final int delegation_date = 2131296519;
  
  public static final int delegation_list = 2131296520;
  
  public static final int delegator_identify = 2131296521;
  
  public static final int delegator_image = 2131296522;
  
  public static final int delegator_name = 2131296523;
  
  public static final int delete_user_button = 2131296524;
  
  public static final int deltaRelative = 2131296525;
  
  public static final int description_text_view = 2131296529;
  
  public static final int description_view = 2131296530;
  
  public static final int design_bottom_sheet = 2131296531;
  
  public static final int design_menu_item_action_area = 2131296532;
  
  public static final int design_menu_item_action_area_stub = 2131296533;
  
  public static final int design_menu_item_text = 2131296534;
  
  public static final int design_navigation_view = 2131296535;
  
  public static final int dialog_button = 2131296536;
  
  public static final int dialog_card = 2131296537;
  
  public static final int dialog_screen_close_image = 2131296539;
  
  public static final int dialog_screen_content_box = 2131296540;
  
  public static final int dialog_screen_footer_box = 2131296541;
  
  public static final int dialog_screen_footer_text = 2131296542;
  
  public static final int dialog_screen_header_box = 2131296543;
  
  public static final int dialog_screen_title_text = 2131296544;
  
  public static final int disjoint = 2131296552;
  
  public static final int dragAnticlockwise = 2131296554;
  
  public static final int dragClockwise = 2131296555;
  
  public static final int dragDown = 2131296556;
  
  public static final int dragEnd = 2131296557;
  
  public static final int dragLeft = 2131296558;
  
  public static final int dragRight = 2131296559;
  
  public static final int dragStart = 2131296560;
  
  public static final int dragUp = 2131296561;
  
  public static final int drawer_footer_image = 2131296562;
  
  public static final int drawer_footer_image_2 = 2131296563;
  
  public static final int drawer_footer_text_view = 2131296564;
  
  public static final int drawer_fullname_text_view = 2131296565;
  
  public static final int drawer_layout = 2131296566;
  
  public static final int drawer_user_image = 2131296567;
  
  public static final int dropdown_menu = 2131296568;
  
  public static final int easeIn = 2131296569;
  
  public static final int easeInOut = 2131296570;
  
  public static final int easeOut = 2131296571;
  
  public static final int east = 2131296572;
  
  public static final int edge = 2131296573;
  
  public static final int edit_container = 2131296574;
  
  public static final int edit_query = 2131296575;
  
  public static final int edit_text_id = 2131296577;
  
  public static final int edit_text_info_image = 2131296578;
  
  public static final int edit_text_title = 2131296579;
  
  public static final int elastic = 2131296581;
  
  public static final int email_address = 2131296582;
  
  public static final int embed = 2131296583;
  
  public static final int empty_delegate_label = 2131296584;
  
  public static final int empty_view = 2131296585;
  
  /**
   * end at 2131296587, endToStart at 2131296588 and end_padder at 2131296589 follow one another.
   * The bare name comes first as a prefix, and endToStart precedes end_padder because 'T' (84) is
   * below '_' (95).
   */
  public static final int end = 2131296587;
  
  public static final int endToStart = 2131296588;
  
  public static final int end_padder = 2131296589;
  
  public static final int enter_later_button = 2131296592;
  
  public static final int entireSpace = 2131296593;
  
  public static final int error_text = 2131296594;
  
  public static final int escape = 2131296595;
  
  public static final int expand_activities_button = 2131296597;
  
  public static final int expanded_menu = 2131296598;
  
  public static final int fade = 2131296600;
  
  public static final int field_image = 2131296601;
  
  public static final int field_text = 2131296602;
  
  public static final int fields_container = 2131296603;
  
  public static final int fill = 2131296604;
  
  public static final int filled = 2131296607;
  
  public static final int fitCenter = 2131296608;
  
  public static final int fitEnd = 2131296609;
  
  public static final int fitStart = 2131296610;
  
  public static final int fitXY = 2131296612;
  
  public static final int fixed = 2131296613;
  
  public static final int flip = 2131296614;
  
  public static final int floating = 2131296615;
  
  public static final int forever = 2131296616;
  
  public static final int forgot_password = 2131296617;
  
  public static final int fragment_container_view_tag = 2131296620;
  
  public static final int frost = 2131296624;
  
  public static final int fullscreen_header = 2131296625;
  
  public static final int gallery_button = 2131296626;
  
  public static final int ghost_view = 2131296628;
  
  public static final int ghost_view_holder = 2131296629;
  
  public static final int glide_custom_view_target_tag = 2131296630;
  
  public static final int gone = 2131296631;
  
  public static final int group_divider = 2131296634;
  
  public static final int header_bottom_left_view = 2131296637;
  
  public static final int header_bottom_right_view = 2131296638;
  
  public static final int header_title = 2131296640;
  
  public static final int header_top_left_view = 2131296641;
  
  public static final int header_top_right_view = 2131296642;
  
  public static final int hidden = 2131296644;
  
  public static final int hide_ime_id = 2131296645;
  
  public static final int home = 2131296649;
  
  public static final int home_container = 2131296651;
  
  public static final int honorRequest = 2131296652;
  
  public static final int horizontal_only = 2131296653;
  
  public static final int hybrid = 2131296654;
  
  public static final int icon = 2131296655;
  
  public static final int icon_frame = 2131296656;
  
  public static final int icon_group = 2131296657;
  
  public static final int icon_only = 2131296658;
  
  public static final int ignore = 2131296660;
  
  public static final int ignoreRequest = 2131296661;
  
  public static final int image = 2131296662;
  
  public static final int image_background = 2131296665;
  
  public static final int image_badge_message_text_view = 2131296666;
  
  public static final int image_box = 2131296669;
  
  public static final int image_description_text = 2131296670;
  
  public static final int image_view = 2131296671;
  
  public static final int immediateStop = 2131296672;
  
  public static final int included = 2131296673;
  
  public static final int indeterminate = 2131296674;
  
  public static final int info = 2131296675;
  
  public static final int info_image = 2131296676;
  
  public static final int invisible = 2131296677;
  
  public static final int inward = 2131296678;
  
  public static final int italic = 2131296679;
  
  public static final int item_badge = 2131296680;
  
  public static final int item_box = 2131296681;
  
  public static final int item_image = 2131296682;
  
  public static final int item_text_view = 2131296684;
  
  public static final int item_touch_helper_previous_elevation = 2131296685;
  
  public static final int items_spinner = 2131296686;
  
  public static final int jumpToEnd = 2131296687;
  
  public static final int jumpToStart = 2131296688;
  
  /**
   * kitCardContainerRoot at 2131296689 comes before kit_card_viewpager at 2131296690 because at
   * the fourth character 'C' (67) is below '_' (95). Camel-case and underscore spellings of
   * similar words can therefore land side by side or far apart.
   */
  public static final int kitCardContainerRoot = 2131296689;
  
  public static final int kit_card_viewpager = 2131296690;
  
  public static final int kit_list = 2131296692;
  
  public static final int kit_list_item_widget = 2131296693;
  
  public static final int kit_name = 2131296694;
  
  public static final int kit_service_image = 2131296695;
  
  public static final int kit_service_title = 2131296696;
  
  public static final int kit_tabs = 2131296699;
  
  public static final int kit_viewpager = 2131296700;
  
  public static final int labeled = 2131296702;
  
  public static final int layout = 2131296703;
  
  public static final int left = 2131296704;
  
  public static final int leftToRight = 2131296705;
  
  public static final int left_arrow_image = 2131296706;
  
  public static final int legacy = 2131296707;
  
  public static final int light = 2131296708;
  
  /**
   * line1 and line3 hold the consecutive values 2131296709 and 2131296710, so the number after
   * line1 belongs to line3.
   */
  public static final int line1 = 2131296709;
  
  public static final int line3 = 2131296710;
  
  public static final int linear = 2131296711;
  
  public static final int linearLayout = 2131296712;
  
  public static final int listMode = 2131296713;
  
  public static final int list_item = 2131296714;
  
  public static final int loader_container = 2131296715;
  
  public static final int login_button = 2131296717;
  
  public static final int login_container = 2131296718;
  
  public static final int logo_alfa = 2131296719;
  
  public static final int logo_motor = 2131296720;
  
  /**
   * m3_side_sheet at 2131296722 sorts ahead of manage_service_container at 2131296724 because the
   * digit '3' is below any lowercase letter. 2131296721 and 2131296723 belong to no field.
   */
  public static final int m3_side_sheet = 2131296722;
  
  public static final int manage_service_container = 2131296724;
  
  public static final int marquee = 2131296727;
  
  public static final int masked = 2131296728;
  
  public static final int match_constraint = 2131296729;
  
  public static final int match_parent = 2131296730;
  
  public static final int material_clock_display = 2131296731;
  
  public static final int material_clock_display_and_toggle = 2131296732;
  
  public static final int material_clock_face = 2131296733;
  
  public static final int material_clock_hand = 2131296734;
  
  public static final int material_clock_level = 2131296735;
  
  public static final int material_clock_period_am_button = 2131296736;
  
  public static final int material_clock_period_pm_button = 2131296737;
  
  public static final int material_clock_period_toggle = 2131296738;
  
  public static final int material_hour_text_input = 2131296739;
  
  public static final int material_hour_tv = 2131296740;
  
  public static final int material_label = 2131296741;
  
  public static final int material_minute_text_input = 2131296742;
  
  public static final int material_minute_tv = 2131296743;
  
  public static final int material_textinput_timepicker = 2131296744;
  
  public static final int material_timepicker_cancel_button = 2131296745;
  
  public static final int material_timepicker_container = 2131296746;
  
  public static final int material_timepicker_mode_button = 2131296747;
  
  public static final int material_timepicker_ok_button = 2131296748;
  
  public static final int material_timepicker_view = 2131296749;
  
  public static final int material_value_index = 2131296750;
  
  public static final int matrix = 2131296751;
  
  public static final int media_actions = 2131296752;
  
  public static final int menu_container = 2131296755;
  
  public static final int menu_loader = 2131296756;
  
  public static final int menu_loader_container = 2131296757;
  
  public static final int message = 2131296758;
  
  public static final int message_text_view = 2131296759;
  
  public static final int middle = 2131296760;
  
  public static final int mini = 2131296761;
  
  public static final int mirror = 2131296762;
  
  public static final int month_grid = 2131296764;
  
  public static final int month_navigation_bar = 2131296765;
  
  public static final int month_navigation_fragment_toggle = 2131296766;
  
  public static final int month_navigation_next = 2131296767;
  
  public static final int month_navigation_previous = 2131296768;
  
  public static final int month_title = 2131296769;
  
  public static final int motion_base = 2131296770;
  
  public static final int mtrl_calendar_day_selector_frame = 2131296771;
  
  public static final int mtrl_calendar_days_of_week = 2131296772;
  
  public static final int mtrl_calendar_frame = 2131296773;
  
  public static final int mtrl_calendar_main_pane = 2131296774;
  
  public static final int mtrl_calendar_months = 2131296775;
  
  public static final int mtrl_calendar_selection_frame = 2131296776;
  
  public static final int mtrl_calendar_text_input_frame = 2131296777;
  
  public static final int mtrl_calendar_year_selector_frame = 2131296778;
  
  public static final int mtrl_card_checked_layer_id = 2131296779;
  
  public static final int mtrl_child_content_container = 2131296780;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296781;
  
  public static final int mtrl_motion_snapshot_view = 2131296782;
  
  public static final int mtrl_picker_fullscreen = 2131296783;
  
  public static final int mtrl_picker_header = 2131296784;
  
  public static final int mtrl_picker_header_selection_text = 2131296785;
  
  public static final int mtrl_picker_header_title_and_selection = 2131296786;
  
  public static final int mtrl_picker_header_toggle = 2131296787;
  
  public static final int mtrl_picker_text_input_date = 2131296788;
  
  public static final int mtrl_picker_text_input_range_end = 2131296789;
  
  public static final int mtrl_picker_text_input_range_start = 2131296790;
  
  public static final int mtrl_picker_title_text = 2131296791;
  
  public static final int mtrl_view_tag_bottom_padding = 2131296792;
  
  public static final int multiply = 2131296793;
  
  public static final int my_edit_text = 2131296794;
  
  public static final int name = 2131296795;
  
  public static final int navigation_bar_item_active_indicator_view = 2131296797;
  
  public static final int navigation_bar_item_content_container = 2131296798;
  
  public static final int navigation_bar_item_icon_container = 2131296799;
  
  public static final int navigation_bar_item_icon_view = 2131296800;
  
  public static final int navigation_bar_item_inner_content_container = 2131296801;
  
  public static final int navigation_bar_item_labels_group = 2131296802;
  
  public static final int navigation_bar_item_large_label_view = 2131296803;
  
  public static final int navigation_bar_item_small_label_view = 2131296804;
  
  public static final int navigation_drawer = 2131296805;
  
  public static final int navigation_drawer_footer_box = 2131296806;
  
  public static final int navigation_drawer_header_box = 2131296807;
  
  public static final int navigation_drawer_list = 2131296808;
  
  public static final int navigation_header_container = 2131296811;
  
  public static final int navigation_menu_subheader_label = 2131296812;
  
  public static final int neverCompleteToEnd = 2131296814;
  
  public static final int neverCompleteToStart = 2131296815;
  
  public static final int next_button = 2131296816;
  
  public static final int noState = 2131296818;
  
  public static final int no_button = 2131296819;
  
  public static final int no_card_container = 2131296820;
  
  public static final int no_instance_page = 2131296823;
  
  public static final int none = 2131296827;
  
  public static final int normal = 2131296828;
  
  public static final int north = 2131296829;
  
  public static final int notification_background = 2131296830;
  
  public static final int notification_container = 2131296831;
  
  public static final int notification_left_image = 2131296832;
  
  public static final int notification_list = 2131296833;
  
  public static final int notification_main_column = 2131296834;
  
  public static final int notification_main_column_container = 2131296835;
  
  public static final int notification_message = 2131296836;
  
  public static final int notification_right_image = 2131296837;
  
  public static final int off = 2131296840;
  
  public static final int ok_button = 2131296841;
  
  public static final int on = 2131296842;
  
  public static final int onAttachStateChangeListener = 2131296843;
  
  public static final int onDateChanged = 2131296847;
  
  public static final int open_search_bar_placeholder_text_view = 2131296849;
  
  public static final int open_search_bar_text_view = 2131296850;
  
  public static final int open_search_bar_text_view_container = 2131296851;
  
  public static final int open_search_view_background = 2131296852;
  
  public static final int open_search_view_clear_button = 2131296853;
  
  public static final int open_search_view_content_container = 2131296854;
  
  public static final int open_search_view_divider = 2131296855;
  
  public static final int open_search_view_dummy_toolbar = 2131296856;
  
  public static final int open_search_view_edit_text = 2131296857;
  
  public static final int open_search_view_header_container = 2131296858;
  
  public static final int open_search_view_root = 2131296859;
  
  public static final int open_search_view_scrim = 2131296860;
  
  public static final int open_search_view_search_prefix = 2131296861;
  
  public static final int open_search_view_status_bar_spacer = 2131296862;
  
  public static final int open_search_view_text_container = 2131296863;
  
  public static final int open_search_view_toolbar = 2131296864;
  
  public static final int open_search_view_toolbar_container = 2131296865;
  
  public static final int outline = 2131296866;
  
  public static final int outward = 2131296867;
  
  public static final int overshoot = 2131296868;
  
  public static final int packed = 2131296869;
  
  public static final int parallax = 2131296870;
  
  public static final int parent = 2131296871;
  
  public static final int parentPanel = 2131296872;
  
  public static final int parentRelative = 2131296873;
  
  public static final int parent_matrix = 2131296874;
  
  public static final int password_toggle = 2131296876;
  
  public static final int path = 2131296877;
  
  public static final int pathRelative = 2131296878;
  
  public static final int pdfView = 2131296879;
  
  public static final int percent = 2131296881;
  
  public static final int permissions_header = 2131296884;
  
  public static final int permissions_recycler_view = 2131296885;
  
  /**
   * phone_description0 through phone_description7 take eight consecutive values, 2131296886 to
   * 2131296893. Here text order matches numeric order because every suffix is one digit, so
   * phone_description0 plus N equals phone_descriptionN for N from 0 to 7. This does not carry
   * over to the two-digit accessibility block.
   */
  public static final int phone_description0 = 2131296886;
  
  public static final int phone_description1 = 2131296887;
  
  public static final int phone_description2 = 2131296888;
  
  public static final int phone_description3 = 2131296889;
  
  public static final int phone_description4 = 2131296890;
  
  public static final int phone_description5 = 2131296891;
  
  public static final int phone_description6 = 2131296892;
  
  public static final int phone_description7 = 2131296893;
  
  /**
   * phone_number at 2131296894 and phone_number2 at 2131296895 are distinct. phone_numbers_box
   * follows at 2131296896 because '2' (50) is below 's' (115).
   */
  public static final int phone_number = 2131296894;
  
  public static final int phone_number2 = 2131296895;
  
  public static final int phone_numbers_box = 2131296896;
  
  public static final int phone_numbers_field = 2131296897;
  
  public static final int phone_numbers_spinner = 2131296898;
  
  public static final int photo_image = 2131296899;
  
  public static final int photo_image_view = 2131296900;
  
  public static final int pin = 2131296902;
  
  public static final int position = 2131296903;
  
  public static final int postLayout = 2131296904;
  
  public static final int preferences_detail = 2131296905;
  
  public static final int preferences_header = 2131296906;
  
  public static final int preferences_sliding_pane_layout = 2131296907;
  
  public static final int pressed = 2131296908;
  
  public static final int privacy_checkbox = 2131296909;
  
  public static final int privacy_text = 2131296910;
  
  public static final int product_select = 2131296911;
  
  public static final int progress_circular = 2131296912;
  
  public static final int progress_horizontal = 2131296913;
  
  public static final int radio = 2131296916;
  
  public static final int ratingBar = 2131296917;
  
  public static final int re_send_code = 2131296919;
  
  public static final int rectangles = 2131296921;
  
  public static final int recycler_view = 2131296922;
  
  public static final int register_button = 2131296923;
  
  public static final int reject_image = 2131296926;
  
  public static final int remove_all_button = 2131296927;
  
  public static final int remove_image = 2131296929;
  
  public static final int repeat = 2131296930;
  
  public static final int report_drawn = 2131296931;
  
  public static final int resend_image = 2131296932;
  
  public static final int retreat = 2131296933;
  
  public static final int reverseSawtooth = 2131296935;
  
  public static final int right = 2131296936;
  
  public static final int rightToLeft = 2131296937;
  
  public static final int right_arrow_image = 2131296938;
  
  public static final int right_icon = 2131296939;
  
  public static final int right_side = 2131296941;
  
  /**
   * rootContainer at 2131296946 and root_container at 2131296947 are two different fields one
   * apart, ordered by 'C' (67) being below '_' (95). Choosing the wrong spelling compiles without
   * error but refers to a different number.
   */
  public static final int rootContainer = 2131296946;
  
  public static final int root_container = 2131296947;
  
  public static final int rounded = 2131296948;
  
  public static final int row_index_key = 2131296949;
  
  public static final int satellite = 2131296951;
  
  public static final int save_button = 2131296952;
  
  public static final int save_non_transition_alpha = 2131296953;
  
  public static final int save_overlay_view = 2131296954;
  
  public static final int sawtooth = 2131296955;
  
  public static final int scale = 2131296956;
  
  public static final int screen = 2131296957;
  
  public static final int scrollIndicatorDown = 2131296959;
  
  public static final int scrollIndicatorUp = 2131296960;
  
  /**
   * scrollView at 2131296961 precedes scrollable at 2131296962 because the uppercase 'V' (86) is
   * below the lowercase 'a' (97) at the seventh character.
   */
  public static final int scrollView = 2131296961;
  
  public static final int scrollable = 2131296962;
  
  public static final int sd_toolbar = 2131296963;
  
  public static final int search_badge = 2131296964;
  
  public static final int search_bar = 2131296965;
  
  public static final int search_button = 2131296966;
  
  public static final int search_close_btn = 2131296967;
  
  public static final int search_edit_frame = 2131296968;
  
  public static final int search_go_btn = 2131296969;
  
  public static final int search_mag_icon = 2131296970;
  
  public static final int search_plate = 2131296971;
  
  public static final int search_src_text = 2131296972;
  
  public static final int search_voice_btn = 2131296974;
  
  public static final int section_label = 2131296975;
  
  public static final int seekbar = 2131296976;
  
  public static final int seekbar_value = 2131296977;
  
  public static final int select_dialog_listview = 2131296978;
  
  public static final int selected = 2131296979;
  
  public static final int selection_type = 2131296981;
  
  public static final int send_button = 2131296982;
  
  public static final int send_code_result = 2131296983;
  
  public static final int send_sms_button = 2131296984;
  
  public static final int service_detail_container = 2131296993;
  
  public static final int service_select = 2131296996;
  
  public static final int sharedValueSet = 2131296998;
  
  public static final int sharedValueUnset = 2131296999;
  
  public static final int shortcut = 2131297000;
  
  public static final int sin = 2131297006;
  
  public static final int skipped = 2131297008;
  
  public static final int slide = 2131297009;
  
  public static final int snackbar_action = 2131297010;
  
  public static final int snackbar_container = 2131297011;
  
  public static final int snackbar_text = 2131297012;
  
  public static final int south = 2131297015;
  
  public static final int spacer = 2131297016;
  
  public static final int special_effects_controller_view_tag = 2131297017;
  
  public static final int spinner = 2131297019;
  
  public static final int spinner_view = 2131297020;
  
  public static final int spline = 2131297022;
  
  public static final int split_action_bar = 2131297023;
  
  public static final int spread = 2131297024;
  
  public static final int spread_inside = 2131297025;
  
  public static final int spring = 2131297026;
  
  public static final int square = 2131297027;
  
  public static final int src_atop = 2131297028;
  
  public static final int src_in = 2131297029;
  
  public static final int src_over = 2131297030;
  
  public static final int standard = 2131297031;
  
  public static final int start = 2131297032;
  
  /**
   * startHorizontal, startToEnd, startVertical and start_button take 2131297033 to 2131297036 in
   * that order, because 'H' (72) < 'T' (84) < 'V' (86) < '_' (95).
   */
  public static final int startHorizontal = 2131297033;
  
  public static final int startToEnd = 2131297034;
  
  public static final int startVertical = 2131297035;
  
  public static final int start_button = 2131297036;
  
  public static final int start_center = 2131297037;
  
  public static final int staticLayout = 2131297038;
  
  public static final int staticPostLayout = 2131297039;
  
  public static final int status = 2131297040;
  
  public static final int status_bar_latest_event_content = 2131297041;
  
  public static final int step_container = 2131297043;
  
  public static final int step_description = 2131297044;
  
  public static final int step_progress_bar = 2131297045;
  
  public static final int step_title = 2131297046;
  
  public static final int stop = 2131297047;
  
  public static final int stretch = 2131297048;
  
  public static final int submenuarrow = 2131297049;
  
  public static final int submitButton = 2131297050;
  
  public static final int submit_area = 2131297051;
  
  public static final int submit_description_content = 2131297052;
  
  public static final int switchWidget = 2131297055;
  
  public static final int switch_view = 2131297056;
  
  public static final int tabMode = 2131297057;
  
  public static final int tab_item_badge = 2131297058;
  
  public static final int tab_item_image = 2131297059;
  
  public static final int tab_item_text = 2131297060;
  
  /**
   * The tag_ block holds fifteen fields with the unbroken values 2131297062 to 2131297076, sorted
   * by the word after tag_.
   */
  public static final int tag_accessibility_actions = 2131297062;
  
  public static final int tag_accessibility_clickable_spans = 2131297063;
  
  public static final int tag_accessibility_heading = 2131297064;
  
  public static final int tag_accessibility_pane_title = 2131297065;
  
  public static final int tag_compat_insets_dispatch = 2131297066;
  
  public static final int tag_on_apply_window_listener = 2131297067;
  
  public static final int tag_on_receive_content_listener = 2131297068;
  
  public static final int tag_on_receive_content_mime_types = 2131297069;
  
  public static final int tag_screen_reader_focusable = 2131297070;
  
  public static final int tag_state_description = 2131297071;
  
  public static final int tag_system_bar_state_monitor = 2131297072;
  
  public static final int tag_transition_group = 2131297073;
  
  public static final int tag_unhandled_key_event_manager = 2131297074;
  
  public static final int tag_unhandled_key_listeners = 2131297075;
  
  public static final int tag_window_insets_animation_callback = 2131297076;
  
  public static final int terrain = 2131297077;
  
  /**
   * text at 2131297078 and text2 at 2131297079 are followed by textSpacerNoButtons at 2131297082,
   * with 2131297080 and 2131297081 skipped. text2 precedes it because '2' (50) is below 'S' (83).
   */
  public static final int text = 2131297078;
  
  public static final int text2 = 2131297079;
  
  public static final int textSpacerNoButtons = 2131297082;
  
  public static final int textSpacerNoTitle = 2131297083;
  
  public static final int textWatcher = 2131297086;
  
  /**
   * text_content at 2131297087 comes after textWatcher at 2131297086 because 'W' (87) is below '_'
   * (95), even though the underscore names around it sort among themselves alphabetically.
   */
  public static final int text_content = 2131297087;
  
  public static final int text_input_end_icon = 2131297089;
  
  public static final int text_input_error_icon = 2131297090;
  
  public static final int text_input_start_icon = 2131297091;
  
  public static final int textinput_counter = 2131297092;
  
  public static final int textinput_error = 2131297093;
  
  public static final int textinput_helper_text = 2131297094;
  
  public static final int textinput_placeholder = 2131297095;
  
  public static final int textinput_prefix_text = 2131297096;
  
  public static final int textinput_suffix_text = 2131297097;
  
  public static final int time = 2131297099;
  
  public static final int title = 2131297100;
  
  public static final int titleDividerNoCustom = 2131297101;
  
  public static final int title_template = 2131297103;
  
  public static final int title_text = 2131297104;
  
  public static final int title_text_view = 2131297105;
  
  public static final int title_view = 2131297106;
  
  public static final int toggle_name = 2131297108;
  
  public static final int toolbar_logo_image = 2131297110;
  
  public static final int toolbar_title_text = 2131297111;
  
  public static final int toolbar_undo_text = 2131297112;
  
  public static final int top = 2131297113;
  
  public static final int topPanel = 2131297114;
  
  public static final int top_center = 2131297115;
  
  public static final int touch_outside = 2131297116;
  
  /**
   * touch_outside at 2131297116 is followed by a gap of two numbers. The transition_ fields then
   * fill 2131297119 through 2131297126 without a break.
   */
  public static final int transition_clip = 2131297119;
  
  public static final int transition_current_scene = 2131297120;
  
  public static final int transition_image_transform = 2131297121;
  
  public static final int transition_layout_save = 2131297122;
  
  public static final int transition_pause_alpha = 2131297123;
  
  public static final int transition_position = 2131297124;
  
  public static final int transition_scene_layoutid_cache = 2131297125;
  
  public static final int transition_transform = 2131297126;
  
  public static final int triangle = 2131297127;
  
  public static final int tutorial_page_button = 2131297128;
  
  public static final int tutorial_page_description = 2131297129;
  
  public static final int tutorial_page_image = 2131297130;
  
  public static final int tutorial_page_title = 2131297131;
  
  public static final int tutorial_widget = 2131297132;
  
  public static final int type_code_button = 2131297133;
  
  public static final int unchecked = 2131297136;
  
  public static final int uniform = 2131297137;
  
  public static final int unlabeled = 2131297138;
  
  public static final int up = 2131297139;
  
  public static final int user_image_view = 2131297141;
  
  public static final int vertical_only = 2131297143;
  
  public static final int video_date = 2131297144;
  
  public static final int video_date_container = 2131297145;
  
  public static final int video_download_img = 2131297146;
  
  public static final int video_hour = 2131297147;
  
  public static final int video_play_img = 2131297150;
  
  public static final int video_preview_container = 2131297151;
  
  public static final int video_preview_img = 2131297152;
  
  public static final int view_offset_helper = 2131297154;
  
  public static final int view_transition = 2131297155;
  
  /**
   * The view_tree_ fields occupy the consecutive values 2131297156 to 2131297160.
   */
  public static final int view_tree_disjoint_parent = 2131297156;
  
  public static final int view_tree_lifecycle_owner = 2131297157;
  
  public static final int view_tree_on_back_pressed_dispatcher_owner = 2131297158;
  
  public static final int view_tree_saved_state_registry_owner = 2131297159;
  
  public static final int view_tree_view_model_store_owner = 2131297160;
  
  public static final int visible = 2131297161;
  
  public static final int visible_removing_fragment_view_tag = 2131297162;
  
  public static final int walkthrough_widget = 2131297163;
  
  public static final int webView = 2131297164;
  
  public static final int west = 2131297165;
  
  public static final int wide = 2131297166;
  
  public static final int with_icon = 2131297168;
  
  public static final int withinBounds = 2131297169;
  
  public static final int wrap = 2131297170;
  
  public static final int wrap_content = 2131297171;
  
  public static final int wrap_content_constrained = 2131297172;
  
  /**
   * x_left at 2131297173 and x_right at 2131297174 are adjacent because 'l' is below 'r'.
   */
  public static final int x_left = 2131297173;
  
  public static final int x_right = 2131297174;
  
  /**
   * yes_button holds the largest value, 2131297175, which is 918 above BOTTOM_END's 2131296257.
   * The difference between any two fields therefore fits easily in an int. Every value is also
   * below Integer.MAX_VALUE (2147483647), so all of them are positive.
   */
  public static final int yes_button = 2131297175;
}
