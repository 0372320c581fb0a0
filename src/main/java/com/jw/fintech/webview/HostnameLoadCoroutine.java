package com.jw.fintech.webview;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import checks.Checks;

import continuations.Resumable;

import flows.FlowSymbols;

import functions.Action2;

import results.UnitResult;

import streams.MutableStateStream;
import streams.StateStreamImpl;

import support.SupportKit;

import suspending.SuspendBlock;

import symbols.Symbol;

import tasks.TaskScope;

/**
 * Reads the host name from manifest meta-data and stores it in the UI state.
 */
public final class HostnameLoadCoroutine extends SuspendBlock implements Action2 {
  public final Application application;
  public final CustomWebViewViewModel model;

  public HostnameLoadCoroutine(Application application, CustomWebViewViewModel model, Resumable completion) {
    super(2, completion);
    this.application = application;
    this.model = model;
  }

  @Override
  public final Resumable create(Resumable completion, Object value) {
    return new HostnameLoadCoroutine(application, model, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    TaskScope taskScope = (TaskScope) scope;
    // Builds a fresh coroutine per call so concurrent runs do not share state.
    HostnameLoadCoroutine next = (HostnameLoadCoroutine) create((Resumable) completion, taskScope);
    UnitResult unit = UnitResult.INSTANCE;
    next.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      SupportKit.throwOnFailure(result);
      Context context = application;
      PackageManager lPm = context.getPackageManager();
      String pName = context.getPackageName();
      ApplicationInfo applicationInfo;
      // API 33 and later need the flags object; older versions take the int. 128 asks for
      // meta-data.
      if (Build.VERSION.SDK_INT >= 33) {
        applicationInfo = lPm.getApplicationInfo(pName, PackageManager.ApplicationInfoFlags.of(128));
        Checks.checkNotNull(applicationInfo);
      } else {
        applicationInfo = lPm.getApplicationInfo(pName, 128);
        Checks.checkNotNull(applicationInfo);
      }
      // metaData is null if the manifest has no meta-data, which throws here.
      String hostName = applicationInfo.metaData.getString("templateweb.hostname");
      if (hostName == null) {
        // Missing key falls back to an empty host name.
        hostName = "";
      }
      MutableStateStream uiState = model._uiState;
      StateStreamImpl stream;
      Object value;
      Object newState;
      // Retries until compare-and-set succeeds, so a concurrent update is not lost.
      do {
        stream = (StateStreamImpl) uiState;
        value = stream.getValue();
        newState = ((UiState) value).copy(hostName);
        // null values are stored as the flow's null marker
        Symbol nullValue = FlowSymbols.NULL_VALUE;
        if (value == null) {
          value = nullValue;
        }
        if (newState == null) {
          newState = nullValue;
        }
      } while (!stream.compareAndSet(value, newState));
      return UnitResult.INSTANCE;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions such as NameNotFoundException without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
