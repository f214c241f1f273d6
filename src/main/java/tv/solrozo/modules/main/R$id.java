/*
 * Gives each name a fixed int identifier value through a public static field of a final,
 * non-instantiable class. Since no field is final, each read fetches the current value, and an
 * assignment changes it for every later reader. Nothing here reads or checks the values. Down the
 * list, the values rise in the character order of the names, where uppercase letters come before
 * underscore. Names that differ only in case or underscores are separate fields with different
 * values.
 */
package tv.solrozo.modules.main;

public final class R$id {
    /**
     * The only constructor is private, so fields are reached solely through the class name.
     */
    private R$id() {}

    public static int account_type_button = 2131230783;

    /**
     * activityBanner is 2131230808, activityContainer is 2131230809 and activity_container is
     * 2131230811. The last two differ only in case and underscore, so picking the wrong one still
     * compiles but yields a different identifier.
     */
    public static int activityBanner = 2131230808;

    public static int activityContainer = 2131230809;

    public static int activity_container = 2131230811;

    public static int activity_medal_recycler_view = 2131230812;

    public static int activity_medal_text_view = 2131230813;

    public static int activity_record_recycler_view = 2131230814;

    public static int activity_record_title_container = 2131230815;

    public static int add_icon = 2131230836;

    public static int add_text_view = 2131230837;

    public static int agreement_button = 2131230928;

    public static int agreement_container = 2131230929;

    public static int alipay_container = 2131230933;

    public static int alipay_image_view = 2131230934;

    public static int back_button = 2131231244;

    public static int back_container = 2131231245;

    public static int background_image_view = 2131231247;

    public static int banner_loop_view_pager = 2131231254;

    /**
     * barrier (2131231257) and tag_barrier (2131233863) are unrelated fields with their own
     * values.
     */
    public static int barrier = 2131231257;

    public static int bind_button = 2131231399;

    public static int black_container = 2131231400;

    public static int black_recycler_view = 2131231401;

    public static int bottomLayout = 2131231408;

    public static int bottom_button = 2131231413;

    public static int bottom_container = 2131231414;

    public static int bottom_line = 2131231417;

    public static int bottom_view = 2131231421;

    public static int bought_flower_navigator_bar = 2131231423;

    public static int bought_flower_scroll_view = 2131231424;

    public static int bought_vip_button = 2131231425;

    public static int bought_vip_navigator_bar = 2131231426;

    public static int bought_vip_scroll_view = 2131231427;

    /**
     * btn1, btn10 and btn99 are 2131231440, 2131231441 and 2131231442. The digits in the names
     * give neither counts nor offsets: btn10 directly follows btn1 in value.
     */
    public static int btn1 = 2131231440;

    public static int btn10 = 2131231441;

    public static int btn99 = 2131231442;

    /**
     * btnConfirm (2131231443) is a different field from btn_confirm (2131231453), and btnSubmit
     * (2131231449) differs from submit_btn and submit_button. Camel-case and underscore forms of
     * the same words do not share a value.
     */
    public static int btnConfirm = 2131231443;

    public static int btnDiamond = 2131231444;

    public static int btnRecharge = 2131231447;

    public static int btnSendBack = 2131231448;

    public static int btnSubmit = 2131231449;

    public static int btnVote = 2131231450;

    /**
     * btn_cancel is 2131231452, while cancel_button is 2131231483. These are two separate
     * identifiers that read alike.
     */
    public static int btn_cancel = 2131231452;

    public static int btn_confirm = 2131231453;

    public static int button = 2131231462;

    public static int buy_vip_button = 2131231469;

    public static int buy_vip_container = 2131231470;

    /**
     * Values here resume the underscore ordering: after button_ and buy_ comes cancel_button at
     * 2131231483.
     */
    public static int cancel_button = 2131231483;

    public static int card_container = 2131231485;

    public static int card_svip_info_image_banner = 2131231486;

    public static int card_vip_container = 2131231487;

    public static int card_vip_info_image_view = 2131231488;

    public static int cash_button = 2131231490;

    public static int chat_button = 2131231506;

    public static int chat_container = 2131231507;

    public static int chat_dot_view = 2131231508;

    public static int chat_tabbar = 2131231509;

    public static int chat_top_bar = 2131231510;

    public static int chat_view_pager = 2131231511;

    public static int chorus_message_text_view = 2131231522;

    public static int city_button = 2131231529;

    public static int city_recycler_view = 2131231530;

    public static int city_text_view = 2131231531;

    public static int close_button = 2131231544;

    public static int close_image_view = 2131231545;

