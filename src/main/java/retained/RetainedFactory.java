/*
 * A ViewModel factory that ignores the requested class and the extras and returns a new
 * RetainedModel on each call; its constructor keeps neither argument.
 */
package retained;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import managers.RetainedModel;

/**
 * Makes the RetainedModel of an activity (kind 1).
 */
public final class RetainedFactory implements ViewModelProvider.Factory {
  public RetainedFactory(int kind, ComponentActivity activity) {
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
    return (T) new RetainedModel();
  }
}
