// Stand-in for AndroidX webkit's path matcher: https://appassets.androidplatform.net/assets/...
// is handed on, without that prefix, to its handler.
package androidx.webkit;

import android.net.Uri;
import android.webkit.WebResourceResponse;

public final class PathMatcher {
    public final AssetsPathHandler handler;

    public PathMatcher(AssetsPathHandler handler) {
        this.handler = handler;
    }

    public WebResourceResponse match(Uri uri) {
        String path = uri.getPath();
        if (!"https".equals(uri.getScheme()) || !"appassets.androidplatform.net".equals(uri.getAuthority())
                || path == null || !path.startsWith("/assets/")) {
            return null;
        }
        return handler.handle(path.substring("/assets/".length()));
    }
}
