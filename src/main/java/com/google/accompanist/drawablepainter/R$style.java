/*
 * Holds three Android style resource identifiers as public static ints.
 */
package com.google.accompanist.drawablepainter;

public final class R$style {
  public static int DialogWindowTheme = 2131624104;

  public static int FloatingDialogTheme = 2131624105;

  public static int FloatingDialogWindowTheme = 2131624106;

  private R$style() {
  }
}
