/*
 * Gives each drawable name a fixed int value through public static fields, one field per name,
 * with no methods and no instances. Field names run in ascending character order and their values
 * rise strictly with them, in two gap-free runs followed by two isolated values. The fields are
 * not declared final, so every read is a field access at run time rather than an inlined constant,
 * and none of them can appear as a switch case label.
 */
package tv.solrozo.components;

/**
 * Final and given only a private constructor, so it can be neither subclassed nor instantiated;
 * callers reach the identifiers only as static fields.
 */
public final class R$drawable {
    /**
     * Private and empty, so no code outside the class can create an instance.
     */
    private R$drawable() {}

    /**
     * First of 44 components_ names, whose values run without a gap from 2131165612 here to
     * 2131165655 at components_white_arrow_icon, one per field in name order.
     */
    public static int components_black_arrow_icon = 2131165612;

    public static int components_default_icon = 2131165613;

    public static int components_download = 2131165614;

    public static int components_flower_shadow_shape = 2131165615;

    public static int components_h5_nav_close = 2131165616;

    public static int components_h5_nav_share = 2131165617;

    public static int components_icon_flower = 2131165618;

    public static int components_icon_left_black_close = 2131165619;

    public static int components_icon_left_white_close = 2131165620;

    public static int components_icon_right_arrow = 2131165621;

    public static int components_popup_comment_author_icon = 2131165622;

    public static int components_popup_comment_emoji_delete_icon = 2131165623;

    public static int components_popup_comment_emoji_icon = 2131165624;

    public static int components_popup_comment_emoji_selector = 2131165625;

    public static int components_popup_comment_expand_reply_arrow = 2131165626;

    public static int components_popup_comment_keyboard_icon = 2131165627;

    public static int components_popup_comment_like_normal = 2131165628;

    public static int components_popup_comment_like_selected = 2131165629;

    public static int components_popup_comment_like_selector = 2131165630;

    public static int components_popup_comment_receive = 2131165631;

    public static int components_search_empty_icon = 2131165632;

    public static int components_share_douyin_icon = 2131165633;

    public static int components_share_kuaishou_icon = 2131165634;

    public static int components_share_timeline_icon = 2131165635;

    public static int components_share_wechat_icon = 2131165636;

    public static int components_video_back = 2131165637;

    public static int components_video_comment = 2131165638;

    public static int components_video_flower = 2131165639;

    public static int components_video_follow = 2131165640;

    public static int components_video_fullscreen = 2131165641;

    public static int components_video_fullscreen_control_view_seekbar = 2131165642;

    public static int components_video_fullscreen_control_view_seekbar_thumb = 2131165643;

    public static int components_video_fullscreen_pause_icon = 2131165644;

    public static int components_video_fullscreen_play_icon = 2131165645;

    public static int components_video_like = 2131165646;

    public static int components_video_more = 2131165647;

    public static int components_video_play_video_pause_icon = 2131165648;

    public static int components_video_share = 2131165649;

    public static int components_video_share_channels_icon = 2131165650;

    public static int components_video_share_qm_kg_icon = 2131165651;

    public static int components_video_top_shadow = 2131165652;

    public static int components_video_unlike = 2131165653;

    public static int components_vip_label = 2131165654;

    /**
     * Last of the components_ run; the next value, 2131165664 on e_18, leaves 2131165656 through
     * 2131165663 unassigned in this class.
     */
    public static int components_white_arrow_icon = 2131165655;

    /**
     * Starts a run of 127 e_ names with consecutive values 2131165664 through 2131165790, each one
     * above the previous, so a name's position in the run fixes its number: e_bb, fourth in the
     * run, holds 2131165664 + 3 = 2131165667.
     */
    public static int e_18 = 2131165664;

    /**
     * The digits in this name do not appear in its value, which is 2131165665, one above e_18.
     */
    public static int e_666 = 2131165665;

    public static int e_ax = 2131165666;

    public static int e_bb = 2131165667;

    public static int e_bk = 2131165668;

    public static int e_bq = 2131165669;

    public static int e_bs = 2131165670;

    public static int e_bslmdwx = 2131165671;

    public static int e_by = 2131165672;

    public static int e_bz = 2131165673;

    public static int e_cd = 2131165674;

    public static int e_cgqz = 2131165675;

    public static int e_ch = 2131165676;

    public static int e_ciya = 2131165677;

    public static int e_cm = 2131165678;

    public static int e_daxiao = 2131165679;

    public static int e_dg = 2131165680;

    public static int e_djy = 2131165681;

    public static int e_dl = 2131165682;

    public static int e_dwg = 2131165683;

    public static int e_dx = 2131165684;

    public static int e_dy = 2131165685;

    public static int e_f = 2131165686;

    public static int e_fby = 2131165687;

    public static int e_fd = 2131165688;

    public static int e_fn = 2131165689;

    public static int e_fw = 2131165690;

    public static int e_gaxiao = 2131165691;

