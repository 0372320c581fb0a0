package com.jw.fintech;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.i;
import androidx.lifecycle.Q_2;
import androidx.lifecycle.ViewModelStore;

import classes.ClassRefs;

import components.ComponentHolder;

import core.ModelProvider;
import core.StateHolder;

import creation.ModelExtras;

import managers.ComponentManager;
import managers.RetainedModel;

import reflect.ClassRef;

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
    j(new i(this, 2));
  }

  @Override
  public final Object component() {
    return getActivityComponent().generatedComponent();
  }

  @Override
  public final Q_2 h() {
    return SupportKit.wrapFactory(this, super.h());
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
      ViewModelStore store = activity.f();
      ModelExtras extras = activity.k();
      ModelProvider provider = new ModelProvider(store, factory, extras);
      ClassRef modelClass = ClassRefs.of(RetainedModel.class);
      String canonicalName = modelClass.qualifiedName();
      if (canonicalName != null) {
        // Uses the default provider key so the holder survives recreation of this activity.
        viewModel = ((RetainedModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(canonicalName))).holder;
        if (viewModel.extras == null) {
          viewModel.extras = k();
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