    public static int coin_container = 2131231550;

    public static int coin_count_text_view = 2131231551;

    public static int coin_detail_button = 2131231552;

    public static int coin_dot_view = 2131231553;

    public static int coin_image_view = 2131231554;

    public static int coin_select_image_view = 2131231555;

    public static int coin_text_view = 2131231556;

    public static int coin_tip_text_view = 2131231557;

    public static int coin_title_text_view = 2131231558;

    public static int comment_animation_background = 2131231566;

    public static int comment_animation_container = 2131231567;

    public static int comment_container = 2131231569;

    /**
     * This name ends in a capital V, as do like_count_text_View and share_count_text_View. Java
     * names are case-sensitive, so comment_count_text_view with a lowercase v would be a different
     * name and is not declared.
     */
    public static int comment_count_text_View = 2131231570;

    public static int comment_icon_image_view = 2131231573;

    public static int comment_message_text_view = 2131231575;

    public static int comment_text_view = 2131231578;

    public static int comment_user_icon_image_view = 2131231579;

    public static int commit_button = 2131231580;

    public static int container = 2131231597;

    public static int container_view = 2131231598;

    public static int content_container = 2131231602;

    public static int content_edit_text = 2131231603;

    public static int content_edit_text_container = 2131231604;

    public static int content_scroll_view = 2131231607;

    public static int content_text_view = 2131231610;

    public static int content_view = 2131231612;

    public static int content_view_pager = 2131231613;

    public static int copyright_text_view = 2131231619;

    public static int count_text_view = 2131231621;

    public static int coupon_container = 2131231624;

    public static int coupon_divider_view = 2131231625;

    public static int coupon_image_view = 2131231626;

    public static int coupon_recycler_view = 2131231627;

    public static int cover_container = 2131231630;

    public static int cover_image_view = 2131231631;

    public static int cover_image_view_container = 2131231632;

    /**
     * The cp fields run consecutively from 2131231633 to 2131231638. For each user number the icon
     * field comes first and the level field next: user1 icon 2131231635, user1 level 2131231636,
     * user2 icon 2131231637, user2 level 2131231638.
     */
    public static int cp_content_container_view = 2131231633;

    public static int cp_level_image_view = 2131231634;

    public static int cp_user1_icon_image_view = 2131231635;

    public static int cp_user1_level_image_view = 2131231636;

    public static int cp_user2_icon_image_view = 2131231637;

    public static int cp_user2_level_image_view = 2131231638;

    public static int create_button = 2131231641;

    public static int create_type_button = 2131231642;

    public static int crop_container = 2131231644;

    public static int date_text_view = 2131231670;

    public static int day_text_view = 2131231671;

    public static int definition_content_container = 2131231677;

    public static int definition_percent_text_view = 2131231678;

    public static int definition_question_image_view = 2131231679;

    public static int definition_text_view = 2131231681;

    public static int definition_title_text_view = 2131231682;

    public static int delete_button = 2131231683;

    public static int desc_text_view = 2131231696;

    public static int diamond_container = 2131231710;

    public static int diamond_count_text_view = 2131231711;

    public static int diamond_detail_button = 2131231712;

    public static int diamond_dot_view = 2131231713;

    public static int diamond_image_view = 2131231714;

    public static int diamond_price_recycler_view = 2131231715;

    public static int diamond_scroll_view = 2131231716;

    public static int diamond_total_text_view = 2131231717;

    public static int discount_close_button = 2131231725;

    public static int discount_container = 2131231726;

    public static int discount_desc_text_view = 2131231727;

    public static int discount_money_text_view = 2131231728;

    public static int discount_new_user_view = 2131231729;

    public static int discount_text_view = 2131231730;

    public static int divider = 2131231734;

    public static int divider_view = 2131231735;

    public static int done_container = 2131231736;

    public static int dot_container = 2131231737;

    public static int download_button = 2131231745;

    public static int draft_container = 2131231755;

    public static int draft_delete_image_view = 2131231756;

    public static int edit_button = 2131231777;

    public static int edit_container = 2131231778;

    public static int edit_operation_container = 2131231781;

    public static int edit_text = 2131231783;

    public static int edit_text_container = 2131231784;

    public static int edit_user_icon_button = 2131231786;

    public static int empty_text_view = 2131231795;

    public static int extra_coin_text_view = 2131231828;

    public static int extra_coin_title_text_view = 2131231829;

    public static int extra_point_text_view = 2131231830;

    public static int family_admin_container = 2131231835;

    public static int family_container = 2131231836;

    public static int family_name_text_view = 2131231837;

