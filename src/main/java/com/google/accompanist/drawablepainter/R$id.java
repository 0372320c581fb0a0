/*
 * Holds Android view id resource identifiers as public static ints in a class that cannot be
 * instantiated. The fields are not final, so they are not compile-time constants and each use
 * reads the field at run time rather than having the value copied into the calling class.
 */
package com.google.accompanist.drawablepainter;

public final class R$id {
  /**
   * The accessibility_custom_action values rise in the text sort order of their names, not in
   * numeric order: _1 is 2131230733, _10 is 2131230734 and _2 only comes at 2131230744. Code must
   * not derive one id from another by adding the action number.
   */
  public static int accessibility_custom_action_0 = 2131230732;

  public static int accessibility_custom_action_1 = 2131230733;

  public static int accessibility_custom_action_10 = 2131230734;

  public static int accessibility_custom_action_11 = 2131230735;

  public static int accessibility_custom_action_12 = 2131230736;

  public static int accessibility_custom_action_13 = 2131230737;

  public static int accessibility_custom_action_14 = 2131230738;

  public static int accessibility_custom_action_15 = 2131230739;

  public static int accessibility_custom_action_16 = 2131230740;

  public static int accessibility_custom_action_17 = 2131230741;

  public static int accessibility_custom_action_18 = 2131230742;

  public static int accessibility_custom_action_19 = 2131230743;

  public static int accessibility_custom_action_2 = 2131230744;

  public static int accessibility_custom_action_20 = 2131230745;

  public static int accessibility_custom_action_21 = 2131230746;

  public static int accessibility_custom_action_22 = 2131230747;

  public static int accessibility_custom_action_23 = 2131230748;

  public static int accessibility_custom_action_24 = 2131230749;

  public static int accessibility_custom_action_25 = 2131230750;

  public static int accessibility_custom_action_26 = 2131230751;

  public static int accessibility_custom_action_27 = 2131230752;

  public static int accessibility_custom_action_28 = 2131230753;

  public static int accessibility_custom_action_29 = 2131230754;

  public static int accessibility_custom_action_3 = 2131230755;

  public static int accessibility_custom_action_30 = 2131230756;

  public static int accessibility_custom_action_31 = 2131230757;

  public static int accessibility_custom_action_4 = 2131230758;

  public static int accessibility_custom_action_5 = 2131230759;

  public static int accessibility_custom_action_6 = 2131230760;

  public static int accessibility_custom_action_7 = 2131230761;

  public static int accessibility_custom_action_8 = 2131230762;

  public static int accessibility_custom_action_9 = 2131230763;

  /**
   * The values are not contiguous; after accessibility_custom_action_9 at 2131230763 the next
   * field jumps to 2131230791, so the ids cannot be treated as a single range.
   */
  public static int androidx_compose_ui_view_composition_context = 2131230791;

  public static int compose_view_saveable_id_tag = 2131230830;

  public static int consume_window_insets_tag = 2131230832;

  public static int hide_in_inspector_tag = 2131230881;

  public static int inspection_slot_table_set = 2131230895;

  public static int wrapped_composition_tag = 2131231045;

  private R$id() {
  }
}
