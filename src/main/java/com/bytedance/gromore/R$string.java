/*
 * Holds integer identifiers for string resources, one public static field per string, which the
 * Android resource system turns into text. Callers pass a field's value to a lookup such as
 * Context.getString, Resources.getString or TextView.setText(int), and the text is chosen for the
 * current configuration at that point; the class itself stores no text and has no behaviour. Every
 * value shares the 0x7f10 upper half, and the values strictly increase down the list as the names
 * run in order. The fields are read independently, with no shared state between them and no
 * required order of access.
 */
package com.bytedance.gromore;

/**
 * Being final, the class cannot be subclassed, and with its private constructor it cannot be
 * instantiated either, so its values are reached only through the class name, for example
 * R$string.tt_cancel.
 */
public final class R$string {

		/**
		 * Each field is static but not final, so none is a compile-time constant. Java does not
		 * inline these values into callers, and each read fetches the current value at run time.
		 * They also cannot serve as case labels in a switch statement, so callers have to compare
		 * them with if/else instead. Any assignment made elsewhere would change the value that
		 * every later reader sees.
		 */
		public static int abc_action_bar_home_description=0x7f100000;

		public static int abc_action_bar_up_description=0x7f100001;

		public static int abc_action_menu_overflow_description=0x7f100002;

		public static int abc_action_mode_done=0x7f100003;

		public static int abc_activity_chooser_view_see_all=0x7f100004;

		public static int abc_activitychooserview_choose_application=0x7f100005;

		public static int abc_capital_off=0x7f100006;

		public static int abc_capital_on=0x7f100007;

		public static int abc_menu_alt_shortcut_label=0x7f100008;

		public static int abc_menu_ctrl_shortcut_label=0x7f100009;

		public static int abc_menu_delete_shortcut_label=0x7f10000a;

		public static int abc_menu_enter_shortcut_label=0x7f10000b;

		public static int abc_menu_function_shortcut_label=0x7f10000c;

		public static int abc_menu_meta_shortcut_label=0x7f10000d;

		public static int abc_menu_shift_shortcut_label=0x7f10000e;

		public static int abc_menu_space_shortcut_label=0x7f10000f;

		public static int abc_menu_sym_shortcut_label=0x7f100010;

		public static int abc_prepend_shortcut_label=0x7f100011;

		public static int abc_search_hint=0x7f100012;

		public static int abc_searchview_description_clear=0x7f100013;

		public static int abc_searchview_description_query=0x7f100014;

		public static int abc_searchview_description_search=0x7f100015;

		public static int abc_searchview_description_submit=0x7f100016;

		public static int abc_searchview_description_voice=0x7f100017;

		public static int abc_shareactionprovider_share_with=0x7f100018;

		public static int abc_shareactionprovider_share_with_application=0x7f100019;

		/**
		 * The entries from abc_action_bar_home_description down to here form one unbroken run.
		 * This value minus the first, 0x7f10001a − 0x7f100000, is 0x1a, or 26 steps, which matches
		 * the 27 fields in the run counting both ends.
		 */
		public static int abc_toolbar_collapse_description=0x7f10001a;

		/**
		 * Here the values jump from 0x7f10001a to 0x7f1000ba, a gap of 0xa0, or 160. Code must
		 * therefore never derive an identifier by adding an offset to a neighbouring field; it
		 * should read each field by its name.
		 */
		public static int app_name=0x7f1000ba;

		/**
		 * This field and live_in_loading_failed sit next to each other, at 0x7f100193 and
		 * 0x7f100194, but they remain separate resources: passing one never yields the other's
		 * text.
		 */
		public static int live_in_loading=0x7f100193;

		public static int live_in_loading_failed=0x7f100194;

		/**
		 * Between this value, 0x7f10028b, and the next, 0x7f1002c9, there is another gap, this
		 * time of 0x3e, or 62. As a result, the position of a field in the list gives only its
		 * relative order, not its exact value.
		 */
		public static int search_menu_title=0x7f10028b;

		public static int status_bar_notification_info_overflow=0x7f1002c9;

		/**
		 * From here to the end, every name starts with tt_ and the values run without gaps from
		 * 0x7f1002db to 0x7f100385. That span is 0xaa, or 170 steps, which matches the 171 fields
		 * in the run counting both ends. So the field at each later position k in this run holds
		 * 0x7f1002db + k.
		 */
		public static int tt_00_00=0x7f1002db;

		public static int tt_ad=0x7f1002dc;

