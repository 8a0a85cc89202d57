// Stand-in for AndroidX webkit's assets path handler: a path answered with the asset and a MIME
// type guessed from its name.
package v;

import android.webkit.WebResourceResponse;

import androidx.lifecycle.D_2;

import java.io.IOException;
import java.net.URLConnection;

public final class a_2 {
    public D_2 a;

    /** The asset at the path, or null when the APK has none. */
    public WebResourceResponse handle(String path) {
        try {
            String mimeType = URLConnection.guessContentTypeFromName(path);
            return new WebResourceResponse(mimeType == null ? "text/plain" : mimeType, null, a.open(path));
        } catch (IOException e) {
            return null;
        }
    }
}
