/*
 * Holds named int constants for Android resources, grouped into nested classes by resource kind:
 * styleable, style, string, plurals, dimen, drawable, attr, bool and id. Other code can then name
 * a resource instead of writing its number. Each member is a static final int set from a literal,
 * so each is a compile-time constant. The compiler copies its value into every class that uses it,
 * and the constant may appear in switch case labels and in annotation element values. The classes
 * hold no mutable state, need no order of calls and have no behaviour beyond the values
 * themselves. No two constants in the file share a value: the kinds occupy separate ranges, from
 * attr at 42 to 498 up to id at 6001 to 6227.
 */
package com.cytato.liveui;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Acts only as a namespace and declares no fields or methods of its own. Each nested class is
 * public, static and final, so a caller reaches a value as R2.kind.name; for example,
 * R2.string.app_name yields 3744. Because callers receive inlined copies, editing a number here
 * does not change a class that was already compiled against the old number. That class keeps using
 * the old value until it is compiled again.
 */
public final class R2 {
  // Resource ID constants: attribute indices for styleable arrays and style resource IDs.
  /**
  * Resource identifier constants, grouped by resource kind.
  */
  public static final class styleable {
    /**
     * Listed ahead of the ActionBar_ block but numbered after it. ActionBar_background through
     * ActionBar_titleTextStyle take 4614 to 4642, and this entry takes 4643. Within this class,
     * the order of the lines therefore does not match the order of the values, so the lines cannot
     * be used to find the highest or next value in a group.
     */
    public static final int ActionBarLayout_android_layout_gravity = 4643;
    /**
     * Holds the lowest value in this class, 4614. The 29 ActionBar_ entries that follow rise by
     * exactly one per line, in the order shown, up to ActionBar_titleTextStyle at 4642, with no
     * value skipped.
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
    /**
     * The elevation suffix recurs under several prefixes, each with its own value.
     * AppBarLayout_elevation is 4676, BottomAppBar_elevation is 4855,
     * BottomNavigationView_elevation is 4863, BottomSheetBehavior_Layout_android_elevation is
     * 4874, and attr.elevation is 315. Only the prefix and the enclosing class tell these apart.
     * Swapping one for another still compiles but passes a different number.
     */
    public static final int ActionBar_elevation = 4626;
    /**
     * ActionBar_height (4627), ActionMode_height (4648) and attr.height (375) are three distinct
     * constants despite the shared suffix. Code that reads one where another is meant gets a
     * valid-looking int that belongs to a different entry.
     */
    public static final int ActionBar_height = 4627;
    public static final int ActionBar_hideOnContentScroll = 4628;
    /**
     * homeAsUpIndicator occurs three times in the file with three values:
     * ActionBar_homeAsUpIndicator here at 4629, AppCompatTheme_homeAsUpIndicator at 4792 and
     * Theme_homeAsUpIndicator at 5714. attr.homeAsUpIndicator, at 389, is a fourth, separate
     * constant.
     */
    public static final int ActionBar_homeAsUpIndicator = 4629;
    public static final int ActionBar_homeLayout = 4630;
    public static final int ActionBar_icon = 4631;
    public static final int ActionBar_indeterminateProgressStyle = 4632;
    public static final int ActionBar_itemPadding = 4633;
    public static final int ActionBar_logo = 4634;
    public static final int ActionBar_navigationMode = 4635;
    /**
     * ActionBar_popupTheme (4636) and Toolbar_popupTheme (5776) share a suffix but lie more than a
     * thousand apart. Each is bound to its own prefix and cannot stand in for the other.
     */
    public static final int ActionBar_popupTheme = 4636;
    public static final int ActionBar_progressBarPadding = 4637;
    public static final int ActionBar_progressBarStyle = 4638;
    public static final int ActionBar_subtitle = 4639;
    public static final int ActionBar_subtitleTextStyle = 4640;
    public static final int ActionBar_title = 4641;
    public static final int ActionBar_titleTextStyle = 4642;
    /**
     * Takes 4644, the value right after ActionBarLayout_android_layout_gravity. From here on, line
     * order and value order rise together again until the AppBarLayout group, where they part a
     * second time.
     */
    public static final int ActionMenuItemView_android_minWidth = 4644;
    /**
     * ActionMode_ runs from 4645 to 4650, six entries. ActionMode_background (4645) and
     * ActionMode_backgroundSplit (4646) sit thirty places above the ActionBar_ entries with the
     * same suffixes (4614 and 4615). They are separate values, not aliases.
     */
    public static final int ActionMode_background = 4645;
    public static final int ActionMode_backgroundSplit = 4646;
    public static final int ActionMode_closeItemLayout = 4647;
    public static final int ActionMode_height = 4648;
    public static final int ActionMode_subtitleTextStyle = 4649;
    public static final int ActionMode_titleTextStyle = 4650;
    /**
     * The two ActivityChooserView_ entries hold 4651 and 4652. Together with the AlertDialog_
     * block that follows, they keep the values contiguous up to 4660.
     */
    public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 4651;
    public static final int ActivityChooserView_initialActivityCount = 4652;
    /**
     * AlertDialog_ takes eight consecutive values, 4653 to 4660, in the order listed.
     * AlertDialog_android_layout is 4653 and AlertDialog_singleChoiceItemLayout is 4660.
     */
    public static final int AlertDialog_android_layout = 4653;
    public static final int AlertDialog_buttonIconDimen = 4654;
    public static final int AlertDialog_buttonPanelSideLayout = 4655;
    public static final int AlertDialog_listItemLayout = 4656;
    public static final int AlertDialog_listLayout = 4657;
    public static final int AlertDialog_multiChoiceItemLayout = 4658;
    public static final int AlertDialog_showTitle = 4659;
    public static final int AlertDialog_singleChoiceItemLayout = 4660;
    /**
     * AnimatedStateListDrawableCompat_ holds six entries, 4661 to 4666. Its android_ suffixes
     * (constantSize, dither, enterFadeDuration, exitFadeDuration, variablePadding, visible) are
     * listed in name order, so android_visible is the last at 4666.
     */
    public static final int AnimatedStateListDrawableCompat_android_constantSize = 4661;
    public static final int AnimatedStateListDrawableCompat_android_dither = 4662;
    public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 4663;
    public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 4664;
    public static final int AnimatedStateListDrawableCompat_android_variablePadding = 4665;
    public static final int AnimatedStateListDrawableCompat_android_visible = 4666;
    /**
     * AnimatedStateListDrawableItem_android_drawable (4667) and
     * AnimatedStateListDrawableTransition_android_drawable (4669) differ only in the middle word.
     * They are two values apart, so a mistyped prefix lands on a neighbouring, valid-looking
     * number.
     */
    public static final int AnimatedStateListDrawableItem_android_drawable = 4667;
    public static final int AnimatedStateListDrawableItem_android_id = 4668;
    /**
     * The Transition_ group covers 4669 to 4672. The next value by number, 4673, belongs to
     * AppBarLayout_android_background, which is listed several lines further down.
     */
    public static final int AnimatedStateListDrawableTransition_android_drawable = 4669;
    public static final int AnimatedStateListDrawableTransition_android_fromId = 4670;
    public static final int AnimatedStateListDrawableTransition_android_reversible = 4671;
    public static final int AnimatedStateListDrawableTransition_android_toId = 4672;
    /**
     * The four AppBarLayoutStates_ entries hold 4681 to 4684. The eight AppBarLayout_ entries
     * listed after them are lower, 4673 to 4680. As a worked case, state_collapsed at 4681 follows
     * AppBarLayout_statusBarForeground at 4680 by value but appears seven lines above it.
     */
    public static final int AppBarLayoutStates_state_collapsed = 4681;
    public static final int AppBarLayoutStates_state_collapsible = 4682;
    public static final int AppBarLayoutStates_state_liftable = 4683;
    public static final int AppBarLayoutStates_state_lifted = 4684;
    /**
     * AppBarLayout_Layout_ takes 4685 and 4686, directly after the AppBarLayoutStates_ values. By
     * value the order is AppBarLayout_, then AppBarLayoutStates_, then AppBarLayout_Layout_, while
     * the lines put the States entries first.
     */
    public static final int AppBarLayout_Layout_layout_scrollFlags = 4685;
    public static final int AppBarLayout_Layout_layout_scrollInterpolator = 4686;
    /**
     * These eight AppBarLayout_ entries fill 4673 to 4680, the range between
     * AnimatedStateListDrawableTransition_android_toId at 4672 and
     * AppBarLayoutStates_state_collapsed at 4681. No value in 4614 to 4686 is left unused.
     */
    public static final int AppBarLayout_android_background = 4673;
    public static final int AppBarLayout_android_keyboardNavigationCluster = 4674;
    public static final int AppBarLayout_android_touchscreenBlocksFocus = 4675;
    public static final int AppBarLayout_elevation = 4676;
    public static final int AppBarLayout_expanded = 4677;
    public static final int AppBarLayout_liftOnScroll = 4678;
    public static final int AppBarLayout_liftOnScrollTargetViewId = 4679;
    public static final int AppBarLayout_statusBarForeground = 4680;
    /**
     * AppCompatImageView_ holds four entries, 4687 to 4690. Its tint and tintMode suffixes recur
     * in AppCompatSeekBar_tickMarkTint and tickMarkTintMode (4693, 4694) with different values.
     */
    public static final int AppCompatImageView_android_src = 4687;
    public static final int AppCompatImageView_srcCompat = 4688;
    public static final int AppCompatImageView_tint = 4689;
    public static final int AppCompatImageView_tintMode = 4690;
    /**
     * AppCompatSeekBar_ holds four entries, 4691 to 4694, starting with
     * AppCompatSeekBar_android_thumb.
     */
    public static final int AppCompatSeekBar_android_thumb = 4691;
    public static final int AppCompatSeekBar_tickMark = 4692;
    public static final int AppCompatSeekBar_tickMarkTint = 4693;
    public static final int AppCompatSeekBar_tickMarkTintMode = 4694;
    /**
     * AppCompatTextHelper_ holds seven entries, 4695 to 4701. The six android_drawable* suffixes
     * are in name order: Bottom, End, Left, Right, Start, Top. That is why android_drawableTop is
     * 4700 and not the first of them.
     */
    public static final int AppCompatTextHelper_android_drawableBottom = 4695;
    public static final int AppCompatTextHelper_android_drawableEnd = 4696;
    public static final int AppCompatTextHelper_android_drawableLeft = 4697;
    public static final int AppCompatTextHelper_android_drawableRight = 4698;
    public static final int AppCompatTextHelper_android_drawableStart = 4699;
    public static final int AppCompatTextHelper_android_drawableTop = 4700;
    public static final int AppCompatTextHelper_android_textAppearance = 4701;
    /**
     * Sits at 4702, one above AppCompatTextHelper_android_textAppearance at 4701. Both names end
     * in android_textAppearance, so a wrong prefix still compiles and yields the neighbouring
     * value instead of an error.
     */
    public static final int AppCompatTextView_android_textAppearance = 4702;
    /**
     * AppCompatTextView_ spans 4702 to 4722, twenty-one entries. The autoSize* suffixes take 4703
     * to 4707, and the drawable*Compat and drawableTint* suffixes take 4708 to 4715.
     */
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
    /**
     * AppCompatTextView_drawableTint (4713) and drawableTintMode (4714) sit between
     * drawableStartCompat (4712) and drawableTopCompat (4715). The name order interleaves the tint
     * entries with the compat drawables by value.
     */
    public static final int AppCompatTextView_drawableTint = 4713;
    public static final int AppCompatTextView_drawableTintMode = 4714;
    public static final int AppCompatTextView_drawableTopCompat = 4715;
    public static final int AppCompatTextView_firstBaselineToTopHeight = 4716;
    /**
     * fontFamily appears as AppCompatTextView_fontFamily (4717), TextAppearance_android_fontFamily
     * (5582) and TextAppearance_fontFamily (5594). attr.fontFamily is 361. These are four
     * unrelated numbers behind similar names.
     */
    public static final int AppCompatTextView_fontFamily = 4717;
    public static final int AppCompatTextView_fontVariationSettings = 4718;
    public static final int AppCompatTextView_lastBaselineToBottomHeight = 4719;
    public static final int AppCompatTextView_lineHeight = 4720;
    public static final int AppCompatTextView_textAllCaps = 4721;
    public static final int AppCompatTextView_textLocale = 4722;
    /**
     * AppCompatTheme_ is the largest block here, with 125 entries from 4723 to 4847. Theme_
     * further down has only 108 entries from 5648 to 5755. Some suffixes exist under one prefix
     * only, so a Theme_ name cannot be assumed to have an AppCompatTheme_ twin, or the reverse.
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
    /**
     * The two android_window* entries, 4758 and 4759, are placed by name between alertDialogTheme
     * (4757) and autoCompleteTextViewStyle (4760). The android_ infix therefore sorts them among
     * the others instead of grouping them apart.
     */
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
    /**
     * AppCompatTheme_colorAccent is 4771, while Theme_colorAccent is 5696. The same suffix under
     * the two theme prefixes always gives different values here. As a worked case,
     * actionBarDivider is 4723 under AppCompatTheme_ and 5648 under Theme_.
     */
    public static final int AppCompatTheme_colorAccent = 4771;
    public static final int AppCompatTheme_colorBackgroundFloating = 4772;
    public static final int AppCompatTheme_colorButtonNormal = 4773;
    public static final int AppCompatTheme_colorControlActivated = 4774;
    public static final int AppCompatTheme_colorControlHighlight = 4775;
    public static final int AppCompatTheme_colorControlNormal = 4776;
    /**
     * colorError has an entry only under AppCompatTheme_ (4777); the Theme_ block has no
     * colorError constant. colorBackgroundFloating at 4772 likewise exists only under this prefix.
     */
    public static final int AppCompatTheme_colorError = 4777;
    public static final int AppCompatTheme_colorPrimary = 4778;
    public static final int AppCompatTheme_colorPrimaryDark = 4779;
    public static final int AppCompatTheme_colorSwitchThumbNormal = 4780;
    public static final int AppCompatTheme_controlBackground = 4781;
    /**
     * AppCompatTheme_dialogCornerRadius (4782) has no Theme_ counterpart. The nearby
     * dialogPreferredPadding and dialogTheme entries (4783, 4784) exist under both prefixes, as
     * Theme_dialogPreferredPadding 5705 and Theme_dialogTheme 5706.
     */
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
    /**
     * The two animated listChoiceIndicator entries, 4795 and 4796, and listMenuViewStyle at 4798
     * appear only under AppCompatTheme_. They shift every later suffix here relative to its Theme_
     * twin. For example, listPopupWindowStyle is 4799 here and 5717 under Theme_.
     */
    public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 4795;
    public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 4796;
    public static final int AppCompatTheme_listDividerAlertDialog = 4797;
    public static final int AppCompatTheme_listMenuViewStyle = 4798;
    public static final int AppCompatTheme_listPopupWindowStyle = 4799;
    public static final int AppCompatTheme_listPreferredItemHeight = 4800;
    public static final int AppCompatTheme_listPreferredItemHeightLarge = 4801;
    public static final int AppCompatTheme_listPreferredItemHeightSmall = 4802;
    /**
     * listPreferredItemPaddingEnd (4803) and listPreferredItemPaddingStart (4806) exist only under
     * AppCompatTheme_. Theme_ keeps just the Left and Right forms, at 5721 and 5722.
     */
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
    /**
     * The tooltip entries (4835, 4836) and viewInflaterClass (4837) have no Theme_ equivalents.
     * After them, the window* suffixes run 4838 to 4847 and close the block with windowNoTitle.
     */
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
     * AspectRatioFrameLayout_resize_mode is the only entry with that prefix, at 4848. It is also
     * the only suffix in this part of the class written in snake_case.
     */
    public static final int AspectRatioFrameLayout_resize_mode = 4848;
    /**
     * Badge_ takes five entries, 4849 to 4853. Badge_backgroundColor here is unrelated to
     * attr.backgroundColor (105) and to TextInputLayout_boxBackgroundColor (5600).
     */
    public static final int Badge_backgroundColor = 4849;
    public static final int Badge_badgeGravity = 4850;
    public static final int Badge_badgeTextColor = 4851;
    public static final int Badge_maxCharacterCount = 4852;
    public static final int Badge_number = 4853;
    /**
     * BottomAppBar_ holds eight entries, 4854 to 4861. The five fab* suffixes take 4856 to 4860,
     * in name order.
     */
    public static final int BottomAppBar_backgroundTint = 4854;
    public static final int BottomAppBar_elevation = 4855;
    public static final int BottomAppBar_fabAlignmentMode = 4856;
    public static final int BottomAppBar_fabAnimationMode = 4857;
    public static final int BottomAppBar_fabCradleMargin = 4858;
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 4859;
    public static final int BottomAppBar_fabCradleVerticalOffset = 4860;
    public static final int BottomAppBar_hideOnScroll = 4861;
    /**
     * BottomNavigationView_ holds twelve entries, 4862 to 4873, ending with
     * BottomNavigationView_menu. Toolbar_menu, at 5773, is a separate constant with the same
     * suffix.
     */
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
     * BottomSheetBehavior_Layout_ holds eleven entries, 4874 to 4884. Its behavior_ suffixes
     * mirror the attr names behavior_expandedOffset to behavior_skipCollapsed (124 to 131), but
     * not their values. As a worked case, behavior_peekHeight is 4880 here and 129 in attr.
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
    /**
     * ButtonBarLayout_allowStacking is 4885. attr.allowStacking (90) and
     * bool.abc_allow_stacked_button_bar (806) are separate constants in other classes, despite the
     * shared wording.
     */
    public static final int ButtonBarLayout_allowStacking = 4885;
    /**
     * CardView_ takes thirteen values, 4886 to 4898. style.Base_CardView (3918) and
     * style.Widget_MaterialComponents_CardView (4548) live in another class and do not fall inside
     * this range.
     */
    public static final int CardView_android_minHeight = 4886;
    public static final int CardView_android_minWidth = 4887;
    public static final int CardView_cardBackgroundColor = 4888;
    public static final int CardView_cardCornerRadius = 4889;
    public static final int CardView_cardElevation = 4890;
    public static final int CardView_cardMaxElevation = 4891;
    public static final int CardView_cardPreventCornerOverlap = 4892;
    public static final int CardView_cardUseCompatPadding = 4893;
    /**
     * CardView_contentPadding (4894) is followed by its Bottom, Left, Right and Top forms (4895 to
     * 4898), in name order. That places Top last instead of first.
     */
    public static final int CardView_contentPadding = 4894;
    public static final int CardView_contentPaddingBottom = 4895;
    public static final int CardView_contentPaddingLeft = 4896;
    public static final int CardView_contentPaddingRight = 4897;
    public static final int CardView_contentPaddingTop = 4898;
    /**
     * Chip_ is the largest non-theme block, with thirty entries from 4899 to 4928. Its android_
     * entries (4899 to 4904) come first by value, then checkedIcon*, chip* and closeIcon*.
     */
    public static final int Chip_android_checkable = 4899;
    public static final int Chip_android_ellipsize = 4900;
    public static final int Chip_android_maxWidth = 4901;
    public static final int Chip_android_text = 4902;
    public static final int Chip_android_textAppearance = 4903;
    public static final int Chip_android_textColor = 4904;
    /**
     * Chip_checkedIcon (4905) and attr.checkedIcon (178) share a suffix; so do Chip_chipIcon
     * (4911) and attr.chipIcon (187). The class name, not the suffix, decides which number is
     * used.
     */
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
    /**
     * The six closeIcon entries run 4922 to 4928, closeIconVisible being the highest Chip_ value.
     * The next value used in this class is 4939; nothing in the file takes 4929 to 4938.
     */
    public static final int Chip_closeIcon = 4922;
    public static final int Chip_closeIconEnabled = 4923;
    public static final int Chip_closeIconEndPadding = 4924;
    public static final int Chip_closeIconSize = 4925;
    public static final int Chip_closeIconStartPadding = 4926;
    public static final int Chip_closeIconTint = 4927;
    public static final int Chip_closeIconVisible = 4928;
    /**
     * ChipGroup_ starts at 4939, after an unused gap of ten values, and holds six entries up to
     * 4944. After 4944, no constant in the file uses a value until TabLayout_tabInlineLabel at
     * 5568.
     */
    public static final int ChipGroup_checkedChip = 4939;
    public static final int ChipGroup_chipSpacing = 4940;
    public static final int ChipGroup_chipSpacingHorizontal = 4941;
    public static final int ChipGroup_chipSpacingVertical = 4942;
    public static final int ChipGroup_singleLine = 4943;
    public static final int ChipGroup_singleSelection = 4944;
    /**
     * TabLayout_ holds fourteen entries, 5568 to 5581, beginning with tabInlineLabel. No value
     * between 4945 and 5567 appears anywhere in this file, so the jump here is in the numbers, not
     * in the listing.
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
     * TextAppearance_ holds sixteen entries, 5582 to 5597. The twelve android_-prefixed suffixes
     * come first (5582 to 5593), then fontFamily, fontVariationSettings, textAllCaps and
     * textLocale.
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
    /**
     * TextAppearance_fontFamily (5594) and TextAppearance_android_fontFamily (5582) are two
     * entries with different values under one prefix. Dropping or adding the android_ infix
     * switches from one to the other without any compile error.
     */
    public static final int TextAppearance_fontFamily = 5594;
    public static final int TextAppearance_fontVariationSettings = 5595;
    public static final int TextAppearance_textAllCaps = 5596;
    public static final int TextAppearance_textLocale = 5597;
    /**
     * TextInputLayout_ holds fifty consecutive entries, 5598 to 5647. It ends at
     * startIconTintMode, one below Theme_actionBarDivider at 5648.
     */
    public static final int TextInputLayout_android_hint = 5598;
    public static final int TextInputLayout_android_textColorHint = 5599;
    /**
     * The box* suffixes occupy 5600 to 5609, one entry per line. boxCornerRadius comes in four
     * forms ordered BottomEnd, BottomStart, TopEnd, TopStart.
     */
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
    /**
     * endIcon* entries take 5616 to 5621, and the passwordToggle* entries further down take 5636
     * to 5640. They share the Tint, TintMode and ContentDescription suffixes but not their values.
     */
    public static final int TextInputLayout_endIconCheckable = 5616;
    public static final int TextInputLayout_endIconContentDescription = 5617;
    public static final int TextInputLayout_endIconDrawable = 5618;
    public static final int TextInputLayout_endIconMode = 5619;
    public static final int TextInputLayout_endIconTint = 5620;
    public static final int TextInputLayout_endIconTintMode = 5621;
    /**
     * The error* entries run 5622 to 5627, and helperText* follows at 5628 to 5631. errorEnabled
     * (5622) and helperTextEnabled (5629) are separate switches by name and number.
     */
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
    /**
     * The four hint* entries take 5632 to 5635. TextInputLayout_android_hint, at 5598, is a fifth,
     * unrelated entry at the start of the block.
     */
    public static final int TextInputLayout_hintAnimationEnabled = 5632;
    public static final int TextInputLayout_hintEnabled = 5633;
    public static final int TextInputLayout_hintTextAppearance = 5634;
    public static final int TextInputLayout_hintTextColor = 5635;
    public static final int TextInputLayout_passwordToggleContentDescription = 5636;
    public static final int TextInputLayout_passwordToggleDrawable = 5637;
    public static final int TextInputLayout_passwordToggleEnabled = 5638;
    public static final int TextInputLayout_passwordToggleTint = 5639;
    public static final int TextInputLayout_passwordToggleTintMode = 5640;
    /**
     * shapeAppearance (5641) and shapeAppearanceOverlay (5642) also exist under
     * BottomSheetBehavior_Layout_ at 4883 and 4884.
     */
    public static final int TextInputLayout_shapeAppearance = 5641;
    public static final int TextInputLayout_shapeAppearanceOverlay = 5642;
    /**
     * The startIcon* entries, 5643 to 5647, end the block. They mirror five of the six endIcon*
     * suffixes, leaving out Mode.
     */
    public static final int TextInputLayout_startIconCheckable = 5643;
    public static final int TextInputLayout_startIconContentDescription = 5644;
    public static final int TextInputLayout_startIconDrawable = 5645;
    public static final int TextInputLayout_startIconTint = 5646;
    public static final int TextInputLayout_startIconTintMode = 5647;
    /**
     * ThemeEnforcement_ is listed before every Theme_ line, yet its three values, 5756 to 5758,
     * sit above the whole Theme_ range of 5648 to 5755. The first of them, android_textAppearance
     * at 5756, directly follows Theme_windowNoTitle at 5755.
     */
    public static final int ThemeEnforcement_android_textAppearance = 5756;
    public static final int ThemeEnforcement_enforceMaterialTheme = 5757;
    public static final int ThemeEnforcement_enforceTextAppearance = 5758;
    /**
     * Theme_ holds 108 entries, 5648 to 5755, each rising by one. Its suffixes are a subset of
     * those in AppCompatTheme_, so every Theme_ value differs from the AppCompatTheme_ entry with
     * the same suffix.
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
    /**
     * Theme_colorAccent through Theme_colorSwitchThumbNormal take eight values, 5696 to 5703.
     * AppCompatTheme_ spends ten values (4771 to 4780) on the same stretch because of
     * colorBackgroundFloating and colorError.
     */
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
    /**
     * Theme_ has only ratingBarStyle (5729), while AppCompatTheme_ also has the Indicator and
     * Small forms. The same applies to searchViewStyle (5730 here, 4816 there).
     */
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
    /**
     * The ten window* entries, 5746 to 5755, close the Theme_ block. Their order matches the last
     * ten AppCompatTheme_ entries (4838 to 4847), so each pair differs by exactly 908. As a worked
     * case, 5755 − 4847 = 908 for windowNoTitle.
     */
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
     * Toolbar_ holds thirty entries, 5759 to 5788. It starts right after ThemeEnforcement_ at
     * 5758, so values are contiguous from Theme_ through Toolbar_.
     */
    public static final int Toolbar_android_gravity = 5759;
    public static final int Toolbar_android_minHeight = 5760;
    public static final int Toolbar_buttonGravity = 5761;
    public static final int Toolbar_collapseContentDescription = 5762;
    public static final int Toolbar_collapseIcon = 5763;
    /**
     * Toolbar_'s contentInset* entries (5764 to 5769) repeat the six contentInset suffixes of
     * ActionBar_ (4617 to 4622), each exactly 1147 higher. As a worked case, 5764 − 4617 = 1147
     * for contentInsetEnd.
     */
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
    /**
     * Toolbar_titleMargin (5781) and Toolbar_titleMargins (5786) differ by one letter in the name
     * and by five in value. The per-side forms Bottom, End, Start and Top sit between them at 5782
     * to 5785.
     */
    public static final int Toolbar_titleMargin = 5781;
    public static final int Toolbar_titleMarginBottom = 5782;
    public static final int Toolbar_titleMarginEnd = 5783;
    public static final int Toolbar_titleMarginStart = 5784;
    public static final int Toolbar_titleMarginTop = 5785;
    public static final int Toolbar_titleMargins = 5786;
    public static final int Toolbar_titleTextAppearance = 5787;
    public static final int Toolbar_titleTextColor = 5788;
    /**
     * View_ holds five entries, 5789 to 5793. View_android_theme (5790) and View_theme (5793) are
     * distinct entries under the same prefix.
     */
    public static final int View_android_focusable = 5789;
    public static final int View_android_theme = 5790;
    public static final int View_paddingEnd = 5791;
    public static final int View_paddingStart = 5792;
    public static final int View_theme = 5793;
    /**
     * ViewBackgroundHelper_ follows at 5794 to 5796. The backgroundTint and backgroundTintMode
     * suffixes match attr.backgroundTint (113) and attr.backgroundTintMode (114) by name only.
     */
    public static final int ViewBackgroundHelper_android_background = 5794;
    public static final int ViewBackgroundHelper_backgroundTint = 5795;
    public static final int ViewBackgroundHelper_backgroundTintMode = 5796;
    /**
     * ViewPager2_android_orientation (5797) is the only entry with that prefix.
     */
    public static final int ViewPager2_android_orientation = 5797;
    /**
     * ViewStubCompat_ holds three entries, 5798 to 5800. android_id and android_inflatedId are
     * adjacent, so a one-word slip yields the neighbouring value.
     */
    public static final int ViewStubCompat_android_id = 5798;
    public static final int ViewStubCompat_android_inflatedId = 5799;
    public static final int ViewStubCompat_android_layout = 5800;
    /**
     * The eight doodle_MyAudioWave_ entries, 5801 to 5808, follow the same name order as
     * attr.doodle_AFCount through attr.doodle_top_color (292 to 299). Each styleable entry is
     * therefore the attr value plus 5509; for doodle_AFSpeed, 295 + 5509 = 5804.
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
     * liveui_DragViewLimit_ holds three entries, 5809 to 5811: heightScale, isHaveTitleBar and
     * widthScale, in that name order.
     */
    public static final int liveui_DragViewLimit_liveui_heightScale = 5809;
    public static final int liveui_DragViewLimit_liveui_isHaveTitleBar = 5810;
    public static final int liveui_DragViewLimit_liveui_widthScale = 5811;
    /**
     * liveui_GroupInformationWindow_ takes 5812 and 5813, listing height before width.
     * liveui_GroupStudentVideoWindow_ has only a height entry, at 5814.
     */
    public static final int liveui_GroupInformationWindow_liveui_group_window_height = 5812;
    public static final int liveui_GroupInformationWindow_liveui_group_window_width = 5813;
    public static final int liveui_GroupStudentVideoWindow_liveui_student_window_height = 5814;
    /**
     * liveui_MaxHeightView_ holds two entries, 5815 and 5816: HeightDimen and HeightRatio.
     */
    public static final int liveui_MaxHeightView_liveui_mhv_HeightDimen = 5815;
    public static final int liveui_MaxHeightView_liveui_mhv_HeightRatio = 5816;
    /**
     * viewOutLineStrategy_clip_radius and clip_side hold 5817 and 5818, the top of this class.
     * They pair by name with attr.clip_radius (203) and attr.clip_side (204).
     */
    public static final int viewOutLineStrategy_clip_radius = 5817;
    public static final int viewOutLineStrategy_clip_side = 5818;
  }

