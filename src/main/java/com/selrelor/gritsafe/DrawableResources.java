/*
 * Gives names to 215 int constants, held as static final fields with no methods and no state.
 * Their values run from 0x7f020000 to 0x7f0200d6 with no gaps, and each value is used once. The
 * names are sorted alphabetically, and the values rise in the same order, so a field's value minus
 * 0x7f020000 is its zero-based place in the listing. Every field is a compile-time constant, so a
 * class that reads one has the number copied into it when that class is compiled. A changed value
 * therefore reaches only the classes that are compiled again.
 */
package com.selrelor.gritsafe;

/**
 * Declared final and given only static fields, so it is used through its name, as in
 * DrawableResources.app_icon. No constructor is written, so the implicit one exists, but an
 * instance would hold no state of its own.
 */
public final class DrawableResources {

	/**
	 * This starts the 112 abs__ fields, which fill 0x7f020000 to 0x7f02006f. The low 16 bits rise
	 * by one per line, so this entry has offset 0 and the block's last entry, abs__toast_frame,
	 * has offset 0x6f, which is 111.
	 */
	public static final int abs__ab_bottom_solid_dark_holo=0x7f020000;
	public static final int abs__ab_bottom_solid_inverse_holo=0x7f020001;
	public static final int abs__ab_bottom_solid_light_holo=0x7f020002;
	public static final int abs__ab_bottom_transparent_dark_holo=0x7f020003;
	public static final int abs__ab_bottom_transparent_light_holo=0x7f020004;
	public static final int abs__ab_share_pack_holo_dark=0x7f020005;
	public static final int abs__ab_share_pack_holo_light=0x7f020006;
	/**
	 * Names that differ only in a dark or light ending usually sit side by side, with values one
	 * apart: 0x7f020007 here and 0x7f020008 on the next line. The ending exists only in the name;
	 * no bit of the number marks it.
	 */
	public static final int abs__ab_solid_dark_holo=0x7f020007;
	public static final int abs__ab_solid_light_holo=0x7f020008;
	public static final int abs__ab_solid_shadow_holo=0x7f020009;
	public static final int abs__ab_stacked_solid_dark_holo=0x7f02000a;
	public static final int abs__ab_stacked_solid_light_holo=0x7f02000b;
	public static final int abs__ab_stacked_transparent_dark_holo=0x7f02000c;
	public static final int abs__ab_stacked_transparent_light_holo=0x7f02000d;
	public static final int abs__ab_transparent_dark_holo=0x7f02000e;
	public static final int abs__ab_transparent_light_holo=0x7f02000f;
	public static final int abs__activated_background_holo_dark=0x7f020010;
	public static final int abs__activated_background_holo_light=0x7f020011;
	/**
	 * Eight abs__btn_cab_done fields fill offsets 0x12 to 0x19. They are four forms (default,
	 * focused, plain and pressed), each in a dark and a light variant.
	 */
	public static final int abs__btn_cab_done_default_holo_dark=0x7f020012;
	public static final int abs__btn_cab_done_default_holo_light=0x7f020013;
	public static final int abs__btn_cab_done_focused_holo_dark=0x7f020014;
	public static final int abs__btn_cab_done_focused_holo_light=0x7f020015;
	public static final int abs__btn_cab_done_holo_dark=0x7f020016;
	public static final int abs__btn_cab_done_holo_light=0x7f020017;
	public static final int abs__btn_cab_done_pressed_holo_dark=0x7f020018;
	public static final int abs__btn_cab_done_pressed_holo_light=0x7f020019;
	public static final int abs__cab_background_bottom_holo_dark=0x7f02001a;
	public static final int abs__cab_background_bottom_holo_light=0x7f02001b;
	public static final int abs__cab_background_top_holo_dark=0x7f02001c;
	public static final int abs__cab_background_top_holo_light=0x7f02001d;
	public static final int abs__ic_ab_back_holo_dark=0x7f02001e;
	public static final int abs__ic_ab_back_holo_light=0x7f02001f;
	public static final int abs__ic_cab_done_holo_dark=0x7f020020;
	public static final int abs__ic_cab_done_holo_light=0x7f020021;
	/**
	 * Six abs__ic_clear fields take 0x22 to 0x27. Their endings vary (disabled, normal,
	 * holo_light, search_api), so only some of them have a partner.
	 */
	public static final int abs__ic_clear=0x7f020022;
	public static final int abs__ic_clear_disabled=0x7f020023;
	public static final int abs__ic_clear_holo_light=0x7f020024;
	public static final int abs__ic_clear_normal=0x7f020025;
	public static final int abs__ic_clear_search_api_disabled_holo_light=0x7f020026;
	public static final int abs__ic_clear_search_api_holo_light=0x7f020027;
	public static final int abs__ic_commit_search_api_holo_dark=0x7f020028;
	public static final int abs__ic_commit_search_api_holo_light=0x7f020029;
	public static final int abs__ic_go=0x7f02002a;
	public static final int abs__ic_go_search_api_holo_light=0x7f02002b;
	public static final int abs__ic_menu_moreoverflow_holo_dark=0x7f02002c;
	public static final int abs__ic_menu_moreoverflow_holo_light=0x7f02002d;
	public static final int abs__ic_menu_moreoverflow_normal_holo_dark=0x7f02002e;
	public static final int abs__ic_menu_moreoverflow_normal_holo_light=0x7f02002f;
	public static final int abs__ic_menu_share_holo_dark=0x7f020030;
	public static final int abs__ic_menu_share_holo_light=0x7f020031;
	public static final int abs__ic_search=0x7f020032;
	public static final int abs__ic_search_api_holo_light=0x7f020033;
	public static final int abs__ic_voice_search=0x7f020034;
	public static final int abs__ic_voice_search_api_holo_light=0x7f020035;
	public static final int abs__item_background_holo_dark=0x7f020036;
	public static final int abs__item_background_holo_light=0x7f020037;
	/**
	 * abs__list_activated_holo, abs__list_focused_holo and abs__list_longpressed_holo have no dark
	 * or light ending, so each holds a single value with no partner beside it.
	 */
	public static final int abs__list_activated_holo=0x7f020038;
	public static final int abs__list_divider_holo_dark=0x7f020039;
	public static final int abs__list_divider_holo_light=0x7f02003a;
	public static final int abs__list_focused_holo=0x7f02003b;
	public static final int abs__list_longpressed_holo=0x7f02003c;
	public static final int abs__list_pressed_holo_dark=0x7f02003d;
	public static final int abs__list_pressed_holo_light=0x7f02003e;
	public static final int abs__list_selector_background_transition_holo_dark=0x7f02003f;
	public static final int abs__list_selector_background_transition_holo_light=0x7f020040;
	public static final int abs__list_selector_disabled_holo_dark=0x7f020041;
	public static final int abs__list_selector_disabled_holo_light=0x7f020042;
	public static final int abs__list_selector_holo_dark=0x7f020043;
	public static final int abs__list_selector_holo_light=0x7f020044;
	public static final int abs__menu_dropdown_panel_holo_dark=0x7f020045;
	public static final int abs__menu_dropdown_panel_holo_light=0x7f020046;
	public static final int abs__progress_bg_holo_dark=0x7f020047;
	public static final int abs__progress_bg_holo_light=0x7f020048;
	public static final int abs__progress_horizontal_holo_dark=0x7f020049;
	public static final int abs__progress_horizontal_holo_light=0x7f02004a;
	public static final int abs__progress_medium_holo=0x7f02004b;
	public static final int abs__progress_primary_holo_dark=0x7f02004c;
	public static final int abs__progress_primary_holo_light=0x7f02004d;
	public static final int abs__progress_secondary_holo_dark=0x7f02004e;
	public static final int abs__progress_secondary_holo_light=0x7f02004f;
	public static final int abs__search_dropdown_dark=0x7f020050;
	public static final int abs__search_dropdown_light=0x7f020051;
	/**
	 * The inner and outer abs__spinner_48 fields sit side by side at 0x52 and 0x53 and carry no
	 * dark or light variant.
	 */
	public static final int abs__spinner_48_inner_holo=0x7f020052;
	public static final int abs__spinner_48_outer_holo=0x7f020053;
	public static final int abs__spinner_ab_default_holo_dark=0x7f020054;
	public static final int abs__spinner_ab_default_holo_light=0x7f020055;
	public static final int abs__spinner_ab_disabled_holo_dark=0x7f020056;
	public static final int abs__spinner_ab_disabled_holo_light=0x7f020057;
	public static final int abs__spinner_ab_focused_holo_dark=0x7f020058;
	public static final int abs__spinner_ab_focused_holo_light=0x7f020059;
	public static final int abs__spinner_ab_holo_dark=0x7f02005a;
	public static final int abs__spinner_ab_holo_light=0x7f02005b;
	public static final int abs__spinner_ab_pressed_holo_dark=0x7f02005c;
	public static final int abs__spinner_ab_pressed_holo_light=0x7f02005d;
	/**
	 * Five abs__tab fields, 0x5e to 0x62, have no dark or light variants, so every one of them
	 * holds a single value.
	 */
	public static final int abs__tab_indicator_ab_holo=0x7f02005e;
	public static final int abs__tab_selected_focused_holo=0x7f02005f;
	public static final int abs__tab_selected_holo=0x7f020060;
	public static final int abs__tab_selected_pressed_holo=0x7f020061;
	public static final int abs__tab_unselected_pressed_holo=0x7f020062;
	public static final int abs__textfield_search_default_holo_dark=0x7f020063;
	public static final int abs__textfield_search_default_holo_light=0x7f020064;
	public static final int abs__textfield_search_right_default_holo_dark=0x7f020065;
	public static final int abs__textfield_search_right_default_holo_light=0x7f020066;
	public static final int abs__textfield_search_right_selected_holo_dark=0x7f020067;
	public static final int abs__textfield_search_right_selected_holo_light=0x7f020068;
	public static final int abs__textfield_search_selected_holo_dark=0x7f020069;
	public static final int abs__textfield_search_selected_holo_light=0x7f02006a;
	public static final int abs__textfield_searchview_holo_dark=0x7f02006b;
	public static final int abs__textfield_searchview_holo_light=0x7f02006c;
	public static final int abs__textfield_searchview_right_holo_dark=0x7f02006d;
	public static final int abs__textfield_searchview_right_holo_light=0x7f02006e;
	/**
	 * This is the last abs__ entry, at 0x6f. The next value, 0x70, belongs to app_icon, so no gap
	 * separates the abs__ block from the rest.
	 */
	public static final int abs__toast_frame=0x7f02006f;
	/**
	 * app_icon (0x7f020070) and ic_launcher (0x7f0200ca) hold different values, so code that
	 * passes one never gets the other.
	 */
	public static final int app_icon=0x7f020070;
	/**
	 * Fourteen btn_check_lines fields run from 0x71 to 0x7e in dark/light pairs. After the two
	 * plain entries come the off and on forms, each in focused, plain and pressed variants.
	 */
	public static final int btn_check_lines_holo_dark=0x7f020071;
	public static final int btn_check_lines_holo_light=0x7f020072;
	public static final int btn_check_lines_off_focused_holo_dark=0x7f020073;
	public static final int btn_check_lines_off_focused_holo_light=0x7f020074;
	public static final int btn_check_lines_off_holo_dark=0x7f020075;
	public static final int btn_check_lines_off_holo_light=0x7f020076;
	public static final int btn_check_lines_off_pressed_holo_dark=0x7f020077;
	public static final int btn_check_lines_off_pressed_holo_light=0x7f020078;
	public static final int btn_check_lines_on_focused_holo_dark=0x7f020079;
	public static final int btn_check_lines_on_focused_holo_light=0x7f02007a;
	public static final int btn_check_lines_on_holo_dark=0x7f02007b;
	public static final int btn_check_lines_on_holo_light=0x7f02007c;
	public static final int btn_check_lines_on_pressed_holo_dark=0x7f02007d;
	public static final int btn_check_lines_on_pressed_holo_light=0x7f02007e;
	/**
	 * btn_check_normal_holo_dark is 0x7f02007f. Here the low half passes 0x7f, but that is only an
	 * offset inside 0x7f02xxxx and is not tied to the 0x7f in the top byte.
	 */
	public static final int btn_check_normal_holo_dark=0x7f02007f;
	public static final int btn_check_normal_holo_light=0x7f020080;
	public static final int btn_check_overview_holo_dark=0x7f020081;
	public static final int btn_check_overview_holo_light=0x7f020082;
	/**
	 * The two checkmark_colorpicker fields, 0x83 and 0x84, keep the dark-then-light order.
	 */
	public static final int checkmark_colorpicker_dark=0x7f020083;
	public static final int checkmark_colorpicker_light=0x7f020084;
	/**
	 * Twenty-four common_signin_btn fields fill 0x85 to 0x9c. The first twelve have icon in the
	 * name and the next twelve have text, and both halves list the same endings in the same order,
	 * so each icon entry and its text entry differ by 12, as 0x85 and 0x91 do. Alphabetical order
	 * breaks some dark/light pairs here: the icon disabled_dark form is 0x86, but its
	 * disabled_light form is 0x89.
	 */
	public static final int common_signin_btn_icon_dark=0x7f020085;
	public static final int common_signin_btn_icon_disabled_dark=0x7f020086;
	public static final int common_signin_btn_icon_disabled_focus_dark=0x7f020087;
	public static final int common_signin_btn_icon_disabled_focus_light=0x7f020088;
	public static final int common_signin_btn_icon_disabled_light=0x7f020089;
	public static final int common_signin_btn_icon_focus_dark=0x7f02008a;
	public static final int common_signin_btn_icon_focus_light=0x7f02008b;
	public static final int common_signin_btn_icon_light=0x7f02008c;
	public static final int common_signin_btn_icon_normal_dark=0x7f02008d;
	public static final int common_signin_btn_icon_normal_light=0x7f02008e;
	public static final int common_signin_btn_icon_pressed_dark=0x7f02008f;
	public static final int common_signin_btn_icon_pressed_light=0x7f020090;
	public static final int common_signin_btn_text_dark=0x7f020091;
	public static final int common_signin_btn_text_disabled_dark=0x7f020092;
	public static final int common_signin_btn_text_disabled_focus_dark=0x7f020093;
	public static final int common_signin_btn_text_disabled_focus_light=0x7f020094;
	public static final int common_signin_btn_text_disabled_light=0x7f020095;
	public static final int common_signin_btn_text_focus_dark=0x7f020096;
	public static final int common_signin_btn_text_focus_light=0x7f020097;
	public static final int common_signin_btn_text_light=0x7f020098;
	public static final int common_signin_btn_text_normal_dark=0x7f020099;
	public static final int common_signin_btn_text_normal_light=0x7f02009a;
	public static final int common_signin_btn_text_pressed_dark=0x7f02009b;
	public static final int common_signin_btn_text_pressed_light=0x7f02009c;
	/**
	 * dropbox_glyph (0x9d) and the two empty_icon fields (0x9e and 0x9f) are single entries with
	 * no dark or light variant.
	 */
	public static final int dropbox_glyph=0x7f02009d;
	public static final int empty_icon_large=0x7f02009e;
	public static final int empty_icon_small=0x7f02009f;
	/**
	 * The two gritsafe__ fields, 0xa0 and 0xa1, both end in dark, and the listing has no light
	 * form for either.
	 */
	public static final int gritsafe__cab_background_bottom_holo_dark=0x7f0200a0;
	public static final int gritsafe__cab_background_top_holo_dark=0x7f0200a1;
	/**
	 * Thirty-eight ic_action fields fill 0xa2 to 0xc7 as nineteen dark/light pairs. In every pair
	 * the dark field has the even value and the light field the odd value after it.
	 */
	public static final int ic_action_content_copy_holo_dark=0x7f0200a2;
	public static final int ic_action_content_copy_holo_light=0x7f0200a3;
	public static final int ic_action_ctx_browser_holo_dark=0x7f0200a4;
	public static final int ic_action_ctx_browser_holo_light=0x7f0200a5;
	public static final int ic_action_ctx_call_holo_dark=0x7f0200a6;
	public static final int ic_action_ctx_call_holo_light=0x7f0200a7;
	public static final int ic_action_ctx_email_holo_dark=0x7f0200a8;
	public static final int ic_action_ctx_email_holo_light=0x7f0200a9;
	public static final int ic_action_discard_holo_dark=0x7f0200aa;
	public static final int ic_action_discard_holo_light=0x7f0200ab;
	public static final int ic_action_edit_holo_dark=0x7f0200ac;
	public static final int ic_action_edit_holo_light=0x7f0200ad;
	public static final int ic_action_group_text_holo_dark=0x7f0200ae;
	public static final int ic_action_group_text_holo_light=0x7f0200af;
	public static final int ic_action_lock_holo_dark=0x7f0200b0;
	public static final int ic_action_lock_holo_light=0x7f0200b1;
	public static final int ic_action_move_down_holo_dark=0x7f0200b2;
	public static final int ic_action_move_down_holo_light=0x7f0200b3;
	public static final int ic_action_move_up_holo_dark=0x7f0200b4;
	public static final int ic_action_move_up_holo_light=0x7f0200b5;
	public static final int ic_action_new_card_holo_dark=0x7f0200b6;
	public static final int ic_action_new_card_holo_light=0x7f0200b7;
	public static final int ic_action_new_from_template_holo_dark=0x7f0200b8;
	public static final int ic_action_new_from_template_holo_light=0x7f0200b9;
	public static final int ic_action_new_item_holo_dark=0x7f0200ba;
	public static final int ic_action_new_item_holo_light=0x7f0200bb;
	public static final int ic_action_new_tag_holo_dark=0x7f0200bc;
	public static final int ic_action_new_tag_holo_light=0x7f0200bd;
	public static final int ic_action_search_holo_dark=0x7f0200be;
	public static final int ic_action_search_holo_light=0x7f0200bf;
	public static final int ic_action_settings_holo_dark=0x7f0200c0;
	public static final int ic_action_settings_holo_light=0x7f0200c1;
	public static final int ic_action_suggest_password_holo_dark=0x7f0200c2;
	public static final int ic_action_suggest_password_holo_light=0x7f0200c3;
	public static final int ic_action_tags_holo_dark=0x7f0200c4;
	public static final int ic_action_tags_holo_light=0x7f0200c5;
	public static final int ic_action_uncover_password_holo_dark=0x7f0200c6;
	public static final int ic_action_uncover_password_holo_light=0x7f0200c7;
	/**
	 * ic_generic_filter keeps the even-dark, odd-light pattern, at 0xc8 and 0xc9.
	 */
	public static final int ic_generic_filter_holo_dark=0x7f0200c8;
	public static final int ic_generic_filter_holo_light=0x7f0200c9;
	/**
	 * ic_launcher at 0xca has no variant and so ends the even/odd pattern of the fields before it.
	 */
	public static final int ic_launcher=0x7f0200ca;
	/**
	 * The four ic_plusone fields, 0xcb to 0xce, have no dark or light ending. Together with
	 * ic_launcher they move the parity, so ic_selected_tags_holo_dark after them is 0xcf, an odd
	 * value.
	 */
	public static final int ic_plusone_medium_off_client=0x7f0200cb;
	public static final int ic_plusone_small_off_client=0x7f0200cc;
	public static final int ic_plusone_standard_off_client=0x7f0200cd;
	public static final int ic_plusone_tall_off_client=0x7f0200ce;
	public static final int ic_selected_tags_holo_dark=0x7f0200cf;
	public static final int ic_selected_tags_holo_light=0x7f0200d0;
	/**
	 * The listview_selected_item_bg and overview_group_bg pairs take 0xd1 to 0xd4, with dark now
	 * on the odd value.
	 */
	public static final int listview_selected_item_bg_dark=0x7f0200d1;
	public static final int listview_selected_item_bg_light=0x7f0200d2;
	public static final int overview_group_bg_dark=0x7f0200d3;
	public static final int overview_group_bg_light=0x7f0200d4;
	/**
	 * pw_strength_gradient at 0xd5 is a single entry with no variant.
	 */
	public static final int pw_strength_gradient=0x7f0200d5;
	/**
	 * This is the highest value in the class, 0x7f0200d6, at offset 214 and position 215. The
	 * first value above the run is 0x7f0200d7.
	 */
	public static final int welcome_screen_bg=0x7f0200d6;
}
