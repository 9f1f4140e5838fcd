/*
 * Gives each string name an int resource id with leading byte 0x7f and type byte 0x08, with the
 * entry number in the low 16 bits. The 183 fields cover entries 0x0000 to 0x00b6, each exactly
 * once, so no two names share a value. Unlike the layout ids, the entry numbers do not follow the
 * alphabetical field order, so an id cannot be worked out from a field's position. Callers compile
 * these constants into their own code.
 */
package com.selrelor.gritsafe;

public final class StringIds {
    /**
     * The abs__ strings fill 0x1b to 0x27 but not in name order: after choose_application at 0x20
     * the numbering jumps to the shareactionprovider pair at 0x21 and 0x22, then to the searchview
     * group.
     */
    public static final int abs__action_bar_home_description = 0x7f08001b;

    public static final int abs__action_bar_up_description = 0x7f08001c;

    public static final int abs__action_menu_overflow_description = 0x7f08001d;

    public static final int abs__action_mode_done = 0x7f08001e;

    public static final int abs__activity_chooser_view_see_all = 0x7f08001f;

    public static final int abs__activitychooserview_choose_application = 0x7f080020;

    /**
     * Within the searchview group the numbers run against the names: clear is 0x25, query 0x24 and
     * search 0x23, while submit and voice continue at 0x26 and 0x27.
     */
    public static final int abs__searchview_description_clear = 0x7f080025;

    public static final int abs__searchview_description_query = 0x7f080024;

    public static final int abs__searchview_description_search = 0x7f080023;

    public static final int abs__searchview_description_submit = 0x7f080026;

    public static final int abs__searchview_description_voice = 0x7f080027;

    public static final int abs__shareactionprovider_share_with = 0x7f080021;

    public static final int abs__shareactionprovider_share_with_application = 0x7f080022;

    public static final int action_copied=0x7f08006c;

    public static final int app_name = 0x7f08001a;

    public static final int app_name_trial = 0x7f08002c;

    /**
     * The six auth_client_ strings hold 0x14 to 0x19, and auth_client_using_bad_version_title,
     * listed last, takes the first of them, 0x14.
     */
    public static final int auth_client_needs_enabling_title = 0x7f080015;

    public static final int auth_client_needs_installation_title = 0x7f080016;

    public static final int auth_client_needs_update_title = 0x7f080017;

    public static final int auth_client_play_services_err_notification_msg = 0x7f080018;

    public static final int auth_client_requested_by_msg = 0x7f080019;

    public static final int auth_client_using_bad_version_title = 0x7f080014;

    /**
     * The four button_ strings hold 0x4d to 0x50 in the order cancel, save, yes, no, which is not
     * their name order.
     */
    public static final int button_cancel = 0x7f08004d;

    public static final int button_no = 0x7f080050;

    public static final int button_save = 0x7f08004e;

    public static final int button_yes = 0x7f08004f;

    public static final int buy_button = 0x7f0800b3;

    public static final int cab_title = 0x7f080065;

    /**
     * The eleven changepw_ strings hold 0x36 to 0x40; the two title strings come first
     * (title_firsttime 0x36, title 0x37) and accept comes last.
     */
    public static final int changepw_accept = 0x7f080040;

    public static final int changepw_intro = 0x7f080038;

    public static final int changepw_intro_firsttime = 0x7f080039;

    public static final int changepw_never_forget_warning = 0x7f08003e;

    public static final int changepw_never_forget_warning2 = 0x7f08003f;

    public static final int changepw_newpw1 = 0x7f08003b;

    public static final int changepw_newpw2 = 0x7f08003c;

    public static final int changepw_oldpw = 0x7f08003a;

    public static final int changepw_pwstrength = 0x7f08003d;

    public static final int changepw_title=0x7f080037;

    public static final int changepw_title_firsttime = 0x7f080036;