  public static final class style {
    /**
     * AlertDialog_AppCompat, at 3906, is the lowest style value, one above the highest string
     * value (3905). AlertDialog_AppCompat_Light follows at 3907.
     */
    public static final int AlertDialog_AppCompat = 3906;
    public static final int AlertDialog_AppCompat_Light = 3907;
    public static final int Animation_AppCompat_Dialog = 3908;
    public static final int Animation_AppCompat_DropDownUp = 3909;
    public static final int Animation_AppCompat_Tooltip = 3910;
    /**
     * Animation_Design_BottomSheetDialog (3911) and Animation_MaterialComponents_BottomSheetDialog
     * (3912) differ only in the middle word and sit one apart.
     */
    public static final int Animation_Design_BottomSheetDialog = 3911;
    public static final int Animation_MaterialComponents_BottomSheetDialog = 3912;
    /**
     * The Base_ entries run from 3913 to 3977, the end of the unannotated run.
     * Base_AlertDialog_AppCompat (3913) is a separate value from AlertDialog_AppCompat (3906).
     */
    public static final int Base_AlertDialog_AppCompat = 3913;
    public static final int Base_AlertDialog_AppCompat_Light = 3914;
    public static final int Base_Animation_AppCompat_Dialog = 3915;
    public static final int Base_Animation_AppCompat_DropDownUp = 3916;
    public static final int Base_Animation_AppCompat_Tooltip = 3917;
    public static final int Base_CardView = 3918;
    /**
     * Base_DialogWindowTitleBackground_AppCompat (3919) is listed and numbered before
     * Base_DialogWindowTitle_AppCompat (3920). Here the longer name sorts first because its next
     * character, B, comes before the underscore.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 3919;
    public static final int Base_DialogWindowTitle_AppCompat = 3920;
    /**
     * The three Base_MaterialAlertDialog_MaterialComponents_Title_ entries take 3921 to 3923, for
     * Icon, Panel and Text.
     */
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 3921;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 3922;
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 3923;
    /**
     * Base_TextAppearance_AppCompat (3924) heads a run of 45 TextAppearance entries up to 3968.
     * Its _Inverse variants each sit one above their plain form; for example, Large is 3935 and
     * Large_Inverse is 3936.
     */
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
    /**
     * The two Light_Widget_PopupMenu entries (3937, 3938) sit among the size names because Light
     * sorts between Large and Medium. They are distinct from the plain Widget_PopupMenu_Large and
     * _Small at 3965 and 3966.
     */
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
    /**
     * Base_TextAppearance_AppCompat_Widget_Button (3959) is followed by three variants, 3960 to
     * 3962. Borderless_Colored sorts and numbers ahead of Colored.
     */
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
    /**
     * The four Base_TextAppearance_MaterialComponents_ entries take 3969 to 3972: Badge, Button,
     * Headline6 and Subtitle2.
     */
    public static final int Base_TextAppearance_MaterialComponents_Badge = 3969;
    public static final int Base_TextAppearance_MaterialComponents_Button = 3970;
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 3971;
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 3972;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 3973;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 3974;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 3975;
    /**
     * Base_ThemeOverlay_AppCompat (3976) and its _ActionBar form (3977) close the unannotated run.
     * No constant in the file takes a value from 3978 to 4524.
     */
    public static final int Base_ThemeOverlay_AppCompat = 3976;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 3977;
    @StyleRes public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 4525;

