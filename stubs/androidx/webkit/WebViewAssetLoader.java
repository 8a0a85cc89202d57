// Stand-in for AndroidX webkit's asset loader (built from a list of path matchers) and its asset
// helper (built empty, with its context set, it opens the APK's assets).
package androidx.webkit;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class WebViewAssetLoader {
    public Context context;
    public final List matchers;

    public WebViewAssetLoader() {
        this.matchers = null;
    }

    public WebViewAssetLoader(List matchers) {
        this.matchers = matchers;
    }

    public InputStream open(String path) throws IOException {
        return context.getAssets().open(path);
    }

    /** The first matcher's answer for the URI, or null. */
    public WebResourceResponse shouldInterceptRequest(Uri uri) {
        for (Object matcher : matchers) {
            WebResourceResponse response = ((PathMatcher) matcher).match(uri);
            if (response != null) {
                return response;
            }
        }
        return null;
    }
}