    public static int family_owner_image_view = 2131231838;

    /**
     * fans_base_line (2131231839), hold_base_line (2131231992), like_base_line (2131232939) and
     * visitor_base_line (2131234260) share a suffix but are scattered by their prefixes.
     */
    public static int fans_base_line = 2131231839;

    public static int fans_button = 2131231840;

    public static int fans_count_text_view = 2131231841;

    public static int feedback_type_container = 2131231856;

    public static int fill_container = 2131231862;

    public static int flow_button = 2131231899;

    public static int flower_container = 2131231901;

    public static int flower_count_text_view = 2131231902;

    public static int flower_detail_button = 2131231903;

    public static int flower_dot_view = 2131231904;

    public static int flower_expire_container = 2131231905;

    public static int flower_expire_tip_text_view = 2131231906;

    public static int flower_image_view = 2131231907;

    public static int flower_price_text_view = 2131231908;

    public static int flower_text_view = 2131231909;

    public static int follow_button = 2131231910;

    public static int follow_text_view = 2131231911;

    public static int fragment_container = 2131231917;

    public static int friend_bg_image_view = 2131231922;

    public static int friend_icon_image_view = 2131231923;

    public static int friend_state_bg_container = 2131231924;

    public static int friend_state_text_view = 2131231925;

    public static int gain_gift_container = 2131231932;

    public static int gain_gift_recycler_view = 2131231933;

    public static int gain_gift_text_view = 2131231934;

    public static int gain_medal_recycler_view = 2131231935;

    public static int gain_text_view = 2131231936;

    public static int giftSvgaView = 2131231941;

    public static int gift_image_view = 2131231942;

    public static int gift_text_view = 2131231943;

    public static int groupAiCover = 2131231951;

    public static int groupRankDiamond = 2131231952;

    public static int groupRankFlower = 2131231953;

    public static int groupRankLike = 2131231954;

    public static int groupSubtitle = 2131231955;

    public static int groupVote = 2131231957;

    public static int group_fake_face = 2131231959;

    public static int group_no_data = 2131231960;

    public static int guide_container = 2131231963;

    public static int guide_create_button = 2131231964;

    public static int guide_line1_text_view = 2131231966;

    public static int guide_line2_text_view = 2131231967;

    public static int guide_text_container = 2131231968;

    public static int guideline = 2131231969;

    /**
     * R$drawable also declares head_bg, as 2131165862. The two fields are separate, so
     * static-importing both makes the simple name ambiguous and a compile error.
     */
    public static int head_bg = 2131231975;

    public static int header_content_container_view = 2131231977;

    public static int header_view = 2131231979;

    /**
     * high_definition_build_times_text_view (2131231984) comes before its _title_ sibling
     * (2131231985) because text sorts before title.
     */
    public static int high_definition_build_times_text_view = 2131231984;

    public static int high_definition_build_times_title_text_view = 2131231985;

    public static int hint_icon_image_view = 2131231988;

    public static int hold_base_line = 2131231992;

    public static int hold_count_text_view = 2131231993;

    public static int home_button = 2131231996;

    public static int honor_container = 2131231998;

    public static int honor_detail_navigator_bar = 2131231999;

    public static int honor_detail_scroll_view = 2131232000;

    public static int honor_detail_text_view = 2131232001;

    public static int honor_text_view = 2131232002;

    public static int honourBanner = 2131232003;

    public static int iconCreate = 2131232008;

    /**
     * icon_image_view is 2131232017 and icon_image_view1 is 2131232018. The trailing 1 makes a
     * separate field whose value is one higher.
     */
    public static int icon_image_view = 2131232017;

    public static int icon_image_view1 = 2131232018;

    public static int imageViewBg = 2131232031;

    public static int image_ai_cover = 2131232034;

    public static int image_cover = 2131232039;

    public static int image_fake_face = 2131232041;

    public static int image_flag_svip = 2131232043;

    public static int image_honor = 2131232044;

    public static int image_no_data = 2131232047;

    public static int image_pro_subtitle = 2131232049;

    public static int image_tag = 2131232051;

    public static int image_vip = 2131232053;

    public static int imageview = 2131232055;

    public static int indicator_container = 2131232068;

    public static int item_container = 2131232084;

    /**
     * The ivX names run from ivAvatar (2131232086) to ivWorkLogo (2131232116) but not without
     * gaps. For example, ivDiamond is 2131232093 and ivFlower is 2131232095.
     */
    public static int ivAvatar = 2131232086;

    public static int ivBack = 2131232087;

    public static int ivBgDiamond = 2131232089;

    public static int ivBgFlower = 2131232090;