    /**
     * Each _Dense entry sits one above its base form: 4526 follows 4525 here. The same pattern
     * repeats for the TextInputEditText_ and TextInputLayout_ boxes further down.
     */
    @StyleRes public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 4526;

    @StyleRes public static final int Widget_MaterialComponents_Badge = 4527;

    @StyleRes public static final int Widget_MaterialComponents_BottomAppBar = 4528;

    @StyleRes public static final int Widget_MaterialComponents_BottomAppBar_Colored = 4529;

    @StyleRes public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 4530;

    /**
     * The BottomNavigationView styles take 4531 to 4533, ending in _PrimarySurface. The styleable
     * entries BottomNavigationView_* (4862 to 4873) share the prefix but sit in another class and
     * range.
     */
    @StyleRes public static final int Widget_MaterialComponents_BottomNavigationView = 4531;

    @StyleRes public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 4532;

    @StyleRes public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 4533;

    @StyleRes public static final int Widget_MaterialComponents_BottomSheet = 4534;

    @StyleRes public static final int Widget_MaterialComponents_BottomSheet_Modal = 4535;

    /**
     * Widget_MaterialComponents_Button (4536) heads eleven button styles up to 4546_Icon's
     * neighbour; UnelevatedButton_Icon at 4547 ends them. The TextButton_Dialog forms take 4541 to
     * 4543.
     */
    @StyleRes public static final int Widget_MaterialComponents_Button = 4536;

    @StyleRes public static final int Widget_MaterialComponents_Button_Icon = 4537;

    @StyleRes public static final int Widget_MaterialComponents_Button_OutlinedButton = 4538;

    @StyleRes public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 4539;

    @StyleRes public static final int Widget_MaterialComponents_Button_TextButton = 4540;

    @StyleRes public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 4541;

    @StyleRes public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 4542;

    @StyleRes public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 4543;

    @StyleRes public static final int Widget_MaterialComponents_Button_TextButton_Icon = 4544;

    @StyleRes public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 4545;

    @StyleRes public static final int Widget_MaterialComponents_Button_UnelevatedButton = 4546;

    @StyleRes public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 4547;

    /**
     * Widget_MaterialComponents_CardView (4548) is a style constant. Base_CardView (3918) and the
     * CardView_ styleable entries (4886 to 4898) are unrelated numbers with a similar name.
     */
    @StyleRes public static final int Widget_MaterialComponents_CardView = 4548;

    @StyleRes public static final int Widget_MaterialComponents_CheckedTextView = 4549;

    /**
     * Widget_MaterialComponents_ChipGroup (4550) precedes the four Chip_ styles (4551 to 4554:
     * Action, Choice, Entry, Filter). G sorts before the underscore in these names.
     */
    @StyleRes public static final int Widget_MaterialComponents_ChipGroup = 4550;

    @StyleRes public static final int Widget_MaterialComponents_Chip_Action = 4551;

    @StyleRes public static final int Widget_MaterialComponents_Chip_Choice = 4552;

    @StyleRes public static final int Widget_MaterialComponents_Chip_Entry = 4553;

    @StyleRes public static final int Widget_MaterialComponents_Chip_Filter = 4554;

    /**
     * The CompoundButton_ styles take 4555 to 4557: CheckBox, RadioButton, Switch.
     */
    @StyleRes public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 4555;

    @StyleRes public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 4556;

    @StyleRes public static final int Widget_MaterialComponents_CompoundButton_Switch = 4557;

    /**
     * ExtendedFloatingActionButton (4558) and its _Icon form (4559) sort ahead of
     * FloatingActionButton (4560) because of the leading E.
     */
    @StyleRes public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 4558;

    @StyleRes public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 4559;

    @StyleRes public static final int Widget_MaterialComponents_FloatingActionButton = 4560;

    @StyleRes public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 4561;

    @StyleRes public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 4562;

    /**
     * The MaterialCalendar styles form the longest contiguous group of this run: eighteen entries
     * from 4563 to 4580. The Day_ and Year_ variants are placed by name, so Day_Invalid (4566)
     * follows DayTextView (4565).
     */
    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar = 4563;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day = 4564;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 4565;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 4566;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 4567;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 4568;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 4569;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 4570;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 4571;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 4572;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 4573;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 4574;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 4575;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 4576;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Item = 4577;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Year = 4578;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 4579;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 4580;

    @StyleRes public static final int Widget_MaterialComponents_NavigationView = 4581;

    /**
     * The PopupMenu styles take 4582 to 4585: the base form, then ContextMenu, ListPopupWindow and
     * Overflow.
     */
    @StyleRes public static final int Widget_MaterialComponents_PopupMenu = 4582;

    @StyleRes public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 4583;

    @StyleRes public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 4584;

    @StyleRes public static final int Widget_MaterialComponents_PopupMenu_Overflow = 4585;

    /**
     * Snackbar (4586) and Snackbar_FullWidth (4587) are adjacent. Button_TextButton_Snackbar
     * (4545) is a separate style earlier in the run.
     */
    @StyleRes public static final int Widget_MaterialComponents_Snackbar = 4586;

    @StyleRes public static final int Widget_MaterialComponents_Snackbar_FullWidth = 4587;

    @StyleRes public static final int Widget_MaterialComponents_TabLayout = 4588;

    @StyleRes public static final int Widget_MaterialComponents_TabLayout_Colored = 4589;

    @StyleRes public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 4590;

    /**
     * TextInputEditText_ styles take 4591 to 4594, and TextInputLayout_ styles take 4595 to 4602.
     * The styleable TextInputLayout_ entries (5598 to 5647) are a different class and cannot be
     * mixed with these.
     */
    @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 4591;

    @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 4592;

    @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 4593;

    @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 4594;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 4595;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 4596;

    /**
     * FilledBox_Dense_ExposedDropdownMenu (4597) comes before FilledBox_ExposedDropdownMenu
     * (4598), because Dense sorts before ExposedDropdownMenu. The OutlinedBox pair repeats this at
     * 4601 and 4602.
     */
    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 4597;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 4598;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 4599;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 4600;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 4601;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 4602;

    @StyleRes public static final int Widget_MaterialComponents_TextView = 4603;

    /**
     * The Toolbar styles take 4604 to 4607: base, Primary, PrimarySurface, Surface.
     */
    @StyleRes public static final int Widget_MaterialComponents_Toolbar = 4604;

    @StyleRes public static final int Widget_MaterialComponents_Toolbar_Primary = 4605;

    @StyleRes public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 4606;

    @StyleRes public static final int Widget_MaterialComponents_Toolbar_Surface = 4607;

    /**
     * Widget_Support_CoordinatorLayout (4608) is the only Widget_Support_ entry. It sits between
     * the MaterialComponents run and the liveui_ styles.
     */
    @StyleRes public static final int Widget_Support_CoordinatorLayout = 4608;

    /**
     * The five liveui_ styles take 4609 to 4613, and this one is the lowest. They end the style
     * class just below the first styleable value.
     */
    @StyleRes public static final int liveui_AppTheme = 4609;

    @StyleRes public static final int liveui_DialogFullScreen = 4610;

    /**
     * liveui_divider (4611) and liveui_divider_h (4612) are separate styles one value apart.
     */
    @StyleRes public static final int liveui_divider = 4611;

    @StyleRes public static final int liveui_divider_h = 4612;

    /**
     * liveui_rate_bar, at 4613, is the highest style value. The drawables liveui_room_rating_bar
     * (2718), liveui_ico_rate_dark (2542) and liveui_ico_rate_light (2543) are separate constants
     * in the drawable class.
     */
    @StyleRes public static final int liveui_rate_bar = 4613;
  }

  public static final class string {
    /**
     * abc_action_bar_home_description (3702), its _format form (3703) and
     * abc_action_bar_home_subtitle_description_format (3704) are three separate strings with
     * overlapping names.
     */
    @StringRes public static final int abc_action_bar_home_description = 3702;

    @StringRes public static final int abc_action_bar_home_description_format = 3703;

    @StringRes public static final int abc_action_bar_home_subtitle_description_format = 3704;

    @StringRes public static final int abc_action_bar_up_description = 3705;

    @StringRes public static final int abc_action_menu_overflow_description = 3706;

    @StringRes public static final int abc_action_mode_done = 3707;

    @StringRes public static final int abc_activity_chooser_view_see_all = 3708;

    @StringRes public static final int abc_activitychooserview_choose_application = 3709;

    /**
     * abc_capital_off (3710) sorts and numbers before abc_capital_on (3711).
     */
    @StringRes public static final int abc_capital_off = 3710;

    @StringRes public static final int abc_capital_on = 3711;

    /**
     * The twelve abc_font_family_ strings take 3712 to 3723, from body_1 to title. display_1
     * through display_4 are consecutive at 3716 to 3719.
     */
    @StringRes public static final int abc_font_family_body_1_material = 3712;

    @StringRes public static final int abc_font_family_body_2_material = 3713;

    @StringRes public static final int abc_font_family_button_material = 3714;

    @StringRes public static final int abc_font_family_caption_material = 3715;

    @StringRes public static final int abc_font_family_display_1_material = 3716;

    @StringRes public static final int abc_font_family_display_2_material = 3717;

    @StringRes public static final int abc_font_family_display_3_material = 3718;

    @StringRes public static final int abc_font_family_display_4_material = 3719;

    @StringRes public static final int abc_font_family_headline_material = 3720;

    @StringRes public static final int abc_font_family_menu_material = 3721;

    @StringRes public static final int abc_font_family_subhead_material = 3722;

    @StringRes public static final int abc_font_family_title_material = 3723;

    /**
     * The nine abc_menu_*_shortcut_label strings take 3724 to 3732, alt to sym.
     * abc_prepend_shortcut_label follows at 3733.
     */
    @StringRes public static final int abc_menu_alt_shortcut_label = 3724;

    @StringRes public static final int abc_menu_ctrl_shortcut_label = 3725;

    @StringRes public static final int abc_menu_delete_shortcut_label = 3726;

    @StringRes public static final int abc_menu_enter_shortcut_label = 3727;

    @StringRes public static final int abc_menu_function_shortcut_label = 3728;

    @StringRes public static final int abc_menu_meta_shortcut_label = 3729;

    @StringRes public static final int abc_menu_shift_shortcut_label = 3730;

    @StringRes public static final int abc_menu_space_shortcut_label = 3731;

    @StringRes public static final int abc_menu_sym_shortcut_label = 3732;

    @StringRes public static final int abc_prepend_shortcut_label = 3733;

    /**
     * abc_search_hint (3734) and search_menu_title (3902) are separate strings far apart. The
     * abc_searchview_description_ entries take 3735 to 3739.
     */
    @StringRes public static final int abc_search_hint = 3734;

    @StringRes public static final int abc_searchview_description_clear = 3735;

    @StringRes public static final int abc_searchview_description_query = 3736;

    @StringRes public static final int abc_searchview_description_search = 3737;

    @StringRes public static final int abc_searchview_description_submit = 3738;

    @StringRes public static final int abc_searchview_description_voice = 3739;

    @StringRes public static final int abc_shareactionprovider_share_with = 3740;

    @StringRes public static final int abc_shareactionprovider_share_with_application = 3741;

    @StringRes public static final int abc_toolbar_collapse_description = 3742;

    /**
     * album_name_all (3743) is a string. The album_* names in attr (80 to 85) are separate
     * constants in another class.
     */
    @StringRes public static final int album_name_all = 3743;

    /**
     * app_name (3744) and doodle_app_name (3762) are two separate strings.
     */
    @StringRes public static final int app_name = 3744;

    @StringRes public static final int appbar_scrolling_view_behavior = 3745;

    @StringRes public static final int bottom_sheet_behavior = 3746;

    /**
     * button_apply (3747) and button_apply_default (3748) form a pair one apart; button_sure
     * (3753) and button_sure_default (3754) form another. error_over_count and
     * error_over_count_default (3767, 3768) repeat the pattern.
     */
    @StringRes public static final int button_apply = 3747;

    @StringRes public static final int button_apply_default = 3748;

    @StringRes public static final int button_back = 3749;

    @StringRes public static final int button_ok = 3750;

    @StringRes public static final int button_original = 3751;

    @StringRes public static final int button_preview = 3752;

    @StringRes public static final int button_sure = 3753;

    @StringRes public static final int button_sure_default = 3754;

    /**
     * The three character_counter_ strings take 3755 to 3757.
     */
    @StringRes public static final int character_counter_content_description = 3755;

    @StringRes public static final int character_counter_overflowed_content_description = 3756;

    @StringRes public static final int character_counter_pattern = 3757;

    @StringRes public static final int chip_text = 3758;

    @StringRes public static final int clear_text_end_icon_content_description = 3759;

    /**
     * close (3760) is a string. The id class uses close only inside longer names such as iv_close
     * (6062) and timer_iv_close (6170).
     */
    @StringRes public static final int close = 3760;

    @StringRes public static final int disconnect_device = 3761;

    @StringRes public static final int doodle_app_name = 3762;

    @StringRes public static final int empty_text = 3763;

    /**
     * The error_* strings take 3764 to 3773 in name order, from error_file_type to
     * error_under_quality.
     */
    @StringRes public static final int error_file_type = 3764;

    @StringRes public static final int error_icon_content_description = 3765;

    @StringRes public static final int error_no_video_activity = 3766;

    /**
     * string.error_over_count (3767) shares its exact name with plurals.error_over_count (3700).
     * The enclosing class alone picks the value, and the two carry different annotations:
     * StringRes here, PluralsRes there.
     */
    @StringRes public static final int error_over_count = 3767;

    @StringRes public static final int error_over_count_default = 3768;

    @StringRes public static final int error_over_original_count = 3769;

    @StringRes public static final int error_over_original_size = 3770;

    @StringRes public static final int error_over_quality = 3771;

    @StringRes public static final int error_type_conflict = 3772;

    @StringRes public static final int error_under_quality = 3773;

    /**
     * The sixteen exo_controls_ strings take 3774 to 3789. exo_controls_hide (3776) and
     * exo_controls_show (3785) have no _description suffix.
     */
    @StringRes public static final int exo_controls_fastforward_description = 3774;

