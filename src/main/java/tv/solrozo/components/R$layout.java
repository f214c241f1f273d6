/*
 * Gives each layout name a fixed int value through public static fields on a final class with a
 * private constructor. All 26 values are consecutive and follow the names in alphabetical order,
 * from 2131427538 to 2131427563.
 */
package tv.solrozo.components;

public final class R$layout {
    private R$layout() {}

    public static int components_activity_web_view = 2131427538;

    public static int components_choose_photo_fragment = 2131427539;

    public static int components_choose_photo_item = 2131427540;

    public static int components_face_material_view_pager_fragment = 2131427541;

    public static int components_flower_input_popup_view = 2131427542;

    public static int components_flower_popup_view = 2131427543;

    public static int components_flower_popup_view_item = 2131427544;

    public static int components_h5_fragment = 2131427545;

    public static int components_h5_popup_view = 2131427546;

    public static int components_modify_tag_fragment = 2131427547;

    public static int components_popup_comment_emoji_item = 2131427548;

    public static int components_popup_comment_empty_item = 2131427549;

    /**
     * Worked example: this is the 13th name, so it holds 2131427538 + 12 = 2131427550.
     */
    public static int components_popup_comment_one_level_item = 2131427550;

    public static int components_popup_comment_two_level_item = 2131427551;

    public static int components_popup_comment_view = 2131427552;

    public static int components_reward_finish_dialog = 2131427553;

    public static int components_select_cover_fragment = 2131427554;

    public static int components_share_to_all_scenes_popup_view = 2131427555;

    public static int components_share_to_all_scenes_viewpager_item = 2131427556;

    public static int components_share_to_all_scenes_viewpager_item_view = 2131427557;

    public static int components_share_to_weixin_popup_view = 2131427558;

    public static int components_single_video_player_fragment = 2131427559;

    public static int components_ui_video_player_progress_bar = 2131427560;

    public static int components_video_fullscreen_control_view = 2131427561;

    public static int components_web_view_fragment = 2131427562;

    /**
     * Last of the run at 2131427563, which is 2131427538 + 25, one value per name.
     */
    public static int components_work_view_pager_fragment = 2131427563;
}
