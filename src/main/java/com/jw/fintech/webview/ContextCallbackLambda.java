/*
 * Packs three one-argument callbacks into one class and picks the target with kind: 0 closes a
 * custom view, 1 builds a WebView from a Context, and any other value ignores a view event.
 */
package com.jw.fintech.webview;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class ContextCallbackLambda implements Function1 {
  public final int kind;

  public ContextCallbackLambda(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value) {
    // The argument is cast to View for kind 0 and for unknown kinds, and to Context for kind 1, so
    // a wrong argument type fails with ClassCastException.
    if (kind == 0) {
      return CustomWebViewScreenKt.onCustomViewClosed((View) value);
    } else if (kind == 1) {
      return WebViewResultScreenKt.createWebView((Context) value);
    } else {
      return WebViewResultScreenKt.ignoreViewEvent((View) value);
    }
  }
}