    @StringRes public static final int exo_controls_fullscreen_description = 3775;

    @StringRes public static final int exo_controls_hide = 3776;

    @StringRes public static final int exo_controls_next_description = 3777;

    @StringRes public static final int exo_controls_pause_description = 3778;

    @StringRes public static final int exo_controls_play_description = 3779;

    @StringRes public static final int exo_controls_previous_description = 3780;

    @StringRes public static final int exo_controls_repeat_all_description = 3781;

    @StringRes public static final int exo_controls_repeat_off_description = 3782;

    @StringRes public static final int exo_controls_repeat_one_description = 3783;

    @StringRes public static final int exo_controls_rewind_description = 3784;

    @StringRes public static final int exo_controls_show = 3785;

    @StringRes public static final int exo_controls_shuffle_off_description = 3786;

    @StringRes public static final int exo_controls_shuffle_on_description = 3787;

    @StringRes public static final int exo_controls_stop_description = 3788;

    @StringRes public static final int exo_controls_vr_description = 3789;

    /**
     * The exo_download_ strings take 3790 to 3795, and exo_item_list follows at 3796.
     */
    @StringRes public static final int exo_download_completed = 3790;

    @StringRes public static final int exo_download_description = 3791;

    @StringRes public static final int exo_download_downloading = 3792;

    @StringRes public static final int exo_download_failed = 3793;

    @StringRes public static final int exo_download_notification_channel_name = 3794;

    @StringRes public static final int exo_download_removing = 3795;

    @StringRes public static final int exo_item_list = 3796;

    /**
     * The exo_track_ strings, including the exo_track_selection_ and exo_track_role_ entries, take
     * 3797 to 3813 in name order. That puts role_ and selection_ between resolution and stereo.
     */
    @StringRes public static final int exo_track_bitrate = 3797;

    @StringRes public static final int exo_track_mono = 3798;

    @StringRes public static final int exo_track_resolution = 3799;

    @StringRes public static final int exo_track_role_alternate = 3800;

    @StringRes public static final int exo_track_role_closed_captions = 3801;

    @StringRes public static final int exo_track_role_commentary = 3802;

    @StringRes public static final int exo_track_role_supplementary = 3803;

    @StringRes public static final int exo_track_selection_auto = 3804;

    @StringRes public static final int exo_track_selection_none = 3805;

    @StringRes public static final int exo_track_selection_title_audio = 3806;

    @StringRes public static final int exo_track_selection_title_text = 3807;

    @StringRes public static final int exo_track_selection_title_video = 3808;

    @StringRes public static final int exo_track_stereo = 3809;

    @StringRes public static final int exo_track_surround = 3810;

    /**
     * exo_track_surround_5_point_1 (3811) and exo_track_surround_7_point_1 (3812) follow plain
     * exo_track_surround (3810).
     */
    @StringRes public static final int exo_track_surround_5_point_1 = 3811;

    @StringRes public static final int exo_track_surround_7_point_1 = 3812;

    @StringRes public static final int exo_track_unknown = 3813;

    /**
     * exposed_dropdown_menu_content_description is 3814. The behavior strings
     * fab_transformation_scrim_behavior, fab_transformation_sheet_behavior and
     * hide_bottom_view_on_scroll_behavior take 3815 to 3817.
     */
    @StringRes public static final int exposed_dropdown_menu_content_description = 3814;

    @StringRes public static final int fab_transformation_scrim_behavior = 3815;

    @StringRes public static final int fab_transformation_sheet_behavior = 3816;

    @StringRes public static final int hide_bottom_view_on_scroll_behavior = 3817;

    @StringRes public static final int icon_content_description = 3818;

    /**
     * The liveui_ strings take thirty-five values, 3819 to 3853, from liveui_agree to
     * liveui_video_call_started_toast.
     */
    @StringRes public static final int liveui_agree = 3819;

    @StringRes public static final int liveui_authorize_toast_hint = 3820;

    @StringRes public static final int liveui_auto_change_line_hint = 3821;

    @StringRes public static final int liveui_btn_send_message_edit_text_hint = 3822;

    /**
     * liveui_cancel (3823), liveui_command_cancel (3826) and mtrl_picker_cancel (3860) are three
     * separate strings, as are liveui_command_ok (3827) and button_ok (3750).
     */
    @StringRes public static final int liveui_cancel = 3823;

    @StringRes public static final int liveui_class_ongoing_desc = 3824;

    @StringRes public static final int liveui_class_ongoing_left_title = 3825;

    @StringRes public static final int liveui_command_cancel = 3826;

    @StringRes public static final int liveui_command_ok = 3827;

    /**
     * liveui_disAgree (3828) sorts after liveui_command_ok. Its capital A does not move it ahead
     * of lowercase names here, because the comparison is already decided at the letter d.
     */
    @StringRes public static final int liveui_disAgree = 3828;

    /**
     * The liveui_fc_ strings take sixteen values, 3829 to 3844. Six of them begin
     * liveui_fc_replay_, at 3837 to 3841.
     */
    @StringRes public static final int liveui_fc_cannotsend_empty_text = 3829;

    @StringRes public static final int liveui_fc_continue_play_text = 3830;

    @StringRes public static final int liveui_fc_course_prapare_text = 3831;

    @StringRes public static final int liveui_fc_data_net_tip_text = 3832;

    @StringRes public static final int liveui_fc_force_exit_text = 3833;

    @StringRes public static final int liveui_fc_get_config_failed_text = 3834;

    @StringRes public static final int liveui_fc_net_disconnect_hint_text = 3835;

    @StringRes public static final int liveui_fc_net_reconnect_hint_text = 3836;

    @StringRes public static final int liveui_fc_replay_address_error_text = 3837;

    @StringRes public static final int liveui_fc_replay_authorize_is_loading = 3838;

    @StringRes public static final int liveui_fc_replay_authorize_is_time_out = 3839;

    @StringRes public static final int liveui_fc_replay_error_happen_text = 3840;

    @StringRes public static final int liveui_fc_replay_vedio_buffer_text = 3841;

    @StringRes public static final int liveui_fc_stop_play_text = 3842;

    @StringRes public static final int liveui_fc_sure_authorize_stream = 3843;

    @StringRes public static final int liveui_fc_sure_to_leave_text = 3844;

    /**
     * liveui_notice_text_null_hint (3845) and liveui_notice_text_title (3846) are adjacent.
     * liveui_online_num_text follows at 3847.
     */
    @StringRes public static final int liveui_notice_text_null_hint = 3845;

    @StringRes public static final int liveui_notice_text_title = 3846;

    @StringRes public static final int liveui_online_num_text = 3847;

    /**
     * The two liveui_rationale_ strings take 3848 and 3849.
     */
    @StringRes public static final int liveui_rationale_camera_record_note = 3848;

    @StringRes public static final int liveui_rationale_record_audio_camera = 3849;

    @StringRes public static final int liveui_setting = 3850;

    @StringRes public static final int liveui_teacher_share_screen = 3851;

    @StringRes public static final int liveui_video_call_enable_pop_hint = 3852;

    @StringRes public static final int liveui_video_call_started_toast = 3853;

    /**
     * mtrl_badge_numberless_content_description (3854) is a string. mtrl_badge_content_description
     * is a plurals constant (3701) in another class.
     */
    @StringRes public static final int mtrl_badge_numberless_content_description = 3854;

    @StringRes public static final int mtrl_chip_close_icon_content_description = 3855;

    @StringRes public static final int mtrl_exceed_max_badge_number_suffix = 3856;

    /**
     * The mtrl_picker_ strings take thirty-one values, 3857 to 3887. The a11y pair comes first and
     * the four toggle_to_ entries come last.
     */
    @StringRes public static final int mtrl_picker_a11y_next_month = 3857;

    @StringRes public static final int mtrl_picker_a11y_prev_month = 3858;

    @StringRes public static final int mtrl_picker_announce_current_selection = 3859;

    @StringRes public static final int mtrl_picker_cancel = 3860;

    @StringRes public static final int mtrl_picker_confirm = 3861;

    @StringRes public static final int mtrl_picker_date_header_selected = 3862;

    @StringRes public static final int mtrl_picker_date_header_title = 3863;

    @StringRes public static final int mtrl_picker_date_header_unselected = 3864;

    @StringRes public static final int mtrl_picker_day_of_week_column_header = 3865;

    /**
     * mtrl_picker_invalid_format (3866) is followed by _example (3867) and _use (3868), then
     * mtrl_picker_invalid_range (3869).
     */
    @StringRes public static final int mtrl_picker_invalid_format = 3866;

    @StringRes public static final int mtrl_picker_invalid_format_example = 3867;

    @StringRes public static final int mtrl_picker_invalid_format_use = 3868;

    @StringRes public static final int mtrl_picker_invalid_range = 3869;

    @StringRes public static final int mtrl_picker_navigate_to_year_description = 3870;

    @StringRes public static final int mtrl_picker_out_of_range = 3871;

    /**
     * The five mtrl_picker_range_header_ strings take 3872 to 3876: only_end_selected,
     * only_start_selected, selected, title and unselected. The date_header_ entries use 3862 to
     * 3864.
     */
    @StringRes public static final int mtrl_picker_range_header_only_end_selected = 3872;

    @StringRes public static final int mtrl_picker_range_header_only_start_selected = 3873;

    @StringRes public static final int mtrl_picker_range_header_selected = 3874;

    @StringRes public static final int mtrl_picker_range_header_title = 3875;

    @StringRes public static final int mtrl_picker_range_header_unselected = 3876;

    @StringRes public static final int mtrl_picker_save = 3877;

    @StringRes public static final int mtrl_picker_text_input_date_hint = 3878;

    @StringRes public static final int mtrl_picker_text_input_date_range_end_hint = 3879;

    @StringRes public static final int mtrl_picker_text_input_date_range_start_hint = 3880;

    @StringRes public static final int mtrl_picker_text_input_day_abbr = 3881;

    @StringRes public static final int mtrl_picker_text_input_month_abbr = 3882;

    @StringRes public static final int mtrl_picker_text_input_year_abbr = 3883;

    @StringRes public static final int mtrl_picker_toggle_to_calendar_input_mode = 3884;

    @StringRes public static final int mtrl_picker_toggle_to_day_selection = 3885;

    @StringRes public static final int mtrl_picker_toggle_to_text_input_mode = 3886;

    @StringRes public static final int mtrl_picker_toggle_to_year_selection = 3887;

    /**
     * notify_device_info (3888), ota (3889) and password_toggle_content_description (3890) are
     * consecutive.
     */
    @StringRes public static final int notify_device_info = 3888;

    @StringRes public static final int ota = 3889;

    @StringRes public static final int password_toggle_content_description = 3890;

    /**
     * The four path_password_ strings take 3891 to 3894.
     */
    @StringRes public static final int path_password_eye = 3891;

    @StringRes public static final int path_password_eye_mask_strike_through = 3892;

    @StringRes public static final int path_password_eye_mask_visible = 3893;

    @StringRes public static final int path_password_strike_through = 3894;

    @StringRes public static final int pen_service_busy = 3895;

    @StringRes public static final int photo_grid_capture = 3896;

    /**
     * The two pull_to_refresh_ strings take 3897 and 3898: the footer hint, then the header hint.
     */
    @StringRes public static final int pull_to_refresh_footer_hint_normal = 3897;

    @StringRes public static final int pull_to_refresh_header_hint_loading = 3898;

    /**
     * The three robot_pen_service strings take 3899 to 3901, with the base name first.
     * pen_service_busy, at 3895, is separate.
     */
    @StringRes public static final int robot_pen_service = 3899;

    @StringRes public static final int robot_pen_service_ready_content = 3900;

    @StringRes public static final int robot_pen_service_started = 3901;

    @StringRes public static final int search_menu_title = 3902;

    /**
     * state_sync (3903) and status_bar_notification_info_overflow (3904) are consecutive, just
     * below the last string.
     */
    @StringRes public static final int state_sync = 3903;

    @StringRes public static final int status_bar_notification_info_overflow = 3904;

    /**
     * usb_permission_diny, at 3905, is the highest string value. The style class continues at
     * 3906.
     */
    @StringRes public static final int usb_permission_diny = 3905;
  }

  public static final class plurals {
    /**
     * Has the same name as string.error_over_count (3767) but a different value and annotation. A
     * caller that picks the wrong class compiles fine but passes 3700 where 3767 was meant, or the
     * reverse.
     */
    @PluralsRes public static final int error_over_count = 3700;

    /**
     * mtrl_badge_content_description (3701) has only a plurals form. The closest string,
     * mtrl_badge_numberless_content_description, is 3854.
     */
    @PluralsRes public static final int mtrl_badge_content_description = 3701;
  }

  /**
   * Holds seventy-one dimen constants, 1090 to 1160, one per line with no gaps. None carries an
   * annotation, since only PluralsRes, StringRes and StyleRes are imported.
   */
  public static final class dimen {
    /**
     * The fourteen abc_action_bar_ dimens take 1090 to 1103. abc_action_button_ follows at 1104 to
     * 1106.
     */
    public static final int abc_action_bar_content_inset_material = 1090;
    public static final int abc_action_bar_content_inset_with_nav = 1091;
    public static final int abc_action_bar_default_height_material = 1092;
    public static final int abc_action_bar_default_padding_end_material = 1093;
    public static final int abc_action_bar_default_padding_start_material = 1094;
    public static final int abc_action_bar_elevation_material = 1095;
    public static final int abc_action_bar_icon_vertical_padding_material = 1096;
    public static final int abc_action_bar_overflow_padding_end_material = 1097;
    public static final int abc_action_bar_overflow_padding_start_material = 1098;
    public static final int abc_action_bar_progress_bar_size = 1099;
    public static final int abc_action_bar_stacked_max_height = 1100;
    public static final int abc_action_bar_stacked_tab_max_width = 1101;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 1102;
    public static final int abc_action_bar_subtitle_top_margin_material = 1103;
    public static final int abc_action_button_min_height_material = 1104;
    public static final int abc_action_button_min_width_material = 1105;
    public static final int abc_action_button_min_width_overflow_material = 1106;
    /**
     * abc_alert_dialog_button_bar_height (1107) and abc_alert_dialog_button_dimen (1108) are
     * adjacent. The styleable entry AlertDialog_buttonIconDimen, at 4654, is a separate constant.
     */
    public static final int abc_alert_dialog_button_bar_height = 1107;
    public static final int abc_alert_dialog_button_dimen = 1108;
    public static final int abc_button_inset_horizontal_material = 1109;
    public static final int abc_button_inset_vertical_material = 1110;
    public static final int abc_button_padding_horizontal_material = 1111;
    public static final int abc_button_padding_vertical_material = 1112;
    public static final int abc_cascading_menus_min_smallest_width = 1113;
    /**
     * abc_config_prefDialogWidth (1114) is the only camelCase dimen name. Its position still
     * follows name order between abc_cascading_menus_min_smallest_width and
     * abc_control_corner_material.
     */
    public static final int abc_config_prefDialogWidth = 1114;
    public static final int abc_control_corner_material = 1115;
    public static final int abc_control_inset_material = 1116;
    public static final int abc_control_padding_material = 1117;
    /**
     * The abc_dialog_ dimens take 1118 to 1130. The four fixed_ entries, 1119 to 1122, run
     * height_major, height_minor, width_major, width_minor.
     */
    public static final int abc_dialog_corner_radius_material = 1118;
    public static final int abc_dialog_fixed_height_major = 1119;
    public static final int abc_dialog_fixed_height_minor = 1120;
    public static final int abc_dialog_fixed_width_major = 1121;
    public static final int abc_dialog_fixed_width_minor = 1122;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 1123;
    public static final int abc_dialog_list_padding_top_no_title = 1124;
    public static final int abc_dialog_list_padding_vertical_material = 1125;
    /**
     * abc_dialog_min_width_major (1126) and abc_dialog_min_width_minor (1127) are dimens.
     * AppCompatTheme_windowMinWidthMajor (4845) and Minor (4846) are styleable constants with
     * similar names.
     */
    public static final int abc_dialog_min_width_major = 1126;
    public static final int abc_dialog_min_width_minor = 1127;
    public static final int abc_dialog_padding_material = 1128;
    public static final int abc_dialog_padding_top_material = 1129;
    public static final int abc_dialog_title_divider_material = 1130;
    /**
     * abc_disabled_alpha_material_dark (1131) sorts and numbers before its _light form (1132).
     */
    public static final int abc_disabled_alpha_material_dark = 1131;
    public static final int abc_disabled_alpha_material_light = 1132;
    public static final int abc_dropdownitem_icon_width = 1133;
    public static final int abc_dropdownitem_text_padding_left = 1134;
    public static final int abc_dropdownitem_text_padding_right = 1135;
    public static final int abc_edit_text_inset_bottom_material = 1136;
    public static final int abc_edit_text_inset_horizontal_material = 1137;
    public static final int abc_edit_text_inset_top_material = 1138;
    public static final int abc_floating_window_z = 1139;
    /**
     * The three abc_list_item_height_ dimens take 1140 to 1142 in the order large, plain, small.
     */
    public static final int abc_list_item_height_large_material = 1140;
    public static final int abc_list_item_height_material = 1141;
    public static final int abc_list_item_height_small_material = 1142;
    public static final int abc_list_item_padding_horizontal_material = 1143;
    public static final int abc_panel_menu_list_width = 1144;
    public static final int abc_progress_bar_height_material = 1145;
    public static final int abc_search_view_preferred_height = 1146;
    public static final int abc_search_view_preferred_width = 1147;
    public static final int abc_search_view_text_min_width = 1148;
    public static final int abc_seekbar_track_background_height_material = 1149;
    public static final int abc_seekbar_track_progress_height_material = 1150;
    public static final int abc_select_dialog_padding_start_material = 1151;
    public static final int abc_switch_padding = 1152;
    /**
     * The eight abc_text_size_ dimens take 1153 to 1160. display_1 through display_4 are
     * consecutive at 1157 to 1160, the last value in this class.
     */
    public static final int abc_text_size_body_1_material = 1153;
    public static final int abc_text_size_body_2_material = 1154;
    public static final int abc_text_size_button_material = 1155;
    public static final int abc_text_size_caption_material = 1156;
    public static final int abc_text_size_display_1_material = 1157;
    public static final int abc_text_size_display_2_material = 1158;
    public static final int abc_text_size_display_3_material = 1159;
    public static final int abc_text_size_display_4_material = 1160;
  }

