package com.jw.fintech;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.i;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.JvmClassMappingKt;

import components.ComponentHolder;

import core.StateHolder;

import androidx.lifecycle.viewmodel.CreationExtras;

import managers.ComponentManager;
import managers.RetainedModel;

import kotlin.reflect.KClass;

import retained.RetainedFactory;

import support.SupportKit;

/**
 * Base activity that lazily builds its component manager and retains a state holder across
 * configuration changes.
 */
public abstract class Hilt_MainActivity extends ComponentActivity implements ComponentHolder {
  public StateHolder viewModel;

  public volatile ComponentManager activityComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_MainActivity() {
    // Registers a callback at construction time, before onCreate runs.
    addOnContextAvailableListener(new i(this, 1));
  }

  @Override
  public final Object component() {
    return getActivityComponent().generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return SupportKit.wrapFactory(this, super.getDefaultViewModelProviderFactory());
  }

  /**
   * Double-checked locking; activityComponent is volatile so a fully built manager is visible to
   * other threads.
   */
  public final ComponentManager getActivityComponent() {
    if (activityComponent == null) {
      synchronized (componentLock) {
        if (activityComponent == null) {
          activityComponent = new ComponentManager((Activity) this);
        }
      }
    }
    return activityComponent;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The retained holder is only set up when the application supplies components; otherwise
    // viewModel stays null.
    if (getApplication() instanceof ComponentHolder) {
      ComponentManager component = (ComponentManager) getActivityComponent().delegate;
      ComponentActivity activity = (ComponentActivity) component.owner;
      RetainedFactory factory = new RetainedFactory(1, (ComponentActivity) component.delegate);
      ViewModelStore store = activity.getViewModelStore();
      CreationExtras extras = activity.getDefaultViewModelCreationExtras();
      ViewModelProvider provider = new ViewModelProvider(store, factory, extras);
      KClass modelClass = JvmClassMappingKt.getKotlinClass(RetainedModel.class);
      String canonicalName = modelClass.getQualifiedName();
      if (canonicalName != null) {
        // The key mirrors the default ViewModelProvider key, so the same retained instance is
        // returned after recreation.
        viewModel = ((RetainedModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass)).holder;
        // Extras are filled only once, so a recreated activity keeps the values from the first
        // creation.
        if (viewModel.extras == null) {
          viewModel.extras = getDefaultViewModelCreationExtras();
        }
        return;
      }
      // Reached only when the class has no qualified name.
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clears extras so the retained holder does not keep data tied to the destroyed activity.
    StateHolder holder = viewModel;
    if (holder != null) {
      holder.extras = null;
    }
  }
}
