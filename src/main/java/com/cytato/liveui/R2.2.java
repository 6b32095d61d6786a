package com.cytato.liveui;

// Resource ID constants: attribute indices for styleable arrays and style resource IDs.
public final class R2 {
    /**
     * Every field here is a compile-time constant, so the Java compiler copies its value into each
     * class that reads it. A changed number reaches a caller only after that caller is rebuilt
     * too. Because they are constants, these fields can also serve as switch case labels and
     * annotation element values, which a non-final field cannot.
     */
    public static final class styleable {
        /**
         * Values in this class run on across groups instead of restarting for each one. TabLayout
         * ends at 5581 and TextAppearance begins at 5582. No two fields share a value anywhere in
         * 5568–5818, so a value alone picks out one entry in the class.
         */
        public static final int TabLayout_tabInlineLabel = 5568;
        public static final int TabLayout_tabMaxWidth = 5569;
        public static final int TabLayout_tabMinWidth = 5570;
        public static final int TabLayout_tabMode = 5571;
        public static final int TabLayout_tabPadding = 5572;
        public static final int TabLayout_tabPaddingBottom = 5573;
        public static final int TabLayout_tabPaddingEnd = 5574;
        public static final int TabLayout_tabPaddingStart = 5575;
        public static final int TabLayout_tabPaddingTop = 5576;
        public static final int TabLayout_tabRippleColor = 5577;
        public static final int TabLayout_tabSelectedTextColor = 5578;
        public static final int TabLayout_tabTextAppearance = 5579;
        public static final int TabLayout_tabTextColor = 5580;
        public static final int TabLayout_tabUnboundedRipple = 5581;
        /**
         * TextAppearance takes sixteen values, 5582 to 5597, continuing straight on from
         * TabLayout.
         */
        public static final int TextAppearance_android_fontFamily = 5582;
        public static final int TextAppearance_android_shadowColor = 5583;
        public static final int TextAppearance_android_shadowDx = 5584;
        public static final int TextAppearance_android_shadowDy = 5585;
        public static final int TextAppearance_android_shadowRadius = 5586;
        public static final int TextAppearance_android_textColor = 5587;
        public static final int TextAppearance_android_textColorHint = 5588;
        public static final int TextAppearance_android_textColorLink = 5589;
        public static final int TextAppearance_android_textFontWeight = 5590;
        public static final int TextAppearance_android_textSize = 5591;
        public static final int TextAppearance_android_textStyle = 5592;
        public static final int TextAppearance_android_typeface = 5593;
        public static final int TextAppearance_fontFamily = 5594;
        public static final int TextAppearance_fontVariationSettings = 5595;
        public static final int TextAppearance_textAllCaps = 5596;
        public static final int TextAppearance_textLocale = 5597;
        /**
         * TextInputLayout spans fifty values, 5598 to 5647, the largest group in this class after
         * Theme_.
         */
        public static final int TextInputLayout_android_hint = 5598;
        public static final int TextInputLayout_android_textColorHint = 5599;
        public static final int TextInputLayout_boxBackgroundColor = 5600;
        public static final int TextInputLayout_boxBackgroundMode = 5601;
        public static final int TextInputLayout_boxCollapsedPaddingTop = 5602;
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 5603;
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 5604;
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 5605;
        public static final int TextInputLayout_boxCornerRadiusTopStart = 5606;
        public static final int TextInputLayout_boxStrokeColor = 5607;
        public static final int TextInputLayout_boxStrokeWidth = 5608;
        public static final int TextInputLayout_boxStrokeWidthFocused = 5609;
        public static final int TextInputLayout_counterEnabled = 5610;
        public static final int TextInputLayout_counterMaxLength = 5611;
        public static final int TextInputLayout_counterOverflowTextAppearance = 5612;
        public static final int TextInputLayout_counterOverflowTextColor = 5613;
        public static final int TextInputLayout_counterTextAppearance = 5614;
        public static final int TextInputLayout_counterTextColor = 5615;
        public static final int TextInputLayout_endIconCheckable = 5616;
        public static final int TextInputLayout_endIconContentDescription = 5617;
        public static final int TextInputLayout_endIconDrawable = 5618;
        public static final int TextInputLayout_endIconMode = 5619;
        public static final int TextInputLayout_endIconTint = 5620;
        public static final int TextInputLayout_endIconTintMode = 5621;
        public static final int TextInputLayout_errorEnabled = 5622;
        public static final int TextInputLayout_errorIconDrawable = 5623;
        public static final int TextInputLayout_errorIconTint = 5624;
        public static final int TextInputLayout_errorIconTintMode = 5625;
        public static final int TextInputLayout_errorTextAppearance = 5626;
        public static final int TextInputLayout_errorTextColor = 5627;
        public static final int TextInputLayout_helperText = 5628;
        public static final int TextInputLayout_helperTextEnabled = 5629;
        public static final int TextInputLayout_helperTextTextAppearance = 5630;
        public static final int TextInputLayout_helperTextTextColor = 5631;
        public static final int TextInputLayout_hintAnimationEnabled = 5632;
        public static final int TextInputLayout_hintEnabled = 5633;
        public static final int TextInputLayout_hintTextAppearance = 5634;
        public static final int TextInputLayout_hintTextColor = 5635;
        public static final int TextInputLayout_passwordToggleContentDescription = 5636;
        public static final int TextInputLayout_passwordToggleDrawable = 5637;
        public static final int TextInputLayout_passwordToggleEnabled = 5638;
        public static final int TextInputLayout_passwordToggleTint = 5639;
        public static final int TextInputLayout_passwordToggleTintMode = 5640;
        public static final int TextInputLayout_shapeAppearance = 5641;
        public static final int TextInputLayout_shapeAppearanceOverlay = 5642;
        public static final int TextInputLayout_startIconCheckable = 5643;
        public static final int TextInputLayout_startIconContentDescription = 5644;
        public static final int TextInputLayout_startIconDrawable = 5645;
        public static final int TextInputLayout_startIconTint = 5646;
        public static final int TextInputLayout_startIconTintMode = 5647;
        /**
         * Listed order and numeric order part ways here. These three ThemeEnforcement fields take
         * 5756–5758, after the whole Theme_ run (5648–5755) that appears below them in the text.
         * Read each field's own number rather than working it out from the lines around it.
         */
        public static final int ThemeEnforcement_android_textAppearance = 5756;
        public static final int ThemeEnforcement_enforceMaterialTheme = 5757;
        public static final int ThemeEnforcement_enforceTextAppearance = 5758;
        /**
         * Theme_ picks up directly after TextInputLayout's last value, 5647, and runs for 108
         * entries to 5755 (5755 − 5648 + 1 = 108).
         */
        public static final int Theme_actionBarDivider = 5648;
        public static final int Theme_actionBarItemBackground = 5649;
        public static final int Theme_actionBarPopupTheme = 5650;
        public static final int Theme_actionBarSize = 5651;
        public static final int Theme_actionBarSplitStyle = 5652;
        public static final int Theme_actionBarStyle = 5653;
        public static final int Theme_actionBarTabBarStyle = 5654;
        public static final int Theme_actionBarTabStyle = 5655;
        public static final int Theme_actionBarTabTextStyle = 5656;
        public static final int Theme_actionBarTheme = 5657;
        public static final int Theme_actionBarWidgetTheme = 5658;
        public static final int Theme_actionButtonStyle = 5659;
        public static final int Theme_actionDropDownStyle = 5660;
        public static final int Theme_actionMenuTextAppearance = 5661;
        public static final int Theme_actionMenuTextColor = 5662;
        public static final int Theme_actionModeBackground = 5663;
        public static final int Theme_actionModeCloseButtonStyle = 5664;
        public static final int Theme_actionModeCloseDrawable = 5665;
        public static final int Theme_actionModeCopyDrawable = 5666;
        public static final int Theme_actionModeCutDrawable = 5667;
        public static final int Theme_actionModeFindDrawable = 5668;
        public static final int Theme_actionModePasteDrawable = 5669;
        public static final int Theme_actionModePopupWindowStyle = 5670;
        public static final int Theme_actionModeSelectAllDrawable = 5671;
        public static final int Theme_actionModeShareDrawable = 5672;
        public static final int Theme_actionModeSplitBackground = 5673;
        public static final int Theme_actionModeStyle = 5674;
        public static final int Theme_actionModeWebSearchDrawable = 5675;
        public static final int Theme_actionOverflowButtonStyle = 5676;
        public static final int Theme_actionOverflowMenuStyle = 5677;
        public static final int Theme_activityChooserViewStyle = 5678;
        public static final int Theme_alertDialogButtonGroupStyle = 5679;
        public static final int Theme_alertDialogCenterButtons = 5680;
        public static final int Theme_alertDialogStyle = 5681;
        public static final int Theme_alertDialogTheme = 5682;
        public static final int Theme_android_windowAnimationStyle = 5683;
        public static final int Theme_android_windowIsFloating = 5684;
        public static final int Theme_autoCompleteTextViewStyle = 5685;
        public static final int Theme_borderlessButtonStyle = 5686;
        public static final int Theme_buttonBarButtonStyle = 5687;
        public static final int Theme_buttonBarNegativeButtonStyle = 5688;
        public static final int Theme_buttonBarNeutralButtonStyle = 5689;
        public static final int Theme_buttonBarPositiveButtonStyle = 5690;
        public static final int Theme_buttonBarStyle = 5691;
        public static final int Theme_buttonStyle = 5692;
        public static final int Theme_buttonStyleSmall = 5693;
        public static final int Theme_checkboxStyle = 5694;
        public static final int Theme_checkedTextViewStyle = 5695;
        public static final int Theme_colorAccent = 5696;
        public static final int Theme_colorButtonNormal = 5697;
        public static final int Theme_colorControlActivated = 5698;
        public static final int Theme_colorControlHighlight = 5699;
        public static final int Theme_colorControlNormal = 5700;
        public static final int Theme_colorPrimary = 5701;
        public static final int Theme_colorPrimaryDark = 5702;
        public static final int Theme_colorSwitchThumbNormal = 5703;
        public static final int Theme_controlBackground = 5704;
        public static final int Theme_dialogPreferredPadding = 5705;
        public static final int Theme_dialogTheme = 5706;
        public static final int Theme_dividerHorizontal = 5707;
        public static final int Theme_dividerVertical = 5708;
        public static final int Theme_dropDownListViewStyle = 5709;
        public static final int Theme_dropdownListPreferredItemHeight = 5710;
        public static final int Theme_editTextBackground = 5711;
        public static final int Theme_editTextColor = 5712;
        public static final int Theme_editTextStyle = 5713;
        public static final int Theme_homeAsUpIndicator = 5714;
        public static final int Theme_listChoiceBackgroundIndicator = 5715;
        public static final int Theme_listDividerAlertDialog = 5716;
        public static final int Theme_listPopupWindowStyle = 5717;
        public static final int Theme_listPreferredItemHeight = 5718;
        public static final int Theme_listPreferredItemHeightLarge = 5719;
        public static final int Theme_listPreferredItemHeightSmall = 5720;
        public static final int Theme_listPreferredItemPaddingLeft = 5721;
        public static final int Theme_listPreferredItemPaddingRight = 5722;
        public static final int Theme_panelBackground = 5723;
        public static final int Theme_panelMenuListTheme = 5724;
        public static final int Theme_panelMenuListWidth = 5725;
        public static final int Theme_popupMenuStyle = 5726;
        public static final int Theme_popupWindowStyle = 5727;
        public static final int Theme_radioButtonStyle = 5728;
        public static final int Theme_ratingBarStyle = 5729;
        public static final int Theme_searchViewStyle = 5730;
        public static final int Theme_selectableItemBackground = 5731;
        public static final int Theme_selectableItemBackgroundBorderless = 5732;
        public static final int Theme_spinnerDropDownItemStyle = 5733;
        public static final int Theme_spinnerStyle = 5734;
        public static final int Theme_switchStyle = 5735;
        public static final int Theme_textAppearanceLargePopupMenu = 5736;
        public static final int Theme_textAppearanceListItem = 5737;
        public static final int Theme_textAppearanceListItemSmall = 5738;
        public static final int Theme_textAppearanceSearchResultSubtitle = 5739;
        public static final int Theme_textAppearanceSearchResultTitle = 5740;
        public static final int Theme_textAppearanceSmallPopupMenu = 5741;
        public static final int Theme_textColorAlertDialogListItem = 5742;
        public static final int Theme_textColorSearchUrl = 5743;
        public static final int Theme_toolbarNavigationButtonStyle = 5744;
        public static final int Theme_toolbarStyle = 5745;
        public static final int Theme_windowActionBar = 5746;
        public static final int Theme_windowActionBarOverlay = 5747;
        public static final int Theme_windowActionModeOverlay = 5748;
        public static final int Theme_windowFixedHeightMajor = 5749;
        public static final int Theme_windowFixedHeightMinor = 5750;
        public static final int Theme_windowFixedWidthMajor = 5751;
        public static final int Theme_windowFixedWidthMinor = 5752;
        public static final int Theme_windowMinWidthMajor = 5753;
        public static final int Theme_windowMinWidthMinor = 5754;
        public static final int Theme_windowNoTitle = 5755;
        /**
         * Toolbar starts at 5759, one past ThemeEnforcement's last value of 5758. This confirms
         * that the numbering puts Theme_ before ThemeEnforcement even though the text does not,
         * and it runs for thirty values to 5788.
         */
        public static final int Toolbar_android_gravity = 5759;
        public static final int Toolbar_android_minHeight = 5760;
        public static final int Toolbar_buttonGravity = 5761;
        public static final int Toolbar_collapseContentDescription = 5762;
        public static final int Toolbar_collapseIcon = 5763;
        public static final int Toolbar_contentInsetEnd = 5764;
        public static final int Toolbar_contentInsetEndWithActions = 5765;
        public static final int Toolbar_contentInsetLeft = 5766;
        public static final int Toolbar_contentInsetRight = 5767;
        public static final int Toolbar_contentInsetStart = 5768;
        public static final int Toolbar_contentInsetStartWithNavigation = 5769;
        public static final int Toolbar_logo = 5770;
        public static final int Toolbar_logoDescription = 5771;
        public static final int Toolbar_maxButtonHeight = 5772;
        public static final int Toolbar_menu = 5773;
        public static final int Toolbar_navigationContentDescription = 5774;
        public static final int Toolbar_navigationIcon = 5775;
        public static final int Toolbar_popupTheme = 5776;
        public static final int Toolbar_subtitle = 5777;
        public static final int Toolbar_subtitleTextAppearance = 5778;
        public static final int Toolbar_subtitleTextColor = 5779;
        public static final int Toolbar_title = 5780;
        public static final int Toolbar_titleMargin = 5781;
        public static final int Toolbar_titleMarginBottom = 5782;
        public static final int Toolbar_titleMarginEnd = 5783;
        public static final int Toolbar_titleMarginStart = 5784;
        public static final int Toolbar_titleMarginTop = 5785;
        public static final int Toolbar_titleMargins = 5786;
        public static final int Toolbar_titleTextAppearance = 5787;
        public static final int Toolbar_titleTextColor = 5788;
        /**
         * Here text and numbers agree. View_ takes 5789–5793 and ViewBackgroundHelper follows at
         * 5794, the same shorter-name-first order that the numbers use for Theme_ and
         * ThemeEnforcement.
         */
        public static final int View_android_focusable = 5789;
        public static final int View_android_theme = 5790;
        public static final int View_paddingEnd = 5791;
        public static final int View_paddingStart = 5792;
        public static final int View_theme = 5793;
        public static final int ViewBackgroundHelper_android_background = 5794;
        public static final int ViewBackgroundHelper_backgroundTint = 5795;
        public static final int ViewBackgroundHelper_backgroundTintMode = 5796;
        public static final int ViewPager2_android_orientation = 5797;
        public static final int ViewStubCompat_android_id = 5798;
        public static final int ViewStubCompat_android_inflatedId = 5799;
        public static final int ViewStubCompat_android_layout = 5800;
        /**
         * Groups whose names begin with a lowercase letter are numbered after every capitalised
         * group, from 5801 on. The doodle_MyAudioWave group holds eight values, 5801–5808.
         */
        public static final int doodle_MyAudioWave_doodle_AFCount = 5801;
        public static final int doodle_MyAudioWave_doodle_AFDownColor = 5802;
        public static final int doodle_MyAudioWave_doodle_AFOffset = 5803;
        public static final int doodle_MyAudioWave_doodle_AFSpeed = 5804;
        public static final int doodle_MyAudioWave_doodle_AFTopColor = 5805;
        public static final int doodle_MyAudioWave_doodle_AFWidth = 5806;
        public static final int doodle_MyAudioWave_doodle_border_width = 5807;
        public static final int doodle_MyAudioWave_doodle_top_color = 5808;
        /**
         * Each liveui_ field carries the prefix twice, once on the group and once on the
         * attribute, and callers must use the full name exactly as written. These fields take
         * 5809–5816.
         */
        public static final int liveui_DragViewLimit_liveui_heightScale = 5809;
        public static final int liveui_DragViewLimit_liveui_isHaveTitleBar = 5810;
        public static final int liveui_DragViewLimit_liveui_widthScale = 5811;
        public static final int liveui_GroupInformationWindow_liveui_group_window_height = 5812;
        public static final int liveui_GroupInformationWindow_liveui_group_window_width = 5813;
        public static final int liveui_GroupStudentVideoWindow_liveui_student_window_height = 5814;
        public static final int liveui_MaxHeightView_liveui_mhv_HeightDimen = 5815;
        public static final int liveui_MaxHeightView_liveui_mhv_HeightRatio = 5816;
        public static final int viewOutLineStrategy_clip_radius = 5817;
        /**
         * This is the highest styleable value, 5818. Any field added to this class needs a number
         * outside 5568–5818 to keep every value unique.
         */
        public static final int viewOutLineStrategy_clip_side = 5818;
    }

