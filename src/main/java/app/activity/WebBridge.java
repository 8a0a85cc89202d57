/*
 * Exposes activity features to page script through JavascriptInterface methods: device lists and
 * insets as JSON strings, an unlock flag and token in shared preferences, checkout, rescans,
 * keep-screen-on and haptics. Methods that touch the UI post a task to the main thread instead of
 * acting directly, because bridge calls arrive on a background thread.
 */
package app.activity;

import android.content.SharedPreferences;
import android.webkit.JavascriptInterface;

import dev.sytaren.fretworks.MainActivity;

public final class WebBridge {
    public final MainActivity activity;

    public WebBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final String getMidiDevicesJson() {
        return this.activity.listNativeDevicesJson();
    }

    @JavascriptInterface
    public final String getSafeInsetsJson() {
        return this.activity.viewportInsetsJson;
    }

    @JavascriptInterface
    public final void persistProUnlock(String token) {
        // Mode 0 opens the preferences privately; the flag and the token are written in a single
        // apply, so they are saved together.
        SharedPreferences.Editor editor = this.activity.getSharedPreferences("resonant_fretworks_pro_prefs", 0).edit()
                .putBoolean("pro_unlocked", true);
        // Only the first 512 characters of the token are kept.
        int length = token.length();
        // Example: a 600-character token is stored as its first 512 characters, while a
        // 40-character token is stored whole.
        String storedToken = token.substring(0, 512 <= length ? 512 : length);
        editor.putString("pro_token", storedToken).apply();
    }

    @JavascriptInterface
    public final boolean isProUnlocked() {
        return this.activity.getSharedPreferences("resonant_fretworks_pro_prefs", 0).getBoolean("pro_unlocked", false);
    }

    @JavascriptInterface
    public final void openExternalCheckout() {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new ActivityTask(mainActivity, 2));
    }

    @JavascriptInterface
    public final String rescanMidiDevices() {
        MainActivity mainActivity = this.activity;
        // The rescan is only queued here, so the returned list is taken before it runs and may not
        // yet include the devices it connects.
        mainActivity.mainHandler.post(new ActivityTask(mainActivity, 1));
        return mainActivity.listNativeDevicesJson();
    }

    @JavascriptInterface
    public final void setKeepScreenOn(boolean enabled) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new KeepScreenOnTask(enabled, mainActivity));
    }

    @JavascriptInterface
    public final boolean isOfflineApk() {
        return true;
    }

    @JavascriptInterface
    public final String getVersionName() {
        return "9.1.0";
    }

    @JavascriptInterface
    public final void hapticTick(String kind) {
        MainActivity mainActivity = this.activity;
        mainActivity.runOnUiThread(new UiTask(mainActivity, kind, 1));
    }
}
