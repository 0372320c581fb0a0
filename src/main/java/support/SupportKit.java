package support;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.jw.fintech.AppComponent;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.internal.Factory;

/**
 * Hilt's view-model factory: a class that the app's component has a factory for is made by it,
 * any other goes to the activity's own default factory.
 */
public final class SupportKit {
  private SupportKit() {
  }

  public static ViewModelProvider.Factory wrapFactory(ComponentActivity activity, ViewModelProvider.Factory delegate) {
    return new ViewModelProvider.Factory() {
      @Override
      @SuppressWarnings("unchecked")
      public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        // The component is fetched on every create. The activity must yield an AppComponent.
        AppComponent component = (AppComponent) ((GeneratedComponentManager<?>) activity).generatedComponent();
        Factory<? extends ViewModel> factory = component.getViewModelFactories().get(modelClass.getName());
        // Classes without a registered factory go to the delegate, with the same extras.
        return factory != null ? (T) factory.get() : delegate.create(modelClass, extras);
      }
    };
  }
}