		public static int tt_ad_logo_txt=0x7f1002dd;

		public static int tt_agg_page_close=0x7f1002de;

		public static int tt_app_name=0x7f1002df;

		public static int tt_app_privacy_dialog_title=0x7f1002e0;

		public static int tt_appdownloader_button_cancel_download=0x7f1002e1;

		public static int tt_appdownloader_button_queue_for_wifi=0x7f1002e2;

		public static int tt_appdownloader_button_start_now=0x7f1002e3;

		public static int tt_appdownloader_download_percent=0x7f1002e4;

		public static int tt_appdownloader_download_remaining=0x7f1002e5;

		public static int tt_appdownloader_download_unknown_title=0x7f1002e6;

		public static int tt_appdownloader_duration_hours=0x7f1002e7;

		public static int tt_appdownloader_duration_minutes=0x7f1002e8;

		public static int tt_appdownloader_duration_seconds=0x7f1002e9;

		public static int tt_appdownloader_jump_unknown_source=0x7f1002ea;

		public static int tt_appdownloader_label_cancel=0x7f1002eb;

		public static int tt_appdownloader_label_cancel_directly=0x7f1002ec;

		/**
		 * tt_appdownloader_label_ok (0x7f1002ed), tt_label_ok (0x7f100332) and
		 * tt_mediation_label_ok (0x7f100345) are three distinct resources despite their similar
		 * names. Each can resolve to different text, so callers must pick the field that belongs
		 * to their own screen.
		 */
		public static int tt_appdownloader_label_ok=0x7f1002ed;

		public static int tt_appdownloader_label_reserve_wifi=0x7f1002ee;

		public static int tt_appdownloader_notification_download=0x7f1002ef;

		public static int tt_appdownloader_notification_download_complete_open=0x7f1002f0;

		public static int tt_appdownloader_notification_download_complete_with_install=0x7f1002f1;

		public static int tt_appdownloader_notification_download_complete_without_install=0x7f1002f2;

		public static int tt_appdownloader_notification_download_continue=0x7f1002f3;

		public static int tt_appdownloader_notification_download_delete=0x7f1002f4;

		public static int tt_appdownloader_notification_download_failed=0x7f1002f5;

		public static int tt_appdownloader_notification_download_install=0x7f1002f6;

		public static int tt_appdownloader_notification_download_open=0x7f1002f7;

		public static int tt_appdownloader_notification_download_pause=0x7f1002f8;

		public static int tt_appdownloader_notification_download_restart=0x7f1002f9;

		public static int tt_appdownloader_notification_download_resume=0x7f1002fa;

		public static int tt_appdownloader_notification_download_space_failed=0x7f1002fb;

		public static int tt_appdownloader_notification_download_waiting_net=0x7f1002fc;

		public static int tt_appdownloader_notification_download_waiting_wifi=0x7f1002fd;

		public static int tt_appdownloader_notification_downloading=0x7f1002fe;

		public static int tt_appdownloader_notification_install_finished_open=0x7f1002ff;

		public static int tt_appdownloader_notification_insufficient_space_error=0x7f100300;

		public static int tt_appdownloader_notification_need_wifi_for_size=0x7f100301;

		public static int tt_appdownloader_notification_no_internet_error=0x7f100302;

		public static int tt_appdownloader_notification_no_wifi_and_in_net=0x7f100303;

		public static int tt_appdownloader_notification_paused_in_background=0x7f100304;

		public static int tt_appdownloader_notification_pausing=0x7f100305;

		public static int tt_appdownloader_notification_prepare=0x7f100306;

		public static int tt_appdownloader_notification_request_btn_no=0x7f100307;

		public static int tt_appdownloader_notification_request_btn_yes=0x7f100308;

		public static int tt_appdownloader_notification_request_message=0x7f100309;

		public static int tt_appdownloader_notification_request_title=0x7f10030a;

		public static int tt_appdownloader_notification_waiting_download_complete_handler=0x7f10030b;

		public static int tt_appdownloader_resume_in_wifi=0x7f10030c;

		public static int tt_appdownloader_tip=0x7f10030d;

		public static int tt_appdownloader_wifi_recommended_body=0x7f10030e;

		public static int tt_appdownloader_wifi_recommended_title=0x7f10030f;

		public static int tt_appdownloader_wifi_required_body=0x7f100310;

		public static int tt_appdownloader_wifi_required_title=0x7f100311;

		public static int tt_application_detail=0x7f100312;

