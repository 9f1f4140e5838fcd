/*
 * Maps style names to integer resource ids for text appearances, themes, widgets and the app's own
 * text, card, dialog and tag styles, as static final int fields read by other code. Nearly all get
 * a constant value in their declaration, which makes them constant expressions usable wherever a
 * constant is required, such as switch case labels. GRITSafeThemeLight and GRITSafeThemeDark are
 * the exception: blank finals assigned in the static block, so they are read when the class is
 * initialised. Field order does not follow numeric order, so nothing should assume neighbouring
 * fields hold neighbouring values.
 */
package com.selrelor.gritsafe;

/**
 * Style resource ids.
 */
public final class StyleIds {

	/**
	 * Text appearance ids for general and small text, search results, drop-down hints and items,
	 * popup menus, spinner items, and action bar and action mode titles and subtitles; light and
	 * inverse variants each have their own id.
	 */
	public static final int TextAppearance_Sherlock = 2131492938;
	public static final int TextAppearance_Sherlock_Light_SearchResult = 2131492942;
	public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131492944;
	public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131492943;
	public static final int TextAppearance_Sherlock_SearchResult = 2131492939;
	public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131492941;
	public static final int TextAppearance_Sherlock_SearchResult_Title = 2131492940;
	public static final int TextAppearance_Sherlock_Small = 2131492935;
	public static final int TextAppearance_Sherlock_Light_Small = 2131492936;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131492929;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131492931;
	public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131492937;
	public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131492933;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131492927;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131492928;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131492930;
	public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131492932;
	/**
	 * Action bar and action mode titles and subtitles each have a plain and an Inverse id; nothing
	 * here links a pair, so code reading them chooses which one to use.
	 */
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131492918;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131492921;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131492922;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131492919;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131492920;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131492925;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131492926;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131492923;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131492924;
	/**
	 * Declared without a value and assigned in the static block, so unlike the constants around it
	 * this is not a constant expression and cannot serve as a switch case label.
	 */
	public static final int GRITSafeThemeLight;
	/**
	 * Also a blank final set in the static block; the language requires each such field to be
	 * assigned exactly once there, or the class does not compile.
	 */
	public static final int GRITSafeThemeDark;
	/**
	 * Ids for the app's own styles: error text, card titles, item descriptions and contents,
	 * password suggestions, and dialog labels, tag filters and tag labels in Dark and Light forms.
	 */
	public static final int ErrorTextStyle = 2131492953;
	public static final int CardTitleStyle = 2131492954;
	public static final int CardItemDescriptionStyle = 2131492955;
	public static final int CardItemContentsStyle = 2131492956;
	public static final int PasswordSuggestion = 2131492957;
	public static final int AlertDialogLabel_Dark = 2131492962;
	public static final int AlertDialogLabel_Light = 2131492963;
	public static final int TagFilterStyle_Dark = 2131492958;
	public static final int TagFilterStyle_Light = 2131492959;
	public static final int TagLabelStyle_Dark = 2131492960;
	public static final int TagLabelStyle_Light = 2131492961;
	/**
	 * Colour picker style id, named in lower case but a constant like the rest.
	 */
	public static final int colorpicker_style = 2131492964;
	/**
	 * Base ids whose names carry three underscores, for small text and for the plain, light and
	 * dark-action-bar themes; each has a value distinct from the Theme_Sherlock ids below.
	 */
	public static final int Sherlock___TextAppearance_Small = 2131492934;
    public static final int Sherlock___Theme = 2131492945;
    public static final int Sherlock___Theme_Light = 2131492946;
    public static final int Sherlock___Theme_DarkActionBar = 2131492947;
    
    /**
     * Public theme ids: default, light, light with a dark action bar, and the two no-action-bar
     * forms.
     */
    public static final int Theme_Sherlock = 2131492948;
    public static final int Theme_Sherlock_Light = 2131492949;
    public static final int Theme_Sherlock_Light_DarkActionBar = 2131492950;
    public static final int Theme_Sherlock_NoActionBar = 2131492951;
    public static final int Theme_Sherlock_Light_NoActionBar = 2131492952;
    
    /**
     * Widget style ids, starting with the plain Widget id and covering action bars and their tabs,
     * action buttons, action modes, activity choosers, small buttons, spinners, drop-down lists
     * and items, popups, progress bars, search fields and spinner item text.
     */
    public static final int Widget = 2131492864;
    public static final int Sherlock___Widget_ActionBar = 2131492865;
    public static final int Widget_Sherlock_ActionBar = 2131492866;
    public static final int Widget_Sherlock_Light_ActionBar = 2131492868;
    public static final int Widget_Sherlock_ActionBar_Solid = 2131492867;
    public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131492869;
    public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131492870;
    public static final int Widget_Sherlock_ActionBar_TabView = 2131492871;
    public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131492872;
    public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131492873;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131492875;
    public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131492876;
    public static final int Widget_Sherlock_ActionBar_TabBar = 2131492874;
    public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131492878;
    public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131492879;
    public static final int Widget_Sherlock_ActionBar_TabText = 2131492877;
    public static final int Widget_Sherlock_ActionButton = 2131492880;
    public static final int Widget_Sherlock_Light_ActionButton = 2131492881;
    public static final int Widget_Sherlock_ActionButton_CloseMode = 2131492882;
    public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131492883;
    public static final int Widget_Sherlock_ActionButton_Overflow = 2131492884;
    public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131492885;
    public static final int Sherlock___Widget_ActionMode = 2131492886;
    public static final int Widget_Sherlock_ActionMode = 2131492887;
    public static final int Widget_Sherlock_Light_ActionMode = 2131492888;
    public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131492889;
    public static final int Sherlock___Widget_ActivityChooserView = 2131492894;
    public static final int Widget_Sherlock_ActivityChooserView = 2131492895;
    public static final int Widget_Sherlock_Light_ActivityChooserView = 2131492896;
    public static final int Widget_Sherlock_Button_Small = 2131492897;
    public static final int Widget_Sherlock_Light_Button_Small = 2131492898;
    public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131492900;
    public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131492901;
    public static final int Sherlock___Widget_Holo_Spinner = 2131492899;
    public static final int Widget_Sherlock_ListView_DropDown = 2131492903;
    public static final int Widget_Sherlock_Light_ListView_DropDown = 2131492904;
    public static final int Sherlock___Widget_Holo_ListView = 2131492902;
    public static final int Widget_Sherlock_DropDownItem_Spinner = 2131492906;
    public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131492907;
    public static final int Sherlock___Widget_Holo_DropDownItem = 2131492905;
    public static final int Widget_Sherlock_ListPopupWindow = 2131492890;
    public static final int Widget_Sherlock_Light_ListPopupWindow = 2131492891;
    public static final int Widget_Sherlock_PopupMenu = 2131492892;
    public static final int Widget_Sherlock_Light_PopupMenu = 2131492893;
    public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131492908;
    public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131492909;
    public static final int Widget_Sherlock_ProgressBar = 2131492910;
    public static final int Widget_Sherlock_Light_ProgressBar = 2131492911;
    public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131492912;
    public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131492913;
    public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131492915;
    public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131492916;
    public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131492917;  
    public static final int Widget_Sherlock_TextView_SpinnerItem = 2131492914;

    static {
        // Runs once when the class is initialised, before either theme id can be read, so every
        // read sees these values; assigning either field anywhere else would not compile.
        GRITSafeThemeDark = 2131492965;
        GRITSafeThemeLight = 2131492966;
    }
}
