package com.jw.fintech;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Injects a Hilt activity once its context is available: kind 1 the main activity, kind 2 the
 * result activity. Injecting builds the activity's component.
 */
public final class ActivityInjector implements OnContextAvailableListener {
  private final Object activity;
  private final int kind;

  public ActivityInjector(Object activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (kind == 1) {
      Hilt_MainActivity main = (Hilt_MainActivity) activity;
      // The flag makes generatedComponent() run once per activity, even if the context becomes
      // available again.
      if (!main.injected) {
        main.injected = true;
        main.generatedComponent();
      }
    } else {
      Hilt_WebViewResultActivity result = (Hilt_WebViewResultActivity) activity;
      if (!result.injected) {
        result.injected = true;
        result.generatedComponent();
      }
    }
  }
}
