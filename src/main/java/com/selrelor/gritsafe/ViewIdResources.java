/*
 * Gives names to 132 int constants, held as static final fields with no methods or state. Their
 * values cover 0x7f050000 to 0x7f050083, and each value in that range belongs to exactly one
 * field. The fields are listed alphabetically, but the values follow another order, so they do not
 * rise down the listing. As compile-time constants, they are copied into any class that reads them
 * when that class is compiled, and they can serve as case labels in a switch.
 */
package com.selrelor.gritsafe;

/**
 * Final, with only static fields, so it is read through its name. An instance would hold no state.
 */
public final class ViewIdResources {

	/**
	 * This field is first by name but not by value: abs__action_bar is 0x2a, while
	 * abs__action_bar_container, listed after it, is 0x29. A field's value therefore cannot be
	 * worked out from its place in the listing.
	 */
	public static final int abs__action_bar=0x7f05002a;
	public static final int abs__action_bar_container=0x7f050029;
	public static final int abs__action_bar_subtitle=0x7f05001b;
	public static final int abs__action_bar_title=0x7f05001a;
	public static final int abs__action_context_bar=0x7f05002b;
	public static final int abs__action_menu_divider=0x7f050010;
	public static final int abs__action_menu_presenter=0x7f050011;
	public static final int abs__action_mode_bar=0x7f05002f;
	public static final int abs__action_mode_bar_stub=0x7f05002e;
	public static final int abs__action_mode_close_button=0x7f05001e;
	public static final int abs__activity_chooser_view_content=0x7f05001f;
	public static final int abs__checkbox=0x7f050026;
	public static final int abs__content=0x7f05002c;
	public static final int abs__default_activity_button=0x7f050022;
	public static final int abs__expand_activities_button=0x7f050020;
	public static final int abs__home=0x7f05000e;
	public static final int abs__icon=0x7f050024;
	public static final int abs__image=0x7f050021;
	public static final int abs__imageButton=0x7f05001c;
	public static final int abs__list_item=0x7f050023;
	public static final int abs__progress_circular=0x7f050012;
	public static final int abs__progress_horizontal=0x7f050013;
	public static final int abs__radio=0x7f050027;
	public static final int abs__search_badge=0x7f050032;
	public static final int abs__search_bar=0x7f050031;
	public static final int abs__search_button=0x7f050033;
	public static final int abs__search_close_btn=0x7f050038;
	public static final int abs__search_edit_frame=0x7f050034;
	public static final int abs__search_go_btn=0x7f05003a;
	public static final int abs__search_mag_icon=0x7f050035;
	public static final int abs__search_plate=0x7f050036;
	public static final int abs__search_src_text=0x7f050037;
	public static final int abs__search_voice_btn=0x7f05003b;
	public static final int abs__shortcut=0x7f050028;
	public static final int abs__split_action_bar=0x7f05002d;
	public static final int abs__submit_area=0x7f050039;
	public static final int abs__textButton=0x7f05001d;
	public static final int abs__title=0x7f050025;
	public static final int abs__up=0x7f05000f;
	/**
	 * The nine changepw_ fields take 0x3c to 0x44 with no gaps, in an order other than their
	 * names. changepw_intro is lowest at 0x3c, and changepw_accept is highest at 0x44.
	 */
	public static final int changepw_accept=0x7f050044;
	public static final int changepw_current=0x7f05003f;
	public static final int changepw_current_label=0x7f05003e;
	public static final int changepw_errormsg=0x7f05003d;
	public static final int changepw_intro=0x7f05003c;
	public static final int changepw_new1=0x7f050042;
	public static final int changepw_new2=0x7f050043;
	public static final int changepw_strength=0x7f050040;
	public static final int changepw_strengthIcon=0x7f050041;
	public static final int connectToDropbox=0x7f05006c;
	public static final int createLocalSafe=0x7f05006b;
	public static final int description_view=0x7f050051;
	public static final int details_fragment=0x7f050048;
	public static final int disableHome=0x7f05000d;
	/**
	 * The two edit_card_item tag fields hold the adjacent values 0x16 and 0x17.
	 */
	public static final int edit_card_item_id_tag=0x7f050016;
	public static final int edit_card_item_obj_tag=0x7f050017;
	public static final int edit_query=0x7f050030;
	public static final int edit_tags_colorgrid=0x7f050047;
	public static final int edit_tags_name=0x7f050046;
	public static final int editableitem_root=0x7f050054;
	public static final int editcarddetails_list=0x7f05004c;
	public static final int edittags_fragment=0x7f050045;
	public static final int fontscale_slider=0x7f050065;
	public static final int generated_pw=0x7f05005e;
	/**
	 * homeAsUp (0x0a) is one of six fields that hold 0x08 to 0x0d, in this value order: useLogo,
	 * showHome, homeAsUp, showTitle, showCustom, disableHome.
	 */
	public static final int homeAsUp=0x7f05000a;
	public static final int hybrid=0x7f050004;
	public static final int iconchooser_gridview=0x7f05005f;
	public static final int iconview=0x7f050053;
	public static final int innerwrapper=0x7f050064;
	public static final int item_checkmark=0x7f050014;
	public static final int item_contents=0x7f050056;
	public static final int item_description=0x7f05004e;
	public static final int item_description_label=0x7f05004d;
	public static final int item_label=0x7f050055;
	public static final int item_type=0x7f050050;
	public static final int item_type_label=0x7f05004f;
	public static final int listMode=0x7f050006;
	public static final int login_errormsg=0x7f050061;
	public static final int login_password=0x7f050062;
	public static final int login_welcomemsg=0x7f050060;
	/**
	 * The 23 menu_ fields hold 0x6d to 0x83, the top 23 values of the range, so no field of
	 * another group falls inside it. menu_new_item is lowest at 0x6d, and menu_new_tag is highest
	 * at 0x83.
	 */
	public static final int menu_assign_tags=0x7f05006e;
	public static final int menu_browser=0x7f05007b;
	public static final int menu_copy=0x7f050081;
	public static final int menu_copy_item=0x7f050077;
	public static final int menu_dial=0x7f05007c;
	public static final int menu_discard=0x7f050082;
	public static final int menu_discard_item=0x7f050074;
	public static final int menu_edit=0x7f050076;
	public static final int menu_edit_item=0x7f050071;
	public static final int menu_email_contact=0x7f05007a;
	public static final int menu_generate_password=0x7f050075;
	public static final int menu_lock=0x7f05006f;
	public static final int menu_manage_tags=0x7f05007f;
	public static final int menu_move_item_down=0x7f050073;
	public static final int menu_move_item_up=0x7f050072;
	public static final int menu_new_card=0x7f05007e;
	public static final int menu_new_from_template=0x7f050080;
	public static final int menu_new_item=0x7f05006d;
	public static final int menu_new_tag=0x7f050083;
	public static final int menu_prefs=0x7f050070;
	public static final int menu_search=0x7f05007d;
	public static final int menu_show_grouped_text=0x7f050079;
	public static final int menu_uncoverPassword=0x7f050078;
	public static final int multi_selection_checkmark_rowparent_view=0x7f050015;
	public static final int name_view=0x7f050052;
	/**
	 * none (0x00) and normal (0x01) open the lowest eight values. The rest of them go, in order,
	 * to satellite, terrain, hybrid, wrap_content, listMode and tabMode, up to 0x07.
	 */
	public static final int none=0x7f050000;
	public static final int normal=0x7f050001;
	/**
	 * Together, password_length_label and password_length (0x58 and 0x59), the four use_ fields
	 * (0x5a to 0x5d) and generated_pw (0x5e) form one unbroken run.
	 */
	public static final int password_length=0x7f050059;
	public static final int password_length_label=0x7f050058;
	public static final int rea_errormsg=0x7f050066;
	public static final int rea_password=0x7f050067;
	public static final int satellite=0x7f050002;
	public static final int search_fragment=0x7f050068;
	public static final int showCustom=0x7f05000c;
	public static final int showHome=0x7f050009;
	public static final int showTitle=0x7f05000b;
	public static final int tabMode=0x7f050007;
	public static final int tag_container_view=0x7f050057;
	public static final int tagbar=0x7f050049;
	public static final int tagcontainer=0x7f05004b;
	public static final int tagfilter=0x7f050063;
	public static final int taglabel=0x7f05004a;
	public static final int terrain=0x7f050003;
	public static final int useLogo=0x7f050008;
	public static final int use_digits=0x7f05005c;
	public static final int use_lowercase=0x7f05005b;
	public static final int use_specials=0x7f05005d;
	public static final int use_uppercase=0x7f05005a;
	public static final int viewcarddetails_list=0x7f050069;
	public static final int webView=0x7f05006a;
	public static final int wrap_content=0x7f050005;
	/**
	 * The two zoom_ fields come last by name but hold low values, 0x18 and 0x19. The highest value
	 * in the class is menu_new_tag's.
	 */
	public static final int zoom_current_scale=0x7f050018;
	public static final int zoom_original_font_size=0x7f050019;
}
