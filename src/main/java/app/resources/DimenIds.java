/*
 * Holds named int constants, one per dimension-style entry, so other code can read a value by name
 * instead of writing out the hex number. Every value is a positive int whose high 16 bits are
 * 0x7f07, and the values rise strictly in declaration order, so no two fields share a value. The
 * fields are public static final ints set by constant expressions, so the compiler copies each
 * value into every class that reads it. After changing a number here, every such class must be
 * recompiled or it keeps the old value. The class holds no state and runs no code.
 */
package app.resources;

/**
 * Being final stops subclassing. No constructor is written, so Java still supplies a public
 * no-argument one, and instances can be created even though every member is static and an instance
 * adds nothing.
 */
public final class DimenIds {
  /**
   * The first run of 78 fields, through abc_text_size_title_material_toolbar, uses consecutive
   * values. 0x7f0702e1 minus 0x7f070294 is 0x4d, or 77, so each field in the run is exactly one
   * above the one before it.
   */
  public static final int abc_action_bar_content_inset_material = 0x7f070294;

  public static final int abc_action_bar_content_inset_with_nav = 0x7f070295;

  public static final int abc_action_bar_default_height_material = 0x7f070296;

  public static final int abc_action_bar_default_padding_end_material = 0x7f070297;

  public static final int abc_action_bar_default_padding_start_material = 0x7f070298;

  public static final int abc_action_bar_elevation_material = 0x7f070299;

  public static final int abc_action_bar_icon_vertical_padding_material = 0x7f07029a;

  public static final int abc_action_bar_overflow_padding_end_material = 0x7f07029b;

  public static final int abc_action_bar_overflow_padding_start_material = 0x7f07029c;

  public static final int abc_action_bar_stacked_max_height = 0x7f07029d;

  public static final int abc_action_bar_stacked_tab_max_width = 0x7f07029e;

  public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07029f;

  public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0702a0;

  public static final int abc_action_button_min_height_material = 0x7f0702a1;

  public static final int abc_action_button_min_width_material = 0x7f0702a2;

  public static final int abc_action_button_min_width_overflow_material = 0x7f0702a3;

  public static final int abc_alert_dialog_button_bar_height = 0x7f0702a4;

  public static final int abc_alert_dialog_button_dimen = 0x7f0702a5;

  public static final int abc_button_inset_horizontal_material = 0x7f0702a6;

  public static final int abc_button_inset_vertical_material = 0x7f0702a7;

  public static final int abc_button_padding_horizontal_material = 0x7f0702a8;

  public static final int abc_button_padding_vertical_material = 0x7f0702a9;

  public static final int abc_cascading_menus_min_smallest_width = 0x7f0702aa;

  public static final int abc_config_prefDialogWidth = 0x7f0702ab;

  public static final int abc_control_corner_material = 0x7f0702ac;

  public static final int abc_control_inset_material = 0x7f0702ad;

  public static final int abc_control_padding_material = 0x7f0702ae;

  public static final int abc_dialog_corner_radius_material = 0x7f0702af;

  public static final int abc_dialog_fixed_height_major = 0x7f0702b0;

  public static final int abc_dialog_fixed_height_minor = 0x7f0702b1;

  public static final int abc_dialog_fixed_width_major = 0x7f0702b2;

  public static final int abc_dialog_fixed_width_minor = 0x7f0702b3;

  public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0702b4;

  public static final int abc_dialog_list_padding_top_no_title = 0x7f0702b5;

  public static final int abc_dialog_min_width_major = 0x7f0702b6;

  public static final int abc_dialog_min_width_minor = 0x7f0702b7;

  public static final int abc_dialog_padding_material = 0x7f0702b8;

  public static final int abc_dialog_padding_top_material = 0x7f0702b9;

  public static final int abc_dialog_title_divider_material = 0x7f0702ba;

  public static final int abc_disabled_alpha_material_dark = 0x7f0702bb;

  public static final int abc_disabled_alpha_material_light = 0x7f0702bc;

  public static final int abc_dropdownitem_icon_width = 0x7f0702bd;

  public static final int abc_dropdownitem_text_padding_left = 0x7f0702be;

  public static final int abc_dropdownitem_text_padding_right = 0x7f0702bf;

  public static final int abc_edit_text_inset_bottom_material = 0x7f0702c0;

  public static final int abc_edit_text_inset_horizontal_material = 0x7f0702c1;

  public static final int abc_edit_text_inset_top_material = 0x7f0702c2;

  public static final int abc_floating_window_z = 0x7f0702c3;

  public static final int abc_list_item_height_large_material = 0x7f0702c4;

  public static final int abc_list_item_height_material = 0x7f0702c5;

  public static final int abc_list_item_height_small_material = 0x7f0702c6;

  public static final int abc_list_item_padding_horizontal_material = 0x7f0702c7;

  public static final int abc_panel_menu_list_width = 0x7f0702c8;

  public static final int abc_progress_bar_height_material = 0x7f0702c9;

  public static final int abc_search_view_preferred_height = 0x7f0702ca;

  public static final int abc_search_view_preferred_width = 0x7f0702cb;

  public static final int abc_seekbar_track_background_height_material = 0x7f0702cc;

  public static final int abc_seekbar_track_progress_height_material = 0x7f0702cd;

  public static final int abc_select_dialog_padding_start_material = 0x7f0702ce;

