package managers;

import androidx.lifecycle.ViewModel;

import core.StateHolder;

/**
 * The ViewModel that keeps an activity's StateHolder across configuration changes.
 */
public final class RetainedModel extends ViewModel {
  /**
   * Created with the model, the holder lives until the activity's ViewModelStore clears the model.
   */
  public final StateHolder holder = new StateHolder();
}