		public static int tt_auto_play_cancel_text=0x7f100313;

		/**
		 * tt_cancel (0x7f100314) is its own resource and is distinct from tt_label_cancel
		 * (0x7f100331), tt_mediation_label_cancel (0x7f100344) and tt_appdownloader_label_cancel
		 * (0x7f1002eb). Changing the text behind one of them leaves the other three untouched.
		 */
		public static int tt_cancel=0x7f100314;

		public static int tt_change_other=0x7f100315;

		public static int tt_click_replay=0x7f100316;

		/**
		 * tt_comment_num and tt_comment_num_backup are adjacent values, 0x7f100317 and 0x7f100318,
		 * yet they remain separate lookups. A caller that falls back from one to the other has to
		 * request each of them explicitly.
		 */
		public static int tt_comment_num=0x7f100317;

		public static int tt_comment_num_backup=0x7f100318;

		public static int tt_comment_score=0x7f100319;

		public static int tt_common_download_app_detail=0x7f10031a;

		public static int tt_common_download_app_privacy=0x7f10031b;

		public static int tt_common_download_cancel=0x7f10031c;

		public static int tt_confirm_download=0x7f10031d;

		public static int tt_confirm_download_have_app_name=0x7f10031e;

		public static int tt_dislike_comment_hint=0x7f10031f;

		public static int tt_dislike_feedback_repeat=0x7f100320;

		public static int tt_dislike_feedback_success=0x7f100321;

		public static int tt_dislike_header_tv_back=0x7f100322;

		public static int tt_dislike_header_tv_title=0x7f100323;

		public static int tt_dislike_other_suggest=0x7f100324;

		public static int tt_dislike_other_suggest_out=0x7f100325;

		public static int tt_dislike_submit=0x7f100326;

		public static int tt_download=0x7f100327;

		public static int tt_download_finish=0x7f100328;

		public static int tt_ecomm_page_reward_acquire=0x7f100329;

		public static int tt_ecomm_page_reward_slide_tip=0x7f10032a;

		public static int tt_ecomm_page_reward_tip=0x7f10032b;

		public static int tt_ensure_exit=0x7f10032c;

		public static int tt_feedback=0x7f10032d;

		public static int tt_full_screen_skip_tx=0x7f10032e;

		public static int tt_image_download_apk=0x7f10032f;

		public static int tt_install=0x7f100330;

		public static int tt_label_cancel=0x7f100331;

		public static int tt_label_ok=0x7f100332;

		public static int tt_live_back_btn=0x7f100333;

		public static int tt_live_fans_text=0x7f100334;

		public static int tt_live_feed_btn=0x7f100335;

		public static int tt_live_feed_logo=0x7f100336;

		public static int tt_live_finish=0x7f100337;

		public static int tt_live_full_reward_btn=0x7f100338;

		public static int tt_live_loading_btn=0x7f100339;

		public static int tt_live_loading_text=0x7f10033a;

		public static int tt_live_watch_text=0x7f10033b;

		public static int tt_logo_cn=0x7f10033c;

		public static int tt_logo_en=0x7f10033d;

		public static int tt_mediation_format_adapter_name=0x7f10033e;

		public static int tt_mediation_format_error_msg=0x7f10033f;

		public static int tt_mediation_format_no_ad_error_msg=0x7f100340;

		public static int tt_mediation_format_setting_error_msg=0x7f100341;

		public static int tt_mediation_format_show_success_msg=0x7f100342;

		public static int tt_mediation_format_success_msg=0x7f100343;

		public static int tt_mediation_label_cancel=0x7f100344;

		public static int tt_mediation_label_ok=0x7f100345;

		public static int tt_mediation_permission_denied=0x7f100346;

		/**
		 * The three tt_mediation_request_permission_descript_ fields at 0x7f100347–0x7f100349 and
		 * the three tt_request_permission_descript_ fields at 0x7f100357–0x7f100359 are separate
		 * sets of identifiers. Code that uses one set does not pick up text from the other.
		 */
		public static int tt_mediation_request_permission_descript_external_storage=0x7f100347;

		public static int tt_mediation_request_permission_descript_location=0x7f100348;

		public static int tt_mediation_request_permission_descript_read_phone_state=0x7f100349;

		public static int tt_no_network=0x7f10034a;

		public static int tt_open_app_detail_developer=0x7f10034b;

		public static int tt_open_app_detail_privacy=0x7f10034c;

		public static int tt_open_app_detail_privacy_list=0x7f10034d;

