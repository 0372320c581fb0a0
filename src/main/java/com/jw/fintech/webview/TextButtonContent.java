/*
 * Composable content for a text button, drawing a "Cancel" or "Done" label. Each call skips the
 * content when the change flags and the composer allow it; otherwise it calls TextWidget.text with
 * the label.
 */
package com.jw.fintech.webview;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import widgets.TextWidget;

public final class TextButtonContent implements Function3 {
  /**
   * Shared instances: the only state is kind, so one object per label can be reused by all
   * buttons.
   */
  public static final TextButtonContent CANCEL = new TextButtonContent(0);
  public static final TextButtonContent DONE = new TextButtonContent(1);

  // 0 draws the "Cancel" label, any other value the "Done" label.
  public final int kind;

  public TextButtonContent(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object scope, Object composerArg, Object changedArg) {
    switch (kind) {
      case 0:
        {
          Composer composer = (Composer) composerArg;
          int changed = ((Number) changedArg).intValue();
          // 81 masks bits 0, 4 and 6, and equality with 16 needs bit 4 set and the other two
          // clear. For example, changed 16 can skip if the composer is skipping, while 17 or 80
          // always draws.
          if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            // Apart from the label and composer, the arguments are zeros, nulls, false and fixed
            // ints, so only the text differs between the two branches.
            TextWidget.text("Cancel", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          }
          return Unit.INSTANCE;
        }
      default:
        {
          Composer composer = (Composer) composerArg;
          int changed = ((Number) changedArg).intValue();
          if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            TextWidget.text("Done", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
          }
          return Unit.INSTANCE;
        }
    }
  }
}
