package com.jw.fintech.webview;

import android.app.Application;

import inject.InstanceFactory;

import providers.InstanceProvider;

/**
 * Builds the view model from the provided Application each time get is called; no instance is
 * cached.
 */
public final class CustomWebViewViewModel_Factory implements InstanceFactory {
  private final InstanceProvider applicationProvider;

  public CustomWebViewViewModel_Factory(InstanceProvider applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public CustomWebViewViewModel get() {
    // The provider result is cast to Application; any other type fails here.
    return newInstance((Application) applicationProvider.get());
  }

  public static CustomWebViewViewModel_Factory create(InstanceProvider applicationProvider) {
    return new CustomWebViewViewModel_Factory(applicationProvider);
  }

  public static CustomWebViewViewModel newInstance(Application application) {
    return new CustomWebViewViewModel(application);
  }
}
