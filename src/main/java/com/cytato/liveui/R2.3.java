package com.cytato.liveui;

import androidx.annotation.PluralsRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Each field below is a static final int with a constant initializer, so it is a compile-time
 * constant. That lets it appear in annotation arguments and switch case labels, where a non-final
 * field is not allowed. The flip side is that the compiler copies the number into every class that
 * reads it. If a value here changes, every class that uses it must be recompiled, or it keeps the
 * old number.
 */
public final class R2 {
  /**
   * Style constants use the contiguous range 4525 to 4613, 89 entries, one per name. This range
   * does not overlap the string range (3702 to 3905) or the plurals range (3700 to 3701). So each
   * number in this file belongs to exactly one constant.
   */
  public static final class style {
    /**
     * Within this class, names run in character-code order and each value is one more than the one
     * before it. A name added between two existing names would need the later values renumbered to
     * keep that pattern.
     */
    @StyleRes public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 4525;

    @StyleRes public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 4526;

    @StyleRes public static final int Widget_MaterialComponents_Badge = 4527;

    @StyleRes public static final int Widget_MaterialComponents_BottomAppBar = 4528;

    @StyleRes public static final int Widget_MaterialComponents_BottomAppBar_Colored = 4529;

    @StyleRes public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 4530;

    @StyleRes public static final int Widget_MaterialComponents_BottomNavigationView = 4531;

    @StyleRes public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 4532;

    @StyleRes public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 4533;

    @StyleRes public static final int Widget_MaterialComponents_BottomSheet = 4534;

    @StyleRes public static final int Widget_MaterialComponents_BottomSheet_Modal = 4535;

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

    @StyleRes public static final int Widget_MaterialComponents_CardView = 4548;

    @StyleRes public static final int Widget_MaterialComponents_CheckedTextView = 4549;

    @StyleRes public static final int Widget_MaterialComponents_ChipGroup = 4550;

    /**
     * Chip_Action sorts after ChipGroup because '_' has a higher character code than 'G'. Likewise
     * all names with an underscore after a shared prefix come after names that continue with a
     * letter.
     */
    @StyleRes public static final int Widget_MaterialComponents_Chip_Action = 4551;

    @StyleRes public static final int Widget_MaterialComponents_Chip_Choice = 4552;

    @StyleRes public static final int Widget_MaterialComponents_Chip_Entry = 4553;

    @StyleRes public static final int Widget_MaterialComponents_Chip_Filter = 4554;

    @StyleRes public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 4555;

    @StyleRes public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 4556;

    @StyleRes public static final int Widget_MaterialComponents_CompoundButton_Switch = 4557;

    @StyleRes public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 4558;

    @StyleRes public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 4559;

    @StyleRes public static final int Widget_MaterialComponents_FloatingActionButton = 4560;

    @StyleRes public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 4561;

    @StyleRes public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 4562;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar = 4563;

    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_Day = 4564;

    /**
     * DayTextView (4565) comes before Day_Invalid (4566) because 'T' sorts below '_'. So the Day_*
     * variants are not grouped directly under Day (4564).
     */
    @StyleRes public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 4565;

    /**
     * Day_Invalid, Day_Selected and Day_Today stay consecutive (4566 to 4568) because they share
     * the Day_ prefix.
     */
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

    @StyleRes public static final int Widget_MaterialComponents_PopupMenu = 4582;

    @StyleRes public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 4583;

    @StyleRes public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 4584;

    @StyleRes public static final int Widget_MaterialComponents_PopupMenu_Overflow = 4585;

    @StyleRes public static final int Widget_MaterialComponents_Snackbar = 4586;

    @StyleRes public static final int Widget_MaterialComponents_Snackbar_FullWidth = 4587;

    @StyleRes public static final int Widget_MaterialComponents_TabLayout = 4588;

    @StyleRes public static final int Widget_MaterialComponents_TabLayout_Colored = 4589;

    @StyleRes public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 4590;

    @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 4591;

    @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 4592;

    @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 4593;

    @StyleRes public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 4594;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 4595;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 4596;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 4597;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 4598;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 4599;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 4600;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 4601;

    @StyleRes public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 4602;

    @StyleRes public static final int Widget_MaterialComponents_TextView = 4603;

    @StyleRes public static final int Widget_MaterialComponents_Toolbar = 4604;

    @StyleRes public static final int Widget_MaterialComponents_Toolbar_Primary = 4605;

    @StyleRes public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 4606;

    @StyleRes public static final int Widget_MaterialComponents_Toolbar_Surface = 4607;

    /**
     * Widget_Support_CoordinatorLayout follows all the Widget_MaterialComponents entries, since
     * 'S' sorts after 'M'.
     */
    @StyleRes public static final int Widget_Support_CoordinatorLayout = 4608;

    /**
     * The liveui_ entries come after every Widget_ entry because lowercase letters sort above
     * uppercase ones. 'W' is 87 and 'l' is 108, which puts these last even though they are
     * alphabetically earlier.
     */
    @StyleRes public static final int liveui_AppTheme = 4609;

