/*
 * Holds the integer resource identifiers for the program's style and theme entries as constant
 * fields of one final class, with no methods and no state that changes at run time. Each int is
 * the kind of value that Android calls taking a style resource accept, such as Context.setTheme or
 * the defStyleRes argument of a view constructor. Every value shares the high bits 0x7f12 and
 * differs only in its low 16 bits, which run from 0x0000 on the first field to 0x02cb on the last.
 * The fields are listed mostly in ASCII order of their names, while the numbers follow a different
 * order, so neighbouring lines do not always hold neighbouring values.
 */
package fm.welvilin.audio.radio.podcast;

/**
 * Declares no constructor, so Java supplies a public no-argument one. Creating an instance gives
 * nothing, because every member is static and is read through the class name. The class is final,
 * so no subclass can add to these names or hide them. The dollar sign is a legal character in a
 * Java identifier and is part of the name in every reference to the class.
 */
public final class R$style {

	/**
	 * Each field is a public static final int set from a literal, which makes it a constant
	 * variable. The Java compiler copies the value into every class that reads it instead of
	 * loading it from here at run time. A changed value therefore reaches only the classes
	 * compiled again after the change, and older class files keep the number they were built with.
	 * Constants of this kind may also serve as case labels in a switch. This first field holds the
	 * lowest value, 0x7f120000.
	 */
	public static final int ActionModeTitleStyle = 0x7f120000;
	/**
	 * Read as Android resource identifiers, the values are laid out as 0xPPTTEEEE. The top byte
	 * 0x7f is the package byte Android gives to an app's own resources, and the next byte, 0x12,
	 * is the type byte shared by all fields here. The low 16 bits index the entry, so this line is
	 * entry 0x0001. Every value keeps its top bit clear, so each is a positive int and signed
	 * comparisons order them the same way as unsigned ones.
	 */
	public static final int AlertDialog_AppCompat = 0x7f120001;
	public static final int AlertDialog_AppCompat_Light = 0x7f120002;
	public static final int Animation_Activity_Style = 0x7f120003;
	public static final int Animation_AppCompat_Dialog = 0x7f120004;
	public static final int Animation_AppCompat_DropDownUp = 0x7f120005;
	public static final int Animation_AppCompat_Tooltip = 0x7f120006;
	public static final int Animation_Design_BottomSheetDialog = 0x7f120007;
	public static final int AppModalStyle = 0x7f120008;
	/**
	 * The five AppTheme fields from here hold consecutive values, 0x7f120009 through 0x7f12000d,
	 * because the listing order and the numbering order agree for them. The first place where the
	 * two orders part is BaseAppTheme, just below.
	 */
	public static final int AppTheme = 0x7f120009;
	public static final int AppThemeBlack = 0x7f12000a;
	public static final int AppThemeDark = 0x7f12000b;
	public static final int AppThemeLight = 0x7f12000c;
	public static final int AppThemeTransparent = 0x7f12000d;
	/**
	 * BaseAppTheme sits before Base_AlertDialog_AppCompat because in ASCII the capital A (0x41)
	 * sorts before the underscore (0x5F). Its value, 0x7f1200cb, is still far higher than the
	 * 0x7f12000e of Base_AlertDialog_AppCompat, so the numbering treats the underscore as coming
	 * first. The four fields from BaseAppTheme to BaseLiveDataPicker take 0xcb to 0xce, directly
	 * after 0xca, the highest Base_ value.
	 */
	public static final int BaseAppTheme = 0x7f1200cb;
	public static final int BaseAppThemeDark = 0x7f1200cc;
	public static final int BaseAppThemeLight = 0x7f1200cd;
	public static final int BaseLiveDataPicker = 0x7f1200ce;
	public static final int Base_AlertDialog_AppCompat = 0x7f12000e;
	public static final int Base_AlertDialog_AppCompat_Light = 0x7f12000f;
	public static final int Base_Animation_AppCompat_Dialog = 0x7f120010;
	public static final int Base_Animation_AppCompat_DropDownUp = 0x7f120011;
	public static final int Base_Animation_AppCompat_Tooltip = 0x7f120012;
	public static final int Base_CardView = 0x7f120013;
	/**
	 * Base_DialogWindowTitleBackground_AppCompat is listed before Base_DialogWindowTitle_AppCompat
	 * because B (0x42) sorts before the underscore, yet it holds 0x7f120015 against the other's
	 * 0x7f120014. Code that scans these values cannot assume they rise down the page. The same
	 * swap recurs throughout the file wherever a letter in one name meets an underscore in the
	 * next.
	 */
	public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f120015;
	public static final int Base_DialogWindowTitle_AppCompat = 0x7f120014;
	public static final int Base_TextAppearance_AppCompat = 0x7f120016;
	public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f120017;
	public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f120018;
	public static final int Base_TextAppearance_AppCompat_Button = 0x7f120019;
	public static final int Base_TextAppearance_AppCompat_Caption = 0x7f12001a;
	public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f12001b;
	public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f12001c;
	public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f12001d;
	public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f12001e;
	public static final int Base_TextAppearance_AppCompat_Headline = 0x7f12001f;
	public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f120020;
	public static final int Base_TextAppearance_AppCompat_Large = 0x7f120021;
	public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f120022;
	public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f120023;
	public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f120024;
	public static final int Base_TextAppearance_AppCompat_Medium = 0x7f120025;
	public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f120026;
	public static final int Base_TextAppearance_AppCompat_Menu = 0x7f120027;
	public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f120028;
	public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f120029;
	public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f12002a;
	public static final int Base_TextAppearance_AppCompat_Small = 0x7f12002b;
	public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f12002c;
	public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f12002d;
	public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f12002e;
	public static final int Base_TextAppearance_AppCompat_Title = 0x7f12002f;
	public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f120030;
	public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f120031;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f120032;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f120033;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f120034;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f120035;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f120036;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f120037;
	public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f120038;
	public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f120039;
	public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f12003a;
	public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f12003b;
	public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f12003c;
	public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f12003d;
	public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f12003e;
	public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f12003f;
	public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f120040;
	public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f120041;
	public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120042;
	public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f120043;
	public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f120044;
	public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f120045;
	/**
	 * The Base_ThemeOverlay fields come before the Base_Theme_ fields in the listing, since O
	 * (0x4F) sorts before the underscore. Their values start at 0x7f120065, one past 0x7f120064 on
	 * Base_Theme_MaterialComponents_Light_DialogWhenLarge, which is the highest value in the
	 * Base_Theme_ group.
	 */
	public static final int Base_ThemeOverlay_AppCompat = 0x7f120065;
	public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f120066;
	public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f120067;
	public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f120068;
	public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f120069;
	public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f12006a;
	public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f12006b;
	public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f12006c;
	public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f12006d;
	/**
	 * Base_Theme_AppCompat opens a run at 0x7f120046, directly after 0x7f120045 on the last
	 * Base_TextAppearance line above.
	 */
	public static final int Base_Theme_AppCompat = 0x7f120046;
	public static final int Base_Theme_AppCompat_CompactMenu = 0x7f120047;
	public static final int Base_Theme_AppCompat_Dialog = 0x7f120048;
	/**
	 * DialogWhenLarge takes 0x7f12004c, after the three Dialog_ entries at 0x49 to 0x4b, even
	 * though it is listed above them, because W (0x57) precedes the underscore in the listing
	 * order. The same pattern repeats in the dialog groups below it, with 0x53 on
	 * Base_Theme_AppCompat_Light_DialogWhenLarge and 0x5b on
	 * Base_Theme_MaterialComponents_DialogWhenLarge.
	 */
	public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f12004c;
	public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f120049;
	public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f12004a;
	public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f12004b;
	public static final int Base_Theme_AppCompat_Light = 0x7f12004d;
	public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f12004e;
	public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f12004f;
	public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f120053;
	public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f120050;
	public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f120051;
	public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f120052;
	public static final int Base_Theme_MaterialComponents = 0x7f120054;
	public static final int Base_Theme_MaterialComponents_Bridge = 0x7f120055;
	public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f120056;
	public static final int Base_Theme_MaterialComponents_Dialog = 0x7f120057;
	public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f12005b;
	public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f120058;
	public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f120059;
	public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f12005a;
	public static final int Base_Theme_MaterialComponents_Light = 0x7f12005c;
	public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f12005d;
	public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f12005e;
	public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f12005f;
	public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f120060;
	public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f120064;
	public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f120061;
	public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f120062;
	public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f120063;
	/**
	 * Within the V14 group the ThemeOverlay pair is listed first but holds 0x75 and 0x76, after
	 * the Theme_ entries at 0x6e to 0x74. This follows the rule already seen at Base_ThemeOverlay.
	 */
	public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f120075;
	public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f120076;
	public static final int Base_V14_Theme_MaterialComponents = 0x7f12006e;
	public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f12006f;
	public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f120070;
	public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f120071;
	public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f120072;
	public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f120073;
	public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f120074;
	/**
	 * The version-tagged groups are ordered by the characters of their tag and not by its numeric
	 * value, which matters for the V7 group further down.
	 */
	public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f12007b;
	public static final int Base_V21_Theme_AppCompat = 0x7f120077;
	public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f120078;
	public static final int Base_V21_Theme_AppCompat_Light = 0x7f120079;
	public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f12007a;
	public static final int Base_V22_Theme_AppCompat = 0x7f12007c;
	public static final int Base_V22_Theme_AppCompat_Light = 0x7f12007d;
	public static final int Base_V23_Theme_AppCompat = 0x7f12007e;
	public static final int Base_V23_Theme_AppCompat_Light = 0x7f12007f;
	public static final int Base_V26_Theme_AppCompat = 0x7f120080;
	public static final int Base_V26_Theme_AppCompat_Light = 0x7f120081;
	public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f120082;
	public static final int Base_V28_Theme_AppCompat = 0x7f120083;
	public static final int Base_V28_Theme_AppCompat_Light = 0x7f120084;
	/**
	 * The V7 lines sit after V28 because names are compared one character at a time. After the V,
	 * the 2 of V28 (0x32) is lower than the 7 of V7 (0x37), so V14, V21, V22, V23, V26 and V28 all
	 * come before V7. The numbering agrees here, with V7 starting at 0x7f120085 just after the
	 * 0x84 of V28. Code that picks among these by a version number must map the number itself,
	 * because the field order gives no numeric sequence.
	 */
	public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f120089;
	public static final int Base_V7_Theme_AppCompat = 0x7f120085;
	public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f120086;
	public static final int Base_V7_Theme_AppCompat_Light = 0x7f120087;
	public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f120088;
	public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f12008a;
	public static final int Base_V7_Widget_AppCompat_EditText = 0x7f12008b;
	public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f12008c;
	/**
	 * The Base_Widget_AppCompat run fills the values 0x8d through 0xc6.
	 */
	public static final int Base_Widget_AppCompat_ActionBar = 0x7f12008d;
	public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f12008e;
	public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f12008f;
	public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f120090;
	public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f120091;
	public static final int Base_Widget_AppCompat_ActionButton = 0x7f120092;
	public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f120093;
	public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f120094;
	public static final int Base_Widget_AppCompat_ActionMode = 0x7f120095;
	public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f120096;
	public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f120097;
	public static final int Base_Widget_AppCompat_Button = 0x7f120098;
	/**
	 * ButtonBar and ButtonBar_AlertDialog are listed before the Button_ variants but hold 0x9e and
	 * 0x9f, after the Button_ entries at 0x99 to 0x9d. The letter B outranks the underscore only
	 * in the listing.
	 */
	public static final int Base_Widget_AppCompat_ButtonBar = 0x7f12009e;
	public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f12009f;
	public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f120099;
	public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f12009a;
	public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f12009b;
	public static final int Base_Widget_AppCompat_Button_Colored = 0x7f12009c;
	public static final int Base_Widget_AppCompat_Button_Small = 0x7f12009d;
	public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f1200a0;
	public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f1200a1;
	public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f1200a2;
	public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f1200a3;
	public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f1200a4;
	public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f1200a5;
	public static final int Base_Widget_AppCompat_EditText = 0x7f1200a6;
	public static final int Base_Widget_AppCompat_ImageButton = 0x7f1200a7;
	public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f1200a8;
	public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f1200a9;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f1200aa;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f1200ab;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f1200ac;
	public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f1200ad;
	public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f1200ae;
	public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f1200af;
	public static final int Base_Widget_AppCompat_ListMenuView = 0x7f1200b0;
	public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f1200b1;
	public static final int Base_Widget_AppCompat_ListView = 0x7f1200b2;
	public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1200b3;
	public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1200b4;
	public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1200b5;
	public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1200b6;
	public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1200b7;
	public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1200b8;
	public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1200b9;
	public static final int Base_Widget_AppCompat_RatingBar = 0x7f1200ba;
	public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1200bb;
	public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1200bc;
	public static final int Base_Widget_AppCompat_SearchView = 0x7f1200bd;
	public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1200be;
	public static final int Base_Widget_AppCompat_SeekBar = 0x7f1200bf;
	public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1200c0;
	public static final int Base_Widget_AppCompat_Spinner = 0x7f1200c1;
	public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1200c2;
	public static final int Base_Widget_AppCompat_TextView = 0x7f1200c3;
	public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1200c4;
	public static final int Base_Widget_AppCompat_Toolbar = 0x7f1200c5;
	public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1200c6;
	/**
	 * The three Base_Widget fields outside AppCompat take 0xc7 to 0xca and close the Base_ range.
	 */
	public static final int Base_Widget_Design_TabLayout = 0x7f1200c7;
	public static final int Base_Widget_MaterialComponents_Chip = 0x7f1200c8;
	public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1200c9;
	public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1200ca;
	/**
	 * CarTheme comes before CardView because T (0x54) is lower than lowercase d (0x64). Here both
	 * orders agree, with 0xcf followed by 0xd0.
	 */
	public static final int CarTheme = 0x7f1200cf;
	public static final int CardView = 0x7f1200d0;
	/**
	 * CardViewStyleForView (0xd3) is listed above CardView_Dark (0xd1) and CardView_Light (0xd2),
	 * because S precedes the underscore only in the listing.
	 */
	public static final int CardViewStyleForView = 0x7f1200d3;
	public static final int CardView_Dark = 0x7f1200d1;
	public static final int CardView_Light = 0x7f1200d2;
	public static final int CastExpandedController = 0x7f1200d4;
	public static final int CastIntroOverlay = 0x7f1200d5;
	public static final int CastMiniController = 0x7f1200d6;
	public static final int CheckBox = 0x7f1200d7;
	public static final int ComposerDark = 0x7f1200d8;
	public static final int ComposerLight = 0x7f1200d9;
	/**
	 * The Crop group runs from 0xda to 0xdf with listing and values in step. No two of its names
	 * differ at a point where a letter meets an underscore, so no swap occurs.
	 */
	public static final int Crop = 0x7f1200da;
	public static final int Crop_ActionButton = 0x7f1200db;
	public static final int Crop_ActionButtonText = 0x7f1200dc;
	public static final int Crop_ActionButtonText_Cancel = 0x7f1200dd;
	public static final int Crop_ActionButtonText_Done = 0x7f1200de;
	public static final int Crop_DoneCancelBar = 0x7f1200df;
	public static final int CustomAdsDialog = 0x7f1200e0;
	public static final int CustomCastTheme = 0x7f1200e1;
	public static final int EpisodeDetailDialog = 0x7f1200e2;
	public static final int FullscreenTheme = 0x7f1200e3;
	public static final int ItemTextStyleA1 = 0x7f1200e4;
	public static final int ItemTextStyleB3 = 0x7f1200e5;
	public static final int LineSdk_AuthActivityAnimationStyle = 0x7f1200e6;
	public static final int LineSdk_AuthenticationActivity = 0x7f1200e7;
	public static final int LiveDataPicker = 0x7f1200e8;
	public static final int LiveDescStyle = 0x7f1200e9;
	public static final int LiveRoomEditToolbarTheme = 0x7f1200ea;
	public static final int LockerPlayerTheme = 0x7f1200eb;
	public static final int MD_ActionButton = 0x7f1200ec;
	public static final int MD_Dark = 0x7f1200ed;
	public static final int MD_Dialog_CheckPrompt = 0x7f1200ee;
	public static final int MD_Dialog_Icon = 0x7f1200ef;
	public static final int MD_Dialog_Input_Layout = 0x7f1200f0;
	public static final int MD_Dialog_Input_Layout_Message = 0x7f1200f1;
	public static final int MD_Dialog_Message = 0x7f1200f2;
	public static final int MD_Dialog_ScrollView_FrameContent = 0x7f1200f3;
	public static final int MD_Dialog_Title_Text = 0x7f1200f4;
	public static final int MD_Light = 0x7f1200f5;
	public static final int MD_ListItem = 0x7f1200f6;
	/**
	 * MD_ListItemText (0xf8) and MD_ListItemText_Choice (0xf9) are listed before
	 * MD_ListItem_Choice (0xf7). The letter-before-underscore rule applies inside a name as well
	 * as at its start.
	 */
	public static final int MD_ListItemText = 0x7f1200f8;
	public static final int MD_ListItemText_Choice = 0x7f1200f9;
	public static final int MD_ListItem_Choice = 0x7f1200f7;
	public static final int MD_ListItem_Control = 0x7f1200fa;
	public static final int MD_WindowAnimation = 0x7f1200fb;
	public static final int MainActivityTheme = 0x7f1200fc;
	public static final int MeditationTheme = 0x7f1200fd;
	/**
	 * MessengerButton starts at 0xfe. Its Text variants come right after it in the listing, but
	 * their values, 0x105 to 0x10b, follow all six MessengerButton_ variants at 0xff to 0x104.
	 */
	public static final int MessengerButton = 0x7f1200fe;
	public static final int MessengerButtonText = 0x7f120105;
	public static final int MessengerButtonText_Blue = 0x7f120106;
	public static final int MessengerButtonText_Blue_Large = 0x7f120107;
	public static final int MessengerButtonText_Blue_Small = 0x7f120108;
	public static final int MessengerButtonText_White = 0x7f120109;
	public static final int MessengerButtonText_White_Large = 0x7f12010a;
	public static final int MessengerButtonText_White_Small = 0x7f12010b;
	public static final int MessengerButton_Blue = 0x7f1200ff;
	public static final int MessengerButton_Blue_Large = 0x7f120100;
	public static final int MessengerButton_Blue_Small = 0x7f120101;
	public static final int MessengerButton_White = 0x7f120102;
	public static final int MessengerButton_White_Large = 0x7f120103;
	public static final int MessengerButton_White_Small = 0x7f120104;
	public static final int MoPubFullscreenTheme = 0x7f12010c;
	public static final int PageItemIconStyle = 0x7f12010d;
	public static final int PageItemStyle = 0x7f12010e;
	public static final int PersonalPageItemTextStyle = 0x7f12010f;
	/**
	 * The Platform_ group holds 0x110 to 0x11d, rising by one on each line.
	 */
	public static final int Platform_AppCompat = 0x7f120110;
	public static final int Platform_AppCompat_Light = 0x7f120111;
	public static final int Platform_MaterialComponents = 0x7f120112;
	public static final int Platform_MaterialComponents_Dialog = 0x7f120113;
	public static final int Platform_MaterialComponents_Light = 0x7f120114;
	public static final int Platform_MaterialComponents_Light_Dialog = 0x7f120115;
	public static final int Platform_ThemeOverlay_AppCompat = 0x7f120116;
	public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f120117;
	public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f120118;
	/**
	 * Platform_V21 and Platform_V25 sort by their tag digits as text. Here text order and numeric
	 * order match, with 21 before 25.
	 */
	public static final int Platform_V21_AppCompat = 0x7f120119;
	public static final int Platform_V21_AppCompat_Light = 0x7f12011a;
	public static final int Platform_V25_AppCompat = 0x7f12011b;
	public static final int Platform_V25_AppCompat_Light = 0x7f12011c;
	public static final int Platform_Widget_AppCompat_Spinner = 0x7f12011d;
	public static final int ResultButton = 0x7f12011e;
	public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f12011f;
	public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f120120;
	public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f120121;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f120122;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f120123;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f120124;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f120125;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f120126;
	public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f120127;
	/**
	 * SearchView_MagIcon holds 0x7f12012d, after the five Search_DropDown fields at 0x128 to 0x12c
	 * listed below it, because V (0x56) sorts before the underscore only in the listing.
	 */
	public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f12012d;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f120128;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f120129;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f12012a;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f12012b;
	public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f12012c;
	/**
	 * RtlUnderlay follows RtlOverlay because O (0x4F) is lower than U (0x55). The two values here,
	 * 0x12e and 0x12f, continue directly from the last RtlOverlay value.
	 */
	public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f12012e;
	public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f12012f;
	public static final int SeekBar_Normal = 0x7f120130;
	public static final int SettingAboutTextDescStyle = 0x7f120131;
	public static final int SettingAboutTextItemStyle = 0x7f120132;
	public static final int ShareButton = 0x7f120133;
	public static final int Speed_SeekBar_Normal = 0x7f120134;
	public static final int SwipeBackLayout = 0x7f120135;
	public static final int SwitchCompatStyle = 0x7f120136;
	/**
	 * From here to TextAppearance_AppCompat_Widget_TextView_SpinnerItem, the 48 fields take values
	 * 0x137 through 0x166, rising by one on each line.
	 */
	public static final int TextAppearance_AppCompat = 0x7f120137;
	public static final int TextAppearance_AppCompat_Body1 = 0x7f120138;
	public static final int TextAppearance_AppCompat_Body2 = 0x7f120139;
	public static final int TextAppearance_AppCompat_Button = 0x7f12013a;
	public static final int TextAppearance_AppCompat_Caption = 0x7f12013b;
	public static final int TextAppearance_AppCompat_Display1 = 0x7f12013c;
	public static final int TextAppearance_AppCompat_Display2 = 0x7f12013d;
	public static final int TextAppearance_AppCompat_Display3 = 0x7f12013e;
	public static final int TextAppearance_AppCompat_Display4 = 0x7f12013f;
	public static final int TextAppearance_AppCompat_Headline = 0x7f120140;
	public static final int TextAppearance_AppCompat_Inverse = 0x7f120141;
	public static final int TextAppearance_AppCompat_Large = 0x7f120142;
	public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f120143;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f120144;
	public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f120145;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f120146;
	public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f120147;
	public static final int TextAppearance_AppCompat_Medium = 0x7f120148;
	public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f120149;
	public static final int TextAppearance_AppCompat_Menu = 0x7f12014a;
	public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f12014b;
	public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f12014c;
	public static final int TextAppearance_AppCompat_Small = 0x7f12014d;
	public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f12014e;
	public static final int TextAppearance_AppCompat_Subhead = 0x7f12014f;
	public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f120150;
	public static final int TextAppearance_AppCompat_Title = 0x7f120151;
	public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f120152;
	public static final int TextAppearance_AppCompat_Tooltip = 0x7f120153;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f120154;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f120155;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f120156;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f120157;
	public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f120158;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f120159;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f12015a;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f12015b;
	public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f12015c;
	public static final int TextAppearance_AppCompat_Widget_Button = 0x7f12015d;
	public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f12015e;
	public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f12015f;
	public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f120160;
	public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f120161;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f120162;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f120163;
	public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f120164;
	public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f120165;
	public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f120166;
	/**
	 * This field and the two after it stand between the AppCompat and CastIntroOverlay groups,
	 * although their third name part begins with W. Their values, 0x167 to 0x169, also lie between
	 * those groups' 0x166 and 0x16a. So neither the listing nor the numbering is sorted by the
	 * names exactly as shown, and a reader searching this file should not rely on alphabetical
	 * position alone.
	 */
	public static final int TextAppearance_WelviLin_ToolBar_Title_Black = 0x7f120167;
	public static final int TextAppearance_WelviLin_ToolBar_Title_Dark = 0x7f120168;
	public static final int TextAppearance_WelviLin_ToolBar_Title_Light = 0x7f120169;
	public static final int TextAppearance_CastIntroOverlay_Button = 0x7f12016a;
	public static final int TextAppearance_CastIntroOverlay_Title = 0x7f12016b;
	public static final int TextAppearance_CastMiniController_Subtitle = 0x7f12016c;
	public static final int TextAppearance_CastMiniController_Title = 0x7f12016d;
	/**
	 * The Compat_Notification fields take 0x16e to 0x177. Each Media variant directly follows its
	 * base name, because a name that is a prefix of another sorts first.
	 */
	public static final int TextAppearance_Compat_Notification = 0x7f12016e;
	public static final int TextAppearance_Compat_Notification_Info = 0x7f12016f;
	public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f120170;
	public static final int TextAppearance_Compat_Notification_Line2 = 0x7f120171;
	public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f120172;
	public static final int TextAppearance_Compat_Notification_Media = 0x7f120173;
	public static final int TextAppearance_Compat_Notification_Time = 0x7f120174;
	public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f120175;
	public static final int TextAppearance_Compat_Notification_Title = 0x7f120176;
	public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f120177;
	/**
	 * The TextAppearance_Design fields run from 0x178 to 0x17f, and the MaterialComponents fields
	 * continue from 0x180.
	 */
	public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f120178;
	public static final int TextAppearance_Design_Counter = 0x7f120179;
	public static final int TextAppearance_Design_Counter_Overflow = 0x7f12017a;
	public static final int TextAppearance_Design_Error = 0x7f12017b;
	public static final int TextAppearance_Design_HelperText = 0x7f12017c;
	public static final int TextAppearance_Design_Hint = 0x7f12017d;
	public static final int TextAppearance_Design_Snackbar_Message = 0x7f12017e;
	public static final int TextAppearance_Design_Tab = 0x7f12017f;
	public static final int TextAppearance_MaterialComponents_Body1 = 0x7f120180;
	public static final int TextAppearance_MaterialComponents_Body2 = 0x7f120181;
	public static final int TextAppearance_MaterialComponents_Button = 0x7f120182;
	public static final int TextAppearance_MaterialComponents_Caption = 0x7f120183;
	public static final int TextAppearance_MaterialComponents_Chip = 0x7f120184;
	public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f120185;
	public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f120186;
	public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f120187;
	public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f120188;
	public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f120189;
	public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f12018a;
	public static final int TextAppearance_MaterialComponents_Overline = 0x7f12018b;
	public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f12018c;
	public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f12018d;
	public static final int TextAppearance_MaterialComponents_Tab = 0x7f12018e;
	/**
	 * The MediaRouter text fields take 0x18f to 0x197. Each Dynamic name comes before its _Light
	 * form because the shorter name is a prefix of the longer.
	 */
	public static final int TextAppearance_MediaRouter_Dynamic_Body = 0x7f12018f;
	public static final int TextAppearance_MediaRouter_Dynamic_Body_Light = 0x7f120190;
	public static final int TextAppearance_MediaRouter_Dynamic_Header = 0x7f120191;
	public static final int TextAppearance_MediaRouter_Dynamic_Header_Light = 0x7f120192;
	public static final int TextAppearance_MediaRouter_Dynamic_Metadata_PrimaryText = 0x7f120193;
	public static final int TextAppearance_MediaRouter_Dynamic_Metadata_SecondaryText = 0x7f120194;
	public static final int TextAppearance_MediaRouter_PrimaryText = 0x7f120195;
	public static final int TextAppearance_MediaRouter_SecondaryText = 0x7f120196;
	public static final int TextAppearance_MediaRouter_Title = 0x7f120197;
	public static final int TextAppearance_TabPageIndicator = 0x7f120198;
	public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f120199;
	public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f12019a;
	public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f12019b;
	/**
	 * TextStyleA1 to TextStyleA4 run from 0x19c to 0x19f. Letters and digits in these suffixes are
	 * compared as characters, not as numbers.
	 */
	public static final int TextStyleA1 = 0x7f12019c;
	public static final int TextStyleA2 = 0x7f12019d;
	public static final int TextStyleA3 = 0x7f12019e;
	public static final int TextStyleA4 = 0x7f12019f;
	public static final int TextStyleB1 = 0x7f1201a0;
	public static final int TextStyleB2 = 0x7f1201a1;
	public static final int TextStyleB3 = 0x7f1201a2;
	public static final int TextStyleB4 = 0x7f1201a3;
	public static final int TextStyleB5 = 0x7f1201a4;
	public static final int TextStyleB6 = 0x7f1201a5;
	public static final int TextStyleB7 = 0x7f1201a6;
	/**
	 * TextStyleBlack (0x1a7) sits between TextStyleB7 and TextStyleC1. After the B, the digit 7
	 * (0x37) is lower than lowercase l (0x6C), and Black is below C1 because B is below C.
	 */
	public static final int TextStyleBlack = 0x7f1201a7;
	public static final int TextStyleC1 = 0x7f1201a8;
	public static final int TextStyleC2 = 0x7f1201a9;
	public static final int TextStyleC3 = 0x7f1201aa;
	public static final int TextStyleC4 = 0x7f1201ab;
	public static final int TextStyleC5 = 0x7f1201ac;
	public static final int TextStyleC6 = 0x7f1201ad;
	public static final int TextStyleC7 = 0x7f1201ae;
	public static final int TextStyleC8 = 0x7f1201af;
	public static final int TextStyleD1 = 0x7f1201b0;
	public static final int TextStyleD2 = 0x7f1201b1;
	public static final int TextStyleD3 = 0x7f1201b2;
	public static final int TextStyleE1 = 0x7f1201b3;
	/**
	 * TextStyleLiveGiftCount, TextStyleMedium and TextStyleRegular fall between E1 and W1 in the
	 * order E, L, M, R, W, holding 0x1b4 to 0x1b6.
	 */
	public static final int TextStyleLiveGiftCount = 0x7f1201b4;
	public static final int TextStyleMedium = 0x7f1201b5;
	public static final int TextStyleRegular = 0x7f1201b6;
	public static final int TextStyleW1 = 0x7f1201b7;
	/**
	 * TextStyleW10 to TextStyleW13 come right after W1 and before W2, because their second
	 * character, 1, is compared before length plays any part. W10 gets 0x1b8 and W2 gets 0x1bc.
	 */
	public static final int TextStyleW10 = 0x7f1201b8;
	public static final int TextStyleW11 = 0x7f1201b9;
	public static final int TextStyleW12 = 0x7f1201ba;
	public static final int TextStyleW13 = 0x7f1201bb;
	public static final int TextStyleW2 = 0x7f1201bc;
	public static final int TextStyleW3 = 0x7f1201bd;
	public static final int TextStyleW4 = 0x7f1201be;
	public static final int TextStyleW5 = 0x7f1201bf;
	public static final int TextStyleW6 = 0x7f1201c0;
	public static final int TextStyleW7 = 0x7f1201c1;
	public static final int TextStyleW8 = 0x7f1201c2;
	public static final int TextStyleW9 = 0x7f1201c3;
	/**
	 * The ThemeOverlay_ fields hold 0x20a to 0x220. All of these are above the Theme_ fields
	 * listed after them, which run from 0x1c4 to 0x209.
	 */
	public static final int ThemeOverlay_AppCompat = 0x7f12020a;
	public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f12020b;
	public static final int ThemeOverlay_AppCompat_Dark = 0x7f12020c;
	public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f12020d;
	public static final int ThemeOverlay_AppCompat_DayNight = 0x7f12020e;
	public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f12020f;
	public static final int ThemeOverlay_AppCompat_Dialog = 0x7f120210;
	public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f120211;
	public static final int ThemeOverlay_AppCompat_Light = 0x7f120212;
	public static final int ThemeOverlay_MaterialComponents = 0x7f120213;
	public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f120214;
	public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f120215;
	public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f120216;
	public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f120217;
	public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f120218;
	public static final int ThemeOverlay_MaterialComponents_Light = 0x7f120219;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f12021a;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f12021b;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f12021c;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f12021d;
	public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f12021e;
	public static final int ThemeOverlay_MediaRouter_Dark = 0x7f12021f;
	public static final int ThemeOverlay_MediaRouter_Light = 0x7f120220;
	public static final int Theme_AppCompat = 0x7f1201c4;
	public static final int Theme_AppCompat_CompactMenu = 0x7f1201c5;
	public static final int Theme_AppCompat_DayNight = 0x7f1201c6;
	public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f1201c7;
	public static final int Theme_AppCompat_DayNight_Dialog = 0x7f1201c8;
	/**
	 * Theme_AppCompat_DayNight_DialogWhenLarge (0x1cb) is listed above the DayNight Dialog_Alert
	 * and Dialog_MinWidth fields, yet it takes the value after theirs (0x1c9 and 0x1ca).
	 */
	public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f1201cb;
	public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f1201c9;
	public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f1201ca;
	public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f1201cc;
	public static final int Theme_AppCompat_Dialog = 0x7f1201cd;
	public static final int Theme_AppCompat_DialogWhenLarge = 0x7f1201d0;
	public static final int Theme_AppCompat_Dialog_Alert = 0x7f1201ce;
	public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f1201cf;
	public static final int Theme_AppCompat_Light = 0x7f1201d1;
	public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f1201d2;
	public static final int Theme_AppCompat_Light_Dialog = 0x7f1201d3;
	public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f1201d6;
	public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f1201d4;
	public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f1201d5;
	public static final int Theme_AppCompat_Light_NoActionBar = 0x7f1201d7;
	public static final int Theme_AppCompat_NoActionBar = 0x7f1201d8;
	/**
	 * These fifteen fields, down to the Live_BottomSheetDialog_Light line, break alphabetical
	 * placement in the same way as the three TextAppearance fields above. They sit between
	 * Theme_AppCompat and Theme_Design, and their values, 0x1d9 to 0x1e7, lie between 0x1d8 and
	 * 0x1e8.
	 */
	public static final int Theme_WelviLin_AlertDialog_Dark = 0x7f1201d9;
	public static final int Theme_WelviLin_AlertDialog_Light = 0x7f1201da;
	public static final int Theme_WelviLin_AppBarOverlay_Black = 0x7f1201db;
	public static final int Theme_WelviLin_AppBarOverlay_Dark = 0x7f1201dc;
	public static final int Theme_WelviLin_AppBarOverlay_Light = 0x7f1201dd;
	public static final int Theme_WelviLin_Black = 0x7f1201de;
	public static final int Theme_WelviLin_BottomSheetDialog_Dark = 0x7f1201df;
	public static final int Theme_WelviLin_BottomSheetDialog_Light = 0x7f1201e0;
	public static final int Theme_WelviLin_Dark = 0x7f1201e1;
	public static final int Theme_WelviLin_Dialog_Dark = 0x7f1201e2;
	public static final int Theme_WelviLin_Dialog_Light = 0x7f1201e3;
	public static final int Theme_WelviLin_Dialog_Transparent = 0x7f1201e4;
	public static final int Theme_WelviLin_Light = 0x7f1201e5;
	public static final int Theme_WelviLin_Live_AlertDialog_Light = 0x7f1201e6;
	public static final int Theme_WelviLin_Live_BottomSheetDialog_Light = 0x7f1201e7;
	public static final int Theme_Design = 0x7f1201e8;
	public static final int Theme_Design_BottomSheetDialog = 0x7f1201e9;
	public static final int Theme_Design_Light = 0x7f1201ea;
	public static final int Theme_Design_Light_BottomSheetDialog = 0x7f1201eb;
	public static final int Theme_Design_Light_NoActionBar = 0x7f1201ec;
	public static final int Theme_Design_NoActionBar = 0x7f1201ed;
	public static final int Theme_IAPTheme = 0x7f1201ee;
	public static final int Theme_MaterialComponents = 0x7f1201ef;
	public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f1201f0;
	public static final int Theme_MaterialComponents_Bridge = 0x7f1201f1;
	public static final int Theme_MaterialComponents_CompactMenu = 0x7f1201f2;
	public static final int Theme_MaterialComponents_Dialog = 0x7f1201f3;
	public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1201f6;
	public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1201f4;
	public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1201f5;
	public static final int Theme_MaterialComponents_Light = 0x7f1201f7;
	public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f1201f8;
	public static final int Theme_MaterialComponents_Light_Bridge = 0x7f1201f9;
	public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f1201fa;
	public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f1201fb;
	public static final int Theme_MaterialComponents_Light_Dialog = 0x7f1201fc;
	public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f1201ff;
	public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f1201fd;
	public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f1201fe;
	public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f120200;
	public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f120201;
	public static final int Theme_MaterialComponents_NoActionBar = 0x7f120202;
	public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f120203;
	public static final int Theme_MediaRouter = 0x7f120204;
	public static final int Theme_MediaRouter_Light = 0x7f120205;
	/**
	 * Theme_MediaRouter_LightControlPanel (0x207) is listed above
	 * Theme_MediaRouter_Light_DarkControlPanel (0x206), where the letter C meets the underscore.
	 */
	public static final int Theme_MediaRouter_LightControlPanel = 0x7f120207;
	public static final int Theme_MediaRouter_Light_DarkControlPanel = 0x7f120206;
	public static final int Theme_PageIndicatorDefaults = 0x7f120208;
	public static final int Theme_PlayCore_Transparent = 0x7f120209;
	/**
	 * TranslucentFullScreenTheme follows every Theme and ThemeOverlay name because r (0x72) is
	 * higher than h (0x68). Its value, 0x221, comes right after the 0x220 of the last ThemeOverlay
	 * field.
	 */
	public static final int TranslucentFullScreenTheme = 0x7f120221;
	public static final int TransparentToolbar = 0x7f120222;
	public static final int WazeNavBarBlack = 0x7f120223;
	public static final int WazeNavBarBlue = 0x7f120224;
	public static final int WazeNavBarGreen = 0x7f120225;
	public static final int WazeNavBarWhite = 0x7f120226;
	public static final int WearTheme = 0x7f120227;
	/**
	 * Widget alone takes 0x228, before every Widget_ name, since a name that is a prefix of
	 * another sorts first in both orders.
	 */
	public static final int Widget = 0x7f120228;
	public static final int Widget_ActionMode = 0x7f120229;
	public static final int Widget_AppCompat_ActionBar = 0x7f12022a;
	public static final int Widget_AppCompat_ActionBar_Solid = 0x7f12022b;
	public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f12022c;
	public static final int Widget_AppCompat_ActionBar_TabText = 0x7f12022d;
	public static final int Widget_AppCompat_ActionBar_TabView = 0x7f12022e;
	public static final int Widget_AppCompat_ActionButton = 0x7f12022f;
	public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f120230;
	public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f120231;
	public static final int Widget_AppCompat_ActionMode = 0x7f120232;
	public static final int Widget_AppCompat_ActivityChooserView = 0x7f120233;
	public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f120234;
	public static final int Widget_AppCompat_Button = 0x7f120235;
	/**
	 * Widget_AppCompat_ButtonBar (0x23b) and its AlertDialog form (0x23c) are listed before the
	 * Button_ fields but numbered after them, which run from 0x236 to 0x23a.
	 */
	public static final int Widget_AppCompat_ButtonBar = 0x7f12023b;
	public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f12023c;
	public static final int Widget_AppCompat_Button_Borderless = 0x7f120236;
	public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f120237;
	public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f120238;
	public static final int Widget_AppCompat_Button_Colored = 0x7f120239;
	public static final int Widget_AppCompat_Button_Small = 0x7f12023a;
	public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f12023d;
	public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f12023e;
	public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f12023f;
	public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f120240;
	public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f120241;
	public static final int Widget_AppCompat_EditText = 0x7f120242;
	public static final int Widget_AppCompat_ImageButton = 0x7f120243;
	/**
	 * The Widget_AppCompat_Light fields run from 0x244 to 0x259. Each _Inverse form directly
	 * follows its base name.
	 */
	public static final int Widget_AppCompat_Light_ActionBar = 0x7f120244;
	public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f120245;
	public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f120246;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f120247;
	public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f120248;
	public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f120249;
	public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f12024a;
	public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f12024b;
	public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f12024c;
	public static final int Widget_AppCompat_Light_ActionButton = 0x7f12024d;
	public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f12024e;
	public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f12024f;
	public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f120250;
	public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f120251;
	public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f120252;
	public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f120253;
	public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f120254;
	public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f120255;
	public static final int Widget_AppCompat_Light_PopupMenu = 0x7f120256;
	public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f120257;
	public static final int Widget_AppCompat_Light_SearchView = 0x7f120258;
	public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f120259;
	public static final int Widget_AppCompat_ListMenuView = 0x7f12025a;
	public static final int Widget_AppCompat_ListPopupWindow = 0x7f12025b;
	public static final int Widget_AppCompat_ListView = 0x7f12025c;
	public static final int Widget_AppCompat_ListView_DropDown = 0x7f12025d;
	public static final int Widget_AppCompat_ListView_Menu = 0x7f12025e;
	public static final int Widget_AppCompat_PopupMenu = 0x7f12025f;
	public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f120260;
	public static final int Widget_AppCompat_PopupWindow = 0x7f120261;
	public static final int Widget_AppCompat_ProgressBar = 0x7f120262;
	public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f120263;
	public static final int Widget_AppCompat_RatingBar = 0x7f120264;
	public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f120265;
	public static final int Widget_AppCompat_RatingBar_Small = 0x7f120266;
	public static final int Widget_AppCompat_SearchView = 0x7f120267;
	public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f120268;
	public static final int Widget_AppCompat_SeekBar = 0x7f120269;
	public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f12026a;
	public static final int Widget_AppCompat_Spinner = 0x7f12026b;
	public static final int Widget_AppCompat_Spinner_DropDown = 0x7f12026c;
	public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f12026d;
	public static final int Widget_AppCompat_Spinner_Underlined = 0x7f12026e;
	public static final int Widget_AppCompat_TextView = 0x7f12026f;
	public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f120270;
	public static final int Widget_AppCompat_Toolbar = 0x7f120271;
	public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f120272;
	/**
	 * These nine fields, down to the ToolBar_Light line, break alphabetical placement like the two
	 * groups noted above. They lie between Widget_AppCompat and Widget_Compat in the listing, and
	 * their values, 0x273 to 0x27b, lie between 0x272 and 0x27c.
	 */
	public static final int Widget_WelviLin_AutoCompleteTextView = 0x7f120273;
	public static final int Widget_WelviLin_PopupMenu_Overflow = 0x7f120274;
	public static final int Widget_WelviLin_PopupMenu_Overflow_Black = 0x7f120275;
	public static final int Widget_WelviLin_PopupMenu_Overflow_Dark = 0x7f120276;
	public static final int Widget_WelviLin_PopupMenu_Overflow_Light = 0x7f120277;
	public static final int Widget_WelviLin_SearchView = 0x7f120278;
	public static final int Widget_WelviLin_ToolBar_Black = 0x7f120279;
	public static final int Widget_WelviLin_ToolBar_Dark = 0x7f12027a;
	public static final int Widget_WelviLin_ToolBar_Light = 0x7f12027b;
	public static final int Widget_Compat_NotificationActionContainer = 0x7f12027c;
	public static final int Widget_Compat_NotificationActionText = 0x7f12027d;
	public static final int Widget_Design_AppBarLayout = 0x7f12027e;
	public static final int Widget_Design_BottomNavigationView = 0x7f12027f;
	public static final int Widget_Design_BottomSheet_Modal = 0x7f120280;
	public static final int Widget_Design_CollapsingToolbar = 0x7f120281;
	public static final int Widget_Design_FloatingActionButton = 0x7f120282;
	public static final int Widget_Design_NavigationView = 0x7f120283;
	public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f120284;
	public static final int Widget_Design_Snackbar = 0x7f120285;
	public static final int Widget_Design_TabLayout = 0x7f120286;
	public static final int Widget_Design_TextInputLayout = 0x7f120287;
	/**
	 * Widget_FastScroll_FastScroller_Floating (0x289) appears after the two FastScrollerThumb
	 * fields (0x28a and 0x28b) even though its value is lower. T precedes the underscore in the
	 * listing, while the underscore comes first in the numbering.
	 */
	public static final int Widget_FastScroll_FastScroller = 0x7f120288;
	public static final int Widget_FastScroll_FastScrollerThumb = 0x7f12028a;
	public static final int Widget_FastScroll_FastScrollerThumb_Colorful = 0x7f12028b;
	public static final int Widget_FastScroll_FastScroller_Floating = 0x7f120289;
	public static final int Widget_IconPageIndicator = 0x7f12028c;
	public static final int Widget_IndicatorFastScroll_FastScroller = 0x7f12028d;
	public static final int Widget_IndicatorFastScroll_FastScrollerThumb = 0x7f12028e;
	public static final int Widget_MPM_Item = 0x7f12028f;
	public static final int Widget_MPM_Menu = 0x7f120290;
	public static final int Widget_MPM_Menu_Dark = 0x7f120291;
	public static final int Widget_MPM_Menu_Dark_CustomBackground = 0x7f120292;
	public static final int Widget_MaterialComponents_BottomAppBar = 0x7f120293;
	public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f120294;
	public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f120295;
	public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f120296;
	public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f120297;
	public static final int Widget_MaterialComponents_Button = 0x7f120298;
	public static final int Widget_MaterialComponents_Button_Icon = 0x7f120299;
	public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f12029a;
	public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f12029b;
	public static final int Widget_MaterialComponents_Button_TextButton = 0x7f12029c;
	public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f12029d;
	public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f12029e;
	public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f12029f;
	public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f1202a0;
	public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f1202a1;
	public static final int Widget_MaterialComponents_CardView = 0x7f1202a2;
	/**
	 * ChipGroup (0x2a7) is listed ahead of the four Chip_ fields (0x2a3 to 0x2a6), following the
	 * same letter-before-underscore rule.
	 */
	public static final int Widget_MaterialComponents_ChipGroup = 0x7f1202a7;
	public static final int Widget_MaterialComponents_Chip_Action = 0x7f1202a3;
	public static final int Widget_MaterialComponents_Chip_Choice = 0x7f1202a4;
	public static final int Widget_MaterialComponents_Chip_Entry = 0x7f1202a5;
	public static final int Widget_MaterialComponents_Chip_Filter = 0x7f1202a6;
	public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f1202a8;
	public static final int Widget_MaterialComponents_NavigationView = 0x7f1202a9;
	public static final int Widget_MaterialComponents_Snackbar = 0x7f1202aa;
	public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f1202ab;
	public static final int Widget_MaterialComponents_TabLayout = 0x7f1202ac;
	public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f1202ad;
	/**
	 * The TextInputEditText fields take 0x2ae to 0x2b1 and the TextInputLayout fields take 0x2b2
	 * to 0x2b5. Each _Dense form directly follows its base name.
	 */
	public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f1202ae;
	public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f1202af;
	public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f1202b0;
	public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f1202b1;
	public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f1202b2;
	public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f1202b3;
	public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f1202b4;
	public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f1202b5;
	public static final int Widget_MaterialComponents_Toolbar = 0x7f1202b6;
	public static final int Widget_MediaRouter_Light_MediaRouteButton = 0x7f1202b7;
	public static final int Widget_MediaRouter_MediaRouteButton = 0x7f1202b8;
	public static final int Widget_Support_CoordinatorLayout = 0x7f1202b9;
	public static final int Widget_TabPageIndicator = 0x7f1202ba;
	/**
	 * Names that start with a lowercase letter come after all uppercase ones, because lowercase
	 * ASCII codes (0x61 and up) exceed both the uppercase letters (0x41 to 0x5A) and the
	 * underscore (0x5F). The com_ group starts at 0x2bb, one past the 0x2ba of
	 * Widget_TabPageIndicator.
	 */
	public static final int com_facebook_activity_theme = 0x7f1202bb;
	public static final int com_facebook_auth_dialog = 0x7f1202bc;
	public static final int com_facebook_auth_dialog_instructions_textview = 0x7f1202bd;
	public static final int com_facebook_button = 0x7f1202be;
	public static final int com_facebook_button_like = 0x7f1202bf;
	public static final int com_facebook_button_send = 0x7f1202c0;
	public static final int com_facebook_button_share = 0x7f1202c1;
	public static final int com_facebook_loginview_default_style = 0x7f1202c2;
	/**
	 * tooltip_bubble_text (0x2c3) sorts before the tw__ names because o (0x6F) is lower than w
	 * (0x77).
	 */
	public static final int tooltip_bubble_text = 0x7f1202c3;
	/**
	 * The tw__ fields carry a double underscore. The second underscore is compared like any other
	 * character, so the tw__ names then order among themselves by the capital letter that follows
	 * it.
	 */
	public static final int tw__ComposerAvatar = 0x7f1202c4;
	public static final int tw__ComposerCharCount = 0x7f1202c5;
	public static final int tw__ComposerCharCountOverflow = 0x7f1202c6;
	public static final int tw__ComposerClose = 0x7f1202c7;
	public static final int tw__ComposerDivider = 0x7f1202c8;
	public static final int tw__ComposerToolbar = 0x7f1202c9;
	public static final int tw__ComposerTweetButton = 0x7f1202ca;
	/**
	 * This field holds the highest value, 0x7f1202cb, which is entry 0x02cb or 715 in decimal.
	 * With the first field at entry 0, that gives 716 entry numbers from 0 through 715, matching
	 * the 716 fields declared in this class.
	 */
	public static final int tw__EditTweet = 0x7f1202cb;
}
