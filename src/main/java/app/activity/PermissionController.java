package app.activity;

import dev.sytaren.fretworks.MainActivity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;

/** Holds a flag, a listener list and a callback invoked when the flag changes. */
public final class PermissionController {
  /**
   * This may be null; every caller checks it before invoking.
   */
  public Function0 callback;
  public final MainActivity activity;
  public boolean isEnabled;
  public final CopyOnWriteArrayList listeners;

  /** @param activity the activity that created this controller */
  public PermissionController(MainActivity activity) {
    this.activity = activity;
    // The flag starts true and PermissionResultCallback lowers it only while the dispatcher runs.
    isEnabled = true;
    listeners = new CopyOnWriteArrayList();
  }

  /** Asks the page first; unless it answers true, the default back runs. */
  public void handleOnBackPressed() {
    activity.webView.evaluateJavascript(
        "window.__fretworksOnBackPressed && window.__fretworksOnBackPressed()",
        new PermissionResultCallback(this, activity));
  }
}
