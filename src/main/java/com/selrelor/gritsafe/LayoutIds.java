/*
 * Maps each layout name to an int resource id with leading byte 0x7f and type byte 0x03, and the
 * low 16 bits hold the entry number. The 57 entries run from 0x0000 to 0x0038 with no gap and no
 * repeat. They rise in ASCII order of the field names, where an underscore sorts before any
 * lower-case letter, so edit_tags_fragment (0x1a) comes before editcarddetails_activity (0x1b).
 * Callers compile these constants into their own code.
 */
package com.selrelor.gritsafe;

public final class LayoutIds {
    /**
     * The 21 abs__ entries fill 0x0000 to 0x0014, and the double underscore is part of the name;
     * by name order they come ahead of every other layout here.
     */
    public static final int abs__action_bar_home=0x7f030000;

    public static final int abs__action_bar_tab=0x7f030001;

    public static final int abs__action_bar_tab_bar_view=0x7f030002;

    public static final int abs__action_bar_title_item=0x7f030003;

    public static final int abs__action_menu_item_layout=0x7f030004;

    public static final int abs__action_menu_layout=0x7f030005;

    public static final int abs__action_mode_bar=0x7f030006;

    public static final int abs__action_mode_close_item=0x7f030007;

    public static final int abs__activity_chooser_view=0x7f030008;

    public static final int abs__activity_chooser_view_list_item=0x7f030009;

    public static final int abs__list_menu_item_checkbox=0x7f03000a;

    public static final int abs__list_menu_item_icon=0x7f03000b;

    public static final int abs__list_menu_item_radio=0x7f03000c;

    public static final int abs__popup_menu_item_layout=0x7f03000d;

    public static final int abs__screen_action_bar=0x7f03000e;

    public static final int abs__screen_action_bar_overlay=0x7f03000f;

    public static final int abs__screen_simple=0x7f030010;

    public static final int abs__screen_simple_overlay_action_mode=0x7f030011;

    public static final int abs__search_dropdown_item_icons_2line=0x7f030012;

    public static final int abs__search_view=0x7f030013;

    public static final int abs__simple_dropdown_hint=0x7f030014;

    /**
     * The names without the abs__ prefix begin here at 0x0015, one past the last abs__ entry at
     * 0x0014.
     */
    public static final int changepassword_activity = 0x7f030015;

    public static final int cleandevice_activity = 0x7f030016;

    public static final int edit_tags_activity = 0x7f030017;

    public static final int edit_tags_dialog_colorpicker_box = 0x7f030018;

    public static final int edit_tags_dialogview = 0x7f030019;

    public static final int edit_tags_fragment = 0x7f03001a;

    public static final int editcarddetails_activity = 0x7f03001b;

    public static final int editcarddetails_fragment = 0x7f03001c;

    public static final int editcarddetails_item_dialogview = 0x7f03001d;

    public static final int editcarddetails_save_cancel_buttons_include=0x7f03001e;

    public static final int fragment_edit_tags_item = 0x7f03001f;

    public static final int fragment_editcarddetails_iconview = 0x7f030020;

    public static final int fragment_editcarddetails_itemview = 0x7f030021;

    public static final int fragment_editcarddetails_itemview_date = 0x7f030022;

    public static final int fragment_editcarddetails_textview = 0x7f030023;

    public static final int fragment_hdiv = 0x7f030024;

    /**
     * fragment_overview_item (0x25) comes before fragment_overview_item_tag (0x26) because a name
     * that is a prefix of another sorts first.
     */
    public static final int fragment_overview_item = 0x7f030025;

    public static final int fragment_overview_item_tag=0x7f030026;

    public static final int fragment_viewdetails_carditem1 = 0x7f030027;

    public static final int fragment_viewdetails_carditem2 = 0x7f030028;

    public static final int fragment_viewdetails_cardtitle = 0x7f030029;

    public static final int generate_password = 0x7f03002a;

    public static final int iconchooser = 0x7f03002b;

    public static final int login_activity = 0x7f03002c;

    public static final int main=0x7f03002d;

    public static final int overview_fragment = 0x7f03002e;

    public static final int prefs_fontscale_dialogview = 0x7f03002f;

    public static final int reauthenticate_activity = 0x7f030030;

    public static final int search_activity = 0x7f030031;

    public static final int search_fragment = 0x7f030032;

    /**
     * sherlock_spinner_dropdown_item (0x33) and sherlock_spinner_item (0x34) have no block of
     * their own; by name order they fall between search_fragment (0x32) and
     * viewcarddetails_activity (0x35).
     */
    public static final int sherlock_spinner_dropdown_item=0x7f030033;

    public static final int sherlock_spinner_item=0x7f030034;

    public static final int viewcarddetails_activity = 0x7f030035;

    public static final int viewcarddetails_fragment = 0x7f030036;

    public static final int webview_activity = 0x7f030037;

    /**
     * welcome_activity holds the highest layout entry, 0x0038, so no value above it with type byte
     * 0x03 appears in this class.
     */
    public static final int welcome_activity = 0x7f030038;
}