  public static final int abc_switch_padding = 0x7f0702cf;

  /**
   * The 18 abc_text_size fields that follow run consecutively from 0x7f0702d0 to 0x7f0702e1 and
   * close the first run.
   */
  public static final int abc_text_size_body_1_material = 0x7f0702d0;

  public static final int abc_text_size_body_2_material = 0x7f0702d1;

  public static final int abc_text_size_button_material = 0x7f0702d2;

  public static final int abc_text_size_caption_material = 0x7f0702d3;

  public static final int abc_text_size_display_1_material = 0x7f0702d4;

  public static final int abc_text_size_display_2_material = 0x7f0702d5;

  public static final int abc_text_size_display_3_material = 0x7f0702d6;

  public static final int abc_text_size_display_4_material = 0x7f0702d7;

  public static final int abc_text_size_headline_material = 0x7f0702d8;

  public static final int abc_text_size_large_material = 0x7f0702d9;

  public static final int abc_text_size_medium_material = 0x7f0702da;

  public static final int abc_text_size_menu_header_material = 0x7f0702db;

  public static final int abc_text_size_menu_material = 0x7f0702dc;

  public static final int abc_text_size_small_material = 0x7f0702dd;

  public static final int abc_text_size_subhead_material = 0x7f0702de;

  public static final int abc_text_size_subtitle_material_toolbar = 0x7f0702df;

  public static final int abc_text_size_title_material = 0x7f0702e0;

  public static final int abc_text_size_title_material_toolbar = 0x7f0702e1;

  /**
   * The values jump here from 0x7f0702e1 to 0x7f0702e7, so the five values in between belong to no
   * field in this class. Code must not derive one id from another by adding an offset across such
   * a jump.
   */
  public static final int compat_button_inset_horizontal_material = 0x7f0702e7;

  public static final int compat_button_inset_vertical_material = 0x7f0702e8;

  public static final int compat_button_padding_horizontal_material = 0x7f0702e9;

  public static final int compat_button_padding_vertical_material = 0x7f0702ea;

  public static final int compat_control_corner_material = 0x7f0702eb;

  public static final int compat_notification_large_icon_max_height = 0x7f0702ec;

  public static final int compat_notification_large_icon_max_width = 0x7f0702ed;

  /**
   * Another jump: 0x7f07031a minus the previous 0x7f0702ed is 0x2d, or 45. That leaves 44 values
   * between the compat run and this pair that no field here uses.
   */
  public static final int disabled_alpha_material_dark = 0x7f07031a;

  public static final int disabled_alpha_material_light = 0x7f07031b;

  /**
   * The step from 0x7f07031b to 0x7f070321 is 6, so five values are skipped. The seven highlight
   * and hint fields then run consecutively to 0x7f070327.
   */
  public static final int highlight_alpha_material_colored = 0x7f070321;

  public static final int highlight_alpha_material_dark = 0x7f070322;

  public static final int highlight_alpha_material_light = 0x7f070323;

  public static final int hint_alpha_material_dark = 0x7f070324;

  public static final int hint_alpha_material_light = 0x7f070325;

  public static final int hint_pressed_alpha_material_dark = 0x7f070326;

  public static final int hint_pressed_alpha_material_light = 0x7f070327;

  /**
   * The notification run starts after a gap of 0x39, or 57, from 0x7f070327. Its 15 fields then
   * run without gaps to 0x7f07036e.
   */
  public static final int notification_action_icon_size = 0x7f070360;

  public static final int notification_action_text_size = 0x7f070361;

  public static final int notification_big_circle_margin = 0x7f070362;

  public static final int notification_content_margin_start = 0x7f070363;

  public static final int notification_large_icon_height = 0x7f070364;

  public static final int notification_large_icon_width = 0x7f070365;

  public static final int notification_main_column_padding_top = 0x7f070366;

  public static final int notification_media_narrow_margin = 0x7f070367;

  public static final int notification_right_icon_size = 0x7f070368;

  public static final int notification_right_side_padding_top = 0x7f070369;

  public static final int notification_small_icon_background_padding = 0x7f07036a;

  public static final int notification_small_icon_size_as_large = 0x7f07036b;

  public static final int notification_subtext_size = 0x7f07036c;

  public static final int notification_top_pad = 0x7f07036d;

  public static final int notification_top_pad_large_text = 0x7f07036e;

  /**
   * The last run of eight tooltip fields begins 9 above 0x7f07036e and ends at 0x7f07037e, the
   * largest value in this class. That value is still below 0x7f080006, the smallest value in
   * DrawableIds, so no int from this class equals one from that class.
   */
  public static final int tooltip_corner_radius = 0x7f070377;

  public static final int tooltip_horizontal_padding = 0x7f070378;

  public static final int tooltip_margin = 0x7f070379;

  public static final int tooltip_precise_anchor_extra_offset = 0x7f07037a;

  public static final int tooltip_precise_anchor_threshold = 0x7f07037b;

  public static final int tooltip_vertical_padding = 0x7f07037c;

  public static final int tooltip_y_offset_non_touch = 0x7f07037d;

  /**
   * Each value here is a distinct compile-time constant, so any set of these fields can serve as
   * case labels in a single switch. Adding a field with a value already in use would make such a
   * switch fail to compile.
   */
  public static final int tooltip_y_offset_touch = 0x7f07037e;
}
