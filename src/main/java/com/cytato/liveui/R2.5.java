package com.cytato.liveui;

/**
 * Resource identifier constants, grouped by resource kind.
 */
public final class R2 {
    /**
     * Attribute identifiers. The values run without gaps from 42 to 498, one per name, and follow
     * the names in plain character-code order rather than case-insensitive order. An uppercase
     * letter sorts before an underscore, and an underscore sorts before a lowercase letter. So a
     * new entry slots in by name, and every constant after it shifts up by one.
     */
    public static final class attr {
        /**
         * Every constant here is a compile-time constant, so its value is copied into each class
         * that reads it when that class is compiled. After a value changes, every referring class
         * has to be recompiled, or it keeps the old number. Being constant expressions, these
         * fields can also serve as switch case labels. Two fields in one switch must never share a
         * value, or the switch won't compile.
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
         * Underscored names sort by character code too. "ad_marker_color" comes after
         * "activityChooserViewStyle" because 'd' is greater than 'c', and it comes before
         * "adjust_width" because '_' (95) is less than 'j' (106).
         */
        public static final int ad_marker_color = 77;
        public static final int ad_marker_width = 78;
        public static final int adjust_width = 79;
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
        /**
         * This shows the uppercase-before-underscore rule. "autoSizeTextType" (102) precedes
         * "auto_show" (103) because 'S' (83) is less than '_' (95). Keep that order when adding
         * names with this prefix.
         */
        public static final int auto_show = 103;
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
        /**
         * "bar_height" (119) sits between "barLength" (118) and "barrierAllowsGoneWidgets" (120).
         * The reason is that 'L' (76) < '_' (95) < 'r' (114). This is the same ordering rule as
         * above.
         */
        public static final int bar_height = 119;
        public static final int barrierAllowsGoneWidgets = 120;
        public static final int barrierDirection = 121;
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
         * The doodle_AF names, with uppercase after the underscore, still sort by character code.
         * "AFCount" < "AFDownColor" < "AFOffset" < "AFSpeed" < "AFTopColor" < "AFWidth" gives 292
         * to 297, and then the lowercase "border_width" and "top_color" follow at 298 and 299.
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
        public static final int fastforward_increment = 357;
        public static final int firstBaselineToTopHeight = 358;
        public static final int floatingActionButtonStyle = 359;
        public static final int font = 360;
        public static final int fontFamily = 361;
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
        public static final int height = 375;
        public static final int helperText = 376;
        public static final int helperTextEnabled = 377;
        public static final int helperTextTextAppearance = 378;
        public static final int helperTextTextColor = 379;
        public static final int hideMotionSpec = 380;
        public static final int hideOnContentScroll = 381;
        public static final int hideOnScroll = 382;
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
        public static final int item_checkCircle_backgroundColor = 432;
        public static final int item_checkCircle_borderColor = 433;
        public static final int item_placeholder = 434;
        public static final int keep_content_on_player_reset = 435;
        public static final int keylines = 436;
        public static final int labelVisibilityMode = 437;
        public static final int lastBaselineToBottomHeight = 438;
        public static final int layout = 439;
        public static final int layoutManager = 440;
        public static final int layout_anchor = 441;
        public static final int layout_anchorGravity = 442;
        public static final int layout_behavior = 443;
        public static final int layout_collapseMode = 444;
        public static final int layout_collapseParallaxMultiplier = 445;
        public static final int layout_constrainedHeight = 446;
        public static final int layout_constrainedWidth = 447;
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
         * This is the highest attribute value shown. The bool group starts at 803, so the two
         * groups do not overlap, and a bare int from either group maps back to a single name in
         * the shown code. An addition must keep to its own group's range, or that one-to-one
         * mapping is lost.
         */
        public static final int layout_optimizationLevel = 498;
    }

    /**
     * Boolean resource identifiers. The values run contiguously from 803 to 811 in the same
     * character-code name order as the attribute group.
     */
    public static final class bool {
        /**
         * "abc_action_bar_embed_tabs" (803) comes before "abc_action_bar_embed_tabs_pre_jb" (804)
         * because a name that is a prefix of another sorts first.
         */
        public static final int abc_action_bar_embed_tabs = 803;
        public static final int abc_action_bar_embed_tabs_pre_jb = 804;
        public static final int abc_action_bar_expanded_action_views_exclusive = 805;
        /**
         * "abc_allow_stacked_button_bar" follows the "abc_action_bar" names because 'l' (108) is
         * greater than 'c' (99) in the fifth character.
         */
        public static final int abc_allow_stacked_button_bar = 806;
        /**
         * In the "abc_config_" names, uppercase letters decide the order. "actionMenuItemAllCaps"
         * < "allowActionMenuItemTextWithIcon" < "closeDialogWhenTouchOutside" <
         * "showMenuShortcutsWhenKeyboardPresent" gives 807 to 810.
         */
        public static final int abc_config_actionMenuItemAllCaps = 807;
        public static final int abc_config_allowActionMenuItemTextWithIcon = 808;
        public static final int abc_config_closeDialogWhenTouchOutside = 809;
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 810;
        /**
         * This is the last boolean value. It follows the "abc_" names because 'm' (109) is greater
         * than 'a' (97), and it ends the group at 811.
         */
        public static final int mtrl_btn_textappearance_all_caps = 811;
    }
}
