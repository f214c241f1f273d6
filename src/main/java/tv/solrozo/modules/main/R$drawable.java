/*
 * Gives each name a fixed int identifier value through a public static field, read as
 * R$drawable.head_bg and so on. The fields are not final, so they are not compile-time constants.
 * Each read fetches the field's current value, and an assignment anywhere changes what every later
 * reader of this class sees. Nothing in the class reads, combines or checks the values. Down the
 * list, the values rise as the names rise in character order.
 */
package tv.solrozo.modules.main;

public final class R$drawable {
    /**
     * A private constructor is the only one, so no instance can exist and every field is reached
     * through the class name.
     */
    private R$drawable() {}

    /**
     * Values that sit next to each other by name need not be next to each other by value.
     * gallery_home_bg is 2131165855 and gallery_slogon is 2131165857, two apart, so no code should
     * find one field's value by adding to another's.
     */
    public static int gallery_home_bg = 2131165855;

    public static int gallery_slogon = 2131165857;

    public static int gallery_slogon_review = 2131165858;

    /**
     * R$id also has a field named head_bg, with the value 2131231975 instead of 2131165862. If
     * both classes' fields are static-imported, the simple name head_bg is ambiguous and will not
     * compile, so code that needs both must qualify them.
     */
    public static int head_bg = 2131165862;

    public static int head_icon_flower = 2131165863;

    public static int icon_gallery_setting = 2131165891;

    /**
     * The three icon_gold fields hold the consecutive values 2131165894, 2131165895 and
     * 2131165896. Adding 1 to icon_gold_1 gives icon_gold_2 only because of how these values are
     * written.
     */
    public static int icon_gold_1 = 2131165894;

    public static int icon_gold_2 = 2131165895;

    public static int icon_gold_3 = 2131165896;

    public static int icon_hot = 2131165897;

    public static int icon_msg_tip = 2131165901;

    public static int icon_my_work = 2131165902;

    /**
     * icon_rank_1 to icon_rank_3 are 2131165904 to 2131165906. The three icon_rank_bg fields
     * follow at 2131165907 to 2131165909, and icon_rank_me comes at 2131165910, so counting past 3
     * from icon_rank_1 lands in a different group of names.
     */
    public static int icon_rank_1 = 2131165904;

    public static int icon_rank_2 = 2131165905;

    public static int icon_rank_3 = 2131165906;

    public static int icon_rank_bg_diamond = 2131165907;

    public static int icon_rank_bg_flower = 2131165908;

    public static int icon_rank_bg_like = 2131165909;

    public static int icon_rank_me = 2131165910;

    public static int icon_vote_button = 2131165914;

    public static int icon_year_rank = 2131165916;

    /**
     * Each field from main_activity_button_bg (2131166245) to main_video_search (2131166463) is
     * exactly one more than the field before it: 219 fields over 219 values. The small icon_
     * fields above do not follow this pattern.
     */
    public static int main_activity_button_bg = 2131166245;

    public static int main_activity_name_bg = 2131166246;

    public static int main_activity_state_close_bg = 2131166247;

    public static int main_activity_state_open_bg = 2131166248;

    public static int main_activity_work_num = 2131166249;

    public static int main_album_about_logo = 2131166250;

    /**
     * main_bought_vip_card (2131166251) and main_mine_bought_vip_bg (2131166311) are separate
     * fields with different values, despite the similar names.
     */
    public static int main_bought_vip_card = 2131166251;

    public static int main_buy_svip_selector = 2131166252;

    public static int main_buy_vip_discount_bg = 2131166253;

    public static int main_buy_vip_discount_close = 2131166254;

    public static int main_buy_vip_discount_new_user_icon = 2131166255;

    public static int main_buy_vip_discount_pay_button_bg = 2131166256;

    public static int main_buy_vip_selector = 2131166257;

    public static int main_chat_clear = 2131166258;

    public static int main_chat_role_list_hot = 2131166259;