    @StyleRes public static final int liveui_DialogFullScreen = 4610;

    @StyleRes public static final int liveui_divider = 4611;

    @StyleRes public static final int liveui_divider_h = 4612;

    /**
     * Last style value. The next number, 4614, is not used by any constant in this file.
     */
    @StyleRes public static final int liveui_rate_bar = 4613;
  }

  public static final class string {
    /**
     * Names are in character-code order, with values rising by one from here. The abc_ group runs
     * 3702 to 3742.
     */
    @StringRes public static final int abc_action_bar_home_description = 3702;

    @StringRes public static final int abc_action_bar_home_description_format = 3703;

    @StringRes public static final int abc_action_bar_home_subtitle_description_format = 3704;

    @StringRes public static final int abc_action_bar_up_description = 3705;

    @StringRes public static final int abc_action_menu_overflow_description = 3706;

    @StringRes public static final int abc_action_mode_done = 3707;

    @StringRes public static final int abc_activity_chooser_view_see_all = 3708;

    @StringRes public static final int abc_activitychooserview_choose_application = 3709;

    @StringRes public static final int abc_capital_off = 3710;

    @StringRes public static final int abc_capital_on = 3711;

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
     * album_name_all directly follows the abc_ group. 'l' sorts after 'b', so "al" comes after
     * "abc".
     */
    @StringRes public static final int album_name_all = 3743;

    @StringRes public static final int app_name = 3744;

    @StringRes public static final int appbar_scrolling_view_behavior = 3745;

    @StringRes public static final int bottom_sheet_behavior = 3746;

    @StringRes public static final int button_apply = 3747;

    @StringRes public static final int button_apply_default = 3748;

    @StringRes public static final int button_back = 3749;

    @StringRes public static final int button_ok = 3750;

    @StringRes public static final int button_original = 3751;

    @StringRes public static final int button_preview = 3752;

    @StringRes public static final int button_sure = 3753;

    @StringRes public static final int button_sure_default = 3754;

    @StringRes public static final int character_counter_content_description = 3755;

    @StringRes public static final int character_counter_overflowed_content_description = 3756;

    @StringRes public static final int character_counter_pattern = 3757;

    @StringRes public static final int chip_text = 3758;

    @StringRes public static final int clear_text_end_icon_content_description = 3759;

    @StringRes public static final int close = 3760;

    @StringRes public static final int disconnect_device = 3761;

    @StringRes public static final int doodle_app_name = 3762;

    @StringRes public static final int empty_text = 3763;

    @StringRes public static final int error_file_type = 3764;

    @StringRes public static final int error_icon_content_description = 3765;

    @StringRes public static final int error_no_video_activity = 3766;

    /**
     * A constant with this same name also exists in the plurals class (3700). The two are separate
     * constants with different values. A caller needs the one whose kind matches the lookup it
     * makes: this one for a plain string, the plurals one for a quantity string.
     */
    @StringRes public static final int error_over_count = 3767;

    /**
     * Adjacent to error_over_count because the shared prefix is followed by '_', which sorts after
     * the end of the shorter name.
     */
    @StringRes public static final int error_over_count_default = 3768;

    @StringRes public static final int error_over_original_count = 3769;

    @StringRes public static final int error_over_original_size = 3770;

    @StringRes public static final int error_over_quality = 3771;

    @StringRes public static final int error_type_conflict = 3772;

    @StringRes public static final int error_under_quality = 3773;

    /**
     * The exo_ entries run 3774 to 3813 without a gap. New exo_ names would fall somewhere inside
     * this run and shift everything after them.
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

    @StringRes public static final int exo_download_completed = 3790;

    @StringRes public static final int exo_download_description = 3791;

    @StringRes public static final int exo_download_downloading = 3792;

    @StringRes public static final int exo_download_failed = 3793;

    @StringRes public static final int exo_download_notification_channel_name = 3794;

    @StringRes public static final int exo_download_removing = 3795;

    @StringRes public static final int exo_item_list = 3796;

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
     * The surround names sort by their text: exo_track_surround (3810), then _5_point_1 (3811),
     * then _7_point_1 (3812). '5' sorts below '7'.
     */
    @StringRes public static final int exo_track_surround_5_point_1 = 3811;

    @StringRes public static final int exo_track_surround_7_point_1 = 3812;

    @StringRes public static final int exo_track_unknown = 3813;

    @StringRes public static final int exposed_dropdown_menu_content_description = 3814;

    @StringRes public static final int fab_transformation_scrim_behavior = 3815;

    @StringRes public static final int fab_transformation_sheet_behavior = 3816;

    @StringRes public static final int hide_bottom_view_on_scroll_behavior = 3817;

    @StringRes public static final int icon_content_description = 3818;