    public static int ivBgLike = 2131232091;

    public static int ivClose = 2131232092;

    public static int ivDiamond = 2131232093;

    public static int ivFlower = 2131232095;

    public static int ivGift = 2131232096;

    public static int ivHonour = 2131232097;

    public static int ivIcon = 2131232098;

    public static int ivLevel = 2131232099;

    public static int ivMine = 2131232100;

    public static int ivMore = 2131232101;

    public static int ivMyIcon = 2131232102;

    public static int ivPlay = 2131232103;

    public static int ivRank = 2131232105;

    public static int ivRankIcon = 2131232106;

    public static int ivSelected = 2131232109;

    public static int ivSender = 2131232110;

    public static int ivSetting = 2131232111;

    public static int ivSlogon = 2131232112;

    public static int ivWorkLogo = 2131232116;

    /**
     * iv_image is 2131232126, above every ivX field, because in the character order that sets
     * these values uppercase letters come before underscore. tv_content and the other tv_ fields
     * likewise follow tvWorkname.
     */
    public static int iv_image = 2131232126;

    /**
     * kg_ and mv_ each have the same six suffixes: container, medal_recycler_view,
     * medal_text_view, question_image_view, question_text_view and tab_text_view. The kg_ group is
     * 2131232207 and 2131232209 to 2131232213, and the mv_ group is 2131233115 to 2131233120.
     * Matching suffixes do not mean matching values or matching offsets.
     */
    public static int kg_container = 2131232207;

    public static int kg_medal_recycler_view = 2131232209;

    public static int kg_medal_text_view = 2131232210;

    public static int kg_question_image_view = 2131232211;

    public static int kg_question_text_view = 2131232212;

    public static int kg_tab_text_view = 2131232213;

    /**
     * ktv_activity_view (2131232872) is 659 above kg_tab_text_view (2131232213), so the value step
     * between neighbouring names can be large.
     */
    public static int ktv_activity_view = 2131232872;

    public static int ktv_button = 2131232873;

    public static int ktv_container = 2131232874;

    public static int ktv_friends_list_recycler_view = 2131232875;

    public static int ktv_gift_text_view = 2131232876;

    public static int labelDiamond = 2131232886;

    public static int labelFlower = 2131232887;

    public static int labelFor = 2131232888;

    public static int labelLike = 2131232889;

    public static int labelMoney = 2131232890;

    public static int labelMyWork = 2131232891;

    public static int label_ai_cover = 2131232894;

    public static int label_fake_face = 2131232895;

    public static int label_no_processing = 2131232896;

    public static int label_pro_func = 2131232897;

    public static int label_pro_subtitle = 2131232898;

    public static int label_processing = 2131232899;

    public static int last_message_text_view = 2131232903;

    public static int layoutGarden = 2131232906;

    public static int layout_create = 2131232910;

    /**
     * The left_ group has six fields with consecutive values, 2131232925 to 2131232930.
     */
    public static int left_price_per_month_text_view = 2131232925;

    public static int left_vip_container = 2131232926;

    public static int left_vip_duration_text_view = 2131232927;

    public static int left_vip_price_text_view = 2131232928;

    public static int left_vip_tip_text_view = 2131232929;

    public static int left_vip_tip_text_view2 = 2131232930;

    public static int level_card_container = 2131232932;

    public static int level_container = 2131232933;

    public static int level_medal_recycler_view = 2131232934;

    public static int level_medal_text_view = 2131232935;

    public static int level_recycler_view = 2131232936;

    public static int level_text_view = 2131232937;

    public static int level_title_text_view = 2131232938;

    public static int like_base_line = 2131232939;

    public static int like_button = 2131232940;

    /**
     * like_count_text_View (2131232941) and like_count_text_view (2131232942) differ only in the
     * case of one letter. Each is its own field, and choosing one for the other still compiles.
     */
    public static int like_count_text_View = 2131232941;

    public static int like_count_text_view = 2131232942;

    public static int like_icon_image_view = 2131232943;

    public static int like_message_text_view = 2131232945;

    public static int limit_exp_text_view = 2131232947;

    public static int line_view = 2131232954;

    public static int list_view = 2131232960;

    public static int loading_view = 2131232985;

    public static int login_button = 2131232990;

    public static int login_hint_text_view = 2131232991;

    public static int login_icon_image_view = 2131232992;

    public static int login_title_text_view = 2131232993;

    public static int login_view_container = 2131232994;

    public static int logo_image_view = 2131232995;

