package com.jw.fintech.webview;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/**
 * kind selects among four screen callbacks; 0 and 2 take a Boolean, 1 and 3 a Context.
 */
public final class ScreenCallbackLambda implements Function1 {
  public final MutableState state;
  public final int kind;

  public ScreenCallbackLambda(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object value) {
    int i = this.kind;
    if (i == 0) {
      boolean it = (Boolean) value;
      return CustomWebViewScreenKt.onPermissionResult(state, it);
    } else if (i == 1) {
      Context it2 = (Context) value;
      return CustomWebViewScreenKt.getCustomView(state, it2);
    } else if (i == 2) {
      boolean it3 = (Boolean) value;
      return WebViewResultScreenKt.onPermissionResult(state, it3);
    } else {
      Context it4 = (Context) value;
      return WebViewResultScreenKt.getCustomView(state, it4);
    }
  }
}