    /**
     * The liveui_ strings run 3819 to 3853. liveui_disAgree keeps its mixed case. Because
     * uppercase 'A' sorts below lowercase, it is ordered by its exact characters.
     */
    @StringRes public static final int liveui_agree = 3819;

    @StringRes public static final int liveui_authorize_toast_hint = 3820;

    @StringRes public static final int liveui_auto_change_line_hint = 3821;

    @StringRes public static final int liveui_btn_send_message_edit_text_hint = 3822;

    @StringRes public static final int liveui_cancel = 3823;

    @StringRes public static final int liveui_class_ongoing_desc = 3824;

    @StringRes public static final int liveui_class_ongoing_left_title = 3825;

    @StringRes public static final int liveui_command_cancel = 3826;

    @StringRes public static final int liveui_command_ok = 3827;

    @StringRes public static final int liveui_disAgree = 3828;

    /**
     * The liveui_fc_ names form one consecutive block, 3829 to 3844, inside the liveui_ range.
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

    @StringRes public static final int liveui_notice_text_null_hint = 3845;

    @StringRes public static final int liveui_notice_text_title = 3846;

    @StringRes public static final int liveui_online_num_text = 3847;

    @StringRes public static final int liveui_rationale_camera_record_note = 3848;

    @StringRes public static final int liveui_rationale_record_audio_camera = 3849;

    @StringRes public static final int liveui_setting = 3850;

    @StringRes public static final int liveui_teacher_share_screen = 3851;

    @StringRes public static final int liveui_video_call_enable_pop_hint = 3852;

    @StringRes public static final int liveui_video_call_started_toast = 3853;

    /**
     * The mtrl_ strings run 3854 to 3887. mtrl_badge_content_description is not among them because
     * it is a plural and lives in the plurals class.
     */
    @StringRes public static final int mtrl_badge_numberless_content_description = 3854;

    @StringRes public static final int mtrl_chip_close_icon_content_description = 3855;

    @StringRes public static final int mtrl_exceed_max_badge_number_suffix = 3856;

    @StringRes public static final int mtrl_picker_a11y_next_month = 3857;

    @StringRes public static final int mtrl_picker_a11y_prev_month = 3858;

    @StringRes public static final int mtrl_picker_announce_current_selection = 3859;

    @StringRes public static final int mtrl_picker_cancel = 3860;

    @StringRes public static final int mtrl_picker_confirm = 3861;

    @StringRes public static final int mtrl_picker_date_header_selected = 3862;

    @StringRes public static final int mtrl_picker_date_header_title = 3863;

    @StringRes public static final int mtrl_picker_date_header_unselected = 3864;

    @StringRes public static final int mtrl_picker_day_of_week_column_header = 3865;

    @StringRes public static final int mtrl_picker_invalid_format = 3866;

    @StringRes public static final int mtrl_picker_invalid_format_example = 3867;

    @StringRes public static final int mtrl_picker_invalid_format_use = 3868;

    @StringRes public static final int mtrl_picker_invalid_range = 3869;

    @StringRes public static final int mtrl_picker_navigate_to_year_description = 3870;

    @StringRes public static final int mtrl_picker_out_of_range = 3871;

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

    @StringRes public static final int notify_device_info = 3888;

    @StringRes public static final int ota = 3889;

    @StringRes public static final int password_toggle_content_description = 3890;

    @StringRes public static final int path_password_eye = 3891;

    @StringRes public static final int path_password_eye_mask_strike_through = 3892;

    @StringRes public static final int path_password_eye_mask_visible = 3893;

    @StringRes public static final int path_password_strike_through = 3894;

    @StringRes public static final int pen_service_busy = 3895;

    @StringRes public static final int photo_grid_capture = 3896;

    @StringRes public static final int pull_to_refresh_footer_hint_normal = 3897;

    @StringRes public static final int pull_to_refresh_header_hint_loading = 3898;

    @StringRes public static final int robot_pen_service = 3899;

    @StringRes public static final int robot_pen_service_ready_content = 3900;

    @StringRes public static final int robot_pen_service_started = 3901;

    @StringRes public static final int search_menu_title = 3902;

    @StringRes public static final int state_sync = 3903;

    @StringRes public static final int status_bar_notification_info_overflow = 3904;

    /**
     * Last string value. It is followed by the style range's lower bound only after a gap, as 3906
     * to 4524 are not used by any constant here.
     */
    @StringRes public static final int usb_permission_diny = 3905;
  }

  public static final class plurals {
    /**
     * Shares its name with R2.string.error_over_count (3767), but it has a different number.
     * Qualifying by the nested class is what keeps the two apart. An unqualified import of both
     * names would clash.
     */
    @PluralsRes public static final int error_over_count = 3700;

    /**
     * This is the only mtrl_ name in the plurals class. The other mtrl_badge entry,
     * mtrl_badge_numberless_content_description, is a plain string at 3854.
     */
    @PluralsRes public static final int mtrl_badge_content_description = 3701;
  }
}
