/*
 * Zero-argument action picked by kind: 0 runs WebViewResultScreenKt.invokeOnBack with a Function0
 * target, and any other kind finishes a WebViewResultActivity target.
 */
package com.jw.fintech.webview;

import com.jw.fintech.WebViewResultActivity;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class WebViewActionLambda implements Function0 {
  public final int kind;
  public final Object target;

  public WebViewActionLambda(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final Object invoke() {
    if (kind == 0) {
      // target is cast according to kind, so a kind that does not match the target's type throws
      // ClassCastException.
      return WebViewResultScreenKt.invokeOnBack((Function0) this.target);
    } else {
      ((WebViewResultActivity) target).finish();
      return Unit.INSTANCE;
    }
  }
}