    /**
     * A field named main (2131233014) exists in a class whose package also ends in main. In Java
     * these names are kept apart because one is a package and the other a field.
     */
    public static int main = 2131233014;

    public static int medal_image_view = 2131233046;

    public static int medal_name_text_view = 2131233047;

    public static int medal_text_view = 2131233048;

    public static int medal_tip_text_view = 2131233049;

    public static int member_right_image_view = 2131233052;

    public static int member_svip_right_image_banner = 2131233053;

    public static int member_svip_right_image_view = 2131233054;

    public static int menu_container = 2131233055;

    public static int message_clear = 2131233058;

    public static int message_container = 2131233059;

    public static int message_image_view = 2131233060;

    public static int mine_button = 2131233064;

    public static int mine_dot_view = 2131233065;

    public static int mine_tabbar = 2131233066;

    public static int month_day_container = 2131233072;

    public static int month_text_view = 2131233078;

    public static int more_activity_record_text_view = 2131233080;

    public static int more_button = 2131233081;

    public static int more_container = 2131233082;

    /**
     * The mv_ group pairs with kg_ above and has the same six suffixes at different values.
     */
    public static int mv_container = 2131233115;

    public static int mv_medal_recycler_view = 2131233116;

    public static int mv_medal_text_view = 2131233117;

    public static int mv_question_image_view = 2131233118;

    public static int mv_question_text_view = 2131233119;

    public static int mv_tab_text_view = 2131233120;

    public static int myWorkContainer = 2131233121;

    public static int my_coin_recycler_view = 2131233122;

    public static int my_diamond_button = 2131233123;

    public static int my_diamond_count_text_view = 2131233124;

    public static int my_diamond_recycler_view = 2131233125;

    public static int my_diamond_title_text_view = 2131233126;

    public static int my_flower_button = 2131233127;

    public static int my_flower_count_text_view = 2131233128;

    public static int my_flower_recycler_view = 2131233129;

    public static int my_flower_title_text_view = 2131233130;

    public static int my_ktv_gift_recycler_view = 2131233131;

    public static int my_level_container = 2131233132;

    public static int my_level_progress_bg = 2131233133;

    public static int my_level_progress_view = 2131233134;

    public static int my_level_recycler_view = 2131233135;

    public static int my_level_scroll_view = 2131233136;

    public static int my_level_title_text_view = 2131233137;

    public static int name_text_view = 2131233139;

    public static int next_grade_text_view = 2131233178;

    public static int notification_recycler_view = 2131233195;

    public static int ok_button = 2131233202;

    public static int password_edit_text = 2131233245;

    public static int pay_button = 2131233250;

    public static int pay_text_view = 2131233251;

    public static int personal_center_button = 2131233267;

    public static int personal_center_dot_view = 2131233268;

    public static int personal_center_navigator_bar = 2131233269;

    public static int personal_center_scroll_view = 2131233270;

    /**
     * The phone_ fields are consecutive, from 2131233271 to 2131233276. phone_login_button falls
     * between phone_hint_title_text_view and phone_title_text_view because of text order.
     */
    public static int phone_edit_text = 2131233271;

    public static int phone_edit_text_container = 2131233272;

    public static int phone_hint_text_view = 2131233273;

    public static int phone_hint_title_text_view = 2131233274;

    public static int phone_login_button = 2131233275;

    public static int phone_title_text_view = 2131233276;

    public static int photo_image_view = 2131233279;

    public static int play_type_button = 2131233288;

    public static int point_text_view = 2131233290;

    public static int point_title_text_view = 2131233291;

    public static int price_container = 2131233306;

    public static int price_text_view = 2131233307;

    public static int privacy_button = 2131233309;

    public static int privacy_linear_layout = 2131233310;

    public static int privacy_text_view = 2131233311;

    public static int progress_bar = 2131233317;

    public static int progress_bar_background = 2131233318;

    public static int progress_bar_container = 2131233320;

    public static int progress_indicator = 2131233326;

    public static int progress_space = 2131233328;

    /**
     * The three qr_code_ fields are 2131233423 to 2131233425, with hint before image before title.
     */
    public static int qr_code_hint_text_view = 2131233423;

    public static int qr_code_image_view = 2131233424;

    public static int qr_code_title_text_view = 2131233425;

    public static int queue_up_recover_button = 2131233426;

    public static int rank_text_view = 2131233432;

    public static int rank_title_text_view = 2131233433;

    public static int ranking_image_view = 2131233434;

    public static int ranking_text_view = 2131233435;

    public static int receiver_diamond_count_text_view = 2131233439;

