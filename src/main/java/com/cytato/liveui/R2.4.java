package com.cytato.liveui;

/**
 * Holds int constants grouped by Android resource type, one nested class per type. Every field is
 * public static final with a literal initializer, which makes it a compile-time constant. The Java
 * compiler copies the number into each class that uses it, and such fields are allowed in switch
 * case labels and annotation arguments, where ordinary fields are not. Because the number is
 * copied, changing a value here has no effect on already compiled users until they are rebuilt.
 */
public final class R2 {
  /**
   * Dimension identifiers run from 1090 to 1160, rising by exactly one per entry in name order
   * with no gaps. This range does not overlap the drawable range (2449 to 2756), so among the
   * classes here a number alone tells which type it belongs to.
   */
  public static final class dimen {
    /**
     * Code that relies on one value being the previous plus one breaks if an entry is inserted or
     * removed without renumbering the rest to keep the run contiguous. Code that only names the
     * field is unaffected by renumbering once rebuilt.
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
    public static final int abc_alert_dialog_button_bar_height = 1107;
    public static final int abc_alert_dialog_button_dimen = 1108;
    public static final int abc_button_inset_horizontal_material = 1109;
    public static final int abc_button_inset_vertical_material = 1110;
    public static final int abc_button_padding_horizontal_material = 1111;
    public static final int abc_button_padding_vertical_material = 1112;
    public static final int abc_cascading_menus_min_smallest_width = 1113;
    public static final int abc_config_prefDialogWidth = 1114;
    public static final int abc_control_corner_material = 1115;
    public static final int abc_control_inset_material = 1116;
    public static final int abc_control_padding_material = 1117;
    public static final int abc_dialog_corner_radius_material = 1118;
    public static final int abc_dialog_fixed_height_major = 1119;
    public static final int abc_dialog_fixed_height_minor = 1120;
    public static final int abc_dialog_fixed_width_major = 1121;
    public static final int abc_dialog_fixed_width_minor = 1122;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 1123;
    public static final int abc_dialog_list_padding_top_no_title = 1124;
    public static final int abc_dialog_list_padding_vertical_material = 1125;
    public static final int abc_dialog_min_width_major = 1126;
    public static final int abc_dialog_min_width_minor = 1127;
    public static final int abc_dialog_padding_material = 1128;
    public static final int abc_dialog_padding_top_material = 1129;
    public static final int abc_dialog_title_divider_material = 1130;
    public static final int abc_disabled_alpha_material_dark = 1131;
    public static final int abc_disabled_alpha_material_light = 1132;
    public static final int abc_dropdownitem_icon_width = 1133;
    public static final int abc_dropdownitem_text_padding_left = 1134;
    public static final int abc_dropdownitem_text_padding_right = 1135;
    public static final int abc_edit_text_inset_bottom_material = 1136;
    public static final int abc_edit_text_inset_horizontal_material = 1137;
    public static final int abc_edit_text_inset_top_material = 1138;
    public static final int abc_floating_window_z = 1139;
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
   * Drawable identifiers run from 2449 to 2756, again rising by one per entry in name order with
   * no gaps. Several numbered image sequences below depend on that layout for arithmetic lookups,
   * so their entries must stay adjacent and in order.
   */
  public static final class drawable {
    /**
     * The award type 3 frames with suffixes 030026 to 030043 take the 18 values 2449 to 2466, one
     * per frame. A frame can be reached as 2449 plus (suffix - 30026): suffix 030030 gives 2449 +
     * 4 = 2453. The suffixes start at 030026, not at zero, so an offset taken straight from the
     * suffix would overshoot by 30026.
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
     * The five upvote animation entries run from 2467 to 2471. The first has no numeric suffix and
     * the rest are _2 to _5, so suffix n maps to 2466 + n (_4 gives 2470), while the unsuffixed
     * entry is 2467, as if it were number 1.
     */
    public static final int liveui_award_upvote_animation = 2467;
    public static final int liveui_award_upvote_animation_2 = 2468;
    public static final int liveui_award_upvote_animation_3 = 2469;
    public static final int liveui_award_upvote_animation_4 = 2470;
    public static final int liveui_award_upvote_animation_5 = 2471;
    public static final int liveui_bg_big_help_btn = 2472;
    public static final int liveui_bg_big_help_dialog = 2473;
    public static final int liveui_bg_content = 2474;
    public static final int liveui_bg_danmaku_reset = 2475;
    public static final int liveui_bg_danmaku_setting = 2476;
    public static final int liveui_bg_edit_text_chat = 2477;
    public static final int liveui_bg_gather_mode = 2478;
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
    public static final int liveui_btn_comment_enabled_false = 2498;
    public static final int liveui_btn_comment_enabled_true = 2499;
    public static final int liveui_chat_bg_shadow = 2500;
    public static final int liveui_chat_message_count_bg = 2501;
    public static final int liveui_common_shape_edit_text_cursor = 2502;
    public static final int liveui_danmaku_bg_position = 2503;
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
     * Flags 1 to 4 are 2528 to 2531, so flag n is 2527 + n. A fifth flag computed this way would
     * be 2532, which is liveui_full_screen_switch, not a flag.
     */
    public static final int liveui_flag_1 = 2528;
    public static final int liveui_flag_2 = 2529;
    public static final int liveui_flag_3 = 2530;
    public static final int liveui_flag_4 = 2531;
    public static final int liveui_full_screen_switch = 2532;
    public static final int liveui_gather_next_page = 2533;
    public static final int liveui_gather_pre_page = 2534;
    public static final int liveui_go_left_page = 2535;
    public static final int liveui_go_right_page = 2536;
    public static final int liveui_group_dianzan = 2537;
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
    public static final int liveui_icon_sound_level = 2587;
    /**
     * Sound level icons 0 to 8 sit at 2588 to 2596, so level n is 2588 + n; level 4 gives 2592.
     * Any code that computes an icon this way must clamp the level to 0..8 first. Level 9 would
     * silently resolve to liveui_icon_switch at 2597, and level -1 to the unsuffixed
     * liveui_icon_sound_level at 2587, without any error.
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
     * Five reward sets follow one another from 2616 to 2715, each with exactly 20 frames numbered
     * 000000 to 000019. Frame f of set s is therefore 2616 + (s - 1) * 20 + f. For set 3, frame 5
     * that gives 2616 + 40 + 5 = 2661, which matches liveui_reward_3_000005. A frame index above
     * 19 does not fail; it lands on the first frames of the next set, and past set 5 it reaches
     * liveui_rollcall_bg at 2716.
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
    public static final int liveui_wifi_good = 2728;
    public static final int liveui_wifi_strong = 2729;
    public static final int liveui_wifi_weak = 2730;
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
    public static final int xsearch_loading2 = 2756;
  }
}