    public static int e_gg = 2131165692;

    public static int e_gl = 2131165693;

    public static int e_gx = 2131165694;

    public static int e_gy = 2131165695;

    public static int e_gz = 2131165696;

    public static int e_hb = 2131165697;

    public static int e_hf = 2131165698;

    public static int e_hg = 2131165699;

    public static int e_hl = 2131165700;

    public static int e_honglian = 2131165701;

    public static int e_hq = 2131165702;

    public static int e_huaixiao = 2131165703;

    public static int e_hx = 2131165704;

    /**
     * Differs from e_hx only by a trailing 2 and holds the next value, 2131165705 against
     * 2131165704; both are separate fields, so mistyping one name for the other still compiles and
     * yields a different identifier.
     */
    public static int e_hx2 = 2131165705;

    public static int e_j = 2131165706;

    public static int e_jhy = 2131165707;

    public static int e_jiz = 2131165708;

    public static int e_jk = 2131165709;

    public static int e_jwns = 2131165710;

    public static int e_jx = 2131165711;

    /**
     * A check on the run: e_jy is the 49th e_ name, so it holds 2131165664 + 48 = 2131165712.
     */
    public static int e_jy = 2131165712;

    public static int e_jz = 2131165713;

    public static int e_kan = 2131165714;

    public static int e_kb = 2131165715;

    public static int e_kf = 2131165716;

    public static int e_kj = 2131165717;

    public static int e_kkl = 2131165718;

    public static int e_kl = 2131165719;

    public static int e_kulou = 2131165720;

    public static int e_kun = 2131165721;

    public static int e_kx = 2131165722;

    public static int e_kz = 2131165723;

    public static int e_lb = 2131165724;

    public static int e_lh = 2131165725;

    public static int e_ljyd = 2131165726;

    public static int e_lkw = 2131165727;

    public static int e_ll = 2131165728;

    public static int e_lmz = 2131165729;

    public static int e_lw = 2131165730;

    public static int e_mg = 2131165731;

    public static int e_mt = 2131165732;

    public static int e_ng = 2131165733;

    public static int e_pd = 2131165734;

    public static int e_pj = 2131165735;

    public static int e_pz = 2131165736;

    public static int e_qbcs = 2131165737;

    public static int e_qian = 2131165738;

    public static int e_qq = 2131165739;

    public static int e_qwf = 2131165740;

    public static int e_r = 2131165741;

    public static int e_s = 2131165742;

    public static int e_sb = 2131165743;

    public static int e_se = 2131165744;

    public static int e_sh = 2131165745;

    public static int e_sk = 2131165746;

    public static int e_sl = 2131165747;

    public static int e_sx = 2131165748;

    public static int e_tg = 2131165749;

    public static int e_tianpin = 2131165750;

    public static int e_tp = 2131165751;

    public static int e_ts = 2131165752;

    public static int e_tu = 2131165753;

    public static int e_tuxue = 2131165754;

    public static int e_tx = 2131165755;

    public static int e_ty = 2131165756;

    public static int e_v5 = 2131165757;

    public static int e_wl = 2131165758;

    public static int e_wq = 2131165759;

    public static int e_ws = 2131165760;

    public static int e_wx = 2131165761;

    public static int e_wxjj = 2131165762;

    public static int e_x = 2131165763;

    public static int e_xg = 2131165764;

    public static int e_xgz = 2131165765;

    public static int e_xh = 2131165766;

    public static int e_xj = 2131165767;

    public static int e_xs = 2131165768;

    public static int e_xy = 2131165769;

    public static int e_y = 2131165770;

    public static int e_yb = 2131165771;

    public static int e_ye = 2131165772;

    public static int e_yhh = 2131165773;

    public static int e_yinx = 2131165774;

    public static int e_yk = 2131165775;

    public static int e_yl = 2131165776;

    public static int e_yw = 2131165777;

    public static int e_yx = 2131165778;

    public static int e_zaijian = 2131165779;

    public static int e_zan = 2131165780;

    public static int e_zb = 2131165781;

    public static int e_zc = 2131165782;

    public static int e_zd = 2131165783;

    public static int e_zhh = 2131165784;

    public static int e_zj = 2131165785;

    public static int e_zk = 2131165786;

    public static int e_zm = 2131165787;

    public static int e_zs = 2131165788;

    public static int e_zt = 2131165789;

    /**
     * Closes the e_ run at 2131165790, which is 2131165664 + 126, one value for each of the 127
     * names.
     */
    public static int e_zwbz = 2131165790;

    /**
     * Stands outside both runs: 2131165913 is 123 above e_zwbz, so values in this class are
     * ordered but not packed.
     */
    public static int icon_vip_big = 2131165913;

    /**
     * Largest value in the class, 2131166629, which is 716 above icon_vip_big; because the field
     * is public and not final, any code that assigns it changes the value every later reader sees.
     */
    public static int reward_flower = 2131166629;
}
