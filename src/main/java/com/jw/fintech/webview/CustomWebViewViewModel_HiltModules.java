/*
 * Holds two Hilt module classes for CustomWebViewViewModel: one binds it as a ViewModel and one
 * exposes a boolean key flag.
 */
package com.jw.fintech.webview;

import androidx.lifecycle.ViewModel;

public final class CustomWebViewViewModel_HiltModules {
  private CustomWebViewViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(CustomWebViewViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true; the key factory reads its value from here.
     */
    public static boolean provide() {
      return true;
    }
  }
}