  /**
   * Holds 308 drawable constants, 2449 to 2756, one per line with no gaps. None of them is
   * annotated.
   */
  public static final class drawable {
    /**
     * The eighteen liveui_award_type_3_ drawables rise by one with their suffix: value = 2449 +
     * (suffix − 030026). For 030035 that gives 2449 + 9 = 2458. The spacing holds only while no
     * constant is added or removed inside the run.
     */
    public static final int liveui_award_type_3_030026 = 2449;
    public static final int liveui_award_type_3_030027 = 2450;
    public static final int liveui_award_type_3_030028 = 2451;
    public static final int liveui_award_type_3_030029 = 2452;
    public static final int liveui_award_type_3_030030 = 2453;
    public static final int liveui_award_type_3_030031 = 2454;
    public static final int liveui_award_type_3_030032 = 2455;
    public static final int liveui_award_type_3_030033 = 2456;
    public static final int liveui_award_type_3_030034 = 2457;
    public static final int liveui_award_type_3_030035 = 2458;
    public static final int liveui_award_type_3_030036 = 2459;
    public static final int liveui_award_type_3_030037 = 2460;
    public static final int liveui_award_type_3_030038 = 2461;
    public static final int liveui_award_type_3_030039 = 2462;
    public static final int liveui_award_type_3_030040 = 2463;
    public static final int liveui_award_type_3_030041 = 2464;
    public static final int liveui_award_type_3_030042 = 2465;
    public static final int liveui_award_type_3_030043 = 2466;
    /**
     * liveui_award_upvote_animation has no number suffix and takes 2467. The suffixed forms _2 to
     * _5 take 2468 to 2471, so the unsuffixed name stands first in the series.
     */
    public static final int liveui_award_upvote_animation = 2467;
    public static final int liveui_award_upvote_animation_2 = 2468;
    public static final int liveui_award_upvote_animation_3 = 2469;
    public static final int liveui_award_upvote_animation_4 = 2470;
    public static final int liveui_award_upvote_animation_5 = 2471;
    /**
     * The liveui_bg_ drawables take 2472 to 2491. liveui_bg_big_help_btn (2472) is unrelated to
     * liveui_big_setting_help_btn (2494) despite the shared words.
     */
    public static final int liveui_bg_big_help_btn = 2472;
    public static final int liveui_bg_big_help_dialog = 2473;
    public static final int liveui_bg_content = 2474;
    public static final int liveui_bg_danmaku_reset = 2475;
    public static final int liveui_bg_danmaku_setting = 2476;
    public static final int liveui_bg_edit_text_chat = 2477;
    public static final int liveui_bg_gather_mode = 2478;
    /**
     * The left, middle and right backgrounds come in normal/pressed pairs, normal one below
     * pressed: 2479/2480, 2481/2482, 2485/2486.
     */
    public static final int liveui_bg_left_normal = 2479;
    public static final int liveui_bg_left_pressed = 2480;
    public static final int liveui_bg_middle_normal = 2481;
    public static final int liveui_bg_middle_pressed = 2482;
    public static final int liveui_bg_one_view_teacher_name = 2483;
    public static final int liveui_bg_question_web_view = 2484;
    public static final int liveui_bg_right_normal = 2485;
    public static final int liveui_bg_right_pressed = 2486;
    public static final int liveui_bg_room = 2487;
    public static final int liveui_bg_text_view_teacher_name = 2488;
    public static final int liveui_bg_title_bar = 2489;
    public static final int liveui_bg_title_time = 2490;
    public static final int liveui_bg_video_playback_seekbar = 2491;
    public static final int liveui_big_announcement_btn = 2492;
    public static final int liveui_big_new_announcement_red = 2493;
    public static final int liveui_big_setting_help_btn = 2494;
    public static final int liveui_big_sign_in_btn = 2495;
    public static final int liveui_btn_bg_play_seed = 2496;
    public static final int liveui_btn_chat_tag = 2497;
    /**
     * liveui_btn_comment_enabled_false (2498) sorts and numbers before _true (2499).
     */
    public static final int liveui_btn_comment_enabled_false = 2498;
    public static final int liveui_btn_comment_enabled_true = 2499;
    public static final int liveui_chat_bg_shadow = 2500;
    public static final int liveui_chat_message_count_bg = 2501;
    public static final int liveui_common_shape_edit_text_cursor = 2502;
    public static final int liveui_danmaku_bg_position = 2503;
    /**
     * liveui_danmaku_close (2504) and liveui_danmaku_open (2505) are adjacent. The three position
     * images, full, half and top, each come as a normal/pressed pair from 2506 to 2511.
     */
    public static final int liveui_danmaku_close = 2504;
    public static final int liveui_danmaku_open = 2505;
    public static final int liveui_danmaku_position_full_normal = 2506;
    public static final int liveui_danmaku_position_full_pressed = 2507;
    public static final int liveui_danmaku_position_half_normal = 2508;
    public static final int liveui_danmaku_position_half_pressed = 2509;
    public static final int liveui_danmaku_position_top_normal = 2510;
    public static final int liveui_danmaku_position_top_pressed = 2511;
    public static final int liveui_danmaku_process_bg = 2512;
    public static final int liveui_danmaku_setting_bg = 2513;
    public static final int liveui_danmaku_student = 2514;
    public static final int liveui_danmaku_teacher = 2515;
    /**
     * The danmaku thumb drawables take 2516 to 2518: the background, then normal and pressed.
     */
    public static final int liveui_danmaku_thumb_bg = 2516;
    public static final int liveui_danmaku_thumb_normal = 2517;
    public static final int liveui_danmaku_thumb_pressed = 2518;
    public static final int liveui_dialog_loading_img = 2519;
    public static final int liveui_dianzan = 2520;
    public static final int liveui_doc_next_page = 2521;
    public static final int liveui_doc_pre_page = 2522;
    public static final int liveui_fc_back_image = 2523;
    public static final int liveui_fc_selector_replayback_thumb = 2524;
    public static final int liveui_fc_shape_bottom_corner_noborder = 2525;
    public static final int liveui_fc_shape_corner_dlg = 2526;
    public static final int liveui_fc_shape_top_corner_noborder = 2527;
    /**
     * The four liveui_flag_ drawables follow flag_k = 2527 + k. For example, liveui_flag_3 = 2530.
     */
    public static final int liveui_flag_1 = 2528;
    public static final int liveui_flag_2 = 2529;
    public static final int liveui_flag_3 = 2530;
    public static final int liveui_flag_4 = 2531;
    public static final int liveui_full_screen_switch = 2532;
    /**
     * liveui_gather_next_page (2533) and liveui_gather_pre_page (2534) are separate from the
     * liveui_icon_gather_ drawables at 2561 to 2564.
     */
    public static final int liveui_gather_next_page = 2533;
    public static final int liveui_gather_pre_page = 2534;
    public static final int liveui_go_left_page = 2535;
    public static final int liveui_go_right_page = 2536;
    public static final int liveui_group_dianzan = 2537;
    /**
     * liveui_hand_up_image, _nor and _press take 2538 to 2540. liveui_icon_hand_up (2565) and
     * liveui_icon_hang_up (2566) are separate drawables whose names differ by one letter.
     */
    public static final int liveui_hand_up_image = 2538;
    public static final int liveui_hand_up_nor = 2539;
    public static final int liveui_hand_up_press = 2540;
    public static final int liveui_hand_up_tips_bg = 2541;
    public static final int liveui_ico_rate_dark = 2542;
    public static final int liveui_ico_rate_light = 2543;
    public static final int liveui_icon_back = 2544;
    public static final int liveui_icon_btn_cancel_full_screen = 2545;
    public static final int liveui_icon_btn_full_screen = 2546;
    public static final int liveui_icon_btn_ranking = 2547;
    public static final int liveui_icon_btn_ranking_count = 2548;
    public static final int liveui_icon_btn_show_teacher_video = 2549;
    public static final int liveui_icon_camera = 2550;
    public static final int liveui_icon_chat_tag_blue = 2551;
    public static final int liveui_icon_chat_tag_gray = 2552;
    public static final int liveui_icon_classroom_question = 2553;
    public static final int liveui_icon_close_camera = 2554;
    public static final int liveui_icon_danmaku_setting_close = 2555;
    public static final int liveui_icon_default_student = 2556;
    public static final int liveui_icon_default_teacher = 2557;
    public static final int liveui_icon_doc_auth = 2558;
    public static final int liveui_icon_freshen = 2559;
    public static final int liveui_icon_furtrueclass_logo = 2560;
    /**
     * Each liveui_icon_gather_ arrow has a _selected form one above it: next is 2561 and
     * next_selected is 2562, pre is 2563 and pre_selected is 2564.
     */
    public static final int liveui_icon_gather_next = 2561;
    public static final int liveui_icon_gather_next_selected = 2562;
    public static final int liveui_icon_gather_pre = 2563;
    public static final int liveui_icon_gather_pre_selected = 2564;
    public static final int liveui_icon_hand_up = 2565;
    public static final int liveui_icon_hang_up = 2566;
    public static final int liveui_icon_help = 2567;
    public static final int liveui_icon_help_bg = 2568;
    public static final int liveui_icon_help_close = 2569;
    public static final int liveui_icon_home_back = 2570;
    public static final int liveui_icon_mute_camera = 2571;
    public static final int liveui_icon_new_camera = 2572;
    /**
     * liveui_icon_next_page (2573) and liveui_icon_pre_page (2577) each have a _disable form one
     * above them, at 2574 and 2578.
     */
    public static final int liveui_icon_next_page = 2573;
    public static final int liveui_icon_next_page_disable = 2574;
    public static final int liveui_icon_no_teacher_tag = 2575;
    public static final int liveui_icon_pop_window_bg_right = 2576;
    public static final int liveui_icon_pre_page = 2577;
    public static final int liveui_icon_pre_page_disable = 2578;
    public static final int liveui_icon_replay_background = 2579;
    public static final int liveui_icon_replay_start_big = 2580;
    public static final int liveui_icon_rtmp_bg = 2581;
    public static final int liveui_icon_search_join_class_group = 2582;
    public static final int liveui_icon_setting_close = 2583;
    public static final int liveui_icon_setting_help_arrow = 2584;
    public static final int liveui_icon_setting_open = 2585;
    public static final int liveui_icon_small_teacher = 2586;
    /**
     * liveui_icon_sound_level, with no suffix, takes 2587. The numbered forms follow it.
     */
    public static final int liveui_icon_sound_level = 2587;
    /**
     * The numbered sound level drawables follow level k = 2588 + k for k from 0 to 8. For example,
     * liveui_icon_sound_level_5 = 2593, and 8 gives the top value 2596.
     */
    public static final int liveui_icon_sound_level_0 = 2588;
    public static final int liveui_icon_sound_level_1 = 2589;
    public static final int liveui_icon_sound_level_2 = 2590;
    public static final int liveui_icon_sound_level_3 = 2591;
    public static final int liveui_icon_sound_level_4 = 2592;
    public static final int liveui_icon_sound_level_5 = 2593;
    public static final int liveui_icon_sound_level_6 = 2594;
    public static final int liveui_icon_sound_level_7 = 2595;
    public static final int liveui_icon_sound_level_8 = 2596;
    public static final int liveui_icon_switch = 2597;
    public static final int liveui_icon_teacher_view_gone = 2598;
    public static final int liveui_icon_title_setting = 2599;
    public static final int liveui_icon_title_timer = 2600;
    public static final int liveui_icon_upvote = 2601;
    public static final int liveui_icon_wifi_bg = 2602;
    public static final int liveui_logo = 2603;
    public static final int liveui_mute_audio = 2604;
    public static final int liveui_offline = 2605;
    public static final int liveui_page_text_bg = 2606;
    public static final int liveui_pause_control = 2607;
    public static final int liveui_placeholder = 2608;
    public static final int liveui_play_control = 2609;
    public static final int liveui_rank = 2610;
    public static final int liveui_redpacket_close = 2611;
    public static final int liveui_refresh = 2612;
    public static final int liveui_replay_seekbar_bg_color = 2613;
    public static final int liveui_response = 2614;
    public static final int liveui_response_num = 2615;
    /**
     * The liveui_reward_ drawables form five groups of twenty. reward_g_0000nn = 2616 + 20 × (g −
     * 1) + nn, for g from 1 to 5 and nn from 00 to 19. For example, reward_3_000007 = 2616 + 40 +
     * 7 = 2663.
     */
    public static final int liveui_reward_1_000000 = 2616;
    public static final int liveui_reward_1_000001 = 2617;
    public static final int liveui_reward_1_000002 = 2618;
    public static final int liveui_reward_1_000003 = 2619;
    public static final int liveui_reward_1_000004 = 2620;
    public static final int liveui_reward_1_000005 = 2621;
    public static final int liveui_reward_1_000006 = 2622;
    public static final int liveui_reward_1_000007 = 2623;
    public static final int liveui_reward_1_000008 = 2624;
    public static final int liveui_reward_1_000009 = 2625;
    public static final int liveui_reward_1_000010 = 2626;
    public static final int liveui_reward_1_000011 = 2627;
    public static final int liveui_reward_1_000012 = 2628;
    public static final int liveui_reward_1_000013 = 2629;
    public static final int liveui_reward_1_000014 = 2630;
    public static final int liveui_reward_1_000015 = 2631;
    public static final int liveui_reward_1_000016 = 2632;
    public static final int liveui_reward_1_000017 = 2633;
    public static final int liveui_reward_1_000018 = 2634;
    public static final int liveui_reward_1_000019 = 2635;
    /**
     * Group 2 starts at 2636, which is 2616 + 20. It continues the numbering straight from
     * reward_1_000019 at 2635.
     */
    public static final int liveui_reward_2_000000 = 2636;
    public static final int liveui_reward_2_000001 = 2637;
    public static final int liveui_reward_2_000002 = 2638;
    public static final int liveui_reward_2_000003 = 2639;
    public static final int liveui_reward_2_000004 = 2640;
    public static final int liveui_reward_2_000005 = 2641;
    public static final int liveui_reward_2_000006 = 2642;
    public static final int liveui_reward_2_000007 = 2643;
    public static final int liveui_reward_2_000008 = 2644;
    public static final int liveui_reward_2_000009 = 2645;
    public static final int liveui_reward_2_000010 = 2646;
    public static final int liveui_reward_2_000011 = 2647;
    public static final int liveui_reward_2_000012 = 2648;
    public static final int liveui_reward_2_000013 = 2649;
    public static final int liveui_reward_2_000014 = 2650;
    public static final int liveui_reward_2_000015 = 2651;
    public static final int liveui_reward_2_000016 = 2652;
    public static final int liveui_reward_2_000017 = 2653;
    public static final int liveui_reward_2_000018 = 2654;
    public static final int liveui_reward_2_000019 = 2655;
    /**
     * Group 3 starts at 2656 (2616 + 40) and ends at 2675.
     */
    public static final int liveui_reward_3_000000 = 2656;
    public static final int liveui_reward_3_000001 = 2657;
    public static final int liveui_reward_3_000002 = 2658;
    public static final int liveui_reward_3_000003 = 2659;
    public static final int liveui_reward_3_000004 = 2660;
    public static final int liveui_reward_3_000005 = 2661;
    public static final int liveui_reward_3_000006 = 2662;
    public static final int liveui_reward_3_000007 = 2663;
    public static final int liveui_reward_3_000008 = 2664;
    public static final int liveui_reward_3_000009 = 2665;
    public static final int liveui_reward_3_000010 = 2666;
    public static final int liveui_reward_3_000011 = 2667;
    public static final int liveui_reward_3_000012 = 2668;
    public static final int liveui_reward_3_000013 = 2669;
    public static final int liveui_reward_3_000014 = 2670;
    public static final int liveui_reward_3_000015 = 2671;
    public static final int liveui_reward_3_000016 = 2672;
    public static final int liveui_reward_3_000017 = 2673;
    public static final int liveui_reward_3_000018 = 2674;
    public static final int liveui_reward_3_000019 = 2675;
    /**
     * Group 4 starts at 2676 (2616 + 60) and ends at 2695.
     */
    public static final int liveui_reward_4_000000 = 2676;
    public static final int liveui_reward_4_000001 = 2677;
    public static final int liveui_reward_4_000002 = 2678;
    public static final int liveui_reward_4_000003 = 2679;
    public static final int liveui_reward_4_000004 = 2680;
    public static final int liveui_reward_4_000005 = 2681;
    public static final int liveui_reward_4_000006 = 2682;
    public static final int liveui_reward_4_000007 = 2683;
    public static final int liveui_reward_4_000008 = 2684;
    public static final int liveui_reward_4_000009 = 2685;
    public static final int liveui_reward_4_000010 = 2686;
    public static final int liveui_reward_4_000011 = 2687;
    public static final int liveui_reward_4_000012 = 2688;
    public static final int liveui_reward_4_000013 = 2689;
    public static final int liveui_reward_4_000014 = 2690;
    public static final int liveui_reward_4_000015 = 2691;
    public static final int liveui_reward_4_000016 = 2692;
    public static final int liveui_reward_4_000017 = 2693;
    public static final int liveui_reward_4_000018 = 2694;
    public static final int liveui_reward_4_000019 = 2695;
    /**
     * Group 5 starts at 2696 (2616 + 80). It ends at 2715 with reward_5_000019, the last of the
     * hundred reward drawables.
     */
    public static final int liveui_reward_5_000000 = 2696;
    public static final int liveui_reward_5_000001 = 2697;
    public static final int liveui_reward_5_000002 = 2698;
    public static final int liveui_reward_5_000003 = 2699;
    public static final int liveui_reward_5_000004 = 2700;
    public static final int liveui_reward_5_000005 = 2701;
    public static final int liveui_reward_5_000006 = 2702;
    public static final int liveui_reward_5_000007 = 2703;
    public static final int liveui_reward_5_000008 = 2704;
    public static final int liveui_reward_5_000009 = 2705;
    public static final int liveui_reward_5_000010 = 2706;
    public static final int liveui_reward_5_000011 = 2707;
    public static final int liveui_reward_5_000012 = 2708;
    public static final int liveui_reward_5_000013 = 2709;
    public static final int liveui_reward_5_000014 = 2710;
    public static final int liveui_reward_5_000015 = 2711;
    public static final int liveui_reward_5_000016 = 2712;
    public static final int liveui_reward_5_000017 = 2713;
    public static final int liveui_reward_5_000018 = 2714;
    public static final int liveui_reward_5_000019 = 2715;
    /**
     * liveui_rollcall_bg (2716) and liveui_rollcall_high_bg (2717) follow the reward series
     * directly.
     */
    public static final int liveui_rollcall_bg = 2716;
    public static final int liveui_rollcall_high_bg = 2717;
    public static final int liveui_room_rating_bar = 2718;
    public static final int liveui_round_text_shape = 2719;
    public static final int liveui_round_transparency_bg = 2720;
    public static final int liveui_scribble_bar_background = 2721;
    public static final int liveui_selector_iv_video_fullscreen = 2722;
    public static final int liveui_shadow_for_common_bg = 2723;
    public static final int liveui_text_area_gray_background = 2724;
    public static final int liveui_timer_iv_close = 2725;
    public static final int liveui_timer_tv_bg = 2726;
    public static final int liveui_welcome_background = 2727;
    /**
     * liveui_wifi_good, _strong and _weak take 2728 to 2730 in name order, not in any order of
     * signal strength.
     */
    public static final int liveui_wifi_good = 2728;
    public static final int liveui_wifi_strong = 2729;
    public static final int liveui_wifi_weak = 2730;
    /**
     * The nine mtrl_ drawables take 2731 to 2739. The arrow drop down and drop up forms, at 2733
     * and 2734, differ by one.
     */
    public static final int mtrl_dialog_background = 2731;
    public static final int mtrl_dropdown_arrow = 2732;
    public static final int mtrl_ic_arrow_drop_down = 2733;
    public static final int mtrl_ic_arrow_drop_up = 2734;
    public static final int mtrl_ic_cancel = 2735;
    public static final int mtrl_ic_error = 2736;
    public static final int mtrl_popupmenu_background = 2737;
    public static final int mtrl_popupmenu_background_dark = 2738;
    public static final int mtrl_tabs_default_indicator = 2739;
    public static final int navigation_empty_icon = 2740;
    /**
     * The notification_ drawables take 2741 to 2751. notification_bg_low_normal and _pressed
     * (2744, 2745) are listed between notification_bg_low (2743) and notification_bg_normal
     * (2746).
     */
    public static final int notification_action_background = 2741;
    public static final int notification_bg = 2742;
    public static final int notification_bg_low = 2743;
    public static final int notification_bg_low_normal = 2744;
    public static final int notification_bg_low_pressed = 2745;
    public static final int notification_bg_normal = 2746;
    public static final int notification_bg_normal_pressed = 2747;
    public static final int notification_icon_background = 2748;
    public static final int notification_template_icon_bg = 2749;
    public static final int notification_template_icon_low_bg = 2750;
    public static final int notification_tile_bg = 2751;
    public static final int notify_panel_notification_icon_bg = 2752;
    public static final int test_custom_background = 2753;
    public static final int tooltip_frame_dark = 2754;
    public static final int tooltip_frame_light = 2755;
    /**
     * xsearch_loading2, at 2756, is the highest drawable value.
     */
    public static final int xsearch_loading2 = 2756;
  }

