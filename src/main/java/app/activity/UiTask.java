/*
 * Performs a UI action for the page on the main thread, chosen by taskId: 0 passes the payload, a
 * JSON device list, to the page's device-change hook, and any other id plays haptic feedback
 * chosen by the payload. Both cases do nothing once the WebView is gone or the activity is
 * destroyed.
 */
package app.activity;

import android.view.HapticFeedbackConstants;
import android.webkit.WebView;

import dev.sytaren.fretworks.MainActivity;

public final class UiTask implements Runnable {
    public final int taskId;
    public final MainActivity activity;
    public final String payload;

    public UiTask(MainActivity activity, String payload, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String payload = this.payload;
        MainActivity mainActivity = this.activity;
        switch (this.taskId) {
            case 0: {
                if (mainActivity.webView != null && !mainActivity.isDestroyed()) {
                    WebView webView = mainActivity.webView;
                    // The payload is inserted into the script unchanged as the call argument, so
                    // callers must pass a valid script value such as the JSON list.
                    webView.evaluateJavascript("window.__fretworksOnNativeMidiDevicesChanged && window.__fretworksOnNativeMidiDevicesChanged("
                            + payload + ");", null);
                }
                break;
            }
            default: {
                if (mainActivity.webView != null && !mainActivity.isDestroyed()) {
                    // Stronger feedback for "lock" and "downbeat", a light tick otherwise.
                    int feedbackConstant = !payload.equals("lock") && !payload.equals("downbeat")
                            ? HapticFeedbackConstants.CLOCK_TICK : HapticFeedbackConstants.VIRTUAL_KEY;
                    // Matching is exact and case-sensitive, e.g. "Lock" or "tap" both get the
                    // light tick.
                    WebView webView = mainActivity.webView;
                    webView.performHapticFeedback(feedbackConstant);
                }
                break;
            }
        }
    }
}
