/*
 * Holds the single shared KeyModule provide factory, created when this class is initialised and
 * returned by its create method.
 */
package com.jw.fintech.webview;

public abstract class KeyModuleFactoryHolder {
  public static final CustomWebViewViewModel_HiltModules_KeyModule_ProvideFactory factory = new CustomWebViewViewModel_HiltModules_KeyModule_ProvideFactory();
}