  /**
   * Holds 457 attr constants, 42 to 498, the lowest range in the file. Camel-case and snake_case
   * names share one sequence, so ad_marker_color (77) follows activityChooserViewStyle (76).
   */
  public static final class attr {
    /**
     * attr.actionBarDivider is 42. The styleable entries AppCompatTheme_actionBarDivider (4723)
     * and Theme_actionBarDivider (5648) carry the same word but are separate constants of another
     * class.
     */
    public static final int actionBarDivider = 42;
    public static final int actionBarItemBackground = 43;
    public static final int actionBarPopupTheme = 44;
    public static final int actionBarSize = 45;
    public static final int actionBarSplitStyle = 46;
    public static final int actionBarStyle = 47;
    public static final int actionBarTabBarStyle = 48;
    public static final int actionBarTabStyle = 49;
    public static final int actionBarTabTextStyle = 50;
    public static final int actionBarTheme = 51;
    public static final int actionBarWidgetTheme = 52;
    public static final int actionButtonStyle = 53;
    public static final int actionDropDownStyle = 54;
    public static final int actionLayout = 55;
    public static final int actionMenuTextAppearance = 56;
    public static final int actionMenuTextColor = 57;
    public static final int actionModeBackground = 58;
    public static final int actionModeCloseButtonStyle = 59;
    public static final int actionModeCloseDrawable = 60;
    public static final int actionModeCopyDrawable = 61;
    public static final int actionModeCutDrawable = 62;
    public static final int actionModeFindDrawable = 63;
    public static final int actionModePasteDrawable = 64;
    public static final int actionModePopupWindowStyle = 65;
    public static final int actionModeSelectAllDrawable = 66;
    public static final int actionModeShareDrawable = 67;
    public static final int actionModeSplitBackground = 68;
    public static final int actionModeStyle = 69;
    public static final int actionModeWebSearchDrawable = 70;
    public static final int actionOverflowButtonStyle = 71;
    public static final int actionOverflowMenuStyle = 72;
    public static final int actionProviderClass = 73;
    public static final int actionTextColorAlpha = 74;
    public static final int actionViewClass = 75;
    public static final int activityChooserViewStyle = 76;
    /**
     * ad_marker_color (77), ad_marker_width (78) and adjust_width (79) are three snake_case names
     * inside the camel-case run.
     */
    public static final int ad_marker_color = 77;
    public static final int ad_marker_width = 78;
    public static final int adjust_width = 79;
    /**
     * The six album_ attrs take 80 to 85. album_emptyView (83) and album_emptyView_textColor (84)
     * are adjacent and distinct.
     */
    public static final int album_dropdown_count_color = 80;
    public static final int album_dropdown_title_color = 81;
    public static final int album_element_color = 82;
    public static final int album_emptyView = 83;
    public static final int album_emptyView_textColor = 84;
    public static final int album_thumbnail_placeholder = 85;
    public static final int alertDialogButtonGroupStyle = 86;
    public static final int alertDialogCenterButtons = 87;
    public static final int alertDialogStyle = 88;
    public static final int alertDialogTheme = 89;
    public static final int allowStacking = 90;
    public static final int alpha = 91;
    public static final int alphabeticModifiers = 92;
    public static final int animationMode = 93;
    public static final int appBarLayoutStyle = 94;
    public static final int arrowHeadLength = 95;
    public static final int arrowShaftLength = 96;
    public static final int autoCompleteTextViewStyle = 97;
    public static final int autoSizeMaxTextSize = 98;
    public static final int autoSizeMinTextSize = 99;
    public static final int autoSizePresetSizes = 100;
    public static final int autoSizeStepGranularity = 101;
    public static final int autoSizeTextType = 102;
    public static final int auto_show = 103;
    /**
     * background (104) is followed by backgroundColor through backgroundTintMode, up to 114.
     * backgroundInsetBottom, End, Start and Top take 106 to 109 in name order.
     */
    public static final int background = 104;
    public static final int backgroundColor = 105;
    public static final int backgroundInsetBottom = 106;
    public static final int backgroundInsetEnd = 107;
    public static final int backgroundInsetStart = 108;
    public static final int backgroundInsetTop = 109;
    public static final int backgroundOverlayColorAlpha = 110;
    public static final int backgroundSplit = 111;
    public static final int backgroundStacked = 112;
    public static final int backgroundTint = 113;
    public static final int backgroundTintMode = 114;
    public static final int badgeGravity = 115;
    public static final int badgeStyle = 116;
    public static final int badgeTextColor = 117;
    public static final int barLength = 118;
    public static final int bar_height = 119;
    public static final int barrierAllowsGoneWidgets = 120;
    public static final int barrierDirection = 121;
    /**
     * The ten behavior_ attrs take 122 to 131, in name order from behavior_autoHide to
     * behavior_skipCollapsed.
     */
    public static final int behavior_autoHide = 122;
    public static final int behavior_autoShrink = 123;
    public static final int behavior_expandedOffset = 124;
    public static final int behavior_fitToContents = 125;
    public static final int behavior_halfExpandedRatio = 126;
    public static final int behavior_hideable = 127;
    public static final int behavior_overlapTop = 128;
    public static final int behavior_peekHeight = 129;
    public static final int behavior_saveFlags = 130;
    public static final int behavior_skipCollapsed = 131;
    public static final int borderWidth = 132;
    public static final int borderlessButtonStyle = 133;
    public static final int bottomAppBarStyle = 134;
    public static final int bottomNavigationStyle = 135;
    public static final int bottomSheetDialogTheme = 136;
    public static final int bottomSheetStyle = 137;
    /**
     * The three bottomToolbar_ attrs take 138 to 140: apply_textColor, bg, preview_textColor.
     */
    public static final int bottomToolbar_apply_textColor = 138;
    public static final int bottomToolbar_bg = 139;
    public static final int bottomToolbar_preview_textColor = 140;
    public static final int boxBackgroundColor = 141;
    public static final int boxBackgroundMode = 142;
    public static final int boxCollapsedPaddingTop = 143;
    public static final int boxCornerRadiusBottomEnd = 144;
    public static final int boxCornerRadiusBottomStart = 145;
    public static final int boxCornerRadiusTopEnd = 146;
    public static final int boxCornerRadiusTopStart = 147;
    public static final int boxStrokeColor = 148;
    public static final int boxStrokeWidth = 149;
    public static final int boxStrokeWidthFocused = 150;
    /**
     * buffered_color (151) is a snake_case name between boxStrokeWidthFocused (150) and
     * buttonBarButtonStyle (152).
     */
    public static final int buffered_color = 151;
    public static final int buttonBarButtonStyle = 152;
    public static final int buttonBarNegativeButtonStyle = 153;
    public static final int buttonBarNeutralButtonStyle = 154;
    public static final int buttonBarPositiveButtonStyle = 155;
    public static final int buttonBarStyle = 156;
    public static final int buttonCompat = 157;
    public static final int buttonGravity = 158;
    public static final int buttonIconDimen = 159;
    public static final int buttonPanelSideLayout = 160;
    public static final int buttonStyle = 161;
    public static final int buttonStyleSmall = 162;
    public static final int buttonTint = 163;
    public static final int buttonTintMode = 164;
    /**
     * capture_textColor (165) sits between buttonTintMode (164) and cardBackgroundColor (166).
     */
    public static final int capture_textColor = 165;
    public static final int cardBackgroundColor = 166;
    public static final int cardCornerRadius = 167;
    public static final int cardElevation = 168;
    public static final int cardForegroundColor = 169;
    public static final int cardMaxElevation = 170;
    public static final int cardPreventCornerOverlap = 171;
    public static final int cardUseCompatPadding = 172;
    public static final int cardViewStyle = 173;
    public static final int chainUseRtl = 174;
    public static final int checkboxStyle = 175;
    public static final int checkedButton = 176;
    public static final int checkedChip = 177;
    public static final int checkedIcon = 178;
    public static final int checkedIconEnabled = 179;
    public static final int checkedIconTint = 180;
    public static final int checkedIconVisible = 181;
    public static final int checkedTextViewStyle = 182;
    public static final int chipBackgroundColor = 183;
    public static final int chipCornerRadius = 184;
    public static final int chipEndPadding = 185;
    public static final int chipGroupStyle = 186;
    public static final int chipIcon = 187;
    public static final int chipIconEnabled = 188;
    public static final int chipIconSize = 189;
    public static final int chipIconTint = 190;
    public static final int chipIconVisible = 191;
    public static final int chipMinHeight = 192;
    public static final int chipMinTouchTargetSize = 193;
    public static final int chipSpacing = 194;
    public static final int chipSpacingHorizontal = 195;
    public static final int chipSpacingVertical = 196;
    public static final int chipStandaloneStyle = 197;
    public static final int chipStartPadding = 198;
    public static final int chipStrokeColor = 199;
    public static final int chipStrokeWidth = 200;
    public static final int chipStyle = 201;
    public static final int chipSurfaceColor = 202;
    /**
     * clip_radius (203) and clip_side (204) pair by name with styleable
     * viewOutLineStrategy_clip_radius and clip_side at 5817 and 5818.
     */
    public static final int clip_radius = 203;
    public static final int clip_side = 204;
    public static final int closeIcon = 205;
    public static final int closeIconEnabled = 206;
    public static final int closeIconEndPadding = 207;
    public static final int closeIconSize = 208;
    public static final int closeIconStartPadding = 209;
    public static final int closeIconTint = 210;
    public static final int closeIconVisible = 211;
    public static final int closeItemLayout = 212;
    public static final int collapseContentDescription = 213;
    public static final int collapseIcon = 214;
    public static final int collapsedTitleGravity = 215;
    public static final int collapsedTitleTextAppearance = 216;
    /**
     * color (217) is a separate constant from the color* family that follows, colorAccent (218)
     * through colorSwitchThumbNormal (238).
     */
    public static final int color = 217;
    public static final int colorAccent = 218;
    public static final int colorBackgroundFloating = 219;
    public static final int colorButtonNormal = 220;
    public static final int colorControlActivated = 221;
    public static final int colorControlHighlight = 222;
    public static final int colorControlNormal = 223;
    public static final int colorError = 224;
    public static final int colorOnBackground = 225;
    public static final int colorOnError = 226;
    public static final int colorOnPrimary = 227;
    public static final int colorOnPrimarySurface = 228;
    public static final int colorOnSecondary = 229;
    public static final int colorOnSurface = 230;
    public static final int colorPrimary = 231;
    public static final int colorPrimaryDark = 232;
    public static final int colorPrimarySurface = 233;
    public static final int colorPrimaryVariant = 234;
    public static final int colorSecondary = 235;
    public static final int colorSecondaryVariant = 236;
    public static final int colorSurface = 237;
    public static final int colorSwitchThumbNormal = 238;
    /**
     * column_count (239) falls after colorSwitchThumbNormal and before commitIcon, following the
     * same name order.
     */
    public static final int column_count = 239;
    public static final int commitIcon = 240;
    public static final int constraintSet = 241;
    public static final int constraint_referenced_ids = 242;
    public static final int content = 243;
    public static final int contentDescription = 244;
    public static final int contentInsetEnd = 245;
    public static final int contentInsetEndWithActions = 246;
    public static final int contentInsetLeft = 247;
    public static final int contentInsetRight = 248;
    public static final int contentInsetStart = 249;
    public static final int contentInsetStartWithNavigation = 250;
    public static final int contentPadding = 251;
    public static final int contentPaddingBottom = 252;
    public static final int contentPaddingLeft = 253;
    public static final int contentPaddingRight = 254;
    public static final int contentPaddingTop = 255;
    public static final int contentScrim = 256;
    public static final int controlBackground = 257;
    /**
     * controller_layout_id (258) is an attr constant. The id class holds no entry with this name.
     */
    public static final int controller_layout_id = 258;
    public static final int coordinatorLayoutStyle = 259;
    public static final int cornerFamily = 260;
    public static final int cornerFamilyBottomLeft = 261;
    public static final int cornerFamilyBottomRight = 262;
    public static final int cornerFamilyTopLeft = 263;
    public static final int cornerFamilyTopRight = 264;
    public static final int cornerRadius = 265;
    public static final int cornerSize = 266;
    public static final int cornerSizeBottomLeft = 267;
    public static final int cornerSizeBottomRight = 268;
    public static final int cornerSizeTopLeft = 269;
    public static final int cornerSizeTopRight = 270;
    public static final int counterEnabled = 271;
    public static final int counterMaxLength = 272;
    public static final int counterOverflowTextAppearance = 273;
    public static final int counterOverflowTextColor = 274;
    public static final int counterTextAppearance = 275;
    public static final int counterTextColor = 276;
    public static final int customNavigationLayout = 277;
    public static final int dayInvalidStyle = 278;
    public static final int daySelectedStyle = 279;
    public static final int dayStyle = 280;
    public static final int dayTodayStyle = 281;
    public static final int defaultQueryHint = 282;
    public static final int default_artwork = 283;
    public static final int dialogCornerRadius = 284;
    public static final int dialogPreferredPadding = 285;
    public static final int dialogTheme = 286;
    public static final int displayOptions = 287;
    public static final int divider = 288;
    public static final int dividerHorizontal = 289;
    public static final int dividerPadding = 290;
    public static final int dividerVertical = 291;
    /**
     * The eight doodle_ attrs take 292 to 299. Their styleable twins, doodle_MyAudioWave_*, take
     * 5801 to 5808 in the same order.
     */
    public static final int doodle_AFCount = 292;
    public static final int doodle_AFDownColor = 293;
    public static final int doodle_AFOffset = 294;
    public static final int doodle_AFSpeed = 295;
    public static final int doodle_AFTopColor = 296;
    public static final int doodle_AFWidth = 297;
    public static final int doodle_border_width = 298;
    public static final int doodle_top_color = 299;
    public static final int drawableBottomCompat = 300;
    public static final int drawableEndCompat = 301;
    public static final int drawableLeftCompat = 302;
    public static final int drawableRightCompat = 303;
    public static final int drawableSize = 304;
    public static final int drawableStartCompat = 305;
    public static final int drawableTint = 306;
    public static final int drawableTintMode = 307;
    public static final int drawableTopCompat = 308;
    public static final int drawerArrowStyle = 309;
    public static final int dropDownListViewStyle = 310;
    public static final int dropdownListPreferredItemHeight = 311;
    public static final int editTextBackground = 312;
    public static final int editTextColor = 313;
    public static final int editTextStyle = 314;
    /**
     * attr.elevation is 315. elevationOverlayColor (316) and elevationOverlayEnabled (317) follow
     * directly.
     */
    public static final int elevation = 315;
    public static final int elevationOverlayColor = 316;
    public static final int elevationOverlayEnabled = 317;
    public static final int emptyVisibility = 318;
    public static final int endIconCheckable = 319;
    public static final int endIconContentDescription = 320;
    public static final int endIconDrawable = 321;
    public static final int endIconMode = 322;
    public static final int endIconTint = 323;
    public static final int endIconTintMode = 324;
    public static final int enforceMaterialTheme = 325;
    public static final int enforceTextAppearance = 326;
    public static final int ensureMinTouchTargetSize = 327;
    public static final int errorEnabled = 328;
    public static final int errorIconDrawable = 329;
    public static final int errorIconTint = 330;
    public static final int errorIconTintMode = 331;
    public static final int errorTextAppearance = 332;
    public static final int errorTextColor = 333;
    public static final int expandActivityOverflowButtonDrawable = 334;
    public static final int expanded = 335;
    public static final int expandedTitleGravity = 336;
    public static final int expandedTitleMargin = 337;
    public static final int expandedTitleMarginBottom = 338;
    public static final int expandedTitleMarginEnd = 339;
    public static final int expandedTitleMarginStart = 340;
    public static final int expandedTitleMarginTop = 341;
    public static final int expandedTitleTextAppearance = 342;
    public static final int extendMotionSpec = 343;
    public static final int extendedFloatingActionButtonStyle = 344;
    public static final int fabAlignmentMode = 345;
    public static final int fabAnimationMode = 346;
    public static final int fabCradleMargin = 347;
    public static final int fabCradleRoundedCornerRadius = 348;
    public static final int fabCradleVerticalOffset = 349;
    public static final int fabCustomSize = 350;
    public static final int fabSize = 351;
    public static final int fastScrollEnabled = 352;
    public static final int fastScrollHorizontalThumbDrawable = 353;
    public static final int fastScrollHorizontalTrackDrawable = 354;
    public static final int fastScrollVerticalThumbDrawable = 355;
    public static final int fastScrollVerticalTrackDrawable = 356;
    /**
     * fastforward_increment (357) sorts after the fastScroll* entries (352 to 356), because
     * lowercase f sorts after uppercase S.
     */
    public static final int fastforward_increment = 357;
    public static final int firstBaselineToTopHeight = 358;
    public static final int floatingActionButtonStyle = 359;
    public static final int font = 360;
    public static final int fontFamily = 361;
    /**
     * The six fontProvider* attrs take 362 to 367, from Authority to Query.
     */
    public static final int fontProviderAuthority = 362;
    public static final int fontProviderCerts = 363;
    public static final int fontProviderFetchStrategy = 364;
    public static final int fontProviderFetchTimeout = 365;
    public static final int fontProviderPackage = 366;
    public static final int fontProviderQuery = 367;
    public static final int fontStyle = 368;
    public static final int fontVariationSettings = 369;
    public static final int fontWeight = 370;
    public static final int foregroundInsidePadding = 371;
    public static final int gapBetweenBars = 372;
    public static final int goIcon = 373;
    public static final int headerLayout = 374;
    /**
     * height (375) is the attr form. ActionBar_height (4627) and ActionMode_height (4648) are
     * styleable constants.
     */
    public static final int height = 375;
    public static final int helperText = 376;
    public static final int helperTextEnabled = 377;
    public static final int helperTextTextAppearance = 378;
    public static final int helperTextTextColor = 379;
    public static final int hideMotionSpec = 380;
    public static final int hideOnContentScroll = 381;
    public static final int hideOnScroll = 382;
    /**
     * hide_during_ads (383) and hide_on_touch (384) follow hideOnScroll (382). The underscore
     * sorts after the capital O.
     */
    public static final int hide_during_ads = 383;
    public static final int hide_on_touch = 384;
    public static final int hintAnimationEnabled = 385;
    public static final int hintEnabled = 386;
    public static final int hintTextAppearance = 387;
    public static final int hintTextColor = 388;
    public static final int homeAsUpIndicator = 389;
    public static final int homeLayout = 390;
    public static final int horizontal_spacing = 391;
    public static final int hoveredFocusedTranslationZ = 392;
    public static final int icon = 393;
    public static final int iconEndPadding = 394;
    public static final int iconGravity = 395;
    public static final int iconPadding = 396;
    public static final int iconSize = 397;
    public static final int iconStartPadding = 398;
    public static final int iconTint = 399;
    public static final int iconTintMode = 400;
    public static final int iconifiedByDefault = 401;
    public static final int imageButtonStyle = 402;
    public static final int indeterminateProgressStyle = 403;
    public static final int initialActivityCount = 404;
    public static final int insetForeground = 405;
    public static final int isLightTheme = 406;
    public static final int isMaterialTheme = 407;
    public static final int itemBackground = 408;
    public static final int itemFillColor = 409;
    public static final int itemHorizontalPadding = 410;
    public static final int itemHorizontalTranslationEnabled = 411;
    public static final int itemIconPadding = 412;
    public static final int itemIconSize = 413;
    public static final int itemIconTint = 414;
    public static final int itemMaxLines = 415;
    public static final int itemPadding = 416;
    public static final int itemRippleColor = 417;
    public static final int itemShapeAppearance = 418;
    public static final int itemShapeAppearanceOverlay = 419;
    public static final int itemShapeFillColor = 420;
    public static final int itemShapeInsetBottom = 421;
    public static final int itemShapeInsetEnd = 422;
    public static final int itemShapeInsetStart = 423;
    public static final int itemShapeInsetTop = 424;
    public static final int itemSpacing = 425;
    public static final int itemStrokeColor = 426;
    public static final int itemStrokeWidth = 427;
    public static final int itemTextAppearance = 428;
    public static final int itemTextAppearanceActive = 429;
    public static final int itemTextAppearanceInactive = 430;
    public static final int itemTextColor = 431;
    /**
     * item_checkCircle_backgroundColor (432) and item_checkCircle_borderColor (433) sort after
     * itemTextColor (431), again because the underscore follows uppercase letters.
     */
    public static final int item_checkCircle_backgroundColor = 432;
    public static final int item_checkCircle_borderColor = 433;
    public static final int item_placeholder = 434;
    public static final int keep_content_on_player_reset = 435;
    public static final int keylines = 436;
    public static final int labelVisibilityMode = 437;
    public static final int lastBaselineToBottomHeight = 438;
    /**
     * layout (439) and layoutManager (440) come before the layout_ attrs, which run from
     * layout_anchor (441) to layout_optimizationLevel (498).
     */
    public static final int layout = 439;
    public static final int layoutManager = 440;
    public static final int layout_anchor = 441;
    public static final int layout_anchorGravity = 442;
    public static final int layout_behavior = 443;
    public static final int layout_collapseMode = 444;
    public static final int layout_collapseParallaxMultiplier = 445;
    public static final int layout_constrainedHeight = 446;
    public static final int layout_constrainedWidth = 447;
    /**
     * The layout_constraint* attrs take 448 to 486. Each edge's _creator entry sits just ahead of
     * its to*Of entries; for example, Bottom_creator is 450, Bottom_toBottomOf 451 and
     * Bottom_toTopOf 452.
     */
    public static final int layout_constraintBaseline_creator = 448;
    public static final int layout_constraintBaseline_toBaselineOf = 449;
    public static final int layout_constraintBottom_creator = 450;
    public static final int layout_constraintBottom_toBottomOf = 451;
    public static final int layout_constraintBottom_toTopOf = 452;
    public static final int layout_constraintCircle = 453;
    public static final int layout_constraintCircleAngle = 454;
    public static final int layout_constraintCircleRadius = 455;
    public static final int layout_constraintDimensionRatio = 456;
    public static final int layout_constraintEnd_toEndOf = 457;
    public static final int layout_constraintEnd_toStartOf = 458;
    public static final int layout_constraintGuide_begin = 459;
    public static final int layout_constraintGuide_end = 460;
    public static final int layout_constraintGuide_percent = 461;
    public static final int layout_constraintHeight_default = 462;
    public static final int layout_constraintHeight_max = 463;
    public static final int layout_constraintHeight_min = 464;
    public static final int layout_constraintHeight_percent = 465;
    public static final int layout_constraintHorizontal_bias = 466;
    public static final int layout_constraintHorizontal_chainStyle = 467;
    public static final int layout_constraintHorizontal_weight = 468;
    public static final int layout_constraintLeft_creator = 469;
    public static final int layout_constraintLeft_toLeftOf = 470;
    public static final int layout_constraintLeft_toRightOf = 471;
    public static final int layout_constraintRight_creator = 472;
    public static final int layout_constraintRight_toLeftOf = 473;
    public static final int layout_constraintRight_toRightOf = 474;
    public static final int layout_constraintStart_toEndOf = 475;
    public static final int layout_constraintStart_toStartOf = 476;
    public static final int layout_constraintTop_creator = 477;
    public static final int layout_constraintTop_toBottomOf = 478;
    public static final int layout_constraintTop_toTopOf = 479;
    public static final int layout_constraintVertical_bias = 480;
    public static final int layout_constraintVertical_chainStyle = 481;
    public static final int layout_constraintVertical_weight = 482;
    public static final int layout_constraintWidth_default = 483;
    public static final int layout_constraintWidth_max = 484;
    public static final int layout_constraintWidth_min = 485;
    public static final int layout_constraintWidth_percent = 486;
    public static final int layout_dodgeInsetEdges = 487;
    public static final int layout_editor_absoluteX = 488;
    public static final int layout_editor_absoluteY = 489;
    public static final int layout_goneMarginBottom = 490;
    public static final int layout_goneMarginEnd = 491;
    public static final int layout_goneMarginLeft = 492;
    public static final int layout_goneMarginRight = 493;
    public static final int layout_goneMarginStart = 494;
    public static final int layout_goneMarginTop = 495;
    public static final int layout_insetEdge = 496;
    public static final int layout_keyline = 497;
    /**
     * layout_optimizationLevel, at 498, is the highest attr value. No constant in the file uses
     * 499 to 802; bool begins at 803.
     */
    public static final int layout_optimizationLevel = 498;
  }

