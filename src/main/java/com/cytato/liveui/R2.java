package com.cytato.liveui;

/**
 * Every field in this class is a public static final int with a literal value, so each is a
 * compile-time constant. Java copies such values into each class compiled against them. Changing a
 * number here has no effect on those classes until they are rebuilt. Because they are constant
 * expressions, they can also appear where Java requires one, such as case labels and annotation
 * element values.
 */
public final class R2 {

  /**
   * Holds only int constants. Each name is a group name, an underscore, then an attribute name,
   * and no two constants here share a value.
   */
  public static final class styleable {
    /**
     * This is listed first because 'L' sorts before '_', but its value, 4643, places it right
     * after the ActionBar_ block (4614 to 4642). Listing order and value order differ in several
     * places, so neither can be inferred from the other.
     */
    public static final int ActionBarLayout_android_layout_gravity = 4643;
    /**
     * The ActionBar_ block is consecutive from 4614 to 4642, which is 29 values in name order. A
     * new entry inside it cannot take 4643, which ActionBarLayout_android_layout_gravity already
     * holds.
     */
    public static final int ActionBar_background = 4614;
    public static final int ActionBar_backgroundSplit = 4615;
    public static final int ActionBar_backgroundStacked = 4616;
    public static final int ActionBar_contentInsetEnd = 4617;
    public static final int ActionBar_contentInsetEndWithActions = 4618;
    public static final int ActionBar_contentInsetLeft = 4619;
    public static final int ActionBar_contentInsetRight = 4620;
    public static final int ActionBar_contentInsetStart = 4621;
    public static final int ActionBar_contentInsetStartWithNavigation = 4622;
    public static final int ActionBar_customNavigationLayout = 4623;
    public static final int ActionBar_displayOptions = 4624;
    public static final int ActionBar_divider = 4625;
    public static final int ActionBar_elevation = 4626;
    public static final int ActionBar_height = 4627;
    public static final int ActionBar_hideOnContentScroll = 4628;
    public static final int ActionBar_homeAsUpIndicator = 4629;
    public static final int ActionBar_homeLayout = 4630;
    public static final int ActionBar_icon = 4631;
    public static final int ActionBar_indeterminateProgressStyle = 4632;
    public static final int ActionBar_itemPadding = 4633;
    public static final int ActionBar_logo = 4634;
    public static final int ActionBar_navigationMode = 4635;
    public static final int ActionBar_popupTheme = 4636;
    public static final int ActionBar_progressBarPadding = 4637;
    public static final int ActionBar_progressBarStyle = 4638;
    public static final int ActionBar_subtitle = 4639;
    public static final int ActionBar_subtitleTextStyle = 4640;
    public static final int ActionBar_title = 4641;
    public static final int ActionBar_titleTextStyle = 4642;
    /**
     * Numbering resumes at 4644, one past ActionBarLayout_android_layout_gravity.
     */
    public static final int ActionMenuItemView_android_minWidth = 4644;
    public static final int ActionMode_background = 4645;
    public static final int ActionMode_backgroundSplit = 4646;
    public static final int ActionMode_closeItemLayout = 4647;
    public static final int ActionMode_height = 4648;
    public static final int ActionMode_subtitleTextStyle = 4649;
    public static final int ActionMode_titleTextStyle = 4650;
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 4651;
    public static final int ActivityChooserView_initialActivityCount = 4652;
    public static final int AlertDialog_android_layout = 4653;
    public static final int AlertDialog_buttonIconDimen = 4654;
    public static final int AlertDialog_buttonPanelSideLayout = 4655;
    public static final int AlertDialog_listItemLayout = 4656;
    public static final int AlertDialog_listLayout = 4657;
    public static final int AlertDialog_multiChoiceItemLayout = 4658;
    public static final int AlertDialog_showTitle = 4659;
    public static final int AlertDialog_singleChoiceItemLayout = 4660;
    /**
     * AnimatedStateListDrawableCompat takes 4661 to 4666 (6 values). Item takes 4667 to 4668 (2)
     * and Transition takes 4669 to 4672 (4), so the three groups run back to back.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 4661;
    public static final int AnimatedStateListDrawableCompat_android_dither = 4662;
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4663;
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4664;
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 4665;
    public static final int AnimatedStateListDrawableCompat_android_visible = 4666;
    public static final int AnimatedStateListDrawableItem_android_drawable = 4667;
    public static final int AnimatedStateListDrawableItem_android_id = 4668;
    public static final int AnimatedStateListDrawableTransition_android_drawable = 4669;
    public static final int AnimatedStateListDrawableTransition_android_fromId = 4670;
    public static final int AnimatedStateListDrawableTransition_android_reversible = 4671;
    public static final int AnimatedStateListDrawableTransition_android_toId = 4672;
    /**
     * AppBarLayoutStates (4681 to 4684) and AppBarLayout_Layout (4685 to 4686) are listed ahead of
     * the plain AppBarLayout_ group. They are numbered after it, since that group holds 4673 to
     * 4680.
     */
    public static final int AppBarLayoutStates_state_collapsed = 4681;
    public static final int AppBarLayoutStates_state_collapsible = 4682;
    public static final int AppBarLayoutStates_state_liftable = 4683;
    public static final int AppBarLayoutStates_state_lifted = 4684;
    public static final int AppBarLayout_Layout_layout_scrollFlags = 4685;
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4686;
    /**
     * The plain AppBarLayout_ group runs from 4673 to 4680, 8 values, and these begin the range
     * the two groups above continue.
     */
    public static final int AppBarLayout_android_background = 4673;
    public static final int AppBarLayout_android_keyboardNavigationCluster = 4674;
    public static final int AppBarLayout_android_touchscreenBlocksFocus = 4675;
    /**
     * The same attribute name, such as elevation, appears under several groups (ActionBar_ 4626,
     * AppBarLayout_ 4676, BottomAppBar_ 4855, BottomNavigationView_ 4863). The group prefix keeps
     * both the names and the values distinct.
     */
    public static final int AppBarLayout_elevation = 4676;
    public static final int AppBarLayout_expanded = 4677;
    public static final int AppBarLayout_liftOnScroll = 4678;
    public static final int AppBarLayout_liftOnScrollTargetViewId = 4679;
    public static final int AppBarLayout_statusBarForeground = 4680;
    public static final int AppCompatImageView_android_src = 4687;
    public static final int AppCompatImageView_srcCompat = 4688;
    public static final int AppCompatImageView_tint = 4689;
    public static final int AppCompatImageView_tintMode = 4690;
    public static final int AppCompatSeekBar_android_thumb = 4691;
    public static final int AppCompatSeekBar_tickMark = 4692;
    public static final int AppCompatSeekBar_tickMarkTint = 4693;
    public static final int AppCompatSeekBar_tickMarkTintMode = 4694;
    public static final int AppCompatTextHelper_android_drawableBottom = 4695;
    public static final int AppCompatTextHelper_android_drawableEnd = 4696;
    public static final int AppCompatTextHelper_android_drawableLeft = 4697;
    public static final int AppCompatTextHelper_android_drawableRight = 4698;
    public static final int AppCompatTextHelper_android_drawableStart = 4699;
    public static final int AppCompatTextHelper_android_drawableTop = 4700;
    public static final int AppCompatTextHelper_android_textAppearance = 4701;
    public static final int AppCompatTextView_android_textAppearance = 4702;
    public static final int AppCompatTextView_autoSizeMaxTextSize = 4703;
    public static final int AppCompatTextView_autoSizeMinTextSize = 4704;
    public static final int AppCompatTextView_autoSizePresetSizes = 4705;
    public static final int AppCompatTextView_autoSizeStepGranularity = 4706;
    public static final int AppCompatTextView_autoSizeTextType = 4707;
    public static final int AppCompatTextView_drawableBottomCompat = 4708;
    public static final int AppCompatTextView_drawableEndCompat = 4709;
    public static final int AppCompatTextView_drawableLeftCompat = 4710;
    public static final int AppCompatTextView_drawableRightCompat = 4711;
    public static final int AppCompatTextView_drawableStartCompat = 4712;
    public static final int AppCompatTextView_drawableTint = 4713;
    public static final int AppCompatTextView_drawableTintMode = 4714;
    public static final int AppCompatTextView_drawableTopCompat = 4715;
    public static final int AppCompatTextView_firstBaselineToTopHeight = 4716;
    public static final int AppCompatTextView_fontFamily = 4717;
    public static final int AppCompatTextView_fontVariationSettings = 4718;
    public static final int AppCompatTextView_lastBaselineToBottomHeight = 4719;
    public static final int AppCompatTextView_lineHeight = 4720;
    public static final int AppCompatTextView_textAllCaps = 4721;
    public static final int AppCompatTextView_textLocale = 4722;
    /**
     * The AppCompatTheme_ block is the largest here, consecutive from 4723 to 4847, which is 125
     * values.
     */
    public static final int AppCompatTheme_actionBarDivider = 4723;
    public static final int AppCompatTheme_actionBarItemBackground = 4724;
    public static final int AppCompatTheme_actionBarPopupTheme = 4725;
    public static final int AppCompatTheme_actionBarSize = 4726;
    public static final int AppCompatTheme_actionBarSplitStyle = 4727;
    public static final int AppCompatTheme_actionBarStyle = 4728;
    public static final int AppCompatTheme_actionBarTabBarStyle = 4729;
    public static final int AppCompatTheme_actionBarTabStyle = 4730;
    public static final int AppCompatTheme_actionBarTabTextStyle = 4731;
    public static final int AppCompatTheme_actionBarTheme = 4732;
    public static final int AppCompatTheme_actionBarWidgetTheme = 4733;
    public static final int AppCompatTheme_actionButtonStyle = 4734;
    public static final int AppCompatTheme_actionDropDownStyle = 4735;
    public static final int AppCompatTheme_actionMenuTextAppearance = 4736;
    public static final int AppCompatTheme_actionMenuTextColor = 4737;
    public static final int AppCompatTheme_actionModeBackground = 4738;
    public static final int AppCompatTheme_actionModeCloseButtonStyle = 4739;
    public static final int AppCompatTheme_actionModeCloseDrawable = 4740;
    public static final int AppCompatTheme_actionModeCopyDrawable = 4741;
    public static final int AppCompatTheme_actionModeCutDrawable = 4742;
    public static final int AppCompatTheme_actionModeFindDrawable = 4743;
    public static final int AppCompatTheme_actionModePasteDrawable = 4744;
    public static final int AppCompatTheme_actionModePopupWindowStyle = 4745;
    public static final int AppCompatTheme_actionModeSelectAllDrawable = 4746;
    public static final int AppCompatTheme_actionModeShareDrawable = 4747;
    public static final int AppCompatTheme_actionModeSplitBackground = 4748;
    public static final int AppCompatTheme_actionModeStyle = 4749;
    public static final int AppCompatTheme_actionModeWebSearchDrawable = 4750;
    public static final int AppCompatTheme_actionOverflowButtonStyle = 4751;
    public static final int AppCompatTheme_actionOverflowMenuStyle = 4752;
    public static final int AppCompatTheme_activityChooserViewStyle = 4753;
    public static final int AppCompatTheme_alertDialogButtonGroupStyle = 4754;
    public static final int AppCompatTheme_alertDialogCenterButtons = 4755;
    public static final int AppCompatTheme_alertDialogStyle = 4756;
    public static final int AppCompatTheme_alertDialogTheme = 4757;
    public static final int AppCompatTheme_android_windowAnimationStyle = 4758;
    public static final int AppCompatTheme_android_windowIsFloating = 4759;
    public static final int AppCompatTheme_autoCompleteTextViewStyle = 4760;
    public static final int AppCompatTheme_borderlessButtonStyle = 4761;
    public static final int AppCompatTheme_buttonBarButtonStyle = 4762;
    public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 4763;
    public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 4764;
    public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 4765;
    public static final int AppCompatTheme_buttonBarStyle = 4766;
    public static final int AppCompatTheme_buttonStyle = 4767;
    public static final int AppCompatTheme_buttonStyleSmall = 4768;
    public static final int AppCompatTheme_checkboxStyle = 4769;
    public static final int AppCompatTheme_checkedTextViewStyle = 4770;
    public static final int AppCompatTheme_colorAccent = 4771;
    public static final int AppCompatTheme_colorBackgroundFloating = 4772;
    public static final int AppCompatTheme_colorButtonNormal = 4773;
    public static final int AppCompatTheme_colorControlActivated = 4774;
    public static final int AppCompatTheme_colorControlHighlight = 4775;
    public static final int AppCompatTheme_colorControlNormal = 4776;
    public static final int AppCompatTheme_colorError = 4777;
    public static final int AppCompatTheme_colorPrimary = 4778;
    public static final int AppCompatTheme_colorPrimaryDark = 4779;
    public static final int AppCompatTheme_colorSwitchThumbNormal = 4780;
    public static final int AppCompatTheme_controlBackground = 4781;
    public static final int AppCompatTheme_dialogCornerRadius = 4782;
    public static final int AppCompatTheme_dialogPreferredPadding = 4783;
    public static final int AppCompatTheme_dialogTheme = 4784;
    public static final int AppCompatTheme_dividerHorizontal = 4785;
    public static final int AppCompatTheme_dividerVertical = 4786;
    public static final int AppCompatTheme_dropDownListViewStyle = 4787;
    public static final int AppCompatTheme_dropdownListPreferredItemHeight = 4788;
    public static final int AppCompatTheme_editTextBackground = 4789;
    public static final int AppCompatTheme_editTextColor = 4790;
    public static final int AppCompatTheme_editTextStyle = 4791;
    public static final int AppCompatTheme_homeAsUpIndicator = 4792;
    public static final int AppCompatTheme_imageButtonStyle = 4793;
    public static final int AppCompatTheme_listChoiceBackgroundIndicator = 4794;
    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 4795;
    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 4796;
    public static final int AppCompatTheme_listDividerAlertDialog = 4797;
    public static final int AppCompatTheme_listMenuViewStyle = 4798;
    public static final int AppCompatTheme_listPopupWindowStyle = 4799;
    public static final int AppCompatTheme_listPreferredItemHeight = 4800;
    public static final int AppCompatTheme_listPreferredItemHeightLarge = 4801;
    public static final int AppCompatTheme_listPreferredItemHeightSmall = 4802;
    public static final int AppCompatTheme_listPreferredItemPaddingEnd = 4803;
    public static final int AppCompatTheme_listPreferredItemPaddingLeft = 4804;
    public static final int AppCompatTheme_listPreferredItemPaddingRight = 4805;
    public static final int AppCompatTheme_listPreferredItemPaddingStart = 4806;
    public static final int AppCompatTheme_panelBackground = 4807;
    public static final int AppCompatTheme_panelMenuListTheme = 4808;
    public static final int AppCompatTheme_panelMenuListWidth = 4809;
    public static final int AppCompatTheme_popupMenuStyle = 4810;
    public static final int AppCompatTheme_popupWindowStyle = 4811;
    public static final int AppCompatTheme_radioButtonStyle = 4812;
    public static final int AppCompatTheme_ratingBarStyle = 4813;
    public static final int AppCompatTheme_ratingBarStyleIndicator = 4814;
    public static final int AppCompatTheme_ratingBarStyleSmall = 4815;
    public static final int AppCompatTheme_searchViewStyle = 4816;
    public static final int AppCompatTheme_seekBarStyle = 4817;
    public static final int AppCompatTheme_selectableItemBackground = 4818;
    public static final int AppCompatTheme_selectableItemBackgroundBorderless = 4819;
    public static final int AppCompatTheme_spinnerDropDownItemStyle = 4820;
    public static final int AppCompatTheme_spinnerStyle = 4821;
    public static final int AppCompatTheme_switchStyle = 4822;
    public static final int AppCompatTheme_textAppearanceLargePopupMenu = 4823;
    public static final int AppCompatTheme_textAppearanceListItem = 4824;
    public static final int AppCompatTheme_textAppearanceListItemSecondary = 4825;
    public static final int AppCompatTheme_textAppearanceListItemSmall = 4826;
    public static final int AppCompatTheme_textAppearancePopupMenuHeader = 4827;
    public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 4828;
    public static final int AppCompatTheme_textAppearanceSearchResultTitle = 4829;
    public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 4830;
    public static final int AppCompatTheme_textColorAlertDialogListItem = 4831;
    public static final int AppCompatTheme_textColorSearchUrl = 4832;
    public static final int AppCompatTheme_toolbarNavigationButtonStyle = 4833;
    public static final int AppCompatTheme_toolbarStyle = 4834;
    public static final int AppCompatTheme_tooltipForegroundColor = 4835;
    public static final int AppCompatTheme_tooltipFrameBackground = 4836;
    public static final int AppCompatTheme_viewInflaterClass = 4837;
    public static final int AppCompatTheme_windowActionBar = 4838;
    public static final int AppCompatTheme_windowActionBarOverlay = 4839;
    public static final int AppCompatTheme_windowActionModeOverlay = 4840;
    public static final int AppCompatTheme_windowFixedHeightMajor = 4841;
    public static final int AppCompatTheme_windowFixedHeightMinor = 4842;
    public static final int AppCompatTheme_windowFixedWidthMajor = 4843;
    public static final int AppCompatTheme_windowFixedWidthMinor = 4844;
    public static final int AppCompatTheme_windowMinWidthMajor = 4845;
    public static final int AppCompatTheme_windowMinWidthMinor = 4846;
    public static final int AppCompatTheme_windowNoTitle = 4847;
    /**
     * This group has a single member, 4848, directly after the last AppCompatTheme_ value.
     */
    public static final int AspectRatioFrameLayout_resize_mode = 4848;
    /**
     * Badge_ takes 4849 to 4853 and BottomAppBar_ continues at 4854 with no gap.
     */
    public static final int Badge_backgroundColor = 4849;
    public static final int Badge_badgeGravity = 4850;
    public static final int Badge_badgeTextColor = 4851;
    public static final int Badge_maxCharacterCount = 4852;
    public static final int Badge_number = 4853;
    public static final int BottomAppBar_backgroundTint = 4854;
    public static final int BottomAppBar_elevation = 4855;
    public static final int BottomAppBar_fabAlignmentMode = 4856;
    public static final int BottomAppBar_fabAnimationMode = 4857;
    public static final int BottomAppBar_fabCradleMargin = 4858;
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 4859;
    public static final int BottomAppBar_fabCradleVerticalOffset = 4860;
    public static final int BottomAppBar_hideOnScroll = 4861;
    public static final int BottomNavigationView_backgroundTint = 4862;
    public static final int BottomNavigationView_elevation = 4863;
    public static final int BottomNavigationView_itemBackground = 4864;
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 4865;
    public static final int BottomNavigationView_itemIconSize = 4866;
    public static final int BottomNavigationView_itemIconTint = 4867;
    public static final int BottomNavigationView_itemRippleColor = 4868;
    public static final int BottomNavigationView_itemTextAppearanceActive = 4869;
    public static final int BottomNavigationView_itemTextAppearanceInactive = 4870;
    public static final int BottomNavigationView_itemTextColor = 4871;
    public static final int BottomNavigationView_labelVisibilityMode = 4872;
    public static final int BottomNavigationView_menu = 4873;
    /**
     * BottomSheetBehavior_Layout_ runs from 4874 to 4884, 11 values, including entries with both
     * android_ and behavior_ in the attribute part of the name.
     */
    public static final int BottomSheetBehavior_Layout_android_elevation = 4874;
    public static final int BottomSheetBehavior_Layout_backgroundTint = 4875;
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 4876;
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 4877;
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 4878;
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 4879;
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 4880;
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 4881;
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 4882;
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 4883;
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 4884;
    public static final int ButtonBarLayout_allowStacking = 4885;
    /**
     * CardView_ runs from 4886 to 4898, 13 values, directly after ButtonBarLayout_allowStacking at
     * 4885.
     */
    public static final int CardView_android_minHeight = 4886;
    public static final int CardView_android_minWidth = 4887;
    public static final int CardView_cardBackgroundColor = 4888;
    public static final int CardView_cardCornerRadius = 4889;
    public static final int CardView_cardElevation = 4890;
    public static final int CardView_cardMaxElevation = 4891;
    public static final int CardView_cardPreventCornerOverlap = 4892;
    public static final int CardView_cardUseCompatPadding = 4893;
    public static final int CardView_contentPadding = 4894;
    public static final int CardView_contentPaddingBottom = 4895;
    public static final int CardView_contentPaddingLeft = 4896;
    public static final int CardView_contentPaddingRight = 4897;
    public static final int CardView_contentPaddingTop = 4898;
    /**
     * The Chip_ block runs from 4899 to 4928, 30 values, consecutive in name order.
     */
    public static final int Chip_android_checkable = 4899;
    public static final int Chip_android_ellipsize = 4900;
    public static final int Chip_android_maxWidth = 4901;
    public static final int Chip_android_text = 4902;
    public static final int Chip_android_textAppearance = 4903;
    public static final int Chip_android_textColor = 4904;
    public static final int Chip_checkedIcon = 4905;
    public static final int Chip_checkedIconEnabled = 4906;
    public static final int Chip_checkedIconVisible = 4907;
    public static final int Chip_chipBackgroundColor = 4908;
    public static final int Chip_chipCornerRadius = 4909;
    public static final int Chip_chipEndPadding = 4910;
    public static final int Chip_chipIcon = 4911;
    public static final int Chip_chipIconEnabled = 4912;
    public static final int Chip_chipIconSize = 4913;
    public static final int Chip_chipIconTint = 4914;
    public static final int Chip_chipIconVisible = 4915;
    public static final int Chip_chipMinHeight = 4916;
    public static final int Chip_chipMinTouchTargetSize = 4917;
    public static final int Chip_chipStartPadding = 4918;
    public static final int Chip_chipStrokeColor = 4919;
    public static final int Chip_chipStrokeWidth = 4920;
    public static final int Chip_chipSurfaceColor = 4921;
    public static final int Chip_closeIcon = 4922;
    public static final int Chip_closeIconEnabled = 4923;
    public static final int Chip_closeIconEndPadding = 4924;
    public static final int Chip_closeIconSize = 4925;
    public static final int Chip_closeIconStartPadding = 4926;
    public static final int Chip_closeIconTint = 4927;
    public static final int Chip_closeIconVisible = 4928;
    /**
     * ChipGroup_ starts at 4939, so no constant in this class uses 4929 to 4938. The ChipGroup_
     * block runs from 4939 to 4944, 6 values.
     */
    public static final int ChipGroup_checkedChip = 4939;
    public static final int ChipGroup_chipSpacing = 4940;
    public static final int ChipGroup_chipSpacingHorizontal = 4941;
    public static final int ChipGroup_chipSpacingVertical = 4942;
    public static final int ChipGroup_singleLine = 4943;
    public static final int ChipGroup_singleSelection = 4944;
  }
}
