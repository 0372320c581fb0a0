/*
 * WebView script-result callback that dispatches on kind: 0 passes the string result to
 * FinTechCheckEnvironment.onEvaluateResult, and the other kinds only log through StateHolder.
 */
package com.jw.fintech.webview;

import android.webkit.ValueCallback;

import core.StateHolder;

public final class EnvironmentResultCallback implements ValueCallback {
  public final int kind;

  public EnvironmentResultCallback(int kind) {
    this.kind = kind;
  }

  // The script result is not kept; this constructor always selects case 1.
  public EnvironmentResultCallback(String value) {
    kind = 1;
  }

  @Override
  public final void onReceiveValue(Object value) {
    // The value is cast to String only for kind 0; the other branches ignore it.
    if (kind == 0) {
      FinTechCheckEnvironment.onEvaluateResult((String) value);
    } else if (kind == 1) {
      StateHolder.log();
      StateHolder.logBlank();
    } else if (kind == 2) {
      StateHolder.log();
      StateHolder.logBlank();
    } else {
      StateHolder.log();
    }
  }
}
