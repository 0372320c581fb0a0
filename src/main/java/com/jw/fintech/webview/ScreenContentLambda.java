package com.jw.fintech.webview;

import android.webkit.WebView;

import core.UiComposer;

import functions.Action0;
import functions.Action1;
import functions.Action2;

/**
 * Composable content for one of two screens; the constructor used fixes kind and the field types.
 */
public final class ScreenContentLambda implements Action2 {
  public final int kind;
  public final Object subject;
  public final Action1 callback;
  public final Object dependency;
  public final int index;
  public final int changed;

  /**
   * kind 0: subject is a WebView and dependency the view model.
   */
  public ScreenContentLambda(WebView subject, Action1 callback, CustomWebViewViewModel dependency, int index, int changed) {
    kind = 0;
    this.subject = subject;
    this.callback = callback;
    this.dependency = dependency;
    this.index = index;
    this.changed = changed;
  }

  /**
   * kind 1: subject is a String and dependency an Action0.
   */
  public ScreenContentLambda(String subject, int index, Action1 callback, Action0 dependency, int changed) {
    kind = 1;
    this.subject = subject;
    this.index = index;
    this.callback = callback;
    this.dependency = dependency;
    this.changed = changed;
  }

  @Override
  public final Object invoke(Object value, Object flags) {
    int i = this.kind;
    if (i == 0) {
      UiComposer composer = (UiComposer) value;
      int flagValue = (Integer) flags;
      // changed and flagValue pass the composer change flags through unchanged.
      return CustomWebViewScreenKt.showCustomWebViewScreen((WebView) subject, callback, (CustomWebViewViewModel) dependency, index, changed, composer, flagValue);
    } else {
      UiComposer composer2 = (UiComposer) value;
      int flagValue2 = (Integer) flags;
      return WebViewResultScreenKt.invokeWebViewResultScreen((String) subject, index, callback, (Action0) dependency, changed, composer2, flagValue2);
    }
  }
}
