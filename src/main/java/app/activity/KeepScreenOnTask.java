/*
 * Turns the window's keep-screen-on flag on or off as the page requests; WebBridge runs it through
 * runOnUiThread because bridge calls arrive off the UI thread and window flags are changed on it.
 */
package app.activity;

import android.view.WindowManager;

import dev.sytaren.fretworks.MainActivity;

public final class KeepScreenOnTask implements Runnable {
    public final boolean enabled;
    public final MainActivity activity;

    public KeepScreenOnTask(boolean enabled, MainActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (this.enabled) {
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
