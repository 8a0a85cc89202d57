package dev.sytaren.fretworks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String PAGE = "https://appassets.androidplatform.net/assets/fretworks/index.html";

    @Test
    public void startShowsThePage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        WebView webView = activity.webView;
        assertEquals(PAGE + "?apk=1", shadowOf(webView).getLastLoadedUrl());
        assertTrue((activity.getWindow().getAttributes().flags & 128) != 0);
        assertNotNull(shadowOf(webView).getJavascriptInterface("FretworksNative"));
    }
}
