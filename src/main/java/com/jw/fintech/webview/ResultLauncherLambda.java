package com.jw.fintech.webview;

import android.content.Context;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

/**
 * One class serves three callbacks; kind picks which, and captured changes type with kind.
 */
public final class ResultLauncherLambda implements Function1 {
  public final Object host;
  public final Object captured;
  public final int kind;

  public ResultLauncherLambda(Object host, int kind, Object captured) {
    this.kind = kind;
    this.host = host;
    this.captured = captured;
  }

  @Override
  public final Object invoke(Object obj) {
    int i = this.kind;
    // Kinds 0 and 1 expect a MutableState in captured and an ActivityResult argument; any other kind
    // expects an Function1 and a Context.
    if (i == 0) {
      MutableState state = (MutableState) captured;
      ActivityResult it = (ActivityResult) obj;
      return CustomWebViewScreenKt.onFileChooserResult((Context) host, state, it);
    } else if (i == 1) {
      MutableState state = (MutableState) captured;
      ActivityResult it2 = (ActivityResult) obj;
      return WebViewResultScreenKt.onFileChooserResult((Context) host, state, it2);
    } else {
      Function1 callback = (Function1) captured;
      Context it3 = (Context) obj;
      // host must be a WebView for this branch.
      return CustomWebViewScreenKt.configureWebView((WebView) host, callback, it3);
    }
  }
}