    /**
     * The eight recover_status_ fields are consecutive, from 2131233448 to 2131233455. Their
     * desc_line1 to desc_line3 fields (2131233450 to 2131233452) come before title_line1 and
     * title_line2 (2131233453 and 2131233454).
     */
    public static int recover_status_container = 2131233448;

    public static int recover_status_delete_button = 2131233449;

    public static int recover_status_desc_line1 = 2131233450;

    public static int recover_status_desc_line2 = 2131233451;

    public static int recover_status_desc_line3 = 2131233452;

    public static int recover_status_title_line1 = 2131233453;

    public static int recover_status_title_line2 = 2131233454;

    public static int recover_status_title_linear_layout = 2131233455;

    public static int refreshLayout = 2131233458;

    public static int refresh_recommend_button = 2131233461;

    public static int refresh_recommend_button_icon_image_view = 2131233462;

    public static int register_hint_text_view = 2131233463;

    public static int regulation_content_container = 2131233464;

    public static int remain_text_view = 2131233466;

    public static int renew_button = 2131233468;

    public static int report_container = 2131233473;

    public static int report_content_container = 2131233474;

    public static int resend_button = 2131233477;

    public static int resend_text_view = 2131233478;

    public static int resolution_text_view = 2131233479;

    public static int rich_image_view = 2131233485;

    /**
     * The right_ group has the same six suffixes as left_ but is not consecutive.
     * right_price_per_month_text_view is 2131233497 and right_vip_container is 2131233499, so
     * matching a right_ field to its left_ twin by offset fails.
     */
    public static int right_price_per_month_text_view = 2131233497;

    public static int right_vip_container = 2131233499;

    public static int right_vip_duration_text_view = 2131233500;

    public static int right_vip_price_text_view = 2131233501;

    public static int right_vip_tip_text_view = 2131233502;

    public static int right_vip_tip_text_view2 = 2131233503;

    public static int room_image_view = 2131233517;

    /**
     * rvActivity (2131233532) to rvWorkList (2131233547) use camel case. rv_work (2131233550) is a
     * separate field placed after them.
     */
    public static int rvActivity = 2131233532;

    public static int rvFlowerList = 2131233533;

    public static int rvGift = 2131233535;

    public static int rvGiftList = 2131233536;

    public static int rvRankList = 2131233539;

    public static int rvScrollBg = 2131233541;

    public static int rvVoteList = 2131233546;

    public static int rvWorkList = 2131233547;

    public static int rv_work = 2131233550;

    public static int save_qr_code_button = 2131233556;

    public static int score_container = 2131233561;

    public static int score_text_view = 2131233564;

    /**
     * The search_ fields run from 2131233581 to 2131233604, with gaps such as 2131233582 to
     * 2131233584 around search_clear_icon_image_view.
     */
    public static int search_button = 2131233581;

    public static int search_clear_icon_image_view = 2131233582;

    public static int search_container = 2131233584;

    public static int search_edit_text = 2131233587;

    public static int search_history_container = 2131233589;

    public static int search_history_flow_layout = 2131233590;

    public static int search_history_title_text_view = 2131233591;

    public static int search_icon_image_view = 2131233596;

    public static int search_recommend_container = 2131233599;

    public static int search_recommend_flow_layout = 2131233600;

    public static int search_recommend_title_text_view = 2131233601;

    public static int search_result_container = 2131233602;

    public static int search_result_tabbar = 2131233603;

    public static int search_result_view_pager = 2131233604;

    public static int second_title_text_view = 2131233612;

    public static int select_city_text_view = 2131233621;

    public static int select_image_view = 2131233624;

    public static int select_product_recycler_view = 2131233625;

    public static int select_province_text_view = 2131233626;

    public static int select_work_tab_bar = 2131233627;

    public static int select_work_view_pager2 = 2131233628;

    public static int selected_icon_image_view = 2131233631;

    public static int send_button = 2131233635;

    public static int send_flower_button = 2131233638;

    public static int send_verify_code_button = 2131233639;

    public static int setting_container = 2131233641;

    public static int setting_image_button = 2131233642;

    public static int setting_list_view = 2131233643;

    public static int sex_button = 2131233644;

    public static int sex_text_view = 2131233645;

    public static int share_button = 2131233652;

    /**
     * This is another name ending in a capital V, and its value 2131233654 has no lowercase twin
     * in this class.
     */
    public static int share_count_text_View = 2131233654;

    public static int share_icon_image_view = 2131233657;

    public static int show_medal_image_view = 2131233669;

    public static int sign_in_container = 2131233739;

    public static int sign_in_recycler_view = 2131233740;

    public static int singer_image_view = 2131233742;