    public static int main_chat_shadow_shape = 2131166260;

    public static int main_flow_view_pager_login_icon = 2131166261;

    public static int main_front_create_button_bg = 2131166262;

    public static int main_front_icon_add = 2131166263;

    public static int main_front_icon_ai_cover = 2131166264;

    public static int main_front_icon_create = 2131166265;

    public static int main_front_icon_fake_face = 2131166266;

    public static int main_front_icon_flag_svip = 2131166267;

    public static int main_front_icon_no_data = 2131166268;

    public static int main_front_icon_pro_subtitle = 2131166269;

    public static int main_front_icon_svip = 2131166270;

    public static int main_front_icon_tag_fake_face = 2131166271;

    public static int main_front_icon_tag_subtitle = 2131166272;

    public static int main_front_icon_vip = 2131166273;

    public static int main_front_video_mask = 2131166274;

    public static int main_front_vip_button_bg = 2131166275;

    public static int main_garden_flower_icon = 2131166276;

    public static int main_gift_bg = 2131166277;

    public static int main_gift_selected_bg = 2131166278;

    public static int main_gift_show_item_bg = 2131166279;

    public static int main_give_flower_bg = 2131166280;

    public static int main_icon_activity = 2131166281;

    /**
     * The diamond icons hold 2131166282 to 2131166284 in the order plain, selected, unselected.
     * The flower icons at 2131166286 and 2131166287 have no plain entry, so the two groups do not
     * line up value for value.
     */
    public static int main_icon_diamond = 2131166282;

    public static int main_icon_diamond_selected = 2131166283;

    public static int main_icon_diamond_unselected = 2131166284;

    public static int main_icon_flow = 2131166285;

    public static int main_icon_flower_selected = 2131166286;

    public static int main_icon_flower_unselected = 2131166287;

    public static int main_icon_select_tr = 2131166288;

    /**
     * main_icon_vote, main_icon_vote_selected and main_icon_vote_unselected are 2131166289,
     * 2131166290 and 2131166291. A selected or unselected state maps to a value through its own
     * field, not by offset from the plain one.
     */
    public static int main_icon_vote = 2131166289;

    public static int main_icon_vote_selected = 2131166290;

    public static int main_icon_vote_unselected = 2131166291;

    public static int main_login_logo = 2131166292;

    public static int main_login_phone_hint_icon = 2131166293;

    public static int main_login_privacy_check = 2131166294;

    public static int main_login_privacy_uncheck = 2131166295;

    public static int main_login_wechat_icon = 2131166296;

    /**
     * The red and white create fields are adjacent, 2131166297 and 2131166298. The same holds for
     * main_message_bg_left and main_message_bg_right at 2131166301 and 2131166302.
     */
    public static int main_main_create_red = 2131166297;

    public static int main_main_create_white = 2131166298;

    public static int main_main_guide_background = 2131166299;

    public static int main_main_top_shadow = 2131166300;

    public static int main_message_bg_left = 2131166301;

    public static int main_message_bg_right = 2131166302;

    public static int main_message_tip_bg = 2131166303;

    /**
     * main_mine_alipay_icon (2131166304) and main_mine_wx_pay_icon (2131166425) lie far apart
     * because their names sort far apart.
     */
    public static int main_mine_alipay_icon = 2131166304;

    public static int main_mine_banner_button_shape = 2131166305;

    public static int main_mine_black_more_button = 2131166306;

    public static int main_mine_black_settings_button = 2131166307;

    public static int main_mine_bought_diamond_bg_shape = 2131166308;

    public static int main_mine_bought_flower_bg_shape = 2131166309;

    public static int main_mine_bought_svip_bg = 2131166310;

    public static int main_mine_bought_vip_bg = 2131166311;

    public static int main_mine_bought_vip_tip_shape = 2131166312;

    public static int main_mine_coin_icon = 2131166313;

