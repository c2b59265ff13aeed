package com.ixtatec.assistant.crack;

/**
 * Each constant holds the resource ID of one style, and its value must equal the ID the packaged
 * resource table gives that style. If a number here differs from the table, setTheme,
 * obtainStyledAttributes and similar calls resolve a different style or throw
 * Resources.NotFoundException. Because these fields are static final ints with constant
 * initializers, Java copies their values into every class that reads them at that class's compile
 * time. Changing a number here therefore has no effect on callers that were compiled earlier until
 * they are compiled again.
 */
public final class R$style {
    /**
     * An ID splits into three parts: package byte, type byte and 16-bit entry index. For
     * 0x7f0b0037 that is package 0x7f, type 0x0b and entry 0x0037, which is 55. Every constant in
     * this class shares the 0x7f0b prefix. A value with any other prefix is not a style ID of this
     * package and belongs to another resource type or package.
     */
    public static final int ActionBar_All = 0x7f0b0037;
    public static final int ActionBar_All_Setting = 0x7f0b0038;
    /**
     * This field and ActionBar_All (0x0037) share a name prefix, yet their indices are 0x0090 and
     * 0x0037. Related names do not imply nearby IDs.
     */
    public static final int ActionBar_Playassist = 0x7f0b0090;
    public static final int AlertDialog_AppCompat = 0x7f0b0091;
    public static final int AlertDialog_AppCompat_Light = 0x7f0b0092;
    public static final int AnimBottomPopupWindow = 0x7f0b0093;
    public static final int Animation_AppCompat_Dialog = 0x7f0b0094;
    public static final int Animation_AppCompat_DropDownUp = 0x7f0b0095;
    public static final int Animation_Design_BottomSheetDialog = 0x7f0b0096;
    public static final int AppBaseTheme = 0x7f0b0039;
    public static final int AppTheme = 0x7f0b0097;
    public static final int AutoCompleteTextViewPlayAssist = 0x7f0b0098;
    public static final int Base_AlertDialog_AppCompat = 0x7f0b0099;
    public static final int Base_AlertDialog_AppCompat_Light = 0x7f0b009a;
    public static final int Base_Animation_AppCompat_Dialog = 0x7f0b009b;
    public static final int Base_Animation_AppCompat_DropDownUp = 0x7f0b009c;
    public static final int Base_CardView = 0x7f0b009d;
    /**
     * Fields are ordered by name in plain ASCII order, not by ID. Here "TitleBackground" comes
     * before "Title_" because 'B' (0x42) sorts before '_' (0x5F). Inserting a new field by that
     * rule keeps the list searchable by name.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f0b009f;
    public static final int Base_DialogWindowTitle_AppCompat = 0x7f0b009e;
    /**
     * A Base_ prefixed name and the matching name without the prefix are separate styles with
     * separate IDs. For example, Base_TextAppearance_AppCompat is 0x003f and
     * TextAppearance_AppCompat is 0x0109. Swapping one constant for the other selects a different
     * style even though the names overlap.
     */
    public static final int Base_TextAppearance_AppCompat = 0x7f0b003f;
    public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f0b0040;
    public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f0b0041;
    /**
     * This field's index is 0x0021, while the fields around it are in the 0x003f to 0x0051 range.
     * Low indices are scattered across the alphabet in the same way elsewhere, for example the
     * Inverse variants at 0x000c to 0x0011.
     */
    public static final int Base_TextAppearance_AppCompat_Button = 0x7f0b0021;
    public static final int Base_TextAppearance_AppCompat_Caption = 0x7f0b0042;
    public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f0b0043;
    public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f0b0044;
    public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f0b0045;
    public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f0b0046;
    public static final int Base_TextAppearance_AppCompat_Headline = 0x7f0b0047;
    public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f0b000c;
    public static final int Base_TextAppearance_AppCompat_Large = 0x7f0b0048;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f0b000d;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0b0049;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0b004a;
    public static final int Base_TextAppearance_AppCompat_Medium = 0x7f0b004b;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f0b000e;
    public static final int Base_TextAppearance_AppCompat_Menu = 0x7f0b004c;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f0b00a0;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0b004d;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f0b004e;
    public static final int Base_TextAppearance_AppCompat_Small = 0x7f0b004f;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f0b000f;
    public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f0b0050;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f0b0010;
    public static final int Base_TextAppearance_AppCompat_Title = 0x7f0b0051;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f0b0011;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0b0088;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0b0052;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0b0053;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0b0054;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0b0055;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0b0056;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0b0057;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f0b0058;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0b0089;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0b00a1;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0b0059;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0b005a;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f0b005b;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0b005c;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0b00a2;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0b005d;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0b005e;
    /**
     * "ThemeOverlay" sorts ahead of "Theme_" for the same ASCII reason, 'O' before '_'. So all
     * Base_ThemeOverlay entries sit above the Base_Theme entries even though their indices (0x00ab
     * to 0x00af) are higher.
     */
    public static final int Base_ThemeOverlay_AppCompat = 0x7f0b00ab;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f0b00ac;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f0b00ad;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0b00ae;
    public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f0b00af;
    public static final int Base_Theme_AppCompat = 0x7f0b005f;
    public static final int Base_Theme_AppCompat_CompactMenu = 0x7f0b00a3;
    public static final int Base_Theme_AppCompat_Dialog = 0x7f0b0012;
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f0b0002;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f0b00a4;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f0b00a5;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f0b00a6;
    public static final int Base_Theme_AppCompat_Light = 0x7f0b0060;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f0b00a7;
    public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f0b0013;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f0b0003;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f0b00a8;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f0b00a9;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0b00aa;
    public static final int Base_Theme_DesignDemo = 0x7f0b003a;
    public static final int Base_V11_Theme_AppCompat_Dialog = 0x7f0b0014;
    public static final int Base_V11_Theme_AppCompat_Light_Dialog = 0x7f0b0015;
    public static final int Base_V12_Widget_AppCompat_AutoCompleteTextView = 0x7f0b001d;
    public static final int Base_V12_Widget_AppCompat_EditText = 0x7f0b001e;
    public static final int Base_V21_Theme_AppCompat = 0x7f0b0061;
    public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f0b0062;
    public static final int Base_V21_Theme_AppCompat_Light = 0x7f0b0063;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f0b0064;
    public static final int Base_V22_Theme_AppCompat = 0x7f0b0086;
    public static final int Base_V22_Theme_AppCompat_Light = 0x7f0b0087;
    public static final int Base_V23_Theme_AppCompat = 0x7f0b008a;
    public static final int Base_V23_Theme_AppCompat_Light = 0x7f0b008b;
    public static final int Base_V7_Theme_AppCompat = 0x7f0b00b0;
    public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f0b00b1;
    public static final int Base_V7_Theme_AppCompat_Light = 0x7f0b00b2;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f0b00b3;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f0b00b4;
    public static final int Base_V7_Widget_AppCompat_EditText = 0x7f0b00b5;
    public static final int Base_Widget_AppCompat_ActionBar = 0x7f0b00b6;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f0b00b7;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f0b00b8;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f0b0065;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f0b0066;
    public static final int Base_Widget_AppCompat_ActionButton = 0x7f0b0067;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f0b0068;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f0b0069;
    public static final int Base_Widget_AppCompat_ActionMode = 0x7f0b00b9;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f0b00ba;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f0b001f;
    public static final int Base_Widget_AppCompat_Button = 0x7f0b006a;
    public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f0b006b;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f0b006c;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0b00bb;
    public static final int Base_Widget_AppCompat_Button_Colored = 0x7f0b008c;
    public static final int Base_Widget_AppCompat_Button_Small = 0x7f0b006d;
    public static final int Base_Widget_AppCompat_ButtonBar = 0x7f0b006e;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0b00bc;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f0b006f;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f0b0070;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f0b00bd;
    /**
     * This field holds entry index 0x0000, the lowest in the class. Its name sits in the middle of
     * the list, which shows again that position in the list says nothing about the index.
     */
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f0b0000;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f0b00be;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f0b0071;
    public static final int Base_Widget_AppCompat_EditText = 0x7f0b0020;
    public static final int Base_Widget_AppCompat_ImageButton = 0x7f0b0072;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f0b00bf;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f0b00c0;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0b00c1;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f0b0073;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0b0074;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f0b0075;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f0b0076;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0b0077;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f0b0078;
    public static final int Base_Widget_AppCompat_ListView = 0x7f0b0079;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f0b007a;
    public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f0b007b;
    public static final int Base_Widget_AppCompat_PopupMenu = 0x7f0b007c;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f0b007d;
    public static final int Base_Widget_AppCompat_PopupWindow = 0x7f0b00c2;
    public static final int Base_Widget_AppCompat_ProgressBar = 0x7f0b0016;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f0b0017;
    public static final int Base_Widget_AppCompat_RatingBar = 0x7f0b007e;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f0b008d;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f0b008e;
    public static final int Base_Widget_AppCompat_SearchView = 0x7f0b00c3;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f0b00c4;
    public static final int Base_Widget_AppCompat_SeekBar = 0x7f0b007f;
    public static final int Base_Widget_AppCompat_Spinner = 0x7f0b0080;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f0b0004;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f0b0081;
    public static final int Base_Widget_AppCompat_Toolbar = 0x7f0b00c5;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0b0082;
    public static final int Base_Widget_Design_TabLayout = 0x7f0b00c6;
    public static final int Button = 0x7f0b00c7;
    public static final int Button_Green = 0x7f0b00c8;
    public static final int Button_Medium = 0x7f0b00c9;
    public static final int Button_Medium_Green = 0x7f0b00ca;
    public static final int Button_Medium_Transparent = 0x7f0b00cb;
    public static final int Button_Orange = 0x7f0b00cc;
    public static final int Button_OutLine = 0x7f0b00cd;
    /**
     * CardView (0x008f) is listed before CardViewSpaceStyle (0x00d1) and CardView_Dark (0x00ce).
     * 'S' sorts before '_', and the bare name sorts before any longer name that starts with it.
     */
    public static final int CardView = 0x7f0b008f;
    public static final int CardViewSpaceStyle = 0x7f0b00d1;
    public static final int CardView_Dark = 0x7f0b00ce;
    public static final int CardView_Light = 0x7f0b00cf;
    public static final int CardView_Light_ShalldowDepth = 0x7f0b00d0;
    public static final int CheckBoxPlayAssist = 0x7f0b00d2;
    public static final int DisscrollViewStyle = 0x7f0b00d3;
    public static final int DownloadCount = 0x7f0b00d4;
    public static final int EditText = 0x7f0b00d5;
    public static final int EditTextPlayAssist = 0x7f0b00d6;
    public static final int GameDetails_Label = 0x7f0b00d7;
    public static final int GameDetails_ListItem_Desc = 0x7f0b00d8;
    public static final int GameDetails_ListItem_DetailsInfo = 0x7f0b00d9;
    public static final int GameDetails_ListItem_OtherInfo = 0x7f0b00da;
    public static final int GameDetails_ListItem_Title = 0x7f0b00db;
    public static final int GameDetails_Text_Black = 0x7f0b00dc;
    public static final int GameDetails_Text_Blue = 0x7f0b00dd;
    public static final int GameDetails_Text_Green = 0x7f0b00de;
    public static final int GameDetails_Text_Orange = 0x7f0b00df;
    public static final int GameDetails_Text_Red = 0x7f0b00e0;
    public static final int LinePageIndicator = 0x7f0b00e1;
    public static final int LinePageIndicator_Banner = 0x7f0b00e2;
    public static final int ListSeparatorPlayAssist = 0x7f0b00e3;
    public static final int ListView = 0x7f0b00e4;
    public static final int ListView_Card = 0x7f0b00e5;
    public static final int ListView_Settings = 0x7f0b00e6;
    public static final int NetDisk = 0x7f0b00e7;
    public static final int NetDisk_ExpandableListView = 0x7f0b00e8;
    public static final int NetDisk_ListView = 0x7f0b00e9;
    public static final int NewGGMarket = 0x7f0b003b;
    public static final int PagerSlidingTabStrip = 0x7f0b00ea;
    public static final int PagerSlidingTabStrip_FixedTabs = 0x7f0b00eb;
    public static final int PagerSlidingTabStrip_FixedTabs_ScrollTabs = 0x7f0b00ec;
    public static final int Platform_AppCompat = 0x7f0b0018;
    public static final int Platform_AppCompat_Light = 0x7f0b0019;
    public static final int Platform_ThemeOverlay_AppCompat = 0x7f0b0083;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f0b0084;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f0b0085;
    public static final int Platform_V11_AppCompat = 0x7f0b001a;
    public static final int Platform_V11_AppCompat_Light = 0x7f0b001b;
    public static final int Platform_V14_AppCompat = 0x7f0b0022;
    public static final int Platform_V14_AppCompat_Light = 0x7f0b0023;
    public static final int Platform_Widget_AppCompat_Spinner = 0x7f0b001c;
    public static final int PlayAssist = 0x7f0b00ed;
    public static final int PlayAssistActionButtonOverflow = 0x7f0b00ee;
    public static final int PlayAssistBase = 0x7f0b00ef;
    public static final int PlayAssistFullScreen = 0x7f0b00f0;
    public static final int PlayAssistGallery = 0x7f0b00f1;
    public static final int PlayAssistNoDisplay = 0x7f0b00f2;
    /**
     * A field name is the style's resource name with each '.' replaced by '_'. The spelling must
     * stay exactly as it is here and in the resources, or lookups by name and references from code
     * stop matching. The same holds for CardView_Light_ShalldowDepth and DisscrollViewStyle.
     */
    public static final int PlayAssistNoTite = 0x7f0b00f3;
    public static final int PlayAssistSplash = 0x7f0b00f4;
    public static final int PlayAssistTransparent = 0x7f0b00f5;
    public static final int PlayDetailsTheme = 0x7f0b003c;
    public static final int PlaySettingsTheme = 0x7f0b003d;
    public static final int ProgressBarHorizontalPlayAssist = 0x7f0b00f6;
    public static final int ProgressBarHorizontalPlayAssist_Download = 0x7f0b00f7;
    public static final int ProgressBarPlayAssist = 0x7f0b00f8;
    public static final int ProgressBarPlayAssist_Download = 0x7f0b00f9;
    public static final int ProgressBarPlayAssist_Tiny = 0x7f0b00fa;
    public static final int ProgressBarPlayAssist_Upgrade = 0x7f0b00fb;
    public static final int RadioButtonCustomStyle = 0x7f0b00fc;
    public static final int RadioButtonCustomStyleToFit = 0x7f0b00fd;
    public static final int RadioButtonPlayAssist = 0x7f0b00fe;
    public static final int RatingBarBigPlayAssist = 0x7f0b00ff;
    public static final int RatingBarPlayAssist = 0x7f0b0100;
    public static final int RatingBarSmallPlayAssist = 0x7f0b0101;
    public static final int RatingBarSmallPlayAssist_Yellow = 0x7f0b0102;
    public static final int ResourceDetailUpDownBtn = 0x7f0b0103;
    /**
     * The RtlOverlay and RtlUnderlay styles take the consecutive indices 0x0029 to 0x0036. The
     * only break is SearchView_MagIcon at 0x0034, which is listed after Search_DropDown because
     * 'V' sorts after '_'.
     */
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f0b0029;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f0b002a;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f0b002b;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f0b002c;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f0b002d;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f0b002e;
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f0b0034;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f0b002f;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f0b0030;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f0b0031;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f0b0032;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f0b0033;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f0b0035;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f0b0036;
    public static final int SeekBarPlayAssist = 0x7f0b0104;
    public static final int SpinnerItemPlayAssist = 0x7f0b0105;
    public static final int TabWidget_NavigationBar = 0x7f0b0106;
    public static final int TextAppearance = 0x7f0b0107;
    public static final int TextAppearance_ActionBarTitle = 0x7f0b0108;
    public static final int TextAppearance_AppCompat = 0x7f0b0109;
    public static final int TextAppearance_AppCompat_Body1 = 0x7f0b010a;
    public static final int TextAppearance_AppCompat_Body2 = 0x7f0b010b;
    public static final int TextAppearance_AppCompat_Button = 0x7f0b010c;
    public static final int TextAppearance_AppCompat_Caption = 0x7f0b010d;
    public static final int TextAppearance_AppCompat_Display1 = 0x7f0b010e;
    public static final int TextAppearance_AppCompat_Display2 = 0x7f0b010f;
    public static final int TextAppearance_AppCompat_Display3 = 0x7f0b0110;
    public static final int TextAppearance_AppCompat_Display4 = 0x7f0b0111;
    public static final int TextAppearance_AppCompat_Headline = 0x7f0b0112;
    public static final int TextAppearance_AppCompat_Inverse = 0x7f0b0113;
    public static final int TextAppearance_AppCompat_Large = 0x7f0b0114;
    public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f0b0115;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f0b0116;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f0b0117;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f0b0118;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f0b0119;
    public static final int TextAppearance_AppCompat_Medium = 0x7f0b011a;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f0b011b;
    public static final int TextAppearance_AppCompat_Menu = 0x7f0b011c;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f0b011d;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f0b011e;
    public static final int TextAppearance_AppCompat_Small = 0x7f0b011f;
    public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f0b0120;
    public static final int TextAppearance_AppCompat_Subhead = 0x7f0b0121;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f0b0122;
    public static final int TextAppearance_AppCompat_Title = 0x7f0b0123;
    public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f0b0124;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f0b0125;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f0b0126;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f0b0127;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f0b0128;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f0b0129;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f0b012a;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f0b012b;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f0b012c;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f0b012d;
    public static final int TextAppearance_AppCompat_Widget_Button = 0x7f0b012e;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f0b012f;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f0b0130;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f0b0131;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f0b0132;
    public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f0b0133;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f0b0134;
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f0b0135;
    public static final int TextAppearance_Design_Counter = 0x7f0b0136;
    public static final int TextAppearance_Design_Counter_Overflow = 0x7f0b0137;
    public static final int TextAppearance_Design_Error = 0x7f0b0138;
    public static final int TextAppearance_Design_Hint = 0x7f0b0139;
    public static final int TextAppearance_Design_Snackbar_Message = 0x7f0b013a;
    public static final int TextAppearance_Design_Tab = 0x7f0b013b;
    public static final int TextAppearance_Large = 0x7f0b013c;
    public static final int TextAppearance_Large_DarkGray = 0x7f0b013d;
    public static final int TextAppearance_Large_Green = 0x7f0b013e;
    public static final int TextAppearance_Large_Inverse = 0x7f0b013f;
    public static final int TextAppearance_Large_Orange = 0x7f0b0140;
    public static final int TextAppearance_Large_Secondary = 0x7f0b0141;
    public static final int TextAppearance_Large_ShallowGray = 0x7f0b0142;
    public static final int TextAppearance_Medium = 0x7f0b0143;
    public static final int TextAppearance_Medium_Blue = 0x7f0b0144;
    public static final int TextAppearance_Medium_DarkGray = 0x7f0b0145;
    public static final int TextAppearance_Medium_Green = 0x7f0b0146;
    public static final int TextAppearance_Medium_Inverse = 0x7f0b0147;
    public static final int TextAppearance_Medium_Orange = 0x7f0b0148;
    public static final int TextAppearance_Medium_Secondary = 0x7f0b0149;
    public static final int TextAppearance_Medium_ShallowGray = 0x7f0b014a;
    public static final int TextAppearance_Medium_Tag = 0x7f0b014b;
    public static final int TextAppearance_Micro = 0x7f0b014c;
    public static final int TextAppearance_Micro_DarkGray = 0x7f0b014d;
    public static final int TextAppearance_Micro_Green = 0x7f0b014e;
    public static final int TextAppearance_Micro_Inverse = 0x7f0b014f;
    public static final int TextAppearance_Micro_Orange = 0x7f0b0150;
    public static final int TextAppearance_Micro_Secondary = 0x7f0b0151;
    public static final int TextAppearance_Micro_ShallowGray = 0x7f0b0152;
    public static final int TextAppearance_Micro_Tag = 0x7f0b0153;
    public static final int TextAppearance_Micro_White = 0x7f0b0154;
    public static final int TextAppearance_NavigationBarTitle = 0x7f0b0155;
    public static final int TextAppearance_Small = 0x7f0b0156;
    public static final int TextAppearance_Small_DarkGray = 0x7f0b0157;
    public static final int TextAppearance_Small_Green = 0x7f0b0158;
    public static final int TextAppearance_Small_Inverse = 0x7f0b0159;
    public static final int TextAppearance_Small_Orange = 0x7f0b015a;
    public static final int TextAppearance_Small_Secondary = 0x7f0b015b;
    public static final int TextAppearance_Small_ShallowGray = 0x7f0b015c;
    public static final int TextAppearance_Small_White = 0x7f0b015d;
    public static final int TextAppearance_StatusBar_EventContent = 0x7f0b0024;
    public static final int TextAppearance_StatusBar_EventContent_Info = 0x7f0b0025;
    public static final int TextAppearance_StatusBar_EventContent_Line2 = 0x7f0b0026;
    public static final int TextAppearance_StatusBar_EventContent_Time = 0x7f0b0027;
    public static final int TextAppearance_StatusBar_EventContent_Title = 0x7f0b0028;
    public static final int TextAppearance_TabPageIndicator = 0x7f0b015e;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f0b015f;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f0b0160;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f0b0161;
    /**
     * The same ordering applies here. ThemeOverlay_AppCompat (0x0178) is listed before
     * Theme_AppCompat (0x0162) although its index is larger.
     */
    public static final int ThemeOverlay_AppCompat = 0x7f0b0178;
    public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f0b0179;
    public static final int ThemeOverlay_AppCompat_Dark = 0x7f0b017a;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f0b017b;
    public static final int ThemeOverlay_AppCompat_Light = 0x7f0b017c;
    public static final int Theme_AppCompat = 0x7f0b0162;
    public static final int Theme_AppCompat_CompactMenu = 0x7f0b0163;
    /**
     * The DayNight themes hold the consecutive low indices 0x0005 to 0x000b. Their names are
     * interleaved with Theme_AppCompat entries numbered 0x0162 and up, so a block of related names
     * can span two distant index ranges.
     */
    public static final int Theme_AppCompat_DayNight = 0x7f0b0005;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f0b0006;
    public static final int Theme_AppCompat_DayNight_Dialog = 0x7f0b0007;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f0b000a;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f0b0008;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f0b0009;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f0b000b;
    public static final int Theme_AppCompat_Dialog = 0x7f0b0164;
    public static final int Theme_AppCompat_DialogWhenLarge = 0x7f0b0167;
    public static final int Theme_AppCompat_Dialog_Alert = 0x7f0b0165;
    public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f0b0166;
    public static final int Theme_AppCompat_Light = 0x7f0b0168;
    public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f0b0169;
    public static final int Theme_AppCompat_Light_Dialog = 0x7f0b016a;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f0b016d;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f0b016b;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f0b016c;
    public static final int Theme_AppCompat_Light_NoActionBar = 0x7f0b016e;
    public static final int Theme_AppCompat_NoActionBar = 0x7f0b016f;
    public static final int Theme_Design = 0x7f0b0170;
    public static final int Theme_DesignDemo = 0x7f0b003e;
    public static final int Theme_Design_BottomSheetDialog = 0x7f0b0171;
    public static final int Theme_Design_Light = 0x7f0b0172;
    public static final int Theme_Design_Light_BottomSheetDialog = 0x7f0b0173;
    public static final int Theme_Design_Light_NoActionBar = 0x7f0b0174;
    public static final int Theme_Design_NoActionBar = 0x7f0b0175;
    public static final int Theme_PageIndicatorDefaults = 0x7f0b0176;
    public static final int Theme_Translucent = 0x7f0b0177;
    /**
     * Widget (0x017d) is the bare name that every Widget_ field extends by prefix. It sorts first
     * among them, and its index precedes those of the Widget_AppCompat entries that follow.
     */
    public static final int Widget = 0x7f0b017d;
    public static final int Widget_AppCompat_ActionBar = 0x7f0b017e;
    public static final int Widget_AppCompat_ActionBar_Solid = 0x7f0b017f;
    public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f0b0180;
    public static final int Widget_AppCompat_ActionBar_TabText = 0x7f0b0181;
    public static final int Widget_AppCompat_ActionBar_TabView = 0x7f0b0182;
    public static final int Widget_AppCompat_ActionButton = 0x7f0b0183;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f0b0184;
    public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f0b0185;
    public static final int Widget_AppCompat_ActionMode = 0x7f0b0186;
    public static final int Widget_AppCompat_ActivityChooserView = 0x7f0b0187;
    public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f0b0188;
    public static final int Widget_AppCompat_Button = 0x7f0b0189;
    public static final int Widget_AppCompat_Button_Borderless = 0x7f0b018a;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f0b018b;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f0b018c;
    public static final int Widget_AppCompat_Button_Colored = 0x7f0b018d;
    public static final int Widget_AppCompat_Button_Small = 0x7f0b018e;
    public static final int Widget_AppCompat_ButtonBar = 0x7f0b018f;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f0b0190;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f0b0191;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f0b0192;
    public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f0b0193;
    public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f0b0194;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f0b0195;
    public static final int Widget_AppCompat_EditText = 0x7f0b0196;
    public static final int Widget_AppCompat_ImageButton = 0x7f0b0197;
    public static final int Widget_AppCompat_Light_ActionBar = 0x7f0b0198;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f0b0199;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f0b019a;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f0b019b;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f0b019c;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f0b019d;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f0b019e;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f0b019f;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f0b01a0;
    public static final int Widget_AppCompat_Light_ActionButton = 0x7f0b01a1;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f0b01a2;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f0b01a3;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f0b01a4;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f0b01a5;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f0b01a6;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f0b01a7;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f0b01a8;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f0b01a9;
    public static final int Widget_AppCompat_Light_PopupMenu = 0x7f0b01aa;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f0b01ab;
    public static final int Widget_AppCompat_Light_SearchView = 0x7f0b01ac;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f0b01ad;
    public static final int Widget_AppCompat_ListPopupWindow = 0x7f0b01ae;
    public static final int Widget_AppCompat_ListView = 0x7f0b01af;
    public static final int Widget_AppCompat_ListView_DropDown = 0x7f0b01b0;
    public static final int Widget_AppCompat_ListView_Menu = 0x7f0b01b1;
    public static final int Widget_AppCompat_PopupMenu = 0x7f0b01b2;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f0b01b3;
    public static final int Widget_AppCompat_PopupWindow = 0x7f0b01b4;
    public static final int Widget_AppCompat_ProgressBar = 0x7f0b01b5;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f0b01b6;
    public static final int Widget_AppCompat_RatingBar = 0x7f0b01b7;
    public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f0b01b8;
    public static final int Widget_AppCompat_RatingBar_Small = 0x7f0b01b9;
    public static final int Widget_AppCompat_SearchView = 0x7f0b01ba;
    public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f0b01bb;
    public static final int Widget_AppCompat_SeekBar = 0x7f0b01bc;
    public static final int Widget_AppCompat_Spinner = 0x7f0b01bd;
    public static final int Widget_AppCompat_Spinner_DropDown = 0x7f0b01be;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f0b01bf;
    public static final int Widget_AppCompat_Spinner_Underlined = 0x7f0b01c0;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f0b01c1;
    public static final int Widget_AppCompat_Toolbar = 0x7f0b01c2;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f0b01c3;
    public static final int Widget_Design_AppBarLayout = 0x7f0b01c4;
    public static final int Widget_Design_BottomSheet_Modal = 0x7f0b01c5;
    public static final int Widget_Design_CollapsingToolbar = 0x7f0b01c6;
    public static final int Widget_Design_CoordinatorLayout = 0x7f0b01c7;
    public static final int Widget_Design_FloatingActionButton = 0x7f0b01c8;
    public static final int Widget_Design_NavigationView = 0x7f0b01c9;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f0b01ca;
    public static final int Widget_Design_Snackbar = 0x7f0b01cb;
    /**
     * The index does not follow name order. This field has entry 0x0001, while its neighbours
     * above and below hold 0x01cb and 0x01cc. Code must never derive one style's ID from a
     * neighbouring field's value by adding or subtracting.
     */
    public static final int Widget_Design_TabLayout = 0x7f0b0001;
    public static final int Widget_Design_TextInputLayout = 0x7f0b01cc;
    public static final int Widget_IconPageIndicator = 0x7f0b01cd;
    public static final int Widget_TabPageIndicator = 0x7f0b01ce;
    public static final int Widget_TabPageIndicator_FixedTabs = 0x7f0b01cf;
    /**
     * The entry indices in this class run from 0x0000 to 0x01d0, which is 0 to 464. There are 465
     * constants, one for each index. A new style has to take an index no other constant uses, or
     * two names would resolve to the same style. This name sorts last because lowercase letters
     * come after every uppercase letter in ASCII. It also holds the highest index, 0x01d0.
     */
    public static final int dialog = 0x7f0b01d0;
}