    /**
     * The eighteen common_google_play_services_ strings take the lowest entries, 0x00 to 0x11, and
     * the two common_signin_button strings follow at 0x12 and 0x13.
     */
    public static final int common_google_play_services_enable_button = 0x7f080006;

    public static final int common_google_play_services_enable_text = 0x7f080005;

    public static final int common_google_play_services_enable_title = 0x7f080004;

    public static final int common_google_play_services_install_button = 0x7f080003;

    public static final int common_google_play_services_install_text_phone = 0x7f080001;

    public static final int common_google_play_services_install_text_tablet = 0x7f080002;

    public static final int common_google_play_services_install_title = 0x7f080000;

    public static final int common_google_play_services_invalid_account_text = 0x7f08000c;

    public static final int common_google_play_services_invalid_account_title = 0x7f08000b;

    public static final int common_google_play_services_network_error_text = 0x7f08000a;

    public static final int common_google_play_services_network_error_title = 0x7f080009;

    public static final int common_google_play_services_unknown_issue = 0x7f08000d;

    public static final int common_google_play_services_unsupported_date_text = 0x7f080010;

    public static final int common_google_play_services_unsupported_text = 0x7f08000f;

    public static final int common_google_play_services_unsupported_title = 0x7f08000e;

    public static final int common_google_play_services_update_button = 0x7f080011;

    public static final int common_google_play_services_update_text = 0x7f080008;

    public static final int common_google_play_services_update_title = 0x7f080007;

    public static final int common_signin_button_text = 0x7f080012;

    public static final int common_signin_button_text_long = 0x7f080013;

    /**
     * The confirm_ strings hold 0x8b to 0x91, with confirm_delete_header at 0x8b ahead of the four
     * delete messages and the discard pair at 0x90 and 0x91.
     */
    public static final int confirm_delete_cards_message=0x7f08008c;

    public static final int confirm_delete_header=0x7f08008b;

    public static final int confirm_delete_item_message=0x7f08008f;

    public static final int confirm_delete_tags_message=0x7f08008e;

    public static final int confirm_delete_templates_message=0x7f08008d;

    public static final int confirm_discard_header = 0x7f080090;

    public static final int confirm_discard_msg=0x7f080091;

    /**
     * The six details_ctx_action_ strings hold 0x44 to 0x49 and the three details_label_ strings
     * hold 0x4a to 0x4c, so the two groups are adjacent.
     */
    public static final int details_ctx_action_browser = 0x7f080046;

    public static final int details_ctx_action_copy=0x7f080044;

    public static final int details_ctx_action_dial = 0x7f080047;

    public static final int details_ctx_action_email = 0x7f080045;

    public static final int details_ctx_action_group_chars = 0x7f080049;

    public static final int details_ctx_action_uncover_password=0x7f080048;

    public static final int details_label_description=0x7f08004c;

    public static final int details_label_icon = 0x7f08004a;

    public static final int details_label_title=0x7f08004b;

    public static final int details_tags_empty=0x7f080093;

    public static final int empty_cards=0x7f080054;

    public static final int empty_templates=0x7f080053;

    /**
     * gps_sign_in_error has the highest string entry in this class, 0x00b6.
     */
    public static final int gps_sign_in_error = 0x7f0800b6;

    /**
     * The four itemeditor_ strings hold 0x9d to 0xa0, with title first and empty_description last.
     */
    public static final int itemeditor_description=0x7f08009f;

    public static final int itemeditor_empty_description=0x7f0800a0;

    public static final int itemeditor_title=0x7f08009d;

    public static final int itemeditor_type=0x7f08009e;

    /**
     * licensing_error (0x2b) sits in the low block between pref_savetimeout_default (0x2a) and
     * app_name_trial (0x2c), far from the unlicensed_ strings at 0xb0 to 0xb2.
     */
    public static final int licensing_error=0x7f08002b;

    public static final int login_enter_password = 0x7f080031;

    public static final int login_reload_reauthenticate=0x7f080030;