    /**
     * The cp level fields take values in the text order of their names, not in the numeric order
     * of their suffixes. v0 is 2131166314, v1 is 2131166315, v10 is 2131166316 and so on through
     * v19 at 2131166325. Then v2 is 2131166326, v20 is 2131166327, v3 is 2131166328 and v9 is
     * 2131166334. So main_mine_cp_v0 + 2 is main_mine_cp_v10, not v2, and a level must be mapped
     * to its field by name.
     */
    public static int main_mine_cp_v0 = 2131166314;

    public static int main_mine_cp_v1 = 2131166315;

    public static int main_mine_cp_v10 = 2131166316;

    public static int main_mine_cp_v11 = 2131166317;

    public static int main_mine_cp_v12 = 2131166318;

    public static int main_mine_cp_v13 = 2131166319;

    public static int main_mine_cp_v14 = 2131166320;

    public static int main_mine_cp_v15 = 2131166321;

    public static int main_mine_cp_v16 = 2131166322;

    public static int main_mine_cp_v17 = 2131166323;

    public static int main_mine_cp_v18 = 2131166324;

    public static int main_mine_cp_v19 = 2131166325;

    public static int main_mine_cp_v2 = 2131166326;

    public static int main_mine_cp_v20 = 2131166327;

    public static int main_mine_cp_v3 = 2131166328;

    public static int main_mine_cp_v4 = 2131166329;

    public static int main_mine_cp_v5 = 2131166330;

    public static int main_mine_cp_v6 = 2131166331;

    public static int main_mine_cp_v7 = 2131166332;

    public static int main_mine_cp_v8 = 2131166333;

    public static int main_mine_cp_v9 = 2131166334;

    public static int main_mine_diamond_icon = 2131166335;

    public static int main_mine_family_icon = 2131166336;

    public static int main_mine_family_owner = 2131166337;

    public static int main_mine_flower_bg = 2131166338;

    public static int main_mine_flower_icon = 2131166339;

    /**
     * The three garden state fields are consecutive, 2131166340 to 2131166342, and the numbers in
     * their names start at 1, not 0.
     */
    public static int main_mine_garden_state1 = 2131166340;

    public static int main_mine_garden_state2 = 2131166341;

    public static int main_mine_garden_state3 = 2131166342;

    public static int main_mine_gray_vip_label_icon = 2131166343;

    /**
     * The disabled, normal and selected icons (2131166344 to 2131166346) come before
     * main_mine_green_select_selector at 2131166347.
     */
    public static int main_mine_green_select_disabled_icon = 2131166344;

    public static int main_mine_green_select_normal_icon = 2131166345;

    public static int main_mine_green_select_selected_icon = 2131166346;

    public static int main_mine_green_select_selector = 2131166347;

    public static int main_mine_header_background = 2131166348;

    public static int main_mine_info_background = 2131166349;

    /**
     * The karaoke v0 to v7 fields are consecutive, 2131166350 to 2131166357. With only
     * single-digit suffixes, text order and numeric order agree, unlike the cp fields above, whose
     * suffixes go up to 20. The fields are mutable, so a lookup that reads each field stays
     * correct after an assignment, while arithmetic on main_mine_karaoke_v0 does not.
     */
    public static int main_mine_karaoke_v0 = 2131166350;

    public static int main_mine_karaoke_v1 = 2131166351;

    public static int main_mine_karaoke_v2 = 2131166352;

    public static int main_mine_karaoke_v3 = 2131166353;

    public static int main_mine_karaoke_v4 = 2131166354;

    public static int main_mine_karaoke_v5 = 2131166355;

    public static int main_mine_karaoke_v6 = 2131166356;

    public static int main_mine_karaoke_v7 = 2131166357;

    public static int main_mine_level_shape = 2131166358;

    public static int main_mine_medal_bg_star_gain = 2131166359;

    public static int main_mine_more_button = 2131166360;

    public static int main_mine_my_coin_bg = 2131166361;

    public static int main_mine_my_coin_cash_to_coin = 2131166362;