  /**
   * Holds nine bool constants, 803 to 811, with no gaps: eight abc_ entries and one mtrl_ entry.
   */
  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 803;
    /**
     * abc_action_bar_embed_tabs (803) and abc_action_bar_embed_tabs_pre_jb (804) are separate
     * bools one apart.
     */
    public static final int abc_action_bar_embed_tabs_pre_jb = 804;
    public static final int abc_action_bar_expanded_action_views_exclusive = 805;
    public static final int abc_allow_stacked_button_bar = 806;
    public static final int abc_config_actionMenuItemAllCaps = 807;
    public static final int abc_config_allowActionMenuItemTextWithIcon = 808;
    /**
     * abc_config_closeDialogWhenTouchOutside (809) and
     * abc_config_showMenuShortcutsWhenKeyboardPresent (810) are the last abc_ bools.
     */
    public static final int abc_config_closeDialogWhenTouchOutside = 809;
    public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 810;
    /**
     * mtrl_btn_textappearance_all_caps (811) is the highest bool value. No constant uses 812 to
     * 1089; dimen starts at 1090.
     */
    public static final int mtrl_btn_textappearance_all_caps = 811;
  }

  /**
   * View ids named by the ButterKnife annotations. The values run from 6001 to 6227 in name
   * order, above every other value in this file, so none equals a value of another class here.
   */
  public static final class id {
    /**
     * audio_player (6001) and player_audio (6119) contain the same two words in swapped order and
     * are different ids. The same holds for video_player (6214) and player_video (6120).
     */
    public static final int audio_player = 6001;
    public static final int btn_retry = 6002;
    public static final int btn_send = 6003;
    public static final int ce_web_container = 6004;
    public static final int cfl_fragment = 6005;
    /**
     * chatView (6006) and chat_view (6010) are separate ids with different values. The camel-case
     * name sorts first because V comes before the underscore.
     */
    public static final int chatView = 6006;
    public static final int chat_input = 6007;
    public static final int chat_layout = 6008;
    public static final int chat_send_bt = 6009;
    public static final int chat_view = 6010;
    public static final int classTitle = 6011;
    public static final int class_title_bar = 6012;
    public static final int constraintLayout_rank_container_root = 6013;
    /**
     * danmaku_view (6014) is one of several danmaku ids. The rl_danmaku_ ids take 6128 to 6133,
     * and the tv_danmaku_ ids take 6183 to 6190.
     */
    public static final int danmaku_view = 6014;
    public static final int dice_view = 6015;
    public static final int doodle_control_bar = 6016;
    public static final int doodle_view = 6017;
    public static final int drag_view = 6018;
    public static final int et_chat_input = 6019;
    public static final int et_message = 6020;
    /**
     * female_full_screen_switch_iv (6021), fr_full_screen_switch_iv (6031) and
     * iv_full_screen_switch (6067) are three separate ids sharing the full_screen_switch words.
     */
    public static final int female_full_screen_switch_iv = 6021;
    public static final int fl_change_service_bg = 6022;
    public static final int fl_chatview_container = 6023;
    public static final int fl_live_play_view = 6024;
    public static final int fl_myself_view = 6025;
    public static final int fl_ppt_Container = 6026;
    public static final int fl_rtmp_view = 6027;
    public static final int fl_teacher_video = 6028;
    public static final int fl_teacher_video_area = 6029;
    public static final int fl_teacher_video_parent = 6030;
    public static final int fr_full_screen_switch_iv = 6031;
    /**
     * The nine frame_layout_ ids take 6032 to 6040, from bg_left to ppt_area.
     */
    public static final int frame_layout_bg_left = 6032;
    public static final int frame_layout_chat_area = 6033;
    public static final int frame_layout_full_screen = 6034;
    public static final int frame_layout_full_screen_loading = 6035;
    public static final int frame_layout_handup = 6036;
    public static final int frame_layout_local_video_area = 6037;
    public static final int frame_layout_move_view = 6038;
    public static final int frame_layout_play_loading = 6039;
    public static final int frame_layout_ppt_area = 6040;
    public static final int go_platform_person_container_ll = 6041;
    public static final int group_top_window_scroll_view = 6042;
    public static final int hand_up_view = 6043;
    /**
     * help (6044) and help_view (6045) are adjacent. iv_helpview (6070), layout_help (6092),
     * tv_btn_help (6178) and web_view_help (6221) are further ids built on the same word.
     */
    public static final int help = 6044;
    public static final int help_view = 6045;
    public static final int image_view_chat_hook = 6046;
    public static final int image_view_chat_tag = 6047;
    public static final int image_view_full_screen_bg_icon = 6048;
    public static final int image_view_handup = 6049;
    public static final int image_view_hang_up = 6050;
    public static final int img_chat_input_tag = 6051;
    public static final int img_next_page = 6052;
    public static final int img_no_teacher_tag_prepare = 6053;
    public static final int img_pre_page = 6054;
    /**
     * interactview (6055) is written as one word, while rl_interaction_container (6134) and
     * webview_interaction (6224) use interaction. The three values are unrelated.
     */
    public static final int interactview = 6055;
    public static final int iv_audio_switch_btn = 6056;
    public static final int iv_back = 6057;
    public static final int iv_camera = 6058;
    public static final int iv_camera_switch_btn = 6059;
    public static final int iv_chat = 6060;
    public static final int iv_chat_take_photo = 6061;
    public static final int iv_close = 6062;
    public static final int iv_danmaku_full = 6063;
    public static final int iv_danmaku_half = 6064;
    public static final int iv_danmaku_switch = 6065;
    public static final int iv_danmaku_top = 6066;
    public static final int iv_full_screen_switch = 6067;
    public static final int iv_group_rank = 6068;
    public static final int iv_hand_writer_laser_pen = 6069;
    public static final int iv_helpview = 6070;
    public static final int iv_hide_bg = 6071;
    /**
     * iv_hide_teacher_video (6072) and iv_teacher_video_gone (6081) are separate ids. So are
     * fl_teacher_video (6028) and view_teacher_video (6218).
     */
    public static final int iv_hide_teacher_video = 6072;
    public static final int iv_notice = 6073;
    public static final int iv_preview_next_page = 6074;
    public static final int iv_preview_pre_page = 6075;
    public static final int iv_ranking = 6076;
    public static final int iv_read = 6077;
    public static final int iv_stream_device_status = 6078;
    public static final int iv_switch_btn = 6079;
    public static final int iv_teacher_offline = 6080;
    public static final int iv_teacher_video_gone = 6081;
    public static final int iv_tearcher_bg = 6082;
    public static final int iv_title_icon = 6083;
    public static final int iv_video_chat_switch_btn = 6084;
    public static final int iv_water_mark_wait_icon = 6085;
    public static final int iv_watermark = 6086;
    public static final int iv_watermark_title = 6087;
    /**
     * laser_pen (6088) and iv_hand_writer_laser_pen (6069) are distinct ids.
     */
    public static final int laser_pen = 6088;
    public static final int layout_bg_right = 6089;
    public static final int layout_brush = 6090;
    public static final int layout_full_screen_bg = 6091;
    public static final int layout_help = 6092;
    public static final int layout_online_hand_up = 6093;
    public static final int layout_question_other = 6094;
    /**
     * The five live_ ids take 6095 to 6099. The liveui_group_class_setting_ ids follow at 6100,
     * because the underscore in live_ sorts before the u of liveui.
     */
    public static final int live_surface_view_main_area = 6095;
    public static final int live_texture_view_remote_video = 6096;
    public static final int live_texture_view_teacher = 6097;
    public static final int live_texture_view_teacher_zego = 6098;
    public static final int live_up_left_logo = 6099;
    /**
     * The six liveui_group_class_setting_ ids take 6100 to 6105, from iv_help to rl_whole.
     */
    public static final int liveui_group_class_setting_iv_help = 6100;
    public static final int liveui_group_class_setting_iv_my_audio = 6101;
    public static final int liveui_group_class_setting_iv_my_video = 6102;
    public static final int liveui_group_class_setting_iv_other_audio = 6103;
    public static final int liveui_group_class_setting_ll_right = 6104;
    public static final int liveui_group_class_setting_rl_whole = 6105;
    public static final int ll_audio_switch = 6106;
    public static final int ll_camera_switch = 6107;
    public static final int ll_group_information = 6108;
    public static final int ll_impromptu_answer = 6109;
    public static final int ll_notice_content = 6110;
    public static final int ll_ppt_root = 6111;
    public static final int ll_right_line = 6112;
    public static final int ll_root = 6113;
    public static final int ll_top_window_area = 6114;
    public static final int ll_topwindow_bglayout = 6115;
    /**
     * newDragViewLimit (6116) is an id. drag_view (6018) is another id, and liveui_DragViewLimit_*
     * are styleable constants at 5809 to 5811.
     */
    public static final int newDragViewLimit = 6116;
    public static final int online_test_view = 6117;
    public static final int pager = 6118;
    /**
     * player_audio, player_video and player_video_ai take 6119 to 6121. video_ai_player (6212) and
     * video_player (6214) are separate ids with the words reordered.
     */
    public static final int player_audio = 6119;
    public static final int player_video = 6120;
    public static final int player_video_ai = 6121;
    public static final int ppt_fragment_container = 6122;
    public static final int progress_transparency = 6123;
    public static final int question_view_Wrapper = 6124;
    public static final int raise_hand_view = 6125;
    public static final int responder = 6126;
    public static final int rl_close_notice = 6127;
    /**
     * The six rl_danmaku_ ids take 6128 to 6133. The three style ids, big, middle and small, sit
     * between half (6129) and top (6133).
     */
    public static final int rl_danmaku_full = 6128;
    public static final int rl_danmaku_half = 6129;
    public static final int rl_danmaku_style_big = 6130;
    public static final int rl_danmaku_style_middle = 6131;
    public static final int rl_danmaku_style_small = 6132;
    public static final int rl_danmaku_top = 6133;
    public static final int rl_interaction_container = 6134;
    public static final int rl_no_network = 6135;
    public static final int rl_right = 6136;
    public static final int rl_water_mark_full = 6137;
    public static final int rl_water_mark_wait = 6138;
    public static final int rl_watermark = 6139;
    public static final int rl_watermark_title = 6140;
    public static final int rl_whole = 6141;
    public static final int room_chatly = 6142;
    public static final int room_drawerlayout = 6143;
    /**
     * root (6144) and root_view (6145) are adjacent. ll_root (6113), rl_whole (6141) and
     * unspeak_root_view (6210) are further ids with similar roles in their names.
     */
    public static final int root = 6144;
    public static final int root_view = 6145;
    public static final int rv_list = 6146;
    public static final int sbl_layout = 6147;
    public static final int slide_left_iv = 6148;
    public static final int slide_right_iv = 6149;
    public static final int small_chat_iv = 6150;
    public static final int small_class_online_test_view = 6151;
    public static final int small_msg_count = 6152;
    public static final int small_take_photo_iv = 6153;
    public static final int space_position_left = 6154;
    public static final int space_position_right = 6155;
    public static final int space_style_left = 6156;
    public static final int space_style_right = 6157;
    public static final int student_video_container = 6158;
    public static final int sv_scribble_board = 6159;
    public static final int text_view_notice_bar = 6160;
    public static final int text_view_online_num = 6161;
    public static final int text_view_prepare_hint = 6162;
    public static final int text_view_sound_level_student = 6163;
    public static final int text_view_sound_level_teacher = 6164;
    public static final int text_view_student_sound_tag = 6165;
    public static final int text_view_teacher_name = 6166;
    public static final int text_view_teacher_sound_tag = 6167;
    public static final int text_view_timer = 6168;
    public static final int texture_view_local_video = 6169;
    public static final int timer_iv_close = 6170;
    /**
     * The four timer_time_tv_ ids are numbered by name, so four is 6171, one 6172, three 6173 and
     * two 6174. Code that walks these ids by ascending value meets them as four, one, three, two.
     */
    public static final int timer_time_tv_four = 6171;
    public static final int timer_time_tv_one = 6172;
    public static final int timer_time_tv_three = 6173;
    public static final int timer_time_tv_two = 6174;
    /**
     * timer_view (6175), text_view_timer (6168) and tv_timer (6201) are three separate ids.
     */
    public static final int timer_view = 6175;
    public static final int topWindowAreaRl = 6176;
    public static final int tv_btn_freshen = 6177;
    public static final int tv_btn_help = 6178;
    public static final int tv_btn_switch = 6179;
    public static final int tv_chat_msg_count = 6180;
    public static final int tv_class_time = 6181;
    public static final int tv_class_title = 6182;
    /**
     * The tv_danmaku_ ids take 6183 to 6190. tv_danmaku_style_reset (6188) sits between
     * style_middle and style_small by name.
     */
    public static final int tv_danmaku_full = 6183;
    public static final int tv_danmaku_half = 6184;
    public static final int tv_danmaku_setting_btn = 6185;
    public static final int tv_danmaku_style_big = 6186;
    public static final int tv_danmaku_style_middle = 6187;
    public static final int tv_danmaku_style_reset = 6188;
    public static final int tv_danmaku_style_small = 6189;
    public static final int tv_danmaku_top = 6190;
    public static final int tv_fs_prepare_hint = 6191;
    public static final int tv_group_name = 6192;
    public static final int tv_group_reward_count = 6193;
    public static final int tv_librarian_connection = 6194;
    public static final int tv_lost_connection = 6195;
    public static final int tv_page_current = 6196;
    public static final int tv_question_btn = 6197;
    public static final int tv_switch = 6198;
    public static final int tv_teacher_name = 6199;
    /**
     * tv_tearcher_bg (6200) and iv_tearcher_bg (6082) are spelled as shown. A lookup by teacher_bg
     * finds neither, while tv_teacher_name (6199) uses the other spelling.
     */
    public static final int tv_tearcher_bg = 6200;
    public static final int tv_timer = 6201;
    public static final int tv_tip = 6202;
    public static final int tv_title = 6203;
    public static final int tv_transparency = 6204;
    public static final int tv_unread_num = 6205;
    public static final int tv_water_mark_full = 6206;
    public static final int tv_water_mark_wait = 6207;
    public static final int tv_water_mark_wait_title = 6208;
    public static final int tv_window_name = 6209;
    public static final int unspeak_root_view = 6210;
    public static final int v_handWriter = 6211;
    public static final int video_ai_player = 6212;
    public static final int video_call_area = 6213;
    public static final int video_player = 6214;
    public static final int view_fake_board = 6215;
    public static final int view_fake_doc = 6216;
    public static final int view_small_group_rank_page = 6217;
    public static final int view_teacher_video = 6218;
    public static final int wcr_web_container = 6219;
    public static final int web_view_chat = 6220;
    public static final int web_view_help = 6221;
    public static final int web_water_mark = 6222;
    /**
     * webview (6223), webview_interaction (6224) and webview_rank (6225) are consecutive.
     * web_view_chat (6220) and web_view_help (6221) use a different spelling and sit just below.
     */
    public static final int webview = 6223;
    public static final int webview_interaction = 6224;
    public static final int webview_rank = 6225;
    public static final int white_board_view = 6226;
    /**
     * zhe_tv_tuichu, at 6227, is the last and highest constant in the file.
     */
    public static final int zhe_tv_tuichu = 6227;
  }
}
