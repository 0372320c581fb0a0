package com.jw.fintech

import android.app.Application

import androidx.lifecycle.ViewModel

import com.jw.fintech.webview.CustomWebViewViewModel
import com.jw.fintech.webview.CustomWebViewViewModel_Factory
import com.jw.fintech.webview.CustomWebViewViewModel_HiltModules_KeyModule_ProvideFactory

import dagger.internal.Factory

/**
 * The app's component, written by hand where Hilt would generate it: the view-model factories by
 * class name, each present when its key module says so.
 */
class AppComponent(application: Application) {
    /**
     * Keys are class names, matched against modelClass.getName() in SupportKit.
     */
    val viewModelFactories: Map<String, Factory<out ViewModel>> = buildMap {
        // When the key module yields false, no factory is registered, and SupportKit falls back to
        // the activity's default factory.
        if (CustomWebViewViewModel_HiltModules_KeyModule_ProvideFactory.create().get()) {
            put(CustomWebViewViewModel::class.java.name, CustomWebViewViewModel_Factory.create { application })
        }
    }
}
