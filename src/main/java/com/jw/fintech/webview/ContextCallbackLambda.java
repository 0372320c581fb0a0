package com.jw.fintech.webview;

import android.content.Context;
import android.view.View;

import kotlin.jvm.functions.Function1;

/**
 * kind 0 and kinds above 1 take a View; kind 1 takes a Context and builds a web view.
 */
public final class ContextCallbackLambda implements Function1 {
  public final int kind;

  public ContextCallbackLambda(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object invoke(Object value) {
    int i = this.kind;
    if (i == 0) {
      View it = (View) value;
      return CustomWebViewScreenKt.onCustomViewClosed(it);
    } else if (i == 1) {
      Context it2 = (Context) value;
      return WebViewResultScreenKt.createWebView(it2);
    } else {
      View it3 = (View) value;
      return WebViewResultScreenKt.ignoreViewEvent(it3);
    }
  }
}
