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
 * Same lazy component and retained state setup as the main activity, with its own callback
 * variant.
 */
public abstract class Hilt_WebViewResultActivity extends ComponentActivity implements ComponentHolder {
  public StateHolder viewModel;

  public volatile ComponentManager activityComponent;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public Hilt_WebViewResultActivity() {
    addOnContextAvailableListener(new i(this, 2));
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
   * volatile plus the lock ensures only one manager is built even with concurrent first calls.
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
        // Uses the default provider key so the holder survives recreation of this activity.
        viewModel = ((RetainedModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName), modelClass)).holder;
        if (viewModel.extras == null) {
          viewModel.extras = getDefaultViewModelCreationExtras();
        }
        return;
      }
      // Thrown only when the class reference has no qualified name.
      throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // viewModel may be null if onCreate skipped setup.
    StateHolder vm = viewModel;
    if (vm != null) {
      vm.extras = null;
    }
  }
}
