// Stand-in for AndroidX webkit's asset loader (built from a list of path matchers) and its asset
// helper (built empty, with field a set to a context, it opens the APK's assets).
package androidx.lifecycle;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class D_2 {
    public Context a;
    public final List b;

    public D_2() {
        this.b = null;
    }

    public D_2(List matchers) {
        this.b = matchers;
    }

    public InputStream open(String path) throws IOException {
        return a.getAssets().open(path);
    }

    /** The first matcher's answer for the URI, or null. */
    public WebResourceResponse d(Uri uri) {
        for (Object matcher : b) {
            WebResourceResponse response = ((v.b_2) matcher).a(uri);
            if (response != null) {
                return response;
            }
        }
        return null;
    }
}
