/*
 * Maps drawable resource names to integer IDs, one static int per name. Values rise down the list
 * but are not all consecutive. A first group of unprefixed names is scattered between 2131165791
 * and 2131166662, and the later solrozo_ group runs without gaps. The class holds no methods and
 * no state besides these fields.
 */
package tv.solrozo.modules.solrozo;

/**
 * Because these fields are static but not final, an expression such as R$drawable.icon_none cannot
 * be a switch case label, so code branching on a drawable ID has to compare with == in if
 * statements.
 */
public final class R$drawable {
    /**
     * face_analyze_bg (2131165791) and the next entry (2131165856) differ by 65, so IDs in this
     * group cannot be stepped through by adding one; each must be read by its field name.
     */
    public static int face_analyze_bg = 2131165791;
    public static int gallery_music_loading = 2131165856;
    /**
     * icon_checkradio_unselect through icon_gallery_search take five consecutive IDs, 2131165886
     * to 2131165890. The run then skips 2131165891 before icon_gallery_song_pause at 2131165892.
     */
    public static int icon_checkradio_unselect = 2131165886;
    public static int icon_close_ad = 2131165887;
    public static int icon_face_model = 2131165888;
    public static int icon_gallery_preview_select = 2131165889;
    public static int icon_gallery_search = 2131165890;
    public static int icon_gallery_song_pause = 2131165892;
    public static int icon_gallery_song_play = 2131165893;
    /**
     * The three icon_lyric_ entries are back to back, 2131165898 to 2131165900, after four unused
     * values following icon_gallery_song_play at 2131165893.
     */
    public static int icon_lyric_done = 2131165898;
    public static int icon_lyric_edit = 2131165899;
    public static int icon_lyric_play = 2131165900;
    /**
     * icon_none sits alone at 2131165903, and icon_refresh resumes eight higher at 2131165911.
     */
    public static int icon_none = 2131165903;
    public static int icon_refresh = 2131165911;
    public static int icon_song_default = 2131165912;
    /**
     * After icon_song_default at 2131165912 the values jump by 715 to 2131166627, the largest gap
     * in this class.
     */
    public static int recommend_head_bg = 2131166627;
    public static int refresh_bg = 2131166628;
    /**
     * tag_bg_default at 2131166662 is the last unprefixed entry. The next field is 167 higher, at
     * 2131166829.
     */
    public static int tag_bg_default = 2131166662;
    /**
     * From this line to the end every field begins with solrozo_ and each ID is exactly one above
     * the previous. That makes 139 fields from 2131166829 to 2131166967, so within this group ID
     * order matches line order.
     */
    public static int solrozo_checkbox_icon_selector = 2131166829;
    public static int solrozo_cover_shape = 2131166830;
    public static int solrozo_create_album_upload = 2131166831;
    public static int solrozo_create_auto_fill_toggle_normal = 2131166832;
    public static int solrozo_create_choose_lyrics_bottom_shadow = 2131166833;
    public static int solrozo_create_choose_lyrics_clear = 2131166834;
    public static int solrozo_create_choose_lyrics_duration_icon = 2131166835;
    public static int solrozo_create_choose_lyrics_indicator = 2131166836;
    public static int solrozo_create_choose_lyrics_select_audio_arrow = 2131166837;
    public static int solrozo_create_choose_lyrics_select_icon = 2131166838;
    public static int solrozo_create_choose_lyrics_select_selector = 2131166839;
    public static int solrozo_create_choose_lyrics_top_shadow = 2131166840;
    public static int solrozo_create_choose_lyrics_vip_icon = 2131166841;
    public static int solrozo_create_choose_lyrics_vip_label = 2131166842;
    public static int solrozo_create_choose_material_arrow = 2131166843;
    public static int solrozo_create_choose_material_choicest_shape = 2131166844;
    public static int solrozo_create_choose_material_search = 2131166845;
    public static int solrozo_create_choose_song_assistant_icon = 2131166846;
    public static int solrozo_create_choose_song_clear = 2131166847;
    public static int solrozo_create_choose_song_history_clear = 2131166848;
    public static int solrozo_create_choose_song_import_help_desc = 2131166849;
    public static int solrozo_create_choose_song_import_kg = 2131166850;
    public static int solrozo_create_choose_song_import_kugou = 2131166851;
    public static int solrozo_create_choose_song_import_kugou_cc = 2131166852;
    public static int solrozo_create_choose_song_import_qqmusic = 2131166853;
    public static int solrozo_create_choose_song_import_song = 2131166854;
    /**
     * The crop_move_left and crop_move_right entries hold adjacent IDs, 2131166855 and 2131166856.
     * A transposed name would still compile and simply refer to the other entry.
     */
    public static int solrozo_create_choose_song_import_song_crop_move_left = 2131166855;
    public static int solrozo_create_choose_song_import_song_crop_move_right = 2131166856;
    public static int solrozo_create_choose_song_import_song_crop_shape = 2131166857;
    public static int solrozo_create_choose_song_search = 2131166858;
    public static int solrozo_create_choose_song_study_course_bg = 2131166859;
    public static int solrozo_create_choose_song_study_course_tag_selector = 2131166860;
    public static int solrozo_create_choose_song_study_course_video_duration = 2131166861;
    public static int solrozo_create_crop_photo2_rotate = 2131166862;
    public static int solrozo_create_crop_video_crop_rect_border = 2131166863;
    public static int solrozo_create_crop_video_rotate = 2131166864;
    public static int solrozo_create_crop_view_crop_left_button = 2131166865;
    public static int solrozo_create_crop_view_crop_right_button = 2131166866;
    public static int solrozo_create_edit_lyrics_arrow_icon = 2131166867;
    public static int solrozo_create_edit_lyrics_clear_icon = 2131166868;
    public static int solrozo_create_edit_lyrics_edit_icon = 2131166869;
    public static int solrozo_create_edit_lyrics_line_shape = 2131166870;
    public static int solrozo_create_edit_lyrics_move_icon = 2131166871;
    public static int solrozo_create_edit_lyrics_pause = 2131166872;
    public static int solrozo_create_edit_lyrics_play = 2131166873;
    public static int solrozo_create_edit_lyrics_popup_arrow = 2131166874;
    public static int solrozo_create_edit_lyrics_popup_delete_icon = 2131166875;
    public static int solrozo_create_edit_lyrics_popup_edit_icon = 2131166876;
    public static int solrozo_create_edit_lyrics_popup_insert_icon = 2131166877;
    public static int solrozo_create_edit_lyrics_popup_play_icon = 2131166878;
    public static int solrozo_create_edit_lyrics_recognized_diamond = 2131166879;
    public static int solrozo_create_edit_lyrics_recognized_icon = 2131166880;
    public static int solrozo_create_edit_lyrics_search_icon = 2131166881;
    public static int solrozo_create_edit_lyrics_seekbar = 2131166882;
    public static int solrozo_create_edit_lyrics_seekbar_thumb = 2131166883;
    public static int solrozo_create_face_back = 2131166884;
    public static int solrozo_create_face_border = 2131166885;
    public static int solrozo_create_face_female = 2131166886;
    public static int solrozo_create_face_man = 2131166887;
    public static int solrozo_create_fake_face_flag = 2131166888;
    public static int solrozo_create_flag_female = 2131166889;
    public static int solrozo_create_flag_man = 2131166890;
    public static int solrozo_create_gender_button_selector = 2131166891;
    public static int solrozo_create_icon_add_clone = 2131166892;
    public static int solrozo_create_icon_album = 2131166893;
    public static int solrozo_create_icon_capture = 2131166894;
    public static int solrozo_create_icon_delete = 2131166895;
    public static int solrozo_create_icon_female = 2131166896;
    public static int solrozo_create_icon_man = 2131166897;
    public static int solrozo_create_mv_choose_online_song_refresh_recommend = 2131166898;
    public static int solrozo_create_mv_choose_picture_selected = 2131166899;
    public static int solrozo_create_mv_choose_picture_unselected = 2131166900;
    /**
     * Each import option here has three consecutive entries: normal, selected and selector. For
     * the link option these are 2131166901, 2131166902 and 2131166903, with native_song at
     * 2131166904 to 2131166906 and native_video at 2131166907 to 2131166909. They are distinct
     * resources, so the one matching the wanted state has to be picked by name.
     */
    public static int solrozo_create_mv_choose_song_import_link_normal = 2131166901;
    public static int solrozo_create_mv_choose_song_import_link_selected = 2131166902;
    public static int solrozo_create_mv_choose_song_import_link_selector = 2131166903;
    public static int solrozo_create_mv_choose_song_import_native_song_normal = 2131166904;
    public static int solrozo_create_mv_choose_song_import_native_song_selected = 2131166905;
    public static int solrozo_create_mv_choose_song_import_native_song_selector = 2131166906;
    public static int solrozo_create_mv_choose_song_import_native_video_normal = 2131166907;
    public static int solrozo_create_mv_choose_song_import_native_video_selected = 2131166908;
    public static int solrozo_create_mv_choose_song_import_native_video_selector = 2131166909;
    public static int solrozo_create_mv_choose_song_refresh_recommend = 2131166910;
    public static int solrozo_create_mv_choose_template_lock = 2131166911;
    public static int solrozo_create_mv_choose_template_vip = 2131166912;
    public static int solrozo_create_mv_finish_tip_pop_up_selected = 2131166913;
    public static int solrozo_create_mv_icon_default_audio = 2131166914;
    public static int solrozo_create_mv_kg_bg = 2131166915;
    public static int solrozo_create_mv_preview_lyrics_view_pager_left_switch_button = 2131166916;
    public static int solrozo_create_mv_preview_lyrics_view_pager_right_switch_button = 2131166917;
    public static int solrozo_create_mv_preview_shape_r16_9 = 2131166918;
    public static int solrozo_create_mv_select_lyrics_size_seekbar_thumb = 2131166919;
    public static int solrozo_create_mv_work_buy_vip_shape = 2131166920;
    public static int solrozo_create_mv_work_edit_segment_material_add = 2131166921;
    public static int solrozo_create_mv_work_edit_segment_material_remove_button = 2131166922;
    public static int solrozo_create_mv_work_guide_buy_vip_bg = 2131166923;
    public static int solrozo_create_mv_work_score_popup_lyrics = 2131166924;
    public static int solrozo_create_mv_work_score_popup_lyrics_hint = 2131166925;
    public static int solrozo_create_mv_work_score_popup_uncompleted = 2131166926;
    public static int solrozo_create_preview_control_view_pause = 2131166927;
    public static int solrozo_create_preview_control_view_play = 2131166928;
    public static int solrozo_create_preview_control_view_seekbar = 2131166929;
    public static int solrozo_create_preview_control_view_seekbar_background = 2131166930;
    public static int solrozo_create_preview_control_view_seekbar_thumb = 2131166931;
    public static int solrozo_create_preview_shape_popup_h = 2131166932;
    public static int solrozo_create_preview_shape_popup_s = 2131166933;
    public static int solrozo_create_preview_shape_popup_v = 2131166934;
    public static int solrozo_create_search_lyrics_search_icon = 2131166935;
    public static int solrozo_create_search_lyrics_song_seat_icon = 2131166936;
    public static int solrozo_create_search_lyrics_song_seat_shape = 2131166937;
    public static int solrozo_create_size_step_dot_view = 2131166938;
    public static int solrozo_create_svip = 2131166939;
    public static int solrozo_cursor_shape = 2131166940;
    public static int solrozo_face_select_btn_bg = 2131166941;
    public static int solrozo_face_svip = 2131166942;
    public static int solrozo_face_time_tip_bg = 2131166943;
    public static int solrozo_gallery_done = 2131166944;
    public static int solrozo_gallery_loading = 2131166945;
    public static int solrozo_gallery_material_normal = 2131166946;
    public static int solrozo_gallery_material_selected = 2131166947;
    public static int solrozo_gallery_plan_bg_selector = 2131166948;
    public static int solrozo_gallery_preview_item_fg = 2131166949;
    public static int solrozo_gallery_s1_bg = 2131166950;
    public static int solrozo_gallery_sub_tag_normal = 2131166951;
    public static int solrozo_gallery_sub_tag_select = 2131166952;
    public static int solrozo_icon_record = 2131166953;
    public static int solrozo_icon_robot = 2131166954;
    public static int solrozo_icon_silence = 2131166955;
    public static int solrozo_icon_sound = 2131166956;
    public static int solrozo_icon_stop_record = 2131166957;
    public static int solrozo_lyric_edit_error_bg = 2131166958;
    public static int solrozo_lyric_normal_error_bg = 2131166959;
    public static int solrozo_report_edit_bg = 2131166960;
    public static int solrozo_robot_dialog_bg = 2131166961;
    public static int solrozo_scene_my_material_choicest_shape = 2131166962;
    public static int solrozo_scene_my_material_upload_icon = 2131166963;
    public static int solrozo_shape_circle = 2131166964;
    public static int solrozo_subtitle_item_fg = 2131166965;
    public static int solrozo_subtitle_selected = 2131166966;
    /**
     * solrozo_subtitle_tab_indicator at 2131166967 closes the gapless run that began at
     * solrozo_checkbox_icon_selector. Any two names given the same value here would refer to one
     * resource.
     */
    public static int solrozo_subtitle_tab_indicator = 2131166967;

    /**
     * With only a private constructor and static members, R$drawable is never instantiated and
     * every ID is read as R$drawable.name.
     */
    private R$drawable() {
    }
}
