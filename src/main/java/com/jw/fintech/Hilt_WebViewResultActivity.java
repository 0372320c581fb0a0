/*
 * Base activity for the web view result screen. It creates its ComponentManager lazily, registers
 * an ActivityInjector at construction, and in onCreate obtains a RetainedModel from a
 * ViewModelStore so it can keep that model's StateHolder. onDestroy clears the holder's extras,
 * and the next onCreate refills them. View models from the default provider are created through a
 * factory wrapped by SupportKit.wrapFactory.
 */
package com.jw.fintech;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.JvmClassMappingKt;

import dagger.hilt.internal.GeneratedComponentManager;

import core.StateHolder;

import androidx.lifecycle.viewmodel.CreationExtras;

import managers.ComponentManager;
import managers.RetainedModel;

import kotlin.reflect.KClass;

import retained.RetainedFactory;

import support.SupportKit;

public abstract class Hilt_WebViewResultActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  public StateHolder stateHolder;

  /**
   * Volatile, so a thread that sees a non-null value also sees the fully constructed manager.
   */
  public volatile ComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_WebViewResultActivity() {
    // The listener runs at the start of super.onCreate, before the retained lookup in onCreate.
    addOnContextAvailableListener(new ActivityInjector(this, 2));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SupportKit.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Checks twice, first without the lock and then under componentLock, so concurrent first calls
   * build exactly one manager and later calls take no lock.
   */
  public final ComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without an application that supplies components, setup is skipped and stateHolder stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      ComponentManager retainedManager = (ComponentManager) componentManager().delegate;
      ComponentActivity activity = (ComponentActivity) retainedManager.owner;
      RetainedFactory factory = new RetainedFactory(1, (ComponentActivity) retainedManager.delegate);
      ViewModelStore store = activity.getViewModelStore();
      CreationExtras extras = activity.getDefaultViewModelCreationExtras();
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass modelClass = JvmClassMappingKt.getKotlinClass(RetainedModel.class);
      String canonicalName = modelClass.getQualifiedName();
      if (canonicalName != null) {
        // The default-key format matches ViewModelProvider's own, so this returns the same
        // RetainedModel that a class-only lookup in this store would return, and the instance
        // survives configuration changes.
        stateHolder = ((RetainedModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass)).holder;
        // Only the first creation's extras are kept; they are refilled after onDestroy sets them
        // back to null.
        if (stateHolder.extras == null) {
          stateHolder.extras = getDefaultViewModelCreationExtras();
        }
        return;
      }
      // Thrown only when the Kotlin class reports no qualified name.
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // stateHolder may be null if onCreate skipped setup.
    StateHolder holder = stateHolder;
    // The retained holder can outlive this activity, so its extras are dropped here.
    if (holder != null) {
      holder.extras = null;
    }
  }
}