    public static int main_mine_my_coin_coin_expire = 2131166363;

    /**
     * The coupon normal, select and selector fields are 2131166364, 2131166365 and 2131166366.
     */
    public static int main_mine_my_coin_coupon_normal = 2131166364;

    public static int main_mine_my_coin_coupon_select = 2131166365;

    public static int main_mine_my_coin_coupon_selector = 2131166366;

    public static int main_mine_my_coin_coupon_size_left = 2131166367;

    public static int main_mine_my_coin_coupon_size_shape = 2131166368;

    public static int main_mine_my_diamond_bg = 2131166369;

    public static int main_mine_my_flower_activity_flower_bg = 2131166370;

    public static int main_mine_my_flower_bg = 2131166371;

    public static int main_mine_my_flower_expire_bg = 2131166372;

    public static int main_mine_my_flower_give_flower_bg = 2131166373;

    public static int main_mine_my_level_progress_shape = 2131166374;

    public static int main_mine_my_level_tip_shape = 2131166375;

    /**
     * The four message fields run from 2131166376 to 2131166379. The last name is spelled offical,
     * and the field must be referenced with exactly that spelling.
     */
    public static int main_mine_my_message_comment = 2131166376;

    public static int main_mine_my_message_flower = 2131166377;

    public static int main_mine_my_message_like = 2131166378;

    public static int main_mine_my_message_offical = 2131166379;

    public static int main_mine_my_wallet_income = 2131166380;

    public static int main_mine_my_work_draft = 2131166381;

    public static int main_mine_my_work_draft_delete = 2131166382;

    public static int main_mine_pay_navigation_arrow = 2131166383;

    public static int main_mine_pay_success_icon = 2131166384;

    public static int main_mine_personal_center_bg = 2131166385;

    public static int main_mine_personal_center_buy_vip_bg = 2131166386;

    /**
     * main_mine_personal_center_buy_vip_shape (2131166387) is a different field from
     * main_personal_center_buy_vip_shape (2131166426) further down. Only the main_mine_ prefix
     * tells them apart.
     */
    public static int main_mine_personal_center_buy_vip_shape = 2131166387;

    public static int main_mine_personal_center_card_bg_shape = 2131166388;

    public static int main_mine_personal_center_coin_icon = 2131166389;

    public static int main_mine_personal_center_definition_question = 2131166390;

    public static int main_mine_personal_center_diamond_icon = 2131166391;

    public static int main_mine_personal_center_flower_expire_tip = 2131166392;

    public static int main_mine_personal_center_flower_icon = 2131166393;

    public static int main_mine_personal_center_gift = 2131166394;

    public static int main_mine_personal_center_progress_shape = 2131166395;

    public static int main_mine_personal_center_svip = 2131166396;

    public static int main_mine_personal_center_svip_card_shape = 2131166397;

    public static int main_mine_personal_center_vip = 2131166398;

    public static int main_mine_personal_center_vip_card_shape = 2131166399;

    /**
     * The rich v0 to v7 fields are consecutive, 2131166400 to 2131166407. They follow the same
     * single-digit pattern as the karaoke group.
     */
    public static int main_mine_rich_v0 = 2131166400;

    public static int main_mine_rich_v1 = 2131166401;

    public static int main_mine_rich_v2 = 2131166402;

    public static int main_mine_rich_v3 = 2131166403;

    public static int main_mine_rich_v4 = 2131166404;

    public static int main_mine_rich_v5 = 2131166405;

    public static int main_mine_rich_v6 = 2131166406;

    public static int main_mine_rich_v7 = 2131166407;

    public static int main_mine_select_work_selected = 2131166408;

    public static int main_mine_select_work_selector = 2131166409;

    public static int main_mine_settings_button = 2131166410;

    /**
     * The singer v0 to v7 fields are consecutive, 2131166411 to 2131166418. With karaoke and rich,
     * they make three eight-entry groups whose values start at different bases.
     */
    public static int main_mine_singer_v0 = 2131166411;

