package core;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * State an activity keeps across recreation (its creation extras), and the app's log facade.
 */
public final class StateHolder {
  private static final String TAG = "FinTech";

  public CreationExtras extras;

  public static void log(Object... args) {
    // Each argument is joined by its toString with spaces. No arguments logs an empty message.
    Log.d(TAG, TextUtils.join(" ", args));
  }

  public static void logBlank() {
    Log.d(TAG, "");
  }
}
