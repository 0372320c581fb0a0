/*
 * Holds Android string resource identifiers as public static ints, one per string name.
 */
package com.google.accompanist.drawablepainter;

public final class R$string {
  public static int close_drawer = 2131558436;

  public static int close_sheet = 2131558437;

  public static int default_error_message = 2131558438;

  public static int default_popup_window_title = 2131558439;

  public static int dropdown_menu = 2131558440;

  public static int in_progress = 2131558441;

  public static int indeterminate = 2131558442;

  /**
   * Values have gaps, for example 2131558442 then 2131558499, and 2131558504 then 2131558506, so
   * the fields do not form a contiguous range.
   */
  public static int navigation_menu = 2131558499;

  public static int not_selected = 2131558500;

  public static int off = 2131558501;

  public static int on = 2131558502;

  public static int range_end = 2131558503;

  public static int range_start = 2131558504;

  public static int selected = 2131558506;

  public static int switch_role = 2131558512;

  public static int tab = 2131558513;

  public static int template_percent = 2131558514;

  private R$string() {
  }
}
