/*
 * Dagger factory that returns the boolean from
 * CustomWebViewViewModel_HiltModules.KeyModule.provide, boxed as a Boolean.
 */
package com.jw.fintech.webview;

import dagger.internal.Factory;

public final class CustomWebViewViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CustomWebViewViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Returns the single shared instance held by KeyModuleFactoryHolder rather than creating a new
    // factory.
    return KeyModuleFactoryHolder.factory;
  }

  public static boolean provide() {
    return CustomWebViewViewModel_HiltModules.KeyModule.provide();
  }
}
