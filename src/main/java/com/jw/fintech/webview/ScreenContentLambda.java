/*
 * Restart lambda for two composable screens. Compose calls it with a Composer, and it calls the
 * screen again with the values captured at construction. kind 0 redraws CustomWebViewScreen and
 * kind 1 redraws WebViewResultScreen. The meaning of index and changed depends on the kind.
 */
package com.jw.fintech.webview;

import android.webkit.WebView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
  public final int kind;
  public final Object subject;
  public final Function1 callback;
  public final Object dependency;
  public final int index;
  public final int changed;

  /**
   * Builds kind 0; the WebView, callback and view model are captured so that recomposition passes
   * the same values again.
   */
  public ScreenContentLambda(WebView subject, Function1 callback, CustomWebViewViewModel dependency, int index, int changed) {
    kind = 0;
    this.subject = subject;
    this.callback = callback;
    this.dependency = dependency;
    this.index = index;
    this.changed = changed;
  }

  /**
   * kind 1: subject is a String and dependency a Function0.
   */
  public ScreenContentLambda(String subject, int index, Function1 callback, Function0 dependency, int changed) {
    kind = 1;
    this.subject = subject;
    this.index = index;
    this.callback = callback;
    this.dependency = dependency;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object value, Object flags) {
    if (kind == 0) {
      // Restarts the composable: index holds its changed flags and changed its defaults mask.
      CustomWebViewScreenKt.CustomWebViewScreen((WebView) subject, callback, (CustomWebViewViewModel) dependency, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(index | 1), changed);
      return Unit.INSTANCE;
    } else {
      // For kind 1, index is a plain argument to WebViewResultScreen and changed holds the changed
      // flags, with bit 1 set before they are updated.
      WebViewResultScreenKt.WebViewResultScreen((String) subject, index, callback, (Function0) dependency, (Composer) value, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
      return Unit.INSTANCE;
    }
  }
}
