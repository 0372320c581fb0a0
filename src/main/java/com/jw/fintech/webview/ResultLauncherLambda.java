/*
 * One Function1 class for three callbacks, picked by kind: 0 and 1 forward an activity result to
 * the file chooser handler of one of the two screens together with a captured MutableState, and
 * any other kind configures a WebView for a Context. host and captured carry the values each
 * target needs.
 */
package com.jw.fintech.webview;

import android.content.Context;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class ResultLauncherLambda implements Function1 {
  public final Object host;
  public final Object captured;
  public final int kind;

  /**
   * Parameter order is host, kind, captured, which differs from the field order; callers must pass
   * kind second.
   */
  public ResultLauncherLambda(Object host, int kind, Object captured) {
    this.kind = kind;
    this.host = host;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object obj) {
    // Kinds 0 and 1 expect a MutableState in captured and an ActivityResult argument; any other kind
    // expects a Function1 and a Context.
    if (kind == 0) {
      return CustomWebViewScreenKt.onFileChooserResult((Context) host, (MutableState) captured, (ActivityResult) obj);
    } else if (kind == 1) {
      return WebViewResultScreenKt.onFileChooserResult((Context) host, (MutableState) captured, (ActivityResult) obj);
    } else {
      // For this kind, host must be the WebView being configured and the invoke argument supplies
      // the Context.
      return CustomWebViewScreenKt.configureWebView((WebView) host, (Function1) captured, (Context) obj);
    }
  }
}
