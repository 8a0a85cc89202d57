package app.activity;

import android.webkit.ValueCallback;

import androidx.activity.OnBackPressedDispatcher;

import dev.sytaren.fretworks.MainActivity;

/**
 * Receives a JavaScript evaluation result; unless it is "true", runs the activity's dispatcher
 * with the controller's flag switched off for the duration.
 */
public final class PermissionResultCallback implements ValueCallback<String> {

  public final PermissionController state;
  public final MainActivity activity;

  /**
   * @param state the controller whose flag is toggled
   * @param activity the main activity
   */
  public PermissionResultCallback(PermissionController state, MainActivity activity) {
    this.state = state;
    this.activity = activity;
  }

  /**
   * Called with the result of the evaluated script.
   *
   * @param s the result of the evaluated script
   */
  @Override
  public void onReceiveValue(String s) {
    // Any result other than exactly "true", including null, triggers the dispatch. "true" does
    // nothing.
    if (!"true".equals(s)) {
      // The flag is lowered and the callback notified before the dispatch, then raised and
      // notified again, so the callback runs twice.
      state.isEnabled = false;
      if (state.callback != null) state.callback.invoke();
      ((OnBackPressedDispatcher) activity.onBackPressedDispatcher.invoke()).onBackPressed();
      state.isEnabled = true;
      if (state.callback != null) state.callback.invoke();
    }
  }
}
