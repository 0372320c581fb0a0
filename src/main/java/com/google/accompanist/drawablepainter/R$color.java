/*
 * Holds two Android color resource identifiers as public static ints.
 */
package com.google.accompanist.drawablepainter;

public final class R$color {
  public static int vector_tint_color = 2131034208;

  public static int vector_tint_theme_color = 2131034209;

  private R$color() {
  }
}