    public static final int login_reload_trying=0x7f08002f;

    public static final int login_title=0x7f08002d;

    public static final int login_welcome = 0x7f08002e;

    /**
     * The nineteen menu_ strings are spread over 0x58 to 0x6b, which is twenty values, because
     * cab_title holds 0x65 among them; menu_new_card starts the run at 0x58.
     */
    public static final int menu_assign_tags = 0x7f080061;

    public static final int menu_copy = 0x7f080064;

    public static final int menu_discard=0x7f080062;

    public static final int menu_discard_item=0x7f080067;

    public static final int menu_edit=0x7f080063;

    public static final int menu_edit_item=0x7f080068;

    public static final int menu_generate_password=0x7f08006b;

    public static final int menu_lock = 0x7f08005e;

    public static final int menu_manage_tags = 0x7f08005f;

    public static final int menu_move_item_down=0x7f08006a;

    public static final int menu_move_item_up=0x7f080069;

    public static final int menu_new_card = 0x7f080058;

    public static final int menu_new_card_from_template = 0x7f08005b;

    public static final int menu_new_item=0x7f080066;

    public static final int menu_new_tag=0x7f080059;

    public static final int menu_new_template=0x7f08005a;

    public static final int menu_prefs = 0x7f080060;

    public static final int menu_search = 0x7f08005c;

    public static final int menu_search_clear_history = 0x7f08005d;

    public static final int no_changes_made = 0x7f08006d;

    public static final int overview_tagfilter_empty=0x7f080092;

    /**
     * The seven password_generator_ strings hold 0xa1 to 0xa7: title, desired_length, then
     * uppercase, lowercase, digits and specials, with action last.
     */
    public static final int password_generator_action=0x7f0800a7;

    public static final int password_generator_desired_length=0x7f0800a2;

    public static final int password_generator_title=0x7f0800a1;

    public static final int password_generator_use_digits=0x7f0800a5;

    public static final int password_generator_use_lowercase=0x7f0800a4;

    public static final int password_generator_use_specials=0x7f0800a6;

    public static final int password_generator_use_uppercase=0x7f0800a3;

    public static final int password_mask=0x7f080028;

    /**
     * The popup_ strings hold 0x41 to 0x43, with syncing first, then loading and saving.
     */
    public static final int popup_loading = 0x7f080042;

    public static final int popup_saving = 0x7f080043;

    public static final int popup_syncing = 0x7f080041;

    /**
     * Apart from the two _default strings, the pref_ strings fill 0x6e to 0x8a, starting with
     * pref_activity_name and ending with pref_license.
     */
    public static final int pref_about = 0x7f080089;

    public static final int pref_activity_name = 0x7f08006e;

    public static final int pref_autoshowpw = 0x7f080073;

    public static final int pref_autoshowpw_summ_off = 0x7f080075;

    public static final int pref_autoshowpw_summ_on = 0x7f080074;

    public static final int pref_cat_other = 0x7f080070;

    public static final int pref_cat_saving = 0x7f080079;

    public static final int pref_cat_security = 0x7f08006f;

    public static final int pref_change_master_password = 0x7f080082;

    public static final int pref_change_master_password_summ = 0x7f080083;

    public static final int pref_choose_scale = 0x7f080086;

    public static final int pref_filestorage_label=0x7f08007c;

    public static final int pref_filestorage_summ = 0x7f08007d;

    public static final int pref_filestorage_switch_error = 0x7f08007e;

    public static final int pref_filestorage_switch_file_exists = 0x7f08007f;

    public static final int pref_filestorage_switch_file_exists_use_current = 0x7f080081;

    public static final int pref_filestorage_switch_file_exists_use_incoming = 0x7f080080;

    /**
     * pref_license is a string with type byte 0x08, while the licence page itself is
     * CreditsLicenseIds.license, a raw id with type byte 0x06, so the two values differ.
     */
    public static final int pref_license=0x7f08008a;

