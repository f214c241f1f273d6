/*
 * Gives each view identifier name a fixed int value through public static fields, with no methods
 * and no instances. The names are ordered by character code, so camel-case names interleave with
 * snake_case ones, and the values increase strictly down the list while skipping many numbers.
 * Several names differ only in letter case yet are separate fields with different values. The
 * fields are not final, so reads happen at run time and the values cannot appear as switch case
 * labels.
 */
package tv.solrozo.components;

/**
 * Final with a private constructor, so it is neither subclassed nor instantiated and is reached
 * only through its static fields.
 */
public final class R$id {
    private R$id() {}

    /**
     * Lowest value here; unlike the drawable runs, values in this class rise with the names but
     * skip numbers, so a value cannot be worked out from a name's position.
     */
    public static int author_image_view = 2131231235;

    public static int back_button = 2131231244;

    public static int background_image_view = 2131231247;

    public static int background_view = 2131231248;

    public static int border_container = 2131231406;

    public static int bought_flower_button = 2131231422;

    public static int btCancel = 2131231432;

    public static int btSure = 2131231437;

    public static int close_image_view = 2131231545;

    public static int close_view = 2131231547;

    public static int comment_button = 2131231568;

    /**
     * Differs from the next field only in the case of one letter; Java names are case-sensitive,
     * so the two are separate fields with adjacent values 2131231570 and 2131231571, and uppercase
     * V sorts first because its character code is lower.
     */
    public static int comment_count_text_View = 2131231570;

    public static int comment_count_text_view = 2131231571;

    public static int comment_emoji_image_view = 2131231572;

    public static int comment_list_view = 2131231574;

    public static int comment_root_container = 2131231576;

    public static int comment_send_container = 2131231577;

    public static int comment_text_view = 2131231578;

    public static int content_container = 2131231602;

    public static int control_container = 2131231616;

    public static int cover_image_view = 2131231631;

    public static int current_play_time_text_view = 2131231660;

    public static int d_web_view = 2131231665;

    public static int delete_button = 2131231683;

    public static int delete_emoji_container = 2131231685;

    public static int delete_text_view = 2131231688;

    public static int douyin_button = 2131231739;

    public static int douyin_icon = 2131231740;

    public static int download_button = 2131231745;

    public static int download_icon = 2131231753;

    public static int drag_view = 2131231765;

    public static int edit_exit_container = 2131231780;

    public static int emoji_container = 2131231792;

    public static int emoji_image_view = 2131231793;

    public static int emoji_recycler_view = 2131231794;

    public static int error_view = 2131231812;

    public static int expand_container = 2131231821;

    public static int finish_button = 2131231867;

    public static int flower_button = 2131231900;

    public static int flower_container = 2131231901;

    public static int flower_count_text_view = 2131231902;

    public static int flower_image_view = 2131231907;

    public static int fragmentContainer = 2131231916;

    public static int fullscreen_container = 2131231928;

    public static int fullscreen_image_view = 2131231930;

    public static int give_button = 2131231944;

    public static int give_flower_container = 2131231945;

    public static int give_flower_edit_text = 2131231946;

    public static int iconFlower = 2131232009;

    public static int image_view = 2131232052;

    public static int input_bottom_container = 2131232072;

    public static int input_container = 2131232073;

    public static int input_edit_text = 2131232074;

    public static int input_mask_view = 2131232075;

    public static int input_root_container = 2131232076;

    public static int item_container = 2131232084;

    public static int keyboard_image_view = 2131232205;

    public static int kuaishou_button = 2131232877;

    public static int kuaishou_icon = 2131232878;

    public static int like_button = 2131232940;

    /**
     * Same case-only pattern, but there is no lowercase like_count_text_view in this class, so a
     * reference spelled that way fails to compile; this field and like_num_text_view hold
     * different values.
     */
    public static int like_count_text_View = 2131232941;

    public static int like_image_view = 2131232944;

    public static int like_num_text_view = 2131232946;

