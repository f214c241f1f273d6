/*
 * Maps layout resource names to integer IDs: 142 static int fields in alphabetical order whose
 * values run without gaps from 2131428205 to 2131428346. Each ID is one above the one before. The
 * names fall into groups by the word after solrozo_ (activity, create, face, gallery, import,
 * report, scene, subtitle), and create is by far the largest group. The class has no methods and
 * no state besides these fields.
 */
package tv.solrozo.modules.solrozo;

/**
 * The fields are not final, so a layout ID is fetched from this class when the reading code runs
 * rather than inlined where it is used, and none of them can serve as a switch case label.
 */
public final class R$layout {
    /**
     * solrozo_activity_select_song holds the lowest layout ID here, 2131428205. In the shown
     * table, adding an entry's zero-based position to that value gives its ID; for example,
     * position 2, solrozo_create_choose_face, is 2131428207.
     */
    public static int solrozo_activity_select_song = 2131428205;
    public static int solrozo_activity_song_item = 2131428206;
    /**
     * The create group spans 98 fields, from 2131428207 here to
     * solrozo_create_upload_material_fragment at 2131428304.
     */
    public static int solrozo_create_choose_face = 2131428207;
    public static int solrozo_create_choose_face_material = 2131428208;
    public static int solrozo_create_choose_face_material_item_fragment = 2131428209;
    public static int solrozo_create_choose_lyrics_duration_view = 2131428210;
    public static int solrozo_create_choose_lyrics_fragment = 2131428211;
    public static int solrozo_create_choose_lyrics_indicator_item = 2131428212;
    public static int solrozo_create_choose_lyrics_lyrics_item = 2131428213;
    public static int solrozo_create_choose_lyrics_select_audio_popup_view = 2131428214;
    public static int solrozo_create_choose_material_collection_fragment = 2131428215;
    public static int solrozo_create_choose_material_fragment = 2131428216;
    public static int solrozo_create_choose_material_item = 2131428217;
    public static int solrozo_create_choose_material_local_fragment = 2131428218;
    public static int solrozo_create_choose_material_local_photo_fragment = 2131428219;
    public static int solrozo_create_choose_material_local_video_fragment = 2131428220;
    public static int solrozo_create_choose_material_online_child_fragment = 2131428221;
    public static int solrozo_create_choose_material_online_fragment = 2131428222;
    public static int solrozo_create_choose_material_online_history_item = 2131428223;
    public static int solrozo_create_choose_material_online_search_fragment = 2131428224;
    public static int solrozo_create_choose_material_search_recommend_item = 2131428225;
    public static int solrozo_create_choose_material_tag_item = 2131428226;
    /**
     * The song and video import entries each come as a crop fragment, a fragment and an item. For
     * songs these are 2131428229, 2131428230 and 2131428231. The crop entry sorts first because c
     * precedes f and i.
     */
    public static int solrozo_create_choose_song_import_help_fragment = 2131428227;
    public static int solrozo_create_choose_song_import_link_fragment = 2131428228;
    public static int solrozo_create_choose_song_import_song_crop_fragment = 2131428229;
    public static int solrozo_create_choose_song_import_song_fragment = 2131428230;
    public static int solrozo_create_choose_song_import_song_item = 2131428231;
    public static int solrozo_create_choose_song_import_video_crop_fragment = 2131428232;
    public static int solrozo_create_choose_song_import_video_fragment = 2131428233;
    public static int solrozo_create_choose_song_import_video_item = 2131428234;
    public static int solrozo_create_choose_song_study_course_fragment = 2131428235;
    public static int solrozo_create_choose_song_study_course_no_more_item = 2131428236;
    public static int solrozo_create_choose_song_study_course_normal_item = 2131428237;
    public static int solrozo_create_choose_song_study_course_tag_item = 2131428238;
    /**
     * The choose_subtitle entries (2131428239 to 2131428241) belong to the create group. The lone
     * solrozo_subtitle_diamond_shortage_view at the end is a separate top-level name.
     */
    public static int solrozo_create_choose_subtitle_item_fragment = 2131428239;
    public static int solrozo_create_choose_subtitle_op = 2131428240;
    public static int solrozo_create_choose_subtitle_work = 2131428241;
    public static int solrozo_create_clone_fragment = 2131428242;
    public static int solrozo_create_clone_item = 2131428243;
    public static int solrozo_create_clone_select_fragment = 2131428244;
    public static int solrozo_create_crop_photo_fragment = 2131428245;
    public static int solrozo_create_crop_video_control_view = 2131428246;
    public static int solrozo_create_crop_video_fragment = 2131428247;
    public static int solrozo_create_crop_video_player_container = 2131428248;
    public static int solrozo_create_edit_lyrics_edit_popup = 2131428249;
    public static int solrozo_create_edit_lyrics_fragment = 2131428250;
    public static int solrozo_create_face_analyze_dialog = 2131428251;
    public static int solrozo_create_face_material_item = 2131428252;
    public static int solrozo_create_face_material_preview_fragment = 2131428253;
    public static int solrozo_create_face_work_item = 2131428254;
    public static int solrozo_create_face_work_scenes = 2131428255;
    public static int solrozo_create_face_work_scenes_item = 2131428256;
    public static int solrozo_create_item_tag = 2131428257;
    public static int solrozo_create_modify_lyrics_fragment = 2131428258;
    public static int solrozo_create_mv_choose_song_banner_item = 2131428259;
    /**
     * solrozo_create_mv_choose_song_fragment (2131428260) sorts before its history and online
     * children because f precedes h and o. The history child fragment sits at 2131428261, but the
     * online child fragment is five further on, at 2131428266.
     */
    public static int solrozo_create_mv_choose_song_fragment = 2131428260;
    public static int solrozo_create_mv_choose_song_history_child_fragment = 2131428261;
    public static int solrozo_create_mv_choose_song_history_fragment = 2131428262;
    public static int solrozo_create_mv_choose_song_history_item = 2131428263;
    public static int solrozo_create_mv_choose_song_import_fragment = 2131428264;
    public static int solrozo_create_mv_choose_song_item = 2131428265;
    public static int solrozo_create_mv_choose_song_online_child_fragment = 2131428266;
    public static int solrozo_create_mv_choose_song_online_fragment = 2131428267;
    public static int solrozo_create_mv_choose_song_online_search_fragment = 2131428268;
    public static int solrozo_create_mv_choose_song_recommend_item = 2131428269;
    public static int solrozo_create_mv_finish_tips_popup_view = 2131428270;
    public static int solrozo_create_mv_hd_audio_popup_view = 2131428271;
    public static int solrozo_create_mv_preview_fragment = 2131428272;
    public static int solrozo_create_mv_select_lyrics_style_color_item = 2131428273;
    public static int solrozo_create_mv_select_lyrics_style_font_family_item = 2131428274;
    /**
     * Values keep climbing by one through the mv_ names. mv_select_lyrics_style_fragment is
     * 2131428275, and the first mv_work_ entry, mv_work_auto_alert_view, is 2131428277.
     */
    public static int solrozo_create_mv_select_lyrics_style_fragment = 2131428275;
    public static int solrozo_create_mv_select_lyrics_style_style_item = 2131428276;
    public static int solrozo_create_mv_work_auto_alert_view = 2131428277;
    public static int solrozo_create_mv_work_choose_style_item = 2131428278;
    public static int solrozo_create_mv_work_choose_template_fragment = 2131428279;
    public static int solrozo_create_mv_work_choose_template_item = 2131428280;
    public static int solrozo_create_mv_work_definition_popup_view = 2131428281;
    public static int solrozo_create_mv_work_edit_segment_material_fragment = 2131428282;
    public static int solrozo_create_mv_work_edit_segment_material_item = 2131428283;
    public static int solrozo_create_mv_work_lyrics_view_pager_item = 2131428284;
    public static int solrozo_create_mv_work_renderer_error_popup_view = 2131428285;
    public static int solrozo_create_mv_work_score_popup_view = 2131428286;
    public static int solrozo_create_mv_work_select_definition_item = 2131428287;
    public static int solrozo_create_preview_lyrics_fragment = 2131428288;
    public static int solrozo_create_preview_player_control_view = 2131428289;
    public static int solrozo_create_preview_shape_pop_menu = 2131428290;
    public static int solrozo_create_search_lyrics_fragment = 2131428291;
    public static int solrozo_create_search_lyrics_song_item = 2131428292;
    public static int solrozo_create_share_activity_fragment = 2131428293;
    public static int solrozo_create_share_fragment = 2131428294;
    public static int solrozo_create_share_gallery_fragment = 2131428295;
    public static int solrozo_create_single_course_fragment = 2131428296;
    public static int solrozo_create_subtitle_item = 2131428297;
    public static int solrozo_create_subtitle_preview_fragment = 2131428298;
    public static int solrozo_create_subtitle_work_item = 2131428299;
    public static int solrozo_create_upload_choose_material_fragment = 2131428300;
    public static int solrozo_create_upload_choose_material_item = 2131428301;
    public static int solrozo_create_upload_crop_video_fragment = 2131428302;
    public static int solrozo_create_upload_loading_dialog = 2131428303;
    public static int solrozo_create_upload_material_fragment = 2131428304;
    /**
     * The two solrozo_face_ entries, 2131428305 and 2131428306, are separate from the create_face_
     * layouts above, which carry the create_ prefix and lower IDs.
     */
    public static int solrozo_face_diamond_shortage_view = 2131428305;
    public static int solrozo_face_scene_duration_shortage_view = 2131428306;
    /**
     * The gallery group holds 23 fields, 2131428307 to 2131428329. gallery_choose_material sorts
     * before gallery_choose_material_all_fragment because a name that is a prefix of another comes
     * first.
     */
    public static int solrozo_gallery_choose_material = 2131428307;
    public static int solrozo_gallery_choose_material_all_fragment = 2131428308;
    public static int solrozo_gallery_choose_material_item = 2131428309;
    public static int solrozo_gallery_choose_song = 2131428310;
    public static int solrozo_gallery_choose_song_child_fragment = 2131428311;
    public static int solrozo_gallery_choose_song_item = 2131428312;
    public static int solrozo_gallery_choose_song_tag_item = 2131428313;
    public static int solrozo_gallery_item = 2131428314;
    public static int solrozo_gallery_lyric_fragment = 2131428315;
    public static int solrozo_gallery_lyric_item = 2131428316;
    public static int solrozo_gallery_music_loading_dialog = 2131428317;
    public static int solrozo_gallery_plan_item = 2131428318;
    public static int solrozo_gallery_preview_fragment = 2131428319;
    public static int solrozo_gallery_preview_item = 2131428320;
    public static int solrozo_gallery_recommend_tag_item = 2131428321;
    public static int solrozo_gallery_record_dialog = 2131428322;
    public static int solrozo_gallery_rewrite_dialog = 2131428323;
    public static int solrozo_gallery_rewrite_fragment = 2131428324;
    public static int solrozo_gallery_rewrite_s1 = 2131428325;
    public static int solrozo_gallery_rewrite_s2 = 2131428326;
    public static int solrozo_gallery_search_song_fragment = 2131428327;
    public static int solrozo_gallery_voice_fragment = 2131428328;
    public static int solrozo_gallery_voice_item = 2131428329;
    /**
     * solrozo_import_banner_item (2131428330) and solrozo_report_popup_view (2131428331) are
     * single-entry groups lying between gallery and scene.
     */
    public static int solrozo_import_banner_item = 2131428330;
    public static int solrozo_report_popup_view = 2131428331;
    /**
     * The scene group runs for 14 fields, from 2131428332 to 2131428345. Names containing
     * _my_face_ sort before _my_material_, so the face entries come first.
     */
    public static int solrozo_scene_my_face_material_fragment = 2131428332;
    public static int solrozo_scene_my_face_material_video_item = 2131428333;
    public static int solrozo_scene_my_material_banner_item = 2131428334;
    public static int solrozo_scene_my_material_fragment = 2131428335;
    public static int solrozo_scene_my_material_upload_item = 2131428336;
    public static int solrozo_scene_my_material_video_item = 2131428337;
    public static int solrozo_scene_my_single_face_material_fragment = 2131428338;
    public static int solrozo_scene_my_single_material_fragment = 2131428339;
    public static int solrozo_scene_user_face_scene_fragment = 2131428340;
    public static int solrozo_scene_user_material_item = 2131428341;
    public static int solrozo_scene_user_scene_fragment = 2131428342;
    public static int solrozo_scene_user_single_material_fragment = 2131428343;
    public static int solrozo_scene_work_material_fragment = 2131428344;
    public static int solrozo_scene_work_material_item = 2131428345;
    /**
     * solrozo_subtitle_diamond_shortage_view holds the highest layout ID, 2131428346, which is
     * 2131428205 plus 141 and matches 142 gapless entries.
     */
    public static int solrozo_subtitle_diamond_shortage_view = 2131428346;

    private R$layout() {
    }
}
