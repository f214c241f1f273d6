/*
 * Groups named int values under one holder so code can read each one as a static field with no
 * instance. The values rise in the same alphabetical order as the names. They go up by one inside
 * a run and jump ahead between some runs, so no two fields share a value.
 */
package com.scwang.smart.refresh.header.classics;

/**
 * Being final, the class cannot be subclassed, so no other type can add fields to this grouping or
 * hide these ones.
 */
public final class R$anim {
  /**
   * A private, empty constructor means the class is only ever used through its static fields and
   * is never instantiated from outside.
   */
  private R$anim() {
  }

    /**
     * These fields are static but not final, so they are not compile-time constants. Each read
     * returns whatever value the field holds at that moment. Any code can assign a new value, and
     * none of them may be used as a switch case label.
     */
    public static int abc_fade_in = 2130771968;
    public static int abc_fade_out = 2130771969;
    public static int abc_grow_fade_in_from_bottom = 2130771970;
    public static int abc_popup_enter = 2130771971;
    public static int abc_popup_exit = 2130771972;
    public static int abc_shrink_fade_out_from_bottom = 2130771973;
    public static int abc_slide_in_bottom = 2130771974;
    public static int abc_slide_in_top = 2130771975;
    public static int abc_slide_out_bottom = 2130771976;
    public static int abc_slide_out_top = 2130771977;
    public static int abc_tooltip_enter = 2130771978;
    public static int abc_tooltip_exit = 2130771979;
    /**
     * The numbers skip from 2130771979 to 2130771988 here. Callers should compare against the
     * exact field rather than compute a neighbour by adding one.
     */
    public static int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;
    public static int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;
    public static int btn_checkbox_to_checked_icon_null_animation = 2130771990;
    public static int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;
    public static int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;
    public static int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;
    public static int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;
    public static int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;
    public static int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;
    public static int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;
    public static int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;
    public static int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;
    /**
     * Another jump, from 2130771999 to 2130772013. Ordering by value still matches ordering by
     * name.
     */
    public static int design_bottom_sheet_slide_in = 2130772013;
    public static int design_bottom_sheet_slide_out = 2130772014;
    public static int design_snackbar_in = 2130772015;
    public static int design_snackbar_out = 2130772016;
    /**
     * The run skips again, from 2130772016 to 2130772043, before the interpolator-named fields.
     */
    public static int fragment_fast_out_extra_slow_in = 2130772043;
    public static int linear_indeterminate_line1_head_interpolator = 2130772050;
    public static int linear_indeterminate_line1_tail_interpolator = 2130772051;
    public static int linear_indeterminate_line2_head_interpolator = 2130772052;
    public static int linear_indeterminate_line2_tail_interpolator = 2130772053;
    public static int m3_bottom_sheet_slide_in = 2130772054;
    public static int m3_bottom_sheet_slide_out = 2130772055;
    public static int m3_motion_fade_enter = 2130772056;
    public static int m3_motion_fade_exit = 2130772057;
    public static int m3_side_sheet_enter_from_left = 2130772058;
    public static int m3_side_sheet_enter_from_right = 2130772059;
    public static int m3_side_sheet_exit_to_left = 2130772060;
    public static int m3_side_sheet_exit_to_right = 2130772061;
    /**
     * A jump from 2130772061 to 2130772065. The last field, at 2130772067, is the highest value in
     * this class.
     */
    public static int mtrl_bottom_sheet_slide_in = 2130772065;
    public static int mtrl_bottom_sheet_slide_out = 2130772066;
    public static int mtrl_card_lowers_interpolator = 2130772067;
}
