/*
 * Base activity that acts as a component source through a lazily built ComponentManager and keeps
 * a StateHolder taken from a retained RetainedModel. The constructor registers an
 * ActivityInjector, onCreate looks up or creates the RetainedModel in a ViewModelStore and fills
 * the holder's extras if they are empty, and onDestroy clears those extras again. The default view
 * model factory is always passed through SupportKit.wrapFactory. componentManager() is the only
 * path that creates the manager, and it creates at most one per activity.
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

public abstract class Hilt_MainActivity extends ComponentActivity implements GeneratedComponentManager<Object> {
  /**
   * Null until onCreate completes the retained lookup, and stays null when the application is not
   * a GeneratedComponentManager.
   */
  public StateHolder stateHolder;

  public volatile ComponentManager componentManager;

  /**
   * Monitor used only by componentManager() so that two threads making the first call cannot both
   * build a manager.
   */
  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_MainActivity() {
    // ComponentActivity runs context-available listeners at the start of super.onCreate, so this
    // injector has already run before the rest of onCreate executes.
    addOnContextAvailableListener(new ActivityInjector(this, 1));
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
   * Double-checked locking; componentManager is volatile so a fully built manager is visible to
   * other threads.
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
    // The retained holder is only set up when the application supplies components; otherwise
    // stateHolder stays null.
    if (getApplication() instanceof GeneratedComponentManager) {
      // The manager's delegate is itself a ComponentManager: its owner supplies the ViewModelStore
      // and creation extras, and its delegate is passed to RetainedFactory.
      ComponentManager retainedManager = (ComponentManager) componentManager().delegate;
      ComponentActivity activity = (ComponentActivity) retainedManager.owner;
      RetainedFactory factory = new RetainedFactory(1, (ComponentActivity) retainedManager.delegate);
      ViewModelStore store = activity.getViewModelStore();
      CreationExtras extras = activity.getDefaultViewModelCreationExtras();
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass modelClass = JvmClassMappingKt.getKotlinClass(RetainedModel.class);
      String canonicalName = modelClass.getQualifiedName();
      if (canonicalName != null) {
        // The key matches the format ViewModelProvider builds for a class-only get, so any lookup
        // of RetainedModel in the same store returns this same instance, which lives as long as
        // the store does.
        stateHolder = ((RetainedModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass)).holder;
        // Extras are filled only when empty, so the values from the first creation stay in place
        // until onDestroy clears them.
        if (stateHolder.extras == null) {
          stateHolder.extras = getDefaultViewModelCreationExtras();
        }
        return;
      }
      // Reached only when the Kotlin class has no qualified name, which is the case for local and
      // anonymous classes.
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    StateHolder holder = stateHolder;
    if (holder != null) {
      // The holder can outlive this activity instance through the ViewModelStore, so clearing the
      // extras here lets the next onCreate install fresh ones through the null check above.
      holder.extras = null;
    }
  }
}