    /**
     * Style values here lie in 3906–3977, wholly below the styleable range 5568–5818, so a style
     * value in this file never equals a styleable value.
     */
    public static final class style {
        /**
         * The lowest style value is 3906, and each later field is exactly one more than the field
         * above it, up to 3977. That makes seventy-two entries whose text order and number order
         * match, unlike the styleable class.
         */
        public static final int AlertDialog_AppCompat = 3906;
        public static final int AlertDialog_AppCompat_Light = 3907;
        public static final int Animation_AppCompat_Dialog = 3908;
        public static final int Animation_AppCompat_DropDownUp = 3909;
        public static final int Animation_AppCompat_Tooltip = 3910;
        public static final int Animation_Design_BottomSheetDialog = 3911;
        public static final int Animation_MaterialComponents_BottomSheetDialog = 3912;
        public static final int Base_AlertDialog_AppCompat = 3913;
        public static final int Base_AlertDialog_AppCompat_Light = 3914;
        public static final int Base_Animation_AppCompat_Dialog = 3915;
        public static final int Base_Animation_AppCompat_DropDownUp = 3916;
        public static final int Base_Animation_AppCompat_Tooltip = 3917;
        public static final int Base_CardView = 3918;
        public static final int Base_DialogWindowTitleBackground_AppCompat = 3919;
        /**
         * Base_DialogWindowTitleBackground_AppCompat (3919) comes before
         * Base_DialogWindowTitle_AppCompat (3920), so here the longer name sorts ahead of the
         * underscore. That is the reverse of the Theme_ before ThemeEnforcement order in the
         * styleable numbers, so the two classes do not follow one ordering rule.
         */
        public static final int Base_DialogWindowTitle_AppCompat = 3920;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 3921;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 3922;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 3923;
        public static final int Base_TextAppearance_AppCompat = 3924;
        public static final int Base_TextAppearance_AppCompat_Body1 = 3925;
        public static final int Base_TextAppearance_AppCompat_Body2 = 3926;
        public static final int Base_TextAppearance_AppCompat_Button = 3927;
        public static final int Base_TextAppearance_AppCompat_Caption = 3928;
        public static final int Base_TextAppearance_AppCompat_Display1 = 3929;
        public static final int Base_TextAppearance_AppCompat_Display2 = 3930;
        public static final int Base_TextAppearance_AppCompat_Display3 = 3931;
        public static final int Base_TextAppearance_AppCompat_Display4 = 3932;
        public static final int Base_TextAppearance_AppCompat_Headline = 3933;
        public static final int Base_TextAppearance_AppCompat_Inverse = 3934;
        public static final int Base_TextAppearance_AppCompat_Large = 3935;
        public static final int Base_TextAppearance_AppCompat_Large_Inverse = 3936;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 3937;
        public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 3938;
        public static final int Base_TextAppearance_AppCompat_Medium = 3939;
        public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 3940;
        public static final int Base_TextAppearance_AppCompat_Menu = 3941;
        public static final int Base_TextAppearance_AppCompat_SearchResult = 3942;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 3943;
        public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 3944;
        public static final int Base_TextAppearance_AppCompat_Small = 3945;
        public static final int Base_TextAppearance_AppCompat_Small_Inverse = 3946;
        public static final int Base_TextAppearance_AppCompat_Subhead = 3947;
        public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 3948;
        public static final int Base_TextAppearance_AppCompat_Title = 3949;
        public static final int Base_TextAppearance_AppCompat_Title_Inverse = 3950;
        public static final int Base_TextAppearance_AppCompat_Tooltip = 3951;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 3952;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 3953;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 3954;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 3955;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 3956;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 3957;
        public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 3958;
        public static final int Base_TextAppearance_AppCompat_Widget_Button = 3959;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 3960;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 3961;
        public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 3962;
        public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 3963;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 3964;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 3965;
        public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 3966;
        public static final int Base_TextAppearance_AppCompat_Widget_Switch = 3967;
        public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 3968;
        public static final int Base_TextAppearance_MaterialComponents_Badge = 3969;
        public static final int Base_TextAppearance_MaterialComponents_Button = 3970;
        public static final int Base_TextAppearance_MaterialComponents_Headline6 = 3971;
        public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 3972;
        public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3973;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3974;
        public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 3975;
        public static final int Base_ThemeOverlay_AppCompat = 3976;
        public static final int Base_ThemeOverlay_AppCompat_ActionBar = 3977;
    }
}
