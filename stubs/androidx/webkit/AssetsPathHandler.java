// Stand-in for AndroidX webkit's assets path handler: a path answered with the asset and a MIME
// type guessed from its name.
package androidx.webkit;

import android.webkit.WebResourceResponse;

import java.io.IOException;
import java.net.URLConnection;

public final class AssetsPathHandler {
    public WebViewAssetLoader assetHelper;

    /** The asset at the path, or null when the APK has none. */
    public WebResourceResponse handle(String path) {
        try {
            String mimeType = URLConnection.guessContentTypeFromName(path);
            return new WebResourceResponse(mimeType == null ? "text/plain" : mimeType, null, assetHelper.open(path));
        } catch (IOException e) {
            // Null here, whereas AndroidX answers a missing asset with an empty response.
            return null;
        }
    }
}
