/*
 * Runs one of three main-thread actions on the activity, chosen by taskId: 0 tells the page that
 * audio focus was lost, 1 reconnects available MIDI devices, and any other value opens the
 * checkout page outside the app. Callers create it with a fixed id and hand it to runOnUiThread or
 * the main handler.
 */
package app.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import dev.sytaren.fretworks.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityTask implements Runnable {
    public final int taskId;
    public final MainActivity activity;

    public ActivityTask(MainActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskId) {
            case 0:
                WebView webView = this.activity.webView;
                if (webView != null) {
                    // The guard calls the page hook only if the page has defined it, so a page
                    // without the hook gets no script error.
                    webView.evaluateJavascript("window.__fretworksOnAudioFocusLoss && window.__fretworksOnAudioFocusLoss();", null);
                }
                break;
            case 1:
                MainActivity mainActivity = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                mainActivity.connectAvailableDevices();
                break;
            default:
                MainActivity mainActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(mainActivity2, "this$0");
                // Any failure to start the view intent, such as no app able to handle it, is
                // swallowed so the request does nothing instead of crashing.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example/app/?pro=checkout"));
                    mainActivity2.startActivity(intent);
                } catch (Exception unused) {
                }
                break;
        }
    }
}
