/*
 * Dispatches a one-argument callback by kind while holding a MutableState: kinds 0 and 1 go to
 * CustomWebViewScreenKt, and kind 2 and above go to WebViewResultScreenKt.
 */
package com.jw.fintech.webview;

import android.content.Context;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ScreenCallbackLambda implements Function1 {
  public final MutableState state;
  public final int kind;

  public ScreenCallbackLambda(MutableState state, int kind) {
    this.kind = kind;
    this.state = state;
  }

  @Override
  public final Object invoke(Object value) {
    // Kinds 0 and 2 take a Boolean permission result; kind 1 and any kind above 2 take a Context
    // and return the custom view from that state.
    if (kind == 0) {
      return CustomWebViewScreenKt.onPermissionResult(state, (Boolean) value);
    } else if (kind == 1) {
      return CustomWebViewScreenKt.getCustomView(state, (Context) value);
    } else if (kind == 2) {
      return WebViewResultScreenKt.onPermissionResult(state, (Boolean) value);
    } else {
      return WebViewResultScreenKt.getCustomView(state, (Context) value);
    }
  }
}