    public static final int pref_lockifinactive = 0x7f080071;

    public static final int pref_lockifinactive_summ = 0x7f080072;

    /**
     * pref_locktimeout_default (0x29) and pref_savetimeout_default (0x2a) lie outside the 0x6e to
     * 0x8a pref_ run, right after password_mask at 0x28.
     */
    public static final int pref_locktimeout_default = 0x7f080029;

    public static final int pref_locktimeout_label=0x7f080078;

    public static final int pref_savedelay_label=0x7f08007a;

    public static final int pref_savedelay_summ = 0x7f08007b;

    public static final int pref_savetimeout_default = 0x7f08002a;

    public static final int pref_scale = 0x7f080087;

    public static final int pref_scale_summ = 0x7f080088;

    public static final int pref_showsearchaction = 0x7f080084;

    public static final int pref_showsearchaction_summ=0x7f080085;

    public static final int pref_theme = 0x7f080076;

    public static final int pref_theme_summ = 0x7f080077;

    /**
     * The pw_ strings hold 0x32 to 0x35, with pw_wrong first and pw_mismatch last, directly before
     * the changepw_ run at 0x36.
     */
    public static final int pw_mismatch = 0x7f080035;

    public static final int pw_short = 0x7f080033;

    public static final int pw_weak = 0x7f080034;

    public static final int pw_wrong = 0x7f080032;

    /**
     * quit_button (0xb5), retry_button (0xb4) and buy_button (0xb3) form one run just below
     * gps_sign_in_error.
     */
    public static final int quit_button=0x7f0800b5;

    public static final int retry_button=0x7f0800b4;

    public static final int search_hint = 0x7f080055;

    public static final int search_nomatch = 0x7f080056;

    public static final int search_results = 0x7f080057;

    /**
     * tab_templates (0x51) comes before tab_cards (0x52), and empty_templates (0x53) comes before
     * empty_cards (0x54), so each pair puts templates first.
     */
    public static final int tab_cards = 0x7f080052;

    public static final int tab_templates = 0x7f080051;

    public static final int tagassign_dialog_title=0x7f080095;

    /**
     * The seven tageditor_ strings hold 0x96 to 0x9c, from usecnt at 0x96 to the cannot_filter
     * pair at 0x9b and 0x9c.
     */
    public static final int tageditor_cannot_filter_msg = 0x7f08009c;

    public static final int tageditor_cannot_filter_title = 0x7f08009b;

    public static final int tageditor_edit_tag=0x7f08009a;

    public static final int tageditor_new_tag=0x7f080098;

    public static final int tageditor_no_tags=0x7f080099;

    public static final int tageditor_title = 0x7f080097;

    public static final int tageditor_usecnt = 0x7f080096;

    public static final int tagfilter_dialog_title=0x7f080094;

    /**
     * trial_version_title (0xae) and trial_version_body (0xaf) are followed by the unlicensed_
     * strings at 0xb0 to 0xb2.
     */
    public static final int trial_version_body = 0x7f0800af;

    public static final int trial_version_title = 0x7f0800ae;

    public static final int unlicensed_dialog_body=0x7f0800b1;

    public static final int unlicensed_dialog_retry_body=0x7f0800b2;

    public static final int unlicensed_dialog_title=0x7f0800b0;

    /**
     * The six welcome_ strings hold 0xa8 to 0xad in reverse of their field order, from
     * welcome_title at 0xa8 up to the first field listed here at 0xad.
     */
    public static final int welcome_connect_to_dropbox_action=0x7f0800ad;

    public static final int welcome_connect_to_dropbox_descr=0x7f0800ac;

    public static final int welcome_create_local_action = 0x7f0800ab;

    public static final int welcome_create_local_descr = 0x7f0800aa;

    public static final int welcome_header=0x7f0800a9;

    public static final int welcome_title = 0x7f0800a8;
}
