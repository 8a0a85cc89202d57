/*
 * A single Robolectric run that plays the app's start and prints what it shows instead of
 * asserting. It attaches one keyboard, creates the startup provider and echoes the profile
 * installer's log lines. It then launches MainActivity with the launcher intent or, when the link
 * property is set, a VIEW intent for that link. Finally it prints the loaded URL, the title served
 * for it and the bridge's MIDI list.
 */
package dev.sytaren.fretworks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import app.activity.WebBridge;
import app.startup.StartupProvider;

import midi.StandInMidiService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start, as Robolectric hosts the app: the host's part and no more. Run through the README:
 * mvn -q test -Dtest=Start [-Dlink=fretworks://view/chords]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        Bundle keyboard = new Bundle();
        keyboard.putString("manufacturer", "Maker");
        keyboard.putString("product", "Pad 25");
        // The keyboard is attached before launch, so the activity's first scan already lists it.
        StandInMidiService.install().attach(keyboard, 1);
        Robolectric.setupContentProvider(StartupProvider.class);
        // Idling lets the installer's posted work write its log lines before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ProfileInstaller")) {
            System.out.println("ProfileInstaller: " + item.msg);
        }

        String link = System.getProperty("link");
        Intent intent = link == null
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = activity.webView;
        String url = shadowOf(webView).getLastLoadedUrl();
        System.out.println("Loaded: " + url);
        System.out.println("Title: " + Page.title(
                shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, Page.request(url))));
        WebBridge bridge = (WebBridge) shadowOf(webView).getJavascriptInterface("FretworksNative");
        System.out.println("FretworksNative.getMidiDevicesJson(): " + bridge.getMidiDevicesJson());
    }
}
