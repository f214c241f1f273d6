/*
 * Holds a second set of named int values, in the same package as the anim grouping and with the
 * same pattern. Every field is public and static, read by name, and ordered so that values grow
 * with the alphabetical order of the names. The lowest value here, 2131165224, is above the
 * highest one in the anim grouping, 2130772067. A value taken from one class therefore never
 * equals a value taken from the other.
 */
package com.scwang.smart.refresh.header.classics;

/**
 * Final, so the set of fields cannot be extended through subclassing.
 */
public final class R$drawable {
  /**
   * The private constructor leaves static field access as the only way to use this class from
   * outside.
   */
  private R$drawable() {
  }

    /**
     * Each field is static and mutable rather than final. Readers always see the current stored
     * value, not a copy fixed when their own code was built. Because these are not constant
     * expressions, none can appear in a switch case or an annotation value.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131165224;
    public static int abc_action_bar_item_background_material = 2131165225;
    public static int abc_btn_borderless_material = 2131165226;
    public static int abc_btn_check_material = 2131165227;
    public static int abc_btn_check_material_anim = 2131165228;
    /**
     * Runs such as these keep consecutive values. For example, 2131165229 is followed by
     * 2131165230, in step with the name order.
     */
    public static int abc_btn_check_to_on_mtrl_000 = 2131165229;
    public static int abc_btn_check_to_on_mtrl_015 = 2131165230;
    public static int abc_btn_colored_material = 2131165231;
    public static int abc_btn_default_mtrl_shape = 2131165232;
    public static int abc_btn_radio_material = 2131165233;
    public static int abc_btn_radio_material_anim = 2131165234;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131165235;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131165236;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131165237;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131165238;
    public static int abc_cab_background_internal_bg = 2131165239;
    public static int abc_cab_background_top_material = 2131165240;
    public static int abc_cab_background_top_mtrl_alpha = 2131165241;
    public static int abc_control_background_material = 2131165242;
    public static int abc_dialog_material_background = 2131165243;
    public static int abc_edit_text_material = 2131165244;
    public static int abc_ic_ab_back_material = 2131165245;
    public static int abc_ic_arrow_drop_right_black_24dp = 2131165246;
    public static int abc_ic_clear_material = 2131165247;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131165248;
    public static int abc_ic_go_search_api_material = 2131165249;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131165250;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131165251;
    public static int abc_ic_menu_overflow_material = 2131165252;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131165253;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131165254;
    public static int abc_ic_menu_share_mtrl_alpha = 2131165255;
    public static int abc_ic_search_api_material = 2131165256;
    public static int abc_ic_voice_search_api_material = 2131165257;
    public static int abc_item_background_holo_dark = 2131165258;
    public static int abc_item_background_holo_light = 2131165259;
    public static int abc_list_divider_material = 2131165260;
    public static int abc_list_divider_mtrl_alpha = 2131165261;
    public static int abc_list_focused_holo = 2131165262;
    public static int abc_list_longpressed_holo = 2131165263;
    public static int abc_list_pressed_holo_dark = 2131165264;
    public static int abc_list_pressed_holo_light = 2131165265;
    public static int abc_list_selector_background_transition_holo_dark = 2131165266;
    public static int abc_list_selector_background_transition_holo_light = 2131165267;
    public static int abc_list_selector_disabled_holo_dark = 2131165268;
    public static int abc_list_selector_disabled_holo_light = 2131165269;
    public static int abc_list_selector_holo_dark = 2131165270;
    public static int abc_list_selector_holo_light = 2131165271;
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131165272;
    public static int abc_popup_background_mtrl_mult = 2131165273;
    public static int abc_ratingbar_indicator_material = 2131165274;
    public static int abc_ratingbar_material = 2131165275;
    public static int abc_ratingbar_small_material = 2131165276;
    public static int abc_scrubber_control_off_mtrl_alpha = 2131165277;
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131165278;
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131165279;
    public static int abc_scrubber_primary_mtrl_alpha = 2131165280;
    public static int abc_scrubber_track_mtrl_alpha = 2131165281;
    public static int abc_seekbar_thumb_material = 2131165282;
    public static int abc_seekbar_tick_mark_material = 2131165283;
    public static int abc_seekbar_track_material = 2131165284;
    public static int abc_spinner_mtrl_am_alpha = 2131165285;
    public static int abc_spinner_textfield_background_material = 2131165286;
    public static int abc_star_black_48dp = 2131165287;
    public static int abc_star_half_black_48dp = 2131165288;
    public static int abc_switch_thumb_material = 2131165289;
    public static int abc_switch_track_mtrl_alpha = 2131165290;
    public static int abc_tab_indicator_material = 2131165291;
    public static int abc_tab_indicator_mtrl_alpha = 2131165292;
    public static int abc_text_cursor_material = 2131165293;
    public static int abc_text_select_handle_left_mtrl = 2131165294;
    public static int abc_text_select_handle_middle_mtrl = 2131165295;
    public static int abc_text_select_handle_right_mtrl = 2131165296;
    public static int abc_textfield_activated_mtrl_alpha = 2131165297;
    public static int abc_textfield_default_mtrl_alpha = 2131165298;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131165299;
    public static int abc_textfield_search_default_mtrl_alpha = 2131165300;
    public static int abc_textfield_search_material = 2131165301;
    public static int abc_vector_test = 2131165302;
    /**
     * The values jump from 2131165302 to 2131165475, a skip of 173. Nothing should assume that the
     * fields cover a contiguous range of numbers.
     */
    public static int avd_hide_password = 2131165475;
    public static int avd_show_password = 2131165476;
    /**
     * Another jump, from 2131165476 to 2131165600. Strict ascending order still holds, so every
     * value in this class is distinct.
     */
    public static int btn_checkbox_checked_mtrl = 2131165600;
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165601;
    public static int btn_checkbox_unchecked_mtrl = 2131165602;
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165603;
    public static int btn_radio_off_mtrl = 2131165604;
    public static int btn_radio_off_to_on_mtrl_animation = 2131165605;
    public static int btn_radio_on_mtrl = 2131165606;
    public static int btn_radio_on_to_off_mtrl_animation = 2131165607;
    /**
     * The numbers skip from 2131165607 to 2131165656 before this run of five consecutive values.
     */
    public static int design_fab_background = 2131165656;
    public static int design_ic_visibility = 2131165657;
    public static int design_ic_visibility_off = 2131165658;
    public static int design_password_eye = 2131165659;
    public static int design_snackbar_background = 2131165660;
    /**
     * A jump from 2131165660 to 2131165864. The next field then skips to 2131165871, so even
     * neighbouring names need not differ by one.
     */
    public static int ic_arrow_back_black_24 = 2131165864;
    public static int ic_clear_black_24 = 2131165871;
    public static int ic_clock_black_24dp = 2131165872;
    /**
     * The values step from 2131165872 to 2131165874, passing over 2131165873, then carry on
     * consecutively through 2131165882.
     */
    public static int ic_keyboard_black_24dp = 2131165874;
    public static int ic_m3_chip_check = 2131165875;
    public static int ic_m3_chip_checked_circle = 2131165876;
    public static int ic_m3_chip_close = 2131165877;
    public static int ic_mtrl_checked_circle = 2131165878;
    public static int ic_mtrl_chip_checked_black = 2131165879;
    public static int ic_mtrl_chip_checked_circle = 2131165880;
    public static int ic_mtrl_chip_close_circle = 2131165881;
    public static int ic_search_black_24 = 2131165882;
    /**
     * A large jump, from 2131165882 to 2131166234. This is followed by eleven consecutive values
     * ending at 2131166244.
     */
    public static int m3_avd_hide_password = 2131166234;
    public static int m3_avd_show_password = 2131166235;
    public static int m3_bottom_sheet_drag_handle = 2131166236;
    public static int m3_password_eye = 2131166237;
    public static int m3_popupmenu_background_overlay = 2131166238;
    public static int m3_radiobutton_ripple = 2131166239;
    public static int m3_selection_control_ripple = 2131166240;
    public static int m3_tabs_background = 2131166241;
    public static int m3_tabs_line_indicator = 2131166242;
    public static int m3_tabs_rounded_line_indicator = 2131166243;
    public static int m3_tabs_transparent_background = 2131166244;
    /**
     * The numbers skip from 2131166244 to 2131166464. From here the values climb by one without a
     * break through 2131166511, across the material and mtrl names.
     */
    public static int material_cursor_drawable = 2131166464;
    public static int material_ic_calendar_black_24dp = 2131166465;
    public static int material_ic_clear_black_24dp = 2131166466;
    public static int material_ic_edit_black_24dp = 2131166467;
    public static int material_ic_keyboard_arrow_left_black_24dp = 2131166468;
    public static int material_ic_keyboard_arrow_next_black_24dp = 2131166469;
    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131166470;
    public static int material_ic_keyboard_arrow_right_black_24dp = 2131166471;
    public static int material_ic_menu_arrow_down_black_24dp = 2131166472;
    public static int material_ic_menu_arrow_up_black_24dp = 2131166473;
    public static int mtrl_bottomsheet_drag_handle = 2131166474;
    public static int mtrl_checkbox_button = 2131166475;
    public static int mtrl_checkbox_button_checked_unchecked = 2131166476;
    public static int mtrl_checkbox_button_icon = 2131166477;
    public static int mtrl_checkbox_button_icon_checked_indeterminate = 2131166478;
    public static int mtrl_checkbox_button_icon_checked_unchecked = 2131166479;
    public static int mtrl_checkbox_button_icon_indeterminate_checked = 2131166480;
    public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131166481;
    public static int mtrl_checkbox_button_icon_unchecked_checked = 2131166482;
    public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131166483;
    public static int mtrl_checkbox_button_unchecked_checked = 2131166484;
    public static int mtrl_dialog_background = 2131166485;
    public static int mtrl_dropdown_arrow = 2131166486;
    public static int mtrl_ic_arrow_drop_down = 2131166487;
    public static int mtrl_ic_arrow_drop_up = 2131166488;
    public static int mtrl_ic_cancel = 2131166489;
    public static int mtrl_ic_check_mark = 2131166490;
    public static int mtrl_ic_checkbox_checked = 2131166491;
    public static int mtrl_ic_checkbox_unchecked = 2131166492;
    public static int mtrl_ic_error = 2131166493;
    public static int mtrl_ic_indeterminate = 2131166494;
    public static int mtrl_navigation_bar_item_background = 2131166495;
    public static int mtrl_popupmenu_background = 2131166496;
    public static int mtrl_popupmenu_background_overlay = 2131166497;
    public static int mtrl_switch_thumb = 2131166498;
    public static int mtrl_switch_thumb_checked = 2131166499;
    public static int mtrl_switch_thumb_checked_pressed = 2131166500;
    public static int mtrl_switch_thumb_checked_unchecked = 2131166501;
    public static int mtrl_switch_thumb_pressed = 2131166502;
    public static int mtrl_switch_thumb_pressed_checked = 2131166503;
    public static int mtrl_switch_thumb_pressed_unchecked = 2131166504;
    public static int mtrl_switch_thumb_unchecked = 2131166505;
    public static int mtrl_switch_thumb_unchecked_checked = 2131166506;
    public static int mtrl_switch_thumb_unchecked_pressed = 2131166507;
    public static int mtrl_switch_track = 2131166508;
    public static int mtrl_switch_track_decoration = 2131166509;
    public static int mtrl_tabs_default_indicator = 2131166510;
    public static int navigation_empty_icon = 2131166511;
    /**
     * A jump from 2131166511 to 2131166566 before the notification-named fields.
     */
    public static int notification_action_background = 2131166566;
    public static int notification_bg = 2131166567;
    public static int notification_bg_low = 2131166568;
    public static int notification_bg_low_normal = 2131166569;
    public static int notification_bg_low_pressed = 2131166570;
    public static int notification_bg_normal = 2131166571;
    public static int notification_bg_normal_pressed = 2131166572;
    public static int notification_icon_background = 2131166573;
    /**
     * The run skips 2131166574 here, so the values go from 2131166573 to 2131166575.
     */
    public static int notification_template_icon_bg = 2131166575;
    public static int notification_template_icon_low_bg = 2131166576;
    public static int notification_tile_bg = 2131166577;
    public static int notify_panel_notification_icon_bg = 2131166578;
    /**
     * A final jump, from 2131166578 to 2131166663. The last field, at 2131166665, is the highest
     * value in this class.
     */
    public static int test_level_drawable = 2131166663;
    public static int tooltip_frame_dark = 2131166664;
    public static int tooltip_frame_light = 2131166665;
}
