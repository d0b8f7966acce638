/*
 * Maps each named string entry to a fixed int identifier, one public static final int per name,
 * all held in a single final class with no methods and no state beyond these constants. Callers
 * read a field such as app_name to obtain its number; nothing here turns a number back into text
 * or a name. Each field is initialized with a literal, so it is a compile-time constant: its value
 * is copied into every caller when that caller is compiled, and a changed number only reaches code
 * rebuilt against this class. The values rise strictly from 2131820544 to 2131821535, so no two
 * names share an id.
 */
package sysdata.it.kitbase;

/**
 * Declared final, so no subclass can add names under this type. No constructor is declared, so
 * Java supplies a public no-argument one, but an instance would carry nothing: every member is
 * static and is read as R$string.name. The dollar sign is an ordinary identifier character in
 * Java, so source code must spell the class exactly as R$string to reach these constants.
 */
public final class R$string {
    /**
     * Lowest value in the class. From here each field's value is one more than the previous
     * field's, except at 39 skipped stretches. The last value, 2131821535, lies 991 above this
     * one, so the range holds 992 possible values for 693 fields, and 299 of those values belong
     * to no field here. A loop that counts upward from this value and expects a name for every
     * number will reach values with none.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int accessibility_statement_page_url = 2131820571;
    public static final int activation_alert_head_title = 2131820572;
    public static final int activation_alert_title_android = 2131820573;
    public static final int activation_qr_code_description = 2131820574;
    public static final int activation_qr_code_title = 2131820575;
    public static final int alarm_dialog_button_text = 2131820576;
    public static final int alarm_dialog_description = 2131820577;
    public static final int alarm_dialog_subtitle = 2131820578;
    public static final int alarm_dialog_title = 2131820579;
    public static final int alert_data_format_android = 2131820580;
    public static final int alert_descript_alert_max_numbers_seat_associated = 2131820581;
    /**
     * The sequence skips 2131820582 here: the field above holds 2131820581 and this one holds
     * 2131820583. In a table indexed by id minus 2131820544, slot 38 (2131820582 - 2131820544)
     * stays empty and this field lands in slot 39.
     */
    public static final int alert_image_saved_with_success_description = 2131820583;
    public static final int alert_item_description_android = 2131820584;
    public static final int alert_list_empty_data = 2131820585;
    public static final int alert_list_filter_textfield_placeholder = 2131820586;
    public static final int alert_time_format_android = 2131820587;
    public static final int alias_recharge_vas = 2131820588;
    public static final int androidx_startup = 2131820589;
    /**
     * Because this value is a compile-time constant, renumbering it here leaves the old number
     * 2131820590 inside every class compiled earlier until that class is recompiled. This is true
     * of every field below.
     */
    public static final int app_name = 2131820590;
    public static final int appbar_scrolling_view_behavior = 2131820591;
    public static final int association_error_description = 2131820592;
    public static final int association_error_title = 2131820593;
    /**
     * No field here holds 2131820594 or 2131820595, which fall between association_error_title at
     * 2131820593 and this field at 2131820596. The field only carries an id, so whatever text the
     * entry named base_url_recharge_vas contains is not stored in this class.
     */
    public static final int base_url_recharge_vas = 2131820596;
    public static final int battery_dialog_description = 2131820597;
    public static final int battery_dialog_subtitle = 2131820598;
    public static final int battery_dialog_title = 2131820599;
    /**
     * The 15 values from 2131820600 to 2131820614 belong to no field here. bottom_sheet_behavior
     * sorts before bottomsheet_action_collapse because the underscore (code 95) is lower than the
     * letter s (code 115). The ids follow the same character-code order as the names, which is why
     * this field gets the smaller number.
     */
    public static final int bottom_sheet_behavior = 2131820615;
    public static final int bottomsheet_action_collapse = 2131820616;
    public static final int bottomsheet_action_expand = 2131820617;
    public static final int bottomsheet_action_expand_halfway = 2131820618;
    public static final int bottomsheet_drag_handle_content_description = 2131820619;
    /**
     * The seven call_notification fields take 2131820620 to 2131820626 without a break, so inside
     * this block id = 2131820620 + position. For example, call_notification_hang_up_action is at
     * position 3, and 2131820620 + 3 = 2131820623. This arithmetic holds only inside the block:
     * the next field jumps to 2131820642, after 15 values that belong to no field.
     */
    public static final int call_notification_answer_action = 2131820620;
    public static final int call_notification_answer_video_action = 2131820621;
    public static final int call_notification_decline_action = 2131820622;
    public static final int call_notification_hang_up_action = 2131820623;
    public static final int call_notification_incoming_text = 2131820624;
    public static final int call_notification_ongoing_text = 2131820625;
    public static final int call_notification_screening_text = 2131820626;
    /**
     * The car_kit fields are sparse. They hold 2131820642, 2131820643, 2131820647, 2131820667,
     * 2131820668, 2131820674, 2131820701, 2131820707 and 2131820718: nine fields spread over 77
     * values. None of them can be reached by counting from car_kit_accensione_title, so each id
     * must be read from its own field.
     */
    public static final int car_kit_accensione_title = 2131820642;
    public static final int car_kit_body_guard_title = 2131820643;
    public static final int car_kit_car_finder_title = 2131820647;
    public static final int car_kit_info_viaggio_title = 2131820667;
    public static final int car_kit_mileage_daily = 2131820668;
    public static final int car_kit_mileage_title = 2131820674;
    public static final int car_kit_speedlimit_title = 2131820701;
    public static final int car_kit_spostamento_title = 2131820707;
    public static final int car_kit_target_area_title = 2131820718;
    /**
     * The 18 values from 2131820719 to 2131820736 belong to no field, and this field takes
     * 2131820737. Then 2131820738 and 2131820739 are skipped before
     * character_counter_content_description at 2131820740.
     */
    public static final int card_header_delegate_title_android = 2131820737;
    public static final int character_counter_content_description = 2131820740;
    public static final int character_counter_overflowed_content_description = 2131820741;
    public static final int character_counter_pattern = 2131820742;
    public static final int choose_photo_dialog_description = 2131820743;
    public static final int choose_photo_dialog_title = 2131820744;
    public static final int clear_text_end_icon_content_description = 2131820745;
    /**
     * Values 2131820746 and 2131820747 are skipped just before this field. From here through
     * common_yes_button_title at 2131820856, the common_ fields cover 109 values with 106 fields.
     * The three values with no field are 2131820789, 2131820792 and 2131820844.
     */
    public static final int common_accepted_state = 2131820748;
    public static final int common_active_state = 2131820749;
    public static final int common_allow = 2131820750;
    public static final int common_attention_uppercase = 2131820751;
    public static final int common_button_assistance = 2131820752;
    public static final int common_button_back = 2131820753;
    /**
     * common_button_cancel (2131820754) and common_button_cancel_lower (2131820755) are different
     * ids. The same holds for common_button_save (2131820768) and common_save_button_title
     * (2131820836), and for common_button_retry and its _uppercase variant. Code that compares ids
     * treats each pair as two unrelated entries, so swapping one for the other changes which entry
     * a caller refers to.
     */
    public static final int common_button_cancel = 2131820754;
    public static final int common_button_cancel_lower = 2131820755;
    public static final int common_button_capture = 2131820756;
    public static final int common_button_close = 2131820757;
    public static final int common_button_confirm = 2131820758;
    public static final int common_button_edit = 2131820759;
    public static final int common_button_later = 2131820760;
    public static final int common_button_login_title = 2131820761;
    public static final int common_button_ok = 2131820762;
    public static final int common_button_proceed_title = 2131820763;
    public static final int common_button_registration_title = 2131820764;
    public static final int common_button_remove_all_title = 2131820765;
    public static final int common_button_retry = 2131820766;
    public static final int common_button_retry_uppercase = 2131820767;
    public static final int common_button_save = 2131820768;
    public static final int common_button_send = 2131820769;
    public static final int common_button_title_active = 2131820770;
    public static final int common_button_title_disactive = 2131820771;
    public static final int common_capture_button_title = 2131820772;
    public static final int common_card_button_others_servises = 2131820773;
    public static final int common_card_empty_service = 2131820774;
    public static final int common_card_empty_services = 2131820775;
    /**
     * common_credit at 2131820776 and common_credits at 2131820777 sit side by side because a name
     * sorts directly before the same name with one extra letter. They remain separate ids; neither
     * is derived from the other.
     */
    public static final int common_credit = 2131820776;
    public static final int common_credits = 2131820777;
    public static final int common_data_updated_at_android = 2131820778;
    public static final int common_date_description = 2131820779;
    public static final int common_date_description_android = 2131820780;
    public static final int common_date_formatter = 2131820781;
    /**
     * common_day_short_1 to common_day_short_7 take 2131820782 to 2131820788 without a break, so
     * the id for day n is 2131820781 + n. For n = 4 that gives 2131820785, common_day_short_4. An
     * n of 0 gives 2131820781, which is common_date_formatter rather than a day. An n of 8 gives
     * 2131820789, which no field here holds.
     */
    public static final int common_day_short_1 = 2131820782;
    public static final int common_day_short_2 = 2131820783;
    public static final int common_day_short_3 = 2131820784;
    public static final int common_day_short_4 = 2131820785;
    public static final int common_day_short_5 = 2131820786;
    public static final int common_day_short_6 = 2131820787;
    public static final int common_day_short_7 = 2131820788;
    public static final int common_disable_button_title = 2131820790;
    public static final int common_dont_show_again_description = 2131820791;
    /**
     * 2131820792 is skipped here: common_dont_show_again_description holds 2131820791 and
     * common_filter_title holds 2131820793.
     */
    public static final int common_filter_title = 2131820793;
    public static final int common_finish_button_title = 2131820794;
    public static final int common_from_date = 2131820795;
    public static final int common_from_to_date_android = 2131820796;
    public static final int common_go_to_settings = 2131820797;
    /**
     * Fifteen fields with this prefix run from 2131820798 to 2131820812 without a break.
     * common_go_to_settings at 2131820797 comes just before them because its underscore after "go"
     * sorts lower than the second o in "google".
     */
    public static final int common_google_play_services_enable_button = 2131820798;
    public static final int common_google_play_services_enable_text = 2131820799;
    public static final int common_google_play_services_enable_title = 2131820800;
    public static final int common_google_play_services_install_button = 2131820801;
    public static final int common_google_play_services_install_text = 2131820802;
    public static final int common_google_play_services_install_title = 2131820803;
    public static final int common_google_play_services_notification_channel_name = 2131820804;
    public static final int common_google_play_services_notification_ticker = 2131820805;
    public static final int common_google_play_services_unknown_issue = 2131820806;
    public static final int common_google_play_services_unsupported_text = 2131820807;
    public static final int common_google_play_services_update_button = 2131820808;
    public static final int common_google_play_services_update_text = 2131820809;
    public static final int common_google_play_services_update_title = 2131820810;
    public static final int common_google_play_services_updating_text = 2131820811;
    public static final int common_google_play_services_wear_update_text = 2131820812;
    /**
     * The hour fields mirror the date fields. common_hour_description, _android,
     * common_hour_formatter and common_hour_short take 2131820813 to 2131820816. The date ones
     * take 2131820779 to 2131820781. In each case the _android variant gets the next id after the
     * shorter name it extends.
     */
    public static final int common_hour_description = 2131820813;
    public static final int common_hour_description_android = 2131820814;
    public static final int common_hour_formatter = 2131820815;
    public static final int common_hour_short = 2131820816;
    public static final int common_id_description = 2131820817;
    public static final int common_inactive_state = 2131820818;
    public static final int common_kit_title = 2131820819;
    public static final int common_km_h_short = 2131820820;
    public static final int common_km_short = 2131820821;
    public static final int common_ko = 2131820822;
    public static final int common_minute_short = 2131820823;
    public static final int common_no_button_title = 2131820824;
    public static final int common_open_on_phone = 2131820825;
    public static final int common_pending_state = 2131820826;
    public static final int common_refresh_button_title = 2131820827;
    public static final int common_refused_state = 2131820828;
    public static final int common_request_active = 2131820829;
    public static final int common_request_download_for_mobile = 2131820830;
    public static final int common_request_in_progress = 2131820831;
    public static final int common_request_new = 2131820832;
    public static final int common_ricaricavas_selezionacredito = 2131820833;
    public static final int common_ricaricavas_selezionaservizio = 2131820834;
    public static final int common_ricaricavas_selezionaveicolo = 2131820835;
    public static final int common_save_button_title = 2131820836;
    public static final int common_seconds_short = 2131820837;
    /**
     * Each service state comes in a pair, the plain name and its _two_lines variant, on adjacent
     * ids: active is 2131820838/2131820839, inactive is 2131820840/2131820841 and pending is
     * 2131820842/2131820843. Then 2131820844 is skipped before common_show_more_button_title.
     */
    public static final int common_service_active = 2131820838;
    public static final int common_service_active_two_lines = 2131820839;
    public static final int common_service_inactive = 2131820840;
    public static final int common_service_inactive_two_lines = 2131820841;
    public static final int common_service_pending = 2131820842;
    public static final int common_service_pending_two_lines = 2131820843;
    public static final int common_show_more_button_title = 2131820845;
    public static final int common_signin_button_text = 2131820846;
    public static final int common_signin_button_text_long = 2131820847;
    public static final int common_success_alert_message = 2131820848;
    public static final int common_success_alert_title = 2131820849;
    /**
     * Names are taken exactly as spelled. common_tilte_service_active_state_android (2131820850)
     * and common_title_service_inactive_state_android (2131820852) are separated by common_time
     * (2131820851). This happens because "til" < "tim" < "tit" in character-code order, so the two
     * fields are not neighbours.
     */
    public static final int common_tilte_service_active_state_android = 2131820850;
    public static final int common_time = 2131820851;
    public static final int common_title_service_inactive_state_android = 2131820852;
    public static final int common_to_date = 2131820853;
    public static final int common_warning_show = 2131820854;
    public static final int common_week = 2131820855;
    public static final int common_yes_button_title = 2131820856;
    public static final int contacts_email = 2131820857;
    public static final int contacts_first_phone_number = 2131820858;
    public static final int contacts_mail_info_description_android = 2131820859;
    public static final int contacts_mail_section_title = 2131820860;
    public static final int contacts_navigation_title = 2131820861;
    /**
     * The contacts_row fields run without a break from 2131820862 to 2131820872. Because names
     * sort by character code, and the digit 0 is below the underscore, row_10 (2131820862) and
     * row_11 (2131820863) come before row_1 (2131820864). So row n is not 2131820861 + n for n
     * from 1 to 9. For example, row_2 is 2131820865, which is 2131820863 + 2. An index-based
     * lookup has to follow this order or use the fields by name.
     */
    public static final int contacts_row_10_android = 2131820862;
    public static final int contacts_row_11_android = 2131820863;
    public static final int contacts_row_1_android = 2131820864;
    public static final int contacts_row_2_android = 2131820865;
    public static final int contacts_row_3_android = 2131820866;
    public static final int contacts_row_4_android = 2131820867;
    public static final int contacts_row_5_android = 2131820868;
    public static final int contacts_row_6_android = 2131820869;
    public static final int contacts_row_7_android = 2131820870;
    public static final int contacts_row_8_android = 2131820871;
    public static final int contacts_row_9_android = 2131820872;
    public static final int contacts_second_phone_number = 2131820873;
    /**
     * 2131820874 is skipped between contacts_second_phone_number at 2131820873 and this field at
     * 2131820875.
     */
    public static final int contacts_telephone_info_description_android = 2131820875;
    public static final int contacts_telephone_info_description_sinistri_android = 2131820876;
    public static final int contacts_telephone_info_times_android = 2131820877;
    public static final int contacts_telephone_info_times_sinistri_android = 2131820878;
    public static final int contacts_telephone_section_title = 2131820879;
    public static final int copy = 2131820880;
    public static final int copy_toast_msg = 2131820881;
    public static final int credit_list_empty = 2131820882;
    /**
     * The seven values 2131820883 to 2131820889 belong to no field. Then 2131820892 is skipped as
     * well, between default_notification_channel_id and define_roundedimageview.
     */
    public static final int dashboard_insert_policy_data_button_title = 2131820890;
    public static final int default_notification_channel_id = 2131820891;
    public static final int define_roundedimageview = 2131820893;
    /**
     * delegate_ fields come before delegates_ fields, and those come before delegation_ fields.
     * The underscore after "delegate" sorts below s, and the e in "delegates" sorts below the i in
     * "delegation". The ids follow the same order: 2131820894 onward, 2131820915 onward, then
     * 2131820939 onward.
     */
    public static final int delegate_add_confirm_text_android = 2131820894;
    public static final int delegate_add_confirm_title = 2131820895;
    public static final int delegate_add_email_placeholder = 2131820896;
    public static final int delegate_add_firstname_placeholder = 2131820897;
    public static final int delegate_add_lastname_placeholder = 2131820898;
    public static final int delegate_new_data_head_title = 2131820899;
    public static final int delegate_new_delegate_head_title = 2131820900;
    public static final int delegate_new_features_head_title = 2131820901;
    public static final int delegate_new_invite_alert_email_button_title = 2131820902;
    public static final int delegate_new_invite_alert_head_title = 2131820903;
    public static final int delegate_new_invite_alert_qr_code_button_title = 2131820904;
    public static final int delegate_new_invite_alert_title = 2131820905;
    public static final int delegate_new_tutorial_navigation_title = 2131820906;
    public static final int delegate_new_tutorial_step_first_description = 2131820907;
    public static final int delegate_new_tutorial_step_second_description = 2131820908;
    public static final int delegate_new_tutorial_step_third_description = 2131820909;
    public static final int delegate_permissions_description = 2131820910;
    public static final int delegate_select_delegate = 2131820911;
    public static final int delegate_select_delegate_placeholder = 2131820912;
    public static final int delegate_select_kit = 2131820913;
    public static final int delegate_select_product = 2131820914;
    public static final int delegates_add_button_title = 2131820915;
    public static final int delegates_all_delete_toast = 2131820916;
    public static final int delegates_create_toast = 2131820917;
    /**
     * delegates_empty_list (2131820918) and delegates_list_empty (2131820919) are separate ids, as
     * are delegates_single_delegate_delete_toast and delegates_single_delete_toast further down. A
     * caller that picks the wrong one of a pair still compiles but refers to a different entry.
     */
    public static final int delegates_empty_list = 2131820918;
    public static final int delegates_list_empty = 2131820919;
    public static final int delegates_max_number_reached = 2131820920;
    public static final int delegates_navigation_title = 2131820921;
    public static final int delegates_received_cta_toast = 2131820922;
    public static final int delegates_received_empty_accepted = 2131820923;
    public static final int delegates_received_empty_hold = 2131820924;
    public static final int delegates_received_empty_invitations = 2131820925;
    public static final int delegates_received_empty_refused = 2131820926;
    public static final int delegates_received_tab_accepted = 2131820927;
    public static final int delegates_received_tab_dialog_confirm = 2131820928;
    public static final int delegates_received_tab_dialog_delete = 2131820929;
    public static final int delegates_received_tab_dialog_delete_all = 2131820930;
    public static final int delegates_received_tab_dialog_refused = 2131820931;
    public static final int delegates_received_tab_dialog_resend = 2131820932;
    public static final int delegates_received_tab_hold = 2131820933;
    public static final int delegates_received_tab_refused = 2131820934;
    public static final int delegates_resend_invite_button_title = 2131820935;
    public static final int delegates_resend_toast = 2131820936;
    public static final int delegates_single_delegate_delete_toast = 2131820937;
    public static final int delegates_single_delete_toast = 2131820938;
    public static final int delegation_alert_head_title = 2131820939;
    public static final int delegation_alert_success_description = 2131820940;
    public static final int delegation_alert_success_title = 2131820941;
    public static final int delegation_flow_new_delegate_confirm_alert_description = 2131820942;
    public static final int delegation_flow_new_delegate_start_button_title = 2131820943;
    public static final int error_a11y_label = 2131820944;
    public static final int error_ble_connection_message = 2131820945;
    /**
     * Between error_ble_connection_message at 2131820945 and this field at 2131820974, the 28
     * values from 2131820946 to 2131820973 belong to no field.
     */
    public static final int error_generic_http_error = 2131820974;
    public static final int error_generic_message = 2131820975;
    public static final int error_generic_title = 2131820976;
    public static final int error_gps_connection_message = 2131820977;
    public static final int error_icon_content_description = 2131820978;
    /**
     * Field names are case-sensitive and sort by character code, where capitals come before
     * lowercase letters. That places error_kit_Aggiornamento_Message,
     * error_kit_Aggiornamento_Title, error_kit_Message and error_kit_Title (2131820979 to
     * 2131820982) ahead of error_login_credentials_message at 2131820983. Referring to one of them
     * with different capitalisation names no field.
     */
    public static final int error_kit_Aggiornamento_Message = 2131820979;
    public static final int error_kit_Aggiornamento_Title = 2131820980;
    public static final int error_kit_Message = 2131820981;
    public static final int error_kit_Title = 2131820982;
    public static final int error_login_credentials_message = 2131820983;
    public static final int error_logout_message = 2131820984;
    public static final int error_logout_title = 2131820985;
    public static final int error_navigazione_loadingProduct_message = 2131820986;
    public static final int error_navigazione_loadingProduct_title = 2131820987;
    public static final int error_navigazione_vendorInfo_message = 2131820988;
    public static final int error_navigazione_vendorInfo_title = 2131820989;
    public static final int error_recuperaPassword_title = 2131820990;
    public static final int error_registrazione_message = 2131820991;
    public static final int error_registrazione_title = 2131820992;
    public static final int error_systemstatus_message = 2131820993;
    public static final int error_systemstatus_title = 2131820994;
    public static final int error_update_user_profile_message = 2131820995;
    public static final int error_update_user_profile_title = 2131820996;
    public static final int error_uri = 2131820997;
    /**
     * 2131820998 and 2131820999 are skipped before this field at 2131821000. After the three
     * event_notification fields, the 16 values from 2131821003 to 2131821018 are also skipped.
     */
    public static final int event_notification_filter_popup_body = 2131821000;
    public static final int event_notification_filter_popup_option_all_notifications = 2131821001;
    public static final int event_notification_filter_popup_title = 2131821002;
    public static final int exit_warning = 2131821019;
    public static final int expand_button_title = 2131821020;
    public static final int exposed_dropdown_menu_content_description = 2131821021;
    public static final int fab_transformation_scrim_behavior = 2131821022;
    public static final int fab_transformation_sheet_behavior = 2131821023;
    public static final int fallback_menu_item_copy_link = 2131821024;
    public static final int fallback_menu_item_open_in_browser = 2131821025;
    public static final int fallback_menu_item_share_link = 2131821026;
    public static final int faq_assistance_call = 2131821027;
    public static final int faq_assistance_header = 2131821028;
    public static final int faq_assistance_report_us_problem = 2131821029;
    public static final int faq_glossary_header = 2131821030;
    public static final int faq_header = 2131821031;
    public static final int faq_manual_download = 2131821032;
    public static final int faq_manual_download_link = 2131821033;
    public static final int faq_manual_header = 2131821034;
    public static final int fcm_fallback_notification_channel_label = 2131821035;
    /**
     * 2131821036 is skipped here, and 2131821061 is skipped further down before
     * forgot_password_alert_description.
     */
    public static final int feedback_form_alert_object_message = 2131821037;
    public static final int feedback_form_alert_object_title = 2131821038;
    public static final int feedback_form_email = 2131821039;
    public static final int feedback_form_email_placeholder = 2131821040;
    public static final int feedback_form_message_placeholder = 2131821041;
    public static final int feedback_form_message_response_ok = 2131821042;
    public static final int feedback_form_message_title = 2131821043;
    /**
     * The feedback_form_object fields follow the same order as the contacts rows: _1 is
     * 2131821044, _10 and _11 are 2131821045 and 2131821046, and _2 through _9 run from 2131821047
     * to 2131821054. So object n for n from 2 to 9 equals 2131821045 + n, and neither _1 nor _10
     * fits that formula.
     */
    public static final int feedback_form_object_1 = 2131821044;
    public static final int feedback_form_object_10 = 2131821045;
    public static final int feedback_form_object_11 = 2131821046;
    public static final int feedback_form_object_2 = 2131821047;
    public static final int feedback_form_object_3 = 2131821048;
    public static final int feedback_form_object_4 = 2131821049;
    public static final int feedback_form_object_5 = 2131821050;
    public static final int feedback_form_object_6 = 2131821051;
    public static final int feedback_form_object_7 = 2131821052;
    public static final int feedback_form_object_8 = 2131821053;
    public static final int feedback_form_object_9 = 2131821054;
    public static final int feedback_form_object_placeholder = 2131821055;
    public static final int feedback_form_object_title = 2131821056;
    public static final int feedback_form_phonenumber = 2131821057;
    public static final int feedback_form_phonenumber_placeholder = 2131821058;
    public static final int feedback_send_feedback_description = 2131821059;
    public static final int feedback_send_feedback_title = 2131821060;
    public static final int forgot_password_alert_description = 2131821062;
    public static final int forgot_password_alert_title = 2131821063;
    public static final int forgot_password_button = 2131821064;
    public static final int forgot_password_conferma_nuova_password = 2131821065;
    public static final int forgot_password_conferma_nuova_password_placeholder = 2131821066;
    public static final int forgot_password_form_description = 2131821067;
    public static final int forgot_password_form_field_placeholder = 2131821068;
    public static final int forgot_password_form_field_title = 2131821069;
    public static final int forgot_password_form_title = 2131821070;
    public static final int forgot_password_mail_inviata = 2131821071;
    public static final int forgot_password_nuova_password = 2131821072;
    public static final int forgot_password_nuova_password_placeholder = 2131821073;
    /**
     * Nine form_validation_error fields take 2131821074 to 2131821082 without a break. The
     * formfield_ fields that follow continue at 2131821083 because "form_" sorts before "formf".
     */
    public static final int form_validation_error_invalid_email = 2131821074;
    public static final int form_validation_error_invalid_number = 2131821075;
    public static final int form_validation_error_invalid_password = 2131821076;
    public static final int form_validation_error_invalid_phone = 2131821077;
    public static final int form_validation_error_invalid_policy_number = 2131821078;
    public static final int form_validation_error_invalid_vat_code = 2131821079;
    public static final int form_validation_error_mandatory_agreement = 2131821080;
    public static final int form_validation_error_mandatory_field = 2131821081;
    public static final int form_validation_error_passwords_not_match = 2131821082;
    public static final int formfield_campo_obbligatorio_non_compilato = 2131821083;
    public static final int formfield_campo_password_obbligatorio_non_compilato = 2131821084;
    public static final int formfield_dati_obbligatori = 2131821085;
    /**
     * 2131821086 is skipped before this field. Then 2131821089 to 2131821093 are skipped before
     * hide_bottom_view_on_scroll_behavior at 2131821094.
     */
    public static final int gcm_fallback_notification_channel_label = 2131821087;
    public static final int go_to_store = 2131821088;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821094;
    public static final int icon_content_description = 2131821095;
    public static final int image_selection_alert_title = 2131821096;
    /**
     * The eight values 2131821097 to 2131821104 belong to no field and are skipped here.
     */
    public static final int item_view_role_description = 2131821105;
    public static final int kit_proceed_to_payment_button_title = 2131821106;
    /**
     * Nine library_roundedimageview fields take 2131821107 to 2131821115 in name order.
     * library_roundedimageview_isOpenSource is, like the rest, only an int id and not a boolean;
     * what it stands for is not held in this class.
     */
    public static final int library_roundedimageview_author = 2131821107;
    public static final int library_roundedimageview_authorWebsite = 2131821108;
    public static final int library_roundedimageview_isOpenSource = 2131821109;
    public static final int library_roundedimageview_libraryDescription = 2131821110;
    public static final int library_roundedimageview_libraryName = 2131821111;
    public static final int library_roundedimageview_libraryVersion = 2131821112;
    public static final int library_roundedimageview_libraryWebsite = 2131821113;
    public static final int library_roundedimageview_licenseId = 2131821114;
    public static final int library_roundedimageview_repositoryLink = 2131821115;
    public static final int logout_confirm_dialog_description = 2131821116;
    /**
     * Seventeen m3_ fields take 2131821117 to 2131821133 without a break. They come before manage_
     * because the digit 3 sorts below the letter a.
     */
    public static final int m3_exceed_max_badge_text_suffix = 2131821117;
    public static final int m3_loading_indicator_content_description = 2131821118;
    public static final int m3_ref_typeface_brand_medium = 2131821119;
    public static final int m3_ref_typeface_brand_regular = 2131821120;
    public static final int m3_ref_typeface_plain_medium = 2131821121;
    public static final int m3_ref_typeface_plain_regular = 2131821122;
    public static final int m3_sys_motion_easing_emphasized = 2131821123;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131821124;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131821125;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131821126;
    public static final int m3_sys_motion_easing_legacy = 2131821127;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131821128;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131821129;
    public static final int m3_sys_motion_easing_linear = 2131821130;
    public static final int m3_sys_motion_easing_standard = 2131821131;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131821132;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131821133;
    public static final int manage_delegates_header_title = 2131821134;
    /**
     * The seven values 2131821135 to 2131821141 belong to no field. manage_delegates_header_title
     * at 2131821134 is therefore separated from manage_notifications_receive_ads at 2131821142.
     */
    public static final int manage_notifications_receive_ads = 2131821142;
    public static final int manage_notifications_receive_notifications = 2131821143;
    public static final int manage_service = 2131821144;
    public static final int manage_service_button = 2131821145;
    public static final int manage_service_delete = 2131821146;
    public static final int manage_service_form_description = 2131821147;
    public static final int manage_service_form_title = 2131821148;
    public static final int manage_service_plus = 2131821149;
    public static final int manage_service_renew = 2131821150;
    public static final int manage_service_title = 2131821151;
    /**
     * Twenty-two material_ fields follow without a break, from 2131821152 to 2131821173, and the
     * 43 menu_ fields continue straight on from 2131821174 to 2131821216.
     */
    public static final int material_clock_display_divider = 2131821152;
    public static final int material_clock_toggle_content_description = 2131821153;
    public static final int material_hour_24h_suffix = 2131821154;
    public static final int material_hour_selection = 2131821155;
    public static final int material_hour_suffix = 2131821156;
    public static final int material_minute_selection = 2131821157;
    public static final int material_minute_suffix = 2131821158;
    public static final int material_motion_easing_accelerated = 2131821159;
    public static final int material_motion_easing_decelerated = 2131821160;
    public static final int material_motion_easing_emphasized = 2131821161;
    public static final int material_motion_easing_linear = 2131821162;
    public static final int material_motion_easing_standard = 2131821163;
    public static final int material_slider_range_end = 2131821164;
    public static final int material_slider_range_start = 2131821165;
    public static final int material_slider_value = 2131821166;
    public static final int material_timepicker_am = 2131821167;
    public static final int material_timepicker_clock_mode_description = 2131821168;
    public static final int material_timepicker_hour = 2131821169;
    public static final int material_timepicker_minute = 2131821170;
    public static final int material_timepicker_pm = 2131821171;
    public static final int material_timepicker_select_time = 2131821172;
    public static final int material_timepicker_text_input_mode_description = 2131821173;
    public static final int menu_access_help_title = 2131821174;
    public static final int menu_access_invite_title = 2131821175;
    public static final int menu_access_section_title = 2131821176;
    public static final int menu_accessibility_statements = 2131821177;
    public static final int menu_associate_child_seat = 2131821178;
    public static final int menu_contatti = 2131821179;
    public static final int menu_contatti_title = 2131821180;
    public static final int menu_cosa_e_arca = 2131821181;
    public static final int menu_delegates_add = 2131821182;
    public static final int menu_delegates_manage = 2131821183;
    public static final int menu_delegates_remove = 2131821184;
    public static final int menu_delegations = 2131821185;
    public static final int menu_delegations_received = 2131821186;
    public static final int menu_documenti_data_emissioni = 2131821187;
    public static final int menu_documenti_download_pdf = 2131821188;
    public static final int menu_documenti_download_title = 2131821189;
    public static final int menu_documenti_expiration_date = 2131821190;
    public static final int menu_documenti_fatture = 2131821191;
    public static final int menu_documenti_general_subscription = 2131821192;
    public static final int menu_documenti_info_contracts = 2131821193;
    public static final int menu_documenti_plate_vehicle = 2131821194;
    public static final int menu_documenti_status = 2131821195;
    public static final int menu_documents = 2131821196;
    public static final int menu_documents_history_invoices = 2131821197;
    public static final int menu_friends_number = 2131821198;
    public static final int menu_logout_title = 2131821199;
    public static final int menu_notifications_ricezione_materiale_pubblicitario = 2131821200;
    public static final int menu_notifications_ricezione_notifiche = 2131821201;
    public static final int menu_prodotti = 2131821202;
    public static final int menu_services_add_service_title = 2131821203;
    public static final int menu_services_faq = 2131821204;
    public static final int menu_services_faq_asscistance = 2131821205;
    public static final int menu_services_ricarica_vas = 2131821206;
    public static final int menu_services_section_title = 2131821207;
    public static final int menu_services_segnala_il_problema = 2131821208;
    public static final int menu_services_segnala_problema = 2131821209;
    public static final int menu_settings = 2131821210;
    public static final int menu_settings_manage_notifications_title = 2131821211;
    public static final int menu_settings_section_title = 2131821212;
    public static final int menu_usage_guide = 2131821213;
    public static final int menu_user_item_delegates_list_title = 2131821214;
    public static final int menu_user_item_profile_title = 2131821215;
    public static final int menu_version = 2131821216;
    /**
     * Sixty-six mtrl_ fields run from 2131821217 to 2131821282 with no skipped value. Within them,
     * the 39 mtrl_picker fields take 2131821234 to 2131821272.
     */
    public static final int mtrl_badge_numberless_content_description = 2131821217;
    public static final int mtrl_button_collapsed_content_description = 2131821218;
    public static final int mtrl_button_expanded_content_description = 2131821219;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131821220;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131821221;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131821222;
    public static final int mtrl_checkbox_button_icon_path_name = 2131821223;
    public static final int mtrl_checkbox_button_path_checked = 2131821224;
    public static final int mtrl_checkbox_button_path_group_name = 2131821225;
    public static final int mtrl_checkbox_button_path_name = 2131821226;
    public static final int mtrl_checkbox_button_path_unchecked = 2131821227;
    public static final int mtrl_checkbox_state_description_checked = 2131821228;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131821229;
    public static final int mtrl_checkbox_state_description_unchecked = 2131821230;
    public static final int mtrl_chip_close_icon_content_description = 2131821231;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131821232;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131821233;
    public static final int mtrl_picker_a11y_next_month = 2131821234;
    public static final int mtrl_picker_a11y_prev_month = 2131821235;
    public static final int mtrl_picker_announce_current_range_selection = 2131821236;
    public static final int mtrl_picker_announce_current_selection = 2131821237;
    public static final int mtrl_picker_announce_current_selection_none = 2131821238;
    public static final int mtrl_picker_cancel = 2131821239;
    public static final int mtrl_picker_confirm = 2131821240;
    public static final int mtrl_picker_date_header_selected = 2131821241;
    public static final int mtrl_picker_date_header_title = 2131821242;
    public static final int mtrl_picker_date_header_unselected = 2131821243;
    public static final int mtrl_picker_day_of_week_column_header = 2131821244;
    public static final int mtrl_picker_end_date_description = 2131821245;
    public static final int mtrl_picker_invalid_format = 2131821246;
    public static final int mtrl_picker_invalid_format_example = 2131821247;
    public static final int mtrl_picker_invalid_format_use = 2131821248;
    public static final int mtrl_picker_invalid_range = 2131821249;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131821250;
    public static final int mtrl_picker_navigate_to_year_description = 2131821251;
    public static final int mtrl_picker_out_of_range = 2131821252;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821253;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821254;
    public static final int mtrl_picker_range_header_selected = 2131821255;
    public static final int mtrl_picker_range_header_title = 2131821256;
    public static final int mtrl_picker_range_header_unselected = 2131821257;
    public static final int mtrl_picker_save = 2131821258;
    public static final int mtrl_picker_start_date_description = 2131821259;
    public static final int mtrl_picker_text_input_date_hint = 2131821260;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821261;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821262;
    public static final int mtrl_picker_text_input_day_abbr = 2131821263;
    public static final int mtrl_picker_text_input_month_abbr = 2131821264;
    public static final int mtrl_picker_text_input_year_abbr = 2131821265;
    public static final int mtrl_picker_today_description = 2131821266;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821267;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821268;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821269;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821270;
    public static final int mtrl_picker_toggled_to_day_selection = 2131821271;
    public static final int mtrl_picker_toggled_to_year_selection = 2131821272;
    public static final int mtrl_switch_thumb_group_name = 2131821273;
    public static final int mtrl_switch_thumb_path_checked = 2131821274;
    public static final int mtrl_switch_thumb_path_morphing = 2131821275;
    public static final int mtrl_switch_thumb_path_name = 2131821276;
    public static final int mtrl_switch_thumb_path_pressed = 2131821277;
    public static final int mtrl_switch_thumb_path_unchecked = 2131821278;
    public static final int mtrl_switch_track_decoration_path = 2131821279;
    public static final int mtrl_switch_track_path = 2131821280;
    public static final int mtrl_timepicker_cancel = 2131821281;
    public static final int mtrl_timepicker_confirm = 2131821282;
    public static final int nav_rail_collapsed_a11y_label = 2131821283;
    public static final int nav_rail_expanded_a11y_label = 2131821284;
    public static final int nexi_pin = 2131821285;
    /**
     * 2131821286 is skipped before this field. After it, the twelve values 2131821288 to
     * 2131821299 are skipped before onboard_accedi at 2131821300.
     */
    public static final int not_set = 2131821287;
    public static final int onboard_accedi = 2131821300;
    public static final int onboard_email_placeholder = 2131821301;
    public static final int onboard_first_screen_description = 2131821302;
    public static final int onboard_first_screen_title = 2131821303;
    public static final int onboard_fourth_screen_description = 2131821304;
    public static final int onboard_fourth_screen_title = 2131821305;
    public static final int onboard_main_description = 2131821306;
    public static final int onboard_main_title = 2131821307;
    public static final int onboard_or = 2131821308;
    public static final int onboard_password_cambiata_correttamente = 2131821309;
    public static final int onboard_password_dimenticata = 2131821310;
    public static final int onboard_password_info = 2131821311;
    public static final int onboard_password_placeholder = 2131821312;
    public static final int onboard_second_screen_description = 2131821313;
    public static final int onboard_second_screen_title = 2131821314;
    public static final int onboard_send = 2131821315;
    public static final int onboard_services_disabled = 2131821316;
    public static final int onboard_third_screen_description = 2131821317;
    public static final int onboard_third_screen_title = 2131821318;
    public static final int onboard_type_code = 2131821319;
    public static final int onboard_welcome = 2131821320;
    public static final int onboard_welcome_description = 2131821321;
    /**
     * This is the widest skip in the class. The 51 values from 2131821322 to 2131821372 belong to
     * no field, between onboard_welcome_description at 2131821321 and this field at 2131821373.
     */
    public static final int overlay_dialog_button_text = 2131821373;
    public static final int overlay_dialog_description = 2131821374;
    public static final int overlay_dialog_title = 2131821375;
    public static final int password_toggle_content_description = 2131821376;
    public static final int path_password_eye = 2131821377;
    public static final int path_password_eye_mask_strike_through = 2131821378;
    public static final int path_password_eye_mask_visible = 2131821379;
    public static final int path_password_strike_through = 2131821380;
    public static final int permission_action_dial_error_message_android = 2131821381;
    public static final int policy_data_number = 2131821382;
    public static final int policy_data_number_required = 2131821383;
    public static final int policy_data_title = 2131821384;
    public static final int preference_copied = 2131821385;
    public static final int previolsy_connected_dialog_description = 2131821386;
    public static final int previolsy_connected_dialog_title = 2131821387;
    public static final int product_list_empty = 2131821388;
    public static final int profile_button_choose_picture_from_gallery_button_title = 2131821389;
    public static final int profile_delete_user = 2131821390;
    public static final int profile_delete_user_dialog_description = 2131821391;
    public static final int profile_delete_user_dialog_header_title = 2131821392;
    public static final int profile_delete_user_dialog_title = 2131821393;
    public static final int profile_take_picture_button_title = 2131821394;
    /**
     * 2131821395 is skipped between profile_take_picture_button_title and this field. Just above,
     * the three rationale_ dialog fields that follow share a prefix but get separate, consecutive
     * ids.
     */
    public static final int rationale_dialog_button_text = 2131821396;
    public static final int rationale_dialog_description = 2131821397;
    public static final int rationale_dialog_title = 2131821398;
    public static final int rationale_notifications_dialog_button_text = 2131821399;
    public static final int rationale_notifications_dialog_description = 2131821400;
    public static final int rationale_notifications_dialog_title = 2131821401;
    public static final int registration_back_action_alert_description = 2131821402;
    public static final int registration_back_action_alert_title = 2131821403;
    public static final int registration_completed_alert_description_android = 2131821404;
    public static final int registration_completed_alert_head_title = 2131821405;
    public static final int registration_completed_alert_title = 2131821406;
    public static final int registration_completed_polizza_aggiunta = 2131821407;
    public static final int registration_completed_polizza_inserita = 2131821408;
    public static final int registration_confirm_password_placeholder = 2131821409;
    public static final int registration_fiscal_code_placeholder = 2131821410;
    public static final int registration_fiscal_code_required_title = 2131821411;
    public static final int registration_fiscal_code_title = 2131821412;
    public static final int registration_head_title = 2131821413;
    public static final int registration_inserisci_successivamente = 2131821414;
    public static final int registration_phone_number_placeholder = 2131821415;
    public static final int registration_phone_number_title = 2131821416;
    public static final int registration_security_code_description = 2131821417;
    public static final int registration_security_code_head_placeholder = 2131821418;
    public static final int registration_security_code_head_title = 2131821419;
    public static final int registration_security_code_resend_alert = 2131821420;
    public static final int registration_security_code_retry_button_title = 2131821421;
    public static final int registration_security_code_retry_description = 2131821422;
    public static final int registration_security_code_sent_description = 2131821423;
    public static final int registration_security_code_sent_title = 2131821424;
    public static final int registration_security_token_alert_message = 2131821425;
    public static final int registration_security_token_alert_title = 2131821426;
    public static final int registration_security_token_number_form_title = 2131821427;
    public static final int registration_security_token_popup_phone_body = 2131821428;
    public static final int registration_security_token_registration_completed_alert_title = 2131821429;
    public static final int registration_security_token_send_SMS_button = 2131821430;
    public static final int registration_security_token_title = 2131821431;
    public static final int registration_security_token_token_form_placeholder = 2131821432;
    public static final int registration_security_token_token_form_title = 2131821433;
    public static final int report_a_problem_failure_message = 2131821434;
    public static final int report_a_problem_success_message = 2131821435;
    /**
     * Fourteen request_permission fields take 2131821436 to 2131821449 without a break. Most come
     * in pairs, with the _title variant on the next id; for example, camera is
     * 2131821439/2131821440. request_permission_post_notification_rationale_android_title at
     * 2131821447 has no field without the suffix beside it, so it has no partner id.
     */
    public static final int request_permission_background_location_rationale_android = 2131821436;
    public static final int request_permission_call_phone_rationale_android = 2131821437;
    public static final int request_permission_call_phone_rationale_android_title = 2131821438;
    public static final int request_permission_camera_rationale_android = 2131821439;
    public static final int request_permission_camera_rationale_android_title = 2131821440;
    public static final int request_permission_external_storage_rationale_android = 2131821441;
    public static final int request_permission_external_storage_rationale_android_title = 2131821442;
    public static final int request_permission_fine_location_rationale_android = 2131821443;
    public static final int request_permission_fine_location_rationale_android_title = 2131821444;
    public static final int request_permission_nearby_bluetooth_devices = 2131821445;
    public static final int request_permission_nearby_bluetooth_devices_title = 2131821446;
    public static final int request_permission_post_notification_rationale_android_title = 2131821447;
    public static final int request_permission_read_contacts_rationale_android = 2131821448;
    public static final int request_permission_read_contacts_rationale_android_title = 2131821449;
    public static final int reset_password_code = 2131821450;
    public static final int reset_password_code_hint = 2131821451;
    public static final int reset_password_confirm_password = 2131821452;
    public static final int reset_password_form_description = 2131821453;
    public static final int reset_password_new_password = 2131821454;
    public static final int reset_password_new_password_hint = 2131821455;
    public static final int retry_permission_dialog_description = 2131821456;
    public static final int retry_permission_dialog_title = 2131821457;
    public static final int ricarica_vas_crediti = 2131821458;
    public static final int ricarica_vas_prodotto = 2131821459;
    public static final int ricarica_vas_section_title = 2131821460;
    public static final int ricarica_vas_servizio = 2131821461;
    public static final int search_menu_title = 2131821462;
    public static final int searchbar_scrolling_view_behavior = 2131821463;
    public static final int searchview_clear_text_content_description = 2131821464;
    public static final int searchview_navigation_content_description = 2131821465;
    /**
     * The six values 2131821466 to 2131821471 belong to no field and are skipped before this
     * field.
     */
    public static final int send_request_button = 2131821472;
    public static final int service_recharge_cancel_message = 2131821473;
    public static final int service_recharge_error_message = 2131821474;
    public static final int service_recharge_no_credits_found = 2131821475;
    public static final int service_recharge_no_kit_found = 2131821476;
    public static final int service_recharge_no_service_found = 2131821477;
    public static final int service_recharge_success_message = 2131821478;
    /**
     * 2131821479 to 2131821482 are skipped before this field. The eight service_type fields then
     * take 2131821483 to 2131821490 in name order, so position = id - 2131821483. For example,
     * service_type_home is 2131821487 - 2131821483 = 4, and service_type_seat is 7.
     */
    public static final int service_type_bike = 2131821483;
    public static final int service_type_building = 2131821484;
    public static final int service_type_business = 2131821485;
    public static final int service_type_car = 2131821486;
    public static final int service_type_home = 2131821487;
    public static final int service_type_pet = 2131821488;
    public static final int service_type_protection = 2131821489;
    public static final int service_type_seat = 2131821490;
    /**
     * The values 2131821491 to 2131821495 are skipped here. 2131821499 is skipped before
     * summary_collapsed_preference_list, and 2131821502 to 2131821509 are skipped before the
     * tutorial_deleg fields.
     */
    public static final int side_sheet_accessibility_pane_title = 2131821496;
    public static final int side_sheet_behavior = 2131821497;
    public static final int status_bar_notification_info_overflow = 2131821498;
    public static final int summary_collapsed_preference_list = 2131821500;
    public static final int terms_title = 2131821501;
    public static final int tutorial_deleg_dati_delegato_text = 2131821510;
    public static final int tutorial_deleg_dati_send_text = 2131821511;
    public static final int tutorial_deleg_dati_text = 2131821512;
    public static final int usage_guide_delegates_tutorial = 2131821515;
    /**
     * 2131821513 and 2131821514 are skipped before usage_guide_delegates_tutorial, and 2131821516
     * to 2131821519 are skipped before this field.
     */
    public static final int user_profile_fiscal_code_title = 2131821520;
    public static final int user_profile_head_title = 2131821521;
    public static final int user_profile_mail_title = 2131821522;
    public static final int user_profile_name = 2131821523;
    public static final int user_profile_name_and_surname_title = 2131821524;
    public static final int user_profile_navigation_title = 2131821525;
    public static final int user_profile_password_title = 2131821526;
    public static final int user_profile_placeholder_name = 2131821527;
    public static final int user_profile_placeholder_surname = 2131821528;
    public static final int user_profile_select_language_alert_body = 2131821529;
    public static final int user_profile_select_language_alert_title = 2131821530;
    public static final int user_profile_surname = 2131821531;
    public static final int user_profile_update_photo_alert_description = 2131821532;
    public static final int user_profile_updated_message = 2131821533;
    /**
     * The last two fields, 2131821534 and 2131821535, are the highest values in the class.
     * 2131821535 is 15662112 below Integer.MAX_VALUE (2147483647), so every id here is a positive
     * int. Adding an offset smaller than that to any of them cannot overflow.
     */
    public static final int v7_preference_off = 2131821534;
    public static final int v7_preference_on = 2131821535;
}