    public static int size_left_image_view = 2131233743;

    public static int size_text_view = 2131233745;

    public static int speed_up_recover_button = 2131233768;

    public static int star_image_view = 2131233804;

    public static int status_bar_bg = 2131233814;

    /**
     * submit_btn (2131233829) and submit_button (2131233830) are adjacent but distinct
     * identifiers.
     */
    public static int submit_btn = 2131233829;

    public static int submit_button = 2131233830;

    public static int subtitle_text_view = 2131233835;

    public static int svip_image_view = 2131233841;

    public static int svip_time_text_view = 2131233842;

    public static int switch_button = 2131233845;

    public static int tabLayout = 2131233846;

    public static int tabbar = 2131233850;

    public static int tabbar_shadow = 2131233851;

    /**
     * tag_barrier holds its own value, unrelated to barrier, despite the shared word.
     */
    public static int tag_barrier = 2131233863;

    public static int task_background_image_view = 2131233878;

    public static int task_button = 2131233879;

    public static int task_container = 2131233880;

    public static int task_content_container = 2131233881;

    public static int task_subtitle = 2131233882;

    public static int task_title = 2131233883;

    public static int text_container = 2131233897;

    public static int text_text_view = 2131233904;

    public static int text_vip = 2131233907;

    public static int time_text_view = 2131233919;

    public static int tip_text_view = 2131233925;

    public static int tips_container = 2131233926;

    public static int tips_title_text_view = 2131233927;

    public static int titleLayout = 2131233933;

    public static int title_back_button = 2131233935;

    public static int title_bar = 2131233936;

    public static int title_more_button = 2131233938;

    public static int title_settings_button = 2131233939;

    /**
     * title_text_view (2131233942) sits between title_text_svip (2131233941) and title_text_vip
     * (2131233943) because of text order. So the svip and vip fields are two apart, not one.
     */
    public static int title_text_svip = 2131233941;

    public static int title_text_view = 2131233942;

    public static int title_text_vip = 2131233943;

    public static int to_karaoke_button = 2131233944;

    public static int topContainer = 2131233949;

    public static int topLayout = 2131233950;

    public static int top_bar = 2131233954;

    public static int top_button = 2131233955;

    public static int top_face_swap = 2131233958;

    public static int top_line = 2131233959;

    public static int top_text_view = 2131233961;

    /**
     * The tvX fields run from tvActivityName (2131233995) to tvWorkname (2131234044). tvState
     * (2131234032) and tv_state (2131234130) are separate fields, as are tvTitle and tv_title, and
     * tvContent and tv_content.
     */
    public static int tvActivityName = 2131233995;

    public static int tvAssist = 2131233996;

    public static int tvCharm = 2131233997;

    public static int tvContent = 2131233998;

    public static int tvCount = 2131233999;

    public static int tvCreate = 2131234000;

    public static int tvDesc = 2131234001;

    public static int tvDiamond = 2131234002;

    public static int tvDiamondCount = 2131234003;

    public static int tvFamilyRole = 2131234005;

    public static int tvFlower = 2131234006;

    public static int tvGarden = 2131234008;

    public static int tvGiftName = 2131234009;

    public static int tvGiftNum = 2131234010;

    public static int tvGiftShow = 2131234011;

    public static int tvMoney = 2131234014;

    public static int tvName = 2131234015;

    public static int tvNum = 2131234016;

    public static int tvPopular = 2131234017;

    public static int tvPrice = 2131234018;

    public static int tvRank = 2131234020;

    public static int tvRankDiamond = 2131234021;

    public static int tvRankFlower = 2131234022;

    public static int tvRankLike = 2131234023;

    public static int tvRule = 2131234026;

    public static int tvSender = 2131234027;

    public static int tvSenderName = 2131234028;

    public static int tvSignCount = 2131234030;

    public static int tvState = 2131234032;

    public static int tvTabTitle = 2131234035;

    public static int tvTime = 2131234037;

    public static int tvTitle = 2131234040;

    public static int tvTotal = 2131234041;

    public static int tvVote = 2131234042;

    public static int tvVoteCount = 2131234043;

    public static int tvWorkname = 2131234044;

    /**
     * The tv_ fields start at 2131234070, above the whole tvX block, because of the
     * uppercase-before-underscore ordering.
     */
    public static int tv_content = 2131234070;

    public static int tv_date = 2131234072;

    public static int tv_product_name = 2131234119;

    public static int tv_state = 2131234130;

    public static int tv_text = 2131234135;

    public static int tv_tip = 2131234138;

    public static int tv_title = 2131234140;

