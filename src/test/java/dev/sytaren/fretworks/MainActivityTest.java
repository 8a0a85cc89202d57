/*
 * Robolectric tests of MainActivity as a WebView shell. Each test launches the activity, then
 * inspects the WebView through its shadow, the client it registered and the bridge object it
 * exposed to page script. Work the activity posts to the main looper shows only after idle, so
 * tests that call the bridge or change audio focus idle before asserting. The other test classes
 * in this package reuse these static helpers.
 */
package dev.sytaren.fretworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

import app.activity.AssetWebViewClient;
import app.activity.WebBridge;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Base page address; the activity appends apk=1 and, for a deep link, a view parameter.
     */
    static final String PAGE = "https://appassets.androidplatform.net/assets/fretworks/index.html";

    /**
     * setup drives the activity through create, start, post-create, resume and visible, so the
     * page has been loaded by the time this returns.
     */
    static MainActivity launch(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    static MainActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    static String loadedUrl(MainActivity activity) {
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    static String lastScript(MainActivity activity) {
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    static WebBridge bridge(MainActivity activity) {
        return (WebBridge) shadowOf(activity.webView).getJavascriptInterface("FretworksNative");
    }

    static WebViewClient client(MainActivity activity) {
        return shadowOf(activity.webView).getWebViewClient();
    }

    /**
     * Runs every task queued on the main looper, including those the activity posts from bridge
     * calls.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void j1StartShowsTheServedPageWithTheBridge() throws Exception {
        MainActivity activity = launch();
        WebView webView = activity.webView;
        WebSettings settings = webView.getSettings();
        // Flag 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, so the screen is kept on
        // from launch.
        assertTrue((activity.getWindow().getAttributes().flags & 128) != 0);
        assertEquals(Color.parseColor("#171A21"), activity.getWindow().getStatusBarColor());
        assertEquals(Color.parseColor("#171A21"), activity.getWindow().getNavigationBarColor());
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getDomStorageEnabled());
        assertFalse(settings.getAllowFileAccess());
        assertFalse(settings.getAllowContentAccess());
        assertEquals(100, settings.getTextZoom());
        assertTrue(bridge(activity) != null);
        assertEquals(PAGE + "?apk=1", loadedUrl(activity));
        // Feeding the loaded URL back to the client shows the page is answered by the app's own
        // interception; the title check reads the returned HTML.
        WebResourceResponse page = client(activity).shouldInterceptRequest(webView, Page.request(loadedUrl(activity)));
        assertEquals("text/html", page.getMimeType());
        assertEquals("Fretworks", Page.title(page));
    }

    @Test
    public void textZoomFollowsTheFontScaleWithin90And130() {
        // The zoom is the font scale as a percentage, then clamped: 0.5 gives 50, raised to 90,
        // and 2.0 gives 200, lowered to 130.
        RuntimeEnvironment.setFontScale(0.5f);
        assertEquals(90, launch().webView.getSettings().getTextZoom());
        RuntimeEnvironment.setFontScale(2.0f);
        assertEquals(130, launch().webView.getSettings().getTextZoom());
    }

    @Test
    public void j2ServesTheAssetHostWithIsolationHeaders() throws Exception {
        MainActivity activity = launch();
        WebViewClient client = client(activity);
        // The notices file is served from the asset host under a path without the assets prefix,
        // and the response carries all three cross-origin isolation headers.
        WebResourceResponse notices = client.shouldInterceptRequest(activity.webView,
                Page.request("https://appassets.androidplatform.net/fretworks/THIRD_PARTY_NOTICES.txt"));
        assertEquals("text/plain", notices.getMimeType());
        assertTrue(Page.text(notices).startsWith("Fretworks third-party notices"));
        Map<String, String> headers = notices.getResponseHeaders();
        assertEquals("same-origin", headers.get("Cross-Origin-Opener-Policy"));
        assertEquals("require-corp", headers.get("Cross-Origin-Embedder-Policy"));
        assertEquals("same-origin", headers.get("Cross-Origin-Resource-Policy"));
        // Any other host gets null, which leaves the WebView to fetch the request itself.
        assertNull(client.shouldInterceptRequest(activity.webView, Page.request("https://other.example/assets/fretworks/index.html")));
    }

    @Test
    public void fontsAndPacksAreRewrittenAndHeadersMerged() {
        List<Uri> asked = new ArrayList<>();
        // This resolver records every URI it is asked for and answers with its own headers, one of
        // which conflicts with the isolation policy.
        WebViewAssetLoader resolver = new WebViewAssetLoader(new ArrayList()) {
            @Override
            public WebResourceResponse shouldInterceptRequest(Uri uri) {
                asked.add(uri);
                Map<String, String> headers = new HashMap<>();
                headers.put("Cache-Control", "no-cache");
                headers.put("Cross-Origin-Embedder-Policy", "unsafe-none");
                return new WebResourceResponse("text/plain", null, 200, "OK", headers, new ByteArrayInputStream(new byte[0]));
            }
        };
        AssetWebViewClient client = new AssetWebViewClient(launch(), resolver);
        WebResourceResponse font = client.shouldInterceptRequest(null, Page.request("https://appassets.androidplatform.net/fonts/a.woff2?v=2"));
        // A fonts path on the asset host is moved under the assets folder, and its query string is
        // kept.
        assertEquals("https://appassets.androidplatform.net/assets/fretworks/fonts/a.woff2?v=2", asked.get(0).toString());
        assertEquals("no-cache", font.getResponseHeaders().get("Cache-Control"));
        // Headers are merged: the resolver's Cache-Control survives, while its embedder policy is
        // overwritten with require-corp.
        assertEquals("require-corp", font.getResponseHeaders().get("Cross-Origin-Embedder-Policy"));
        WebResourceResponse pack = client.shouldInterceptRequest(null, Page.request(PAGE.replace("index.html", "songs.fwpack")));
        // A .fwpack file is typed as binary whatever the resolver said; it is the second URI
        // asked, so the next one lands at index 2.
        assertEquals("application/octet-stream", pack.getMimeType());
        // /fonts/ on another host is not rewritten.
        client.shouldInterceptRequest(null, Page.request("https://other.example/fonts/a.woff2"));
        assertEquals("https://other.example/fonts/a.woff2", asked.get(2).toString());
    }

    @Test
    public void j3NavigationStaysInTheShell() {
        MainActivity activity = launch();
        WebViewClient client = client(activity);
        // A URL on the page itself, even with another query, returns false, so the WebView
        // navigates in place.
        assertFalse(client.shouldOverrideUrlLoading(activity.webView, Page.request(PAGE + "?apk=1&view=scales")));
        // The single outside https address used here returns true and is handed to an ACTION_VIEW
        // intent.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, Page.request("https://publisher.example/about")));
        Intent outside = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("https://publisher.example/about", outside.getDataString());
        // The same address over http and a different https host are both blocked and start
        // nothing; the earlier intent was already taken, so the queue must now be empty.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, Page.request("http://publisher.example/about")));
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, Page.request("https://elsewhere.example/")));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void j4DeepLinksAtLaunchAndWhileRunning() {
        // The first link comes in the launch intent and the second through onNewIntent while
        // running; each one reloads the page with the matching view value.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("fretworks://view/chords"))).setup();
        assertEquals(PAGE + "?apk=1&view=chords", loadedUrl(controller.get()));
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("fretworks://view/scales")));
        assertEquals(PAGE + "?apk=1&view=scales", loadedUrl(controller.get()));
    }

    @Test
    public void deepLinkSlicesKeepOnlyLowerCaseDigitsAndHyphens() {
        // The slice after view/ is filtered character by character: Chords?x=1 loses the capital
        // C, the ? and the =, leaving hordsx1. ABC? keeps nothing, so no view parameter is added,
        // and a link with another scheme ends on the base page.
        String[][] cases = {
            {"fretworks://view/Chords?x=1", "?apk=1&view=hordsx1"},
            {"fretworks://view/ABC?", "?apk=1"},
            {"https://view/chords", "?apk=1"},
        };
        MainActivity activity = launch();
        for (String[] link : cases) {
            activity.handleDeepLink(new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])));
            assertEquals(link[0], PAGE + link[1], loadedUrl(activity));
        }
    }

    @Test
    public void j6AudioFocusFollowsTheLifecycle() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowAudioManager audio = shadowOf(activity.audioManager);
        // Focus is requested at setup with the activity's own request object: gain 1 is
        // AUDIOFOCUS_GAIN, usage 1 is USAGE_MEDIA and content type 2 is CONTENT_TYPE_MUSIC.
        assertEquals(activity.audioFocusRequest, audio.getLastAudioFocusRequest().audioFocusRequest);
        assertEquals(1, activity.audioFocusRequest.getFocusGain());
        assertEquals(1, activity.audioFocusRequest.getAudioAttributes().getUsage());
        assertEquals(2, activity.audioFocusRequest.getAudioAttributes().getContentType());
        String lossHook = "window.__fretworksOnAudioFocusLoss && window.__fretworksOnAudioFocusLoss();";
        // -1 is AUDIOFOCUS_LOSS; the page hook is posted, so it is evaluated only after idle.
        activity.audioFocusListener.onAudioFocusChange(-1);
        idle();
        assertEquals(lossHook, lastScript(activity));
        // Another script is evaluated first, so the next check proves that pause calls the loss
        // hook again rather than leaving the old value in place.
        activity.webView.evaluateJavascript("other", null);
        controller.pause();
        assertEquals(lossHook, lastScript(activity));
        controller.stop().destroy();
        // Destroy abandons the same request object that setup requested.
        assertEquals(activity.audioFocusRequest, audio.getLastAbandonedAudioFocusRequest());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void j9SafeInsetsPadTheContainerAndReachThePageInDp() {
        MainActivity activity = launch();
        View container = (View) activity.webView.getParent();
        container.dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), android.graphics.Insets.of(0, 48, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), android.graphics.Insets.of(0, 0, 0, 96))
                .setInsets(WindowInsets.Type.displayCutout(), android.graphics.Insets.of(64, 0, 0, 0))
                .setInsets(WindowInsets.Type.ime(), android.graphics.Insets.of(0, 0, 0, 500))
                .build());
        // At xhdpi one dp is 2 px. The container is padded in pixels by the status bar on top, the
        // navigation bar below and the cutout on the left; the 500 px keyboard inset does not
        // reach the bottom padding.
        assertEquals(64, container.getPaddingLeft());
        assertEquals(48, container.getPaddingTop());
        assertEquals(96, container.getPaddingBottom());
        // The page gets the same insets in dp, each pixel value halved: 48 becomes 24, 96 becomes
        // 48 and 64 becomes 32.
        assertEquals("{\"top\":24,\"bottom\":48,\"left\":32,\"right\":0}", bridge(activity).getSafeInsetsJson());
    }

    @Test
    public void j10ProUnlockKeepsTheFlagAndAShortTokenAndCheckoutOpensOutside() {
        MainActivity activity = launch();
        WebBridge bridge = bridge(activity);
        assertFalse(bridge.isProUnlocked());
        // A 600-character token still marks the unlock but is stored cut to its first 512
        // characters; a shorter token replaces it unchanged.
        bridge.persistProUnlock("t".repeat(600));
        assertTrue(bridge.isProUnlocked());
        assertEquals("t".repeat(512), activity.getSharedPreferences("resonant_fretworks_pro_prefs", 0).getString("pro_token", null));
        bridge.persistProUnlock("short");
        assertEquals("short", activity.getSharedPreferences("resonant_fretworks_pro_prefs", 0).getString("pro_token", null));
        bridge.openExternalCheckout();
        // The checkout intent is started from a posted task, so the looper must run before it can
        // be seen.
        idle();
        Intent checkout = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, checkout.getAction());
        assertEquals("https://studio.example/app/?pro=checkout", checkout.getDataString());
    }

    @Test
    public void j11KeepScreenOnFromThePage() {
        MainActivity activity = launch();
        // Both changes are posted, so the window flag changes only after idle: first off, then
        // back on.
        bridge(activity).setKeepScreenOn(false);
        idle();
        assertEquals(0, activity.getWindow().getAttributes().flags & 128);
        bridge(activity).setKeepScreenOn(true);
        idle();
        assertEquals(128, activity.getWindow().getAttributes().flags & 128);
    }

    @Test
    public void j12HapticKinds() {
        MainActivity activity = launch();
        // Each kind name with its expected HapticFeedbackConstants value: lock and downbeat give
        // 1, VIRTUAL_KEY, and tick gives 4, CLOCK_TICK.
        String[][] kinds = {{"lock", "1"}, {"downbeat", "1"}, {"tick", "4"}};
        for (String[] kind : kinds) {
            bridge(activity).hapticTick(kind[0]);
            idle();
            assertEquals(kind[0], Integer.parseInt(kind[1]), shadowOf(activity.webView).lastHapticFeedbackPerformed());
        }
    }

    @Test
    public void j13AppFacts() {
        WebBridge bridge = bridge(launch());
        assertTrue(bridge.isOfflineApk());
        assertEquals("9.1.0", bridge.getVersionName());
    }
}