    public static int loading_view = 2131232985;

    public static int main = 2131233014;

    public static int media_list = 2131233051;

    public static int more_button = 2131233081;

    public static int name_text_view = 2131233139;

    public static int ok_button = 2131233202;

    public static int operation_container = 2131233225;

    public static int pause_icon_image_view = 2131233249;

    public static int permission_btn = 2131233261;

    public static int photo_button = 2131233278;

    public static int play_pause_button = 2131233285;

    public static int play_pause_container = 2131233286;

    /**
     * The five progress_bar_ names hold 2131233318 through 2131233322 with no gap, a contiguous
     * stretch unlike most neighbouring values.
     */
    public static int progress_bar_background = 2131233318;

    public static int progress_bar_bar = 2131233319;

    public static int progress_bar_container = 2131233320;

    public static int progress_bar_indicator = 2131233321;

    public static int progress_bar_space = 2131233322;

    public static int recover_button = 2131233446;

    public static int recover_container = 2131233447;

    public static int reply_text_view = 2131233470;

    public static int reply_user_name_image_view = 2131233471;

    public static int reply_user_name_text_view = 2131233472;

    public static int seek_bar = 2131233615;

    public static int seek_bar_container = 2131233616;

    public static int send_container = 2131233636;

    public static int send_emoji_container = 2131233637;

    /**
     * Sorts before share_button because uppercase C has a lower character code than the
     * underscore, so it takes 2131233651, one below share_button's 2131233652.
     */
    public static int shareContainer = 2131233651;

    public static int share_button = 2131233652;

    public static int share_content = 2131233653;

    public static int share_count_text_view = 2131233655;

    public static int share_icon = 2131233656;

    public static int share_indicator_container = 2131233658;

    public static int share_text_view = 2131233659;

    public static int share_view_pager = 2131233662;

    /**
     * The tag1_ and tag2_ names form one contiguous stretch, 2131233852 through 2131233857, with
     * button, container and edit_text in that order within each number.
     */
    public static int tag1_button = 2131233852;

    public static int tag1_container = 2131233853;

    public static int tag1_edit_text = 2131233854;

    public static int tag2_button = 2131233855;

    public static int tag2_container = 2131233856;

    public static int tag2_edit_text = 2131233857;

    public static int tag_text_view = 2131233873;

    public static int thumbnail_container = 2131233916;

    public static int timeline_share_button = 2131233922;

    public static int timeline_share_icon = 2131233923;

    public static int timeline_share_text_view = 2131233924;

    public static int title_text_view = 2131233942;

    public static int top_bar = 2131233954;

    public static int top_shadow = 2131233960;

    public static int total_play_time_text_view = 2131233962;

    public static int tvFlowerAmount = 2131234007;

    public static int tvReset = 2131234024;

    public static int tvTitle = 2131234040;

    public static int user_comment_text_view = 2131234170;

    public static int user_comment_time_text_view = 2131234171;

    public static int user_follow_button = 2131234174;

    public static int user_icon_button = 2131234177;

    public static int user_icon_image_button = 2131234179;

    public static int user_image_view = 2131234184;

    public static int user_level_image_view = 2131234187;

    public static int user_level_svga_image_view = 2131234188;

    public static int user_name_container = 2131234191;

    public static int user_name_text_view = 2131234194;

    public static int video_loading_view = 2131234226;

    public static int video_player_loading_view = 2131234228;

    public static int video_player_view_container = 2131234229;

    public static int video_view_pager = 2131234231;

    public static int vip_image_view = 2131234249;

    public static int wechat_button = 2131234271;

    public static int wechat_icon = 2131234272;

    public static int wechat_share_button = 2131234274;

    public static int wechat_share_icon = 2131234275;

    /**
     * Highest value in the class at 2131234276; the span from author_image_view is 3041, far more
     * than the 135 fields, which shows the values are spread rather than packed.
     */
    public static int wechat_share_text_view = 2131234276;
}
