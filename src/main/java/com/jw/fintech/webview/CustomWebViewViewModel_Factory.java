/*
 * Dagger factory that builds a CustomWebViewViewModel from an Application supplied by a Provider.
 */
package com.jw.fintech.webview;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomWebViewViewModel_Factory implements Factory<CustomWebViewViewModel> {
  private final Provider<Application> applicationProvider;

  public CustomWebViewViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomWebViewViewModel get() {
    // The provider is queried again on each call and a new view model is built every time; this
    // factory does no caching.
    return newInstance((Application) applicationProvider.get());
  }

  public static CustomWebViewViewModel_Factory create(Provider<Application> applicationProvider) {
    return new CustomWebViewViewModel_Factory(applicationProvider);
  }

  /**
   * Static entry point that lets callers holding an Application build the view model without a
   * Provider.
   */
  public static CustomWebViewViewModel newInstance(Application application) {
    return new CustomWebViewViewModel(application);
  }
}
