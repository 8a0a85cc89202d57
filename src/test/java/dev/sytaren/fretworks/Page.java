/*
 * Test helpers for the WebView clients. request wraps a parsed URL as a main-frame GET with no
 * headers and no redirect, which is all the clients under test read. text and title consume a
 * response body.
 */
package dev.sytaren.fretworks;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** What the WebView would ask of the app's clients, and the text of what it gets. */
final class Page {
    private Page() {}

    static WebResourceRequest request(String url) {
        Uri uri = Uri.parse(url);
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return uri; }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return false; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Reads the whole body as UTF-8 and closes the stream, so each response can be read only once.
     */
    static String text(WebResourceResponse response) throws IOException {
        try (InputStream data = response.getData()) {
            return new String(data.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String title(WebResourceResponse response) throws IOException {
        // The non-greedy match returns the first title. Because . does not match line breaks, a
        // title split over lines gives null, as does a page without one.
        Matcher matcher = Pattern.compile("<title>(.*?)</title>").matcher(text(response));
        return matcher.find() ? matcher.group(1) : null;
    }
}
