package app.activity;

import dev.sytaren.fretworks.MainActivity;

/** Task to evaluate a MIDI event in the WebView. */
public final class MidiEvaluateTask implements Runnable {

  public final MainActivity activity;
  public final String bytesJs;
  public final String deviceName;
  public final long timestamp;

  /**
   * @param activity the main activity
   * @param bytesJs JavaScript array string of the MIDI bytes
   * @param deviceName quoted device name string
   * @param timestamp timestamp in milliseconds
   */
  public MidiEvaluateTask(
      MainActivity activity, String bytesJs, String deviceName, long timestamp) {
    this.activity = activity;
    this.bytesJs = bytesJs;
    this.deviceName = deviceName;
    this.timestamp = timestamp;
  }

  /** Runs the MIDI evaluation task. */
  @Override
  public void run() {
    // The activity can be destroyed between posting and running, so the task is skipped once the
    // WebView is gone.
    if (activity.webView == null || activity.isDestroyed()) return;
    // The leading check makes this a no-op until the page defines the handler. Both strings are
    // inserted verbatim and must already be valid JavaScript literals.
    activity.webView.evaluateJavascript(
        "window.__fretworksOnNativeMidi && window.__fretworksOnNativeMidi("
            + bytesJs
            + ", "
            + deviceName
            + ", "
            + timestamp
            + ");",
        null);
  }
}
