package com.jw.fintech.webview;

import android.webkit.ValueCallback;

import com.jw.fintech.MainActivity;

import core.StateHolder;

/**
 * kind 0 forwards the script result; other kinds only log and drop the value.
 */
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
    int i = this.kind;
    if (i == 0) {
      // value must be a String here; kind 3 expects a Boolean instead.
      FinTechCheckEnvironment.onEvaluateResult((String) value);
    } else if (i == 1) {
      String it = (String) value;
      int state = MainActivity.STATE;
      Object[] args = new Object[0];
      StateHolder.log(args);
      StateHolder.logBlank();
    } else if (i == 2) {
      String it2 = (String) value;
      int state = MainActivity.STATE;
      Object[] args2 = new Object[0];
      StateHolder.log(args2);
      StateHolder.logBlank();
    } else {
      Boolean it3 = (Boolean) value;
      int state = MainActivity.STATE;
      Object[] args3 = new Object[0];
      StateHolder.log(args3);
    }
  }
}
