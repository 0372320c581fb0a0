package components;

/**
 * Holds a component: the application's, or an activity's (Hilt's GeneratedComponentManager).
 */
public interface ComponentHolder {
  Object component();
}
