package managers;

import android.app.Activity;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * An activity's component manager (Hilt's, written by hand). The activity's manager delegates to
 * a retained manager whose owner (the ViewModelStoreOwner) and delegate are the activity itself.
 */
public final class ComponentManager {
  public final Object owner;
  public final Object delegate;

  public ComponentManager(Activity activity) {
    // The inner manager is built first and has the activity as both owner and delegate, so the
    // chain is two levels deep.
    this(activity, new ComponentManager(activity, activity));
  }

  private ComponentManager(Activity owner, Object delegate) {
    this.owner = owner;
    this.delegate = delegate;
  }

  /** The activity's component: what the application's component supplies. */
  public Object generatedComponent() {
    // The application must implement GeneratedComponentManager, or this cast fails.
    return ((GeneratedComponentManager<?>) ((Activity) owner).getApplication()).generatedComponent();
  }
}
