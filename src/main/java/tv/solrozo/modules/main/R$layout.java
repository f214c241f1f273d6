/*
 * Gives each name a fixed int identifier value through a public static field of a final class with
 * only a private constructor. The fields are mutable, so each read gets the current value and an
 * assignment is seen by every later reader. The 151 fields hold 151 consecutive values, from
 * 2131427911 to 2131428061. Each field is one more than the one before it, in the text order of
 * the names.
 */
package tv.solrozo.modules.main;

public final class R$layout {
    /**
     * The private constructor prevents any instance, so fields are used only as R$layout.name.
     */
    private R$layout() {}

    /**
     * The main_activity_ fields are 2131427911 to 2131427919. main_activity_year_rank comes before
     * main_activity_year_rank_item because a shorter prefix sorts first.
     */
    public static int main_activity_item = 2131427911;

    public static int main_activity_my_enter_work = 2131427912;

    public static int main_activity_my_enter_work_detail = 2131427913;

    public static int main_activity_my_gift_list = 2131427914;

    public static int main_activity_person_gift_list = 2131427915;

    public static int main_activity_rule = 2131427916;

    public static int main_activity_video = 2131427917;

    public static int main_activity_year_rank = 2131427918;

    public static int main_activity_year_rank_item = 2131427919;

    public static int main_banner_item = 2131427920;

    public static int main_bind_phone_fragment = 2131427921;

    public static int main_bottom_gift_dialog = 2131427922;

    public static int main_bottom_item_layout = 2131427923;

    /**
     * The buy fields run from main_buy_diamond_fragment (2131427924) to
     * main_buy_vip_pay_success_fragment (2131427931).
     */
    public static int main_buy_diamond_fragment = 2131427924;

    public static int main_buy_diamond_price_item = 2131427925;

    public static int main_buy_flower_fragment = 2131427926;

    public static int main_buy_flower_item = 2131427927;

    public static int main_buy_vip_discount = 2131427928;

    public static int main_buy_vip_fragment = 2131427929;

    public static int main_buy_vip_pay_fragment = 2131427930;

    public static int main_buy_vip_pay_success_fragment = 2131427931;

    /**
     * The six main_chat_ fields are 2131427932 to 2131427937.
     */
    public static int main_chat_fragment = 2131427932;

    public static int main_chat_message_friend_item = 2131427933;

    public static int main_chat_message_list_fragment = 2131427934;

    public static int main_chat_notification_item = 2131427935;

    public static int main_chat_notification_list_fragment = 2131427936;

    public static int main_chat_notification_user_item = 2131427937;

    public static int main_draft_popup_view = 2131427938;

    public static int main_face_swap_fail_dialog = 2131427939;

    public static int main_flow_activity_fragment = 2131427940;

    public static int main_flow_fragment = 2131427941;

    public static int main_flow_single_work_fragment = 2131427942;

    public static int main_flow_work_view_pager_fragment = 2131427943;

    /**
     * The fragment_work detail fields list flower, gift and vote at 2131427944 to 2131427946. The
     * matching main_work_ item fields at 2131428059 to 2131428061 keep the same order. So the two
     * groups are 115 apart entry by entry, but only because of how the values are written.
     */
    public static int main_fragment_work_flower_detail = 2131427944;

    public static int main_fragment_work_gift_detail = 2131427945;

    public static int main_fragment_work_vote_detail = 2131427946;

    public static int main_front_fragment = 2131427947;

    public static int main_front_item_process_work = 2131427948;

    public static int main_gallery_bg_item = 2131427949;

    public static int main_gallery_fragment = 2131427950;

    public static int main_gallery_video_item = 2131427951;

    public static int main_garden_popup_view = 2131427952;

    public static int main_gift_item = 2131427953;

    public static int main_gift_show_item = 2131427954;

    public static int main_give_flower_popup_view = 2131427955;

    public static int main_honour_banner_item = 2131427956;

    public static int main_layout_work_delete_dialog = 2131427957;

    /**
     * main_main_fragment (2131427958) and main_main_solrozo_fragment (2131427959) are separate
     * fields with adjacent values.
     */
    public static int main_main_fragment = 2131427958;

    public static int main_main_solrozo_fragment = 2131427959;

    /**
     * The main_mine_ fields run from main_mine_about_fragment (2131427960) to
     * main_mine_user_message_own_item (2131428017), with no other names between them.
     */
    public static int main_mine_about_fragment = 2131427960;

    public static int main_mine_banner_item = 2131427961;

    public static int main_mine_chorus_message_fragment = 2131427962;

    public static int main_mine_chorus_message_item = 2131427963;

    public static int main_mine_comment_message_fragment = 2131427964;

    public static int main_mine_comment_message_item = 2131427965;

    public static int main_mine_crop_photo_fragment = 2131427966;

    public static int main_mine_delete_account_fragment = 2131427967;

    public static int main_mine_edit_my_info_fragment = 2131427968;

    public static int main_mine_edit_my_username_fragment = 2131427969;

    public static int main_mine_feedback_fragment = 2131427970;

    public static int main_mine_fragment = 2131427971;

    public static int main_mine_have_flower_popup_view = 2131427972;

    public static int main_mine_like_message_fragment = 2131427973;

    public static int main_mine_like_message_item = 2131427974;

    public static int main_mine_my_activity_fragment = 2131427975;

    public static int main_mine_my_coin_coupon_item = 2131427976;

    public static int main_mine_my_coin_fragment = 2131427977;

    public static int main_mine_my_coin_item = 2131427978;

