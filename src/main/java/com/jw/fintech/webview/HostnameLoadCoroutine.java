/*
 * Coroutine body that reads the host name from the application's manifest metadata and writes it
 * into the view model's UI state. It looks up ApplicationInfo with GET_META_DATA using the call
 * form suited to the running API level, reads the templateweb.hostname entry with an empty-string
 * fallback, and then replaces model._uiState atomically with a copy of the current state. create
 * and invoke each build a fresh instance bound to the same application and model.
 */
package com.jw.fintech.webview;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class HostnameLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Application application;
  public final CustomWebViewViewModel model;

  public HostnameLoadCoroutine(Application application, CustomWebViewViewModel model, Continuation<Object> completion) {
    // Arity 2 matches Function2, the scope and completion that invoke receives.
    super(2, completion);
    this.application = application;
    this.model = model;
  }

  @Override
  @SuppressWarnings({"rawtypes", "unchecked"})
  public final Continuation create(Object value, Continuation completion) {
    return new HostnameLoadCoroutine(application, model, completion);
  }

  @Override
  public final Object invoke(Object scope, Object completion) {
    // Builds a new coroutine instance for each call so that runs do not share state with this
    // template object.
    HostnameLoadCoroutine next = (HostnameLoadCoroutine) create(scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    // The body never suspends, so its result is discarded and invoke always returns Unit.
    next.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    try {
      // If the coroutine was resumed with a failure, this throws it before any work starts.
      ResultKt.throwOnFailure(result);
      PackageManager packageManager = application.getPackageManager();
      String packageName = application.getPackageName();
      ApplicationInfo applicationInfo;
      // API 33 and later need the flags object; older versions take the int.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA));
        Intrinsics.checkNotNull(applicationInfo);
      } else {
        applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
        Intrinsics.checkNotNull(applicationInfo);
      }
      String hostName = applicationInfo.metaData.getString("templateweb.hostname");
      if (hostName == null) {
        // A missing key gives an empty host name rather than null, so UiState.copy always receives
        // a String.
        hostName = "";
      }
      MutableStateFlow uiState = model._uiState;
      Object value;
      Object newState;
      // Compare-and-set loop: if another writer changes uiState between the read and
      // compareAndSet, the loop rereads and rebuilds the copy, so their update is not overwritten.
      do {
        value = uiState.getValue();
        newState = ((UiState) value).copy(hostName);
      } while (!uiState.compareAndSet(value, newState));
      return Unit.INSTANCE;
    } catch (Throwable thrown) {
      // Any throwable, including PackageManager.NameNotFoundException when the package is not
      // found, propagates unchanged.
      throw rethrow(thrown);
    }
  }

  // Rethrows checked exceptions such as NameNotFoundException without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast is unchecked and erased at run time, so the original throwable is thrown as is; the
    // RuntimeException return type only lets callers write throw rethrow(e).
    throw (T) thrown;
  }
}