    public static int unread_count_text_view = 2131234148;

    public static int unread_message_text_view = 2131234149;

    /**
     * The update_next_level_ fields are 2131234152 to 2131234155. The update_task_ fields follow
     * at 2131234156 to 2131234159, so each group is consecutive and the two groups touch.
     */
    public static int update_next_level_progress_container = 2131234152;

    public static int update_next_level_progress_text_view = 2131234153;

    public static int update_next_level_progress_view = 2131234154;

    public static int update_next_level_text_view = 2131234155;

    public static int update_task_container = 2131234156;

    public static int update_task_question_image_view = 2131234157;

    public static int update_task_recycler_view = 2131234158;

    public static int update_task_text_view = 2131234159;

    public static int user_background_button = 2131234166;

    public static int user_background_tag_text_view = 2131234167;

    public static int user_city_divider = 2131234168;

    public static int user_city_text_view = 2131234169;

    public static int user_container = 2131234172;

    public static int user_follow_add_icon = 2131234173;

    public static int user_follow_button = 2131234174;

    public static int user_follow_container = 2131234175;

    public static int user_follow_text_view = 2131234176;

    /**
     * user_icon_button (2131234177), user_icon_image_button (2131234179) and user_icon_image_view
     * (2131234180) are three separate fields, and the value 2131234178 is not among them.
     */
    public static int user_icon_button = 2131234177;

    public static int user_icon_image_button = 2131234179;

    public static int user_icon_image_view = 2131234180;

    public static int user_id_button = 2131234181;

    public static int user_id_container = 2131234182;

    public static int user_id_text_view = 2131234183;

    public static int user_image_view = 2131234184;

    public static int user_info_tabbar = 2131234186;

    public static int user_level_image_view = 2131234187;

    public static int user_level_text_view = 2131234189;

    public static int user_name_button = 2131234190;

    public static int user_name_container = 2131234191;

    public static int user_name_edit_text = 2131234192;

    public static int user_name_tag_text_view = 2131234193;

    public static int user_name_text_view = 2131234194;

    public static int user_sex_divider = 2131234197;

    public static int user_sex_text_view = 2131234198;

    public static int user_state_text_view = 2131234199;

    public static int verify_code_edit_text = 2131234211;

    public static int verify_code_edit_text_container = 2131234212;

    public static int verify_code_title_text_view = 2131234213;

    public static int version_button = 2131234214;

    public static int version_text_view = 2131234215;

    public static int version_title_text_view = 2131234216;

    public static int video_view_container = 2131234230;

    public static int video_view_pager = 2131234231;

    public static int viewBase = 2131234232;

    public static int viewPager = 2131234233;

    public static int vip_button = 2131234247;

    public static int vip_container = 2131234248;

    public static int vip_image_view = 2131234249;

    /**
     * The vip_recover_ fields are consecutive, from 2131234250 to 2131234254. vip_time_text_view
     * follows at 2131234255.
     */
    public static int vip_recover_bar_loading_view = 2131234250;

    public static int vip_recover_button = 2131234251;

    public static int vip_recover_container = 2131234252;

    public static int vip_recover_content_container = 2131234253;

    public static int vip_recover_delete_button = 2131234254;

    public static int vip_time_text_view = 2131234255;

    public static int visit_button = 2131234258;

    public static int visit_time_text_view = 2131234259;

    public static int visitor_base_line = 2131234260;

    public static int visitor_count_text_view = 2131234261;

    public static int wechat_login_button = 2131234273;

    /**
     * The withdrawal_ fields are consecutive, from 2131234280 to 2131234284, and their names are
     * used exactly as written.
     */
    public static int withdrawal_content_text = 2131234280;

    public static int withdrawal_daikoujine_text_view = 2131234281;

    public static int withdrawal_head_view = 2131234282;

    public static int withdrawal_shijijine_text_view = 2131234283;

    public static int withdrawal_zongjine_text_view = 2131234284;

    /**
     * These two names begin withdrawl_, not withdrawal_, so a search for withdrawal_ misses them,
     * although their values 2131234285 and 2131234286 directly follow that group.
     */
    public static int withdrawl_cancel_button = 2131234285;

    public static int withdrawl_continue_button = 2131234286;

    public static int workContainer = 2131234289;

    public static int work_recycler_view = 2131234290;

    public static int wx_pay_container = 2131234297;

    public static int wx_pay_image_view = 2131234298;

    /**
     * yearRankContainer is 2131234333, the largest value in the class. It comes last because y
     * sorts after every other leading letter used here.
     */
    public static int yearRankContainer = 2131234333;
}