    public static int main_mine_my_diamond_fragment = 2131427979;

    public static int main_mine_my_diamond_record_item = 2131427980;

    public static int main_mine_my_fans_fragment = 2131427981;

    public static int main_mine_my_flower_fragment = 2131427982;

    public static int main_mine_my_flower_item = 2131427983;

    public static int main_mine_my_follow_fragment = 2131427984;

    public static int main_mine_my_karaoke_fragment = 2131427985;

    public static int main_mine_my_ktv_gift_fragment = 2131427986;

    public static int main_mine_my_ktv_gift_item = 2131427987;

    public static int main_mine_my_level_fragment = 2131427988;

    public static int main_mine_my_level_item = 2131427989;

    public static int main_mine_my_message_fragment = 2131427990;

    public static int main_mine_my_message_system_item = 2131427991;

    public static int main_mine_my_message_user_item = 2131427992;

    public static int main_mine_my_single_work_edit_name_dialog = 2131427993;

    public static int main_mine_my_single_work_fragment = 2131427994;

    public static int main_mine_my_visitor_fragment = 2131427995;

    public static int main_mine_my_visitor_item = 2131427996;

    public static int main_mine_my_work_fragment = 2131427997;

    public static int main_mine_notice_of_withdrawal = 2131427998;

    public static int main_mine_official_message_fragment = 2131427999;

    public static int main_mine_official_message_item = 2131428000;

    /**
     * The definition popup view is 2131428001 and the definition text view is 2131428002. The next
     * field is spelled defintion and holds 2131428003, so a search for definition misses it.
     */
    public static int main_mine_personal_center_definition_popup_view = 2131428001;

    public static int main_mine_personal_center_definition_text_view = 2131428002;

    public static int main_mine_personal_center_defintion_level_item = 2131428003;

    public static int main_mine_personal_center_fragment = 2131428004;

    public static int main_mine_personal_center_gain_medal_item = 2131428005;

    public static int main_mine_personal_center_task_item = 2131428006;

    public static int main_mine_personal_center_task_popup_view = 2131428007;

    public static int main_mine_select_city_item = 2131428008;

    public static int main_mine_select_city_popup_view = 2131428009;

    public static int main_mine_select_work_child_fragment = 2131428010;

    public static int main_mine_select_work_fragment = 2131428011;

    public static int main_mine_select_work_item = 2131428012;

    public static int main_mine_setting_fragment = 2131428013;

    public static int main_mine_show_medal_dialog = 2131428014;

    public static int main_mine_user_message_fragment = 2131428015;

    public static int main_mine_user_message_item = 2131428016;

    public static int main_mine_user_message_own_item = 2131428017;

    public static int main_my_enter_work_item = 2131428018;

    public static int main_person_gift_item = 2131428019;

    public static int main_phone_login_fragment = 2131428020;

    public static int main_phone_login_verify_fragment = 2131428021;

    public static int main_privacy_popup_view = 2131428022;

    /**
     * This name is spelled pupup, unlike the other popup_view fields, so a search for popup misses
     * it. Its value is 2131428023.
     */
    public static int main_regulation_pupup_view = 2131428023;

    public static int main_report_popup_view = 2131428024;

    public static int main_report_popup_view_item = 2131428025;

    /**
     * main_search_ fields run from 2131428026 to 2131428031, and main_setting_ fields from
     * 2131428032 to 2131428035.
     */
    public static int main_search_history_item = 2131428026;

    public static int main_search_main_fragment = 2131428027;

    public static int main_search_recommend_item = 2131428028;

    public static int main_search_result_user_fragment = 2131428029;

    public static int main_search_result_video_fragment = 2131428030;

    public static int main_search_video_result_item = 2131428031;

    public static int main_setting_adolescent_mode_password = 2131428032;

    public static int main_setting_separator_item = 2131428033;

    public static int main_setting_switch_item = 2131428034;

    public static int main_setting_text_button_item = 2131428035;

    public static int main_sign_in_item = 2131428036;

    public static int main_sign_in_popup_view = 2131428037;

    public static int main_single_work_fragment = 2131428038;

    public static int main_tab_item = 2131428039;

    public static int main_ui_user_follow_button = 2131428040;

    /**
     * The main_user_ fields run from 2131428041 to 2131428057. The honor detail group within them
     * is 2131428049 to 2131428052.
     */
    public static int main_user_activity_fragment = 2131428041;

    public static int main_user_activity_record_fragment = 2131428042;

    public static int main_user_activity_work_fragment = 2131428043;

    public static int main_user_activity_work_item = 2131428044;

    public static int main_user_activity_work_no_more_item = 2131428045;

    public static int main_user_black_list_fragment = 2131428046;

    public static int main_user_black_list_item = 2131428047;

    public static int main_user_follow_item = 2131428048;

    public static int main_user_honor_detail_activity_record_item = 2131428049;

    public static int main_user_honor_detail_activity_record_no_more_item = 2131428050;

    public static int main_user_honor_detail_fragment = 2131428051;

    public static int main_user_honor_detail_medal_item = 2131428052;

    public static int main_user_info_fragment = 2131428053;

    public static int main_user_karaoke_fragment = 2131428054;

    public static int main_user_single_work_fragment = 2131428055;

    public static int main_user_video_item = 2131428056;

    public static int main_user_work_fragment = 2131428057;

    public static int main_wechat_login_fragment = 2131428058;

    public static int main_work_flower_detail_item = 2131428059;

    public static int main_work_gift_detail_item = 2131428060;

    public static int main_work_vote_detail_item = 2131428061;
}
