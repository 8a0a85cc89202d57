// Stand-in for AndroidX webkit's path matcher: https://appassets.androidplatform.net/assets/...
// is handed on, without that prefix, to its handler.
package v;

import android.net.Uri;
import android.webkit.WebResourceResponse;

public final class b_2 {
    public final a_2 handler;

    public b_2(a_2 handler) {
        this.handler = handler;
    }

    public WebResourceResponse a(Uri uri) {
        String path = uri.getPath();
        if (!"https".equals(uri.getScheme()) || !"appassets.androidplatform.net".equals(uri.getAuthority())
                || path == null || !path.startsWith("/assets/")) {
            return null;
        }
        return handler.handle(path.substring("/assets/".length()));
    }
}