    public static int main_mine_singer_v1 = 2131166412;

    public static int main_mine_singer_v2 = 2131166413;

    public static int main_mine_singer_v3 = 2131166414;

    public static int main_mine_singer_v4 = 2131166415;

    public static int main_mine_singer_v5 = 2131166416;

    public static int main_mine_singer_v6 = 2131166417;

    public static int main_mine_singer_v7 = 2131166418;

    public static int main_mine_user_icon_border = 2131166419;

    public static int main_mine_user_message_delete = 2131166420;

    public static int main_mine_user_message_more_icon = 2131166421;

    public static int main_mine_vip_label_icon = 2131166422;

    public static int main_mine_work_secret = 2131166423;

    public static int main_mine_work_selected = 2131166424;

    public static int main_mine_wx_pay_icon = 2131166425;

    /**
     * This field sits at 2131166426 and main_personal_center_icon_vip at 2131166427. Both are
     * outside the main_mine_ run, which ends at main_mine_wx_pay_icon (2131166425).
     */
    public static int main_personal_center_buy_vip_shape = 2131166426;

    public static int main_personal_center_icon_vip = 2131166427;

    public static int main_search = 2131166428;

    public static int main_search_clear = 2131166429;

    public static int main_search_empty_icon = 2131166430;

    public static int main_search_refresh_recommend = 2131166431;

    public static int main_search_video_result_comments = 2131166432;

    public static int main_search_video_result_like = 2131166433;

    public static int main_search_video_result_share = 2131166434;

    public static int main_select_icon = 2131166435;

    public static int main_select_selector = 2131166436;

    public static int main_shape_gallery_create = 2131166437;

    public static int main_shape_mine = 2131166438;

    /**
     * main_sign_bg, main_sign_in_bg, main_sign_in_done and main_sign_in_item_bg_shape hold
     * 2131166439 to 2131166442.
     */
    public static int main_sign_bg = 2131166439;

    public static int main_sign_in_bg = 2131166440;

    public static int main_sign_in_done = 2131166441;

    public static int main_sign_in_item_bg_shape = 2131166442;

    /**
     * This name begins main_sing_in, so a search for main_sign_in does not find it, even though
     * its value 2131166443 directly follows main_sign_in_item_bg_shape.
     */
    public static int main_sing_in_close = 2131166443;

    public static int main_user_activity_work_extra_point_shape = 2131166444;

    public static int main_user_activity_work_play = 2131166445;

    public static int main_user_activity_work_tab_left_selector = 2131166446;

    public static int main_user_activity_work_tab_right_selector = 2131166447;

    public static int main_user_follow_button_add = 2131166448;

    public static int main_user_honor_detail_bg = 2131166449;

    public static int main_user_honor_detail_gift_title_bg = 2131166450;

    public static int main_user_honor_detail_medal_bg_shape = 2131166451;

    public static int main_user_honor_detail_medal_title_bg = 2131166452;

    public static int main_user_honor_detail_question = 2131166453;

    public static int main_user_info_black = 2131166454;

    public static int main_user_info_medal_bg = 2131166455;

    public static int main_user_info_to_karaoke = 2131166456;

    /**
     * The four ranking icons take values in the text order of one, other, three and two:
     * 2131166457, 2131166458, 2131166459 and 2131166460. So ranks 1 to 3 must be mapped to fields
     * by name, not by offset from the first.
     */
    public static int main_user_ranking_one_icon = 2131166457;

    public static int main_user_ranking_other_icon = 2131166458;

    public static int main_user_ranking_three_icon = 2131166459;

    public static int main_user_ranking_two_icon = 2131166460;

    public static int main_video_btn_bg = 2131166461;

    public static int main_video_more = 2131166462;

    public static int main_video_search = 2131166463;

    /**
     * person_gift_bg is 2131166605, 142 above main_video_search (2131166463), and is the largest
     * value in the class.
     */
    public static int person_gift_bg = 2131166605;
}