		public static int tt_open_app_name=0x7f10034e;

		public static int tt_open_app_version=0x7f10034f;

		public static int tt_open_landing_page_app_name=0x7f100350;

		public static int tt_permission_denied=0x7f100351;

		public static int tt_permission_list=0x7f100352;

		public static int tt_privacy_back=0x7f100353;

		public static int tt_privacy_policy=0x7f100354;

		public static int tt_privacy_start_download=0x7f100355;

		public static int tt_quit=0x7f100356;

		public static int tt_request_permission_descript_external_storage=0x7f100357;

		public static int tt_request_permission_descript_location=0x7f100358;

		public static int tt_request_permission_descript_read_phone_state=0x7f100359;

		public static int tt_retain_tips_message=0x7f10035a;

		public static int tt_reward_auto_jump_live=0x7f10035b;

		public static int tt_reward_empty=0x7f10035c;

		public static int tt_reward_feedback=0x7f10035d;

		public static int tt_reward_full_skip_count_down=0x7f10035e;

		public static int tt_reward_live_dialog_btn_text=0x7f10035f;

		public static int tt_reward_live_dialog_cancel_count_down_text=0x7f100360;

		public static int tt_reward_live_dialog_cancel_text=0x7f100361;

		public static int tt_reward_live_grant=0x7f100362;

		public static int tt_reward_screen_skip_tx=0x7f100363;

		public static int tt_reward_slip_up_lp_tip=0x7f100364;

		public static int tt_reward_slip_up_tip=0x7f100365;

		/**
		 * tt_reward_slip_up_tip2 (0x7f100366) follows tt_reward_slip_up_tip (0x7f100365) as an
		 * independent field; the digit suffix is simply part of the name, and nothing in this
		 * class links the two.
		 */
		public static int tt_reward_slip_up_tip2=0x7f100366;

		public static int tt_slide_up_3d=0x7f100367;

		public static int tt_splash_backup_ad_btn=0x7f100368;

		public static int tt_splash_backup_ad_title=0x7f100369;

		public static int tt_splash_brush_mask_hint=0x7f10036a;

		public static int tt_splash_brush_mask_title=0x7f10036b;

		public static int tt_splash_click_bar_text=0x7f10036c;

		public static int tt_splash_default_click_shake=0x7f10036d;

		public static int tt_splash_rock_desc=0x7f10036e;

		public static int tt_splash_rock_text=0x7f10036f;

		public static int tt_splash_rock_top=0x7f100370;

		public static int tt_splash_rock_top_text=0x7f100371;

		public static int tt_splash_skip_tv_text=0x7f100372;

		public static int tt_splash_wriggle_text=0x7f100373;

		public static int tt_splash_wriggle_top_text=0x7f100374;

		public static int tt_splash_wriggle_top_text_style_17=0x7f100375;

		public static int tt_text_privacy_app_version=0x7f100376;

		public static int tt_text_privacy_development=0x7f100377;

		public static int tt_tip=0x7f100378;

		public static int tt_unlike=0x7f100379;

		public static int tt_video_bytesize=0x7f10037a;

		/**
		 * tt_video_bytesize_M and tt_video_bytesize_MB differ only in their suffix, and Java names
		 * are case-sensitive, so both fields exist side by side alongside tt_video_bytesize
		 * itself. Callers must spell the exact name: 0x7f10037a, 0x7f10037b and 0x7f10037c are
		 * three separate lookups.
		 */
		public static int tt_video_bytesize_M=0x7f10037b;

		public static int tt_video_bytesize_MB=0x7f10037c;

		public static int tt_video_continue_play=0x7f10037d;

		public static int tt_video_dial_phone=0x7f10037e;

		public static int tt_video_dial_replay=0x7f10037f;

		public static int tt_video_download_apk=0x7f100380;

		public static int tt_video_mobile_go_detail=0x7f100381;

		public static int tt_video_retry_des_txt=0x7f100382;

		public static int tt_video_without_wifi_tips=0x7f100383;

		public static int tt_web_title_default=0x7f100384;

		/**
		 * This is the last field and the highest value in the class, 0x7f100385. A new entry
		 * placed after it in this ordering would take a larger value, and an entry inserted
		 * earlier would shift the values of the fields that follow it.
		 */
		public static int tt_will_play=0x7f100385;

		/**
		 * The private constructor prevents instances from being created. Since every member of the
		 * class is static, an instance would hold no state of its own in any case.
		 */
		private R$string() {}
}
