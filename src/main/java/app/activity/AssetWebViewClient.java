package app.activity;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.webkit.WebViewAssetLoader;

import dev.sytaren.fretworks.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * WebViewClient that serves assets via {@link WebViewAssetLoader} and adds COOP/COEP/CORP headers for
 * cross-origin isolation.
 */
public final class AssetWebViewClient extends WebViewClient {

  public final MainActivity activity;
  public final WebViewAssetLoader resolver;

  public AssetWebViewClient(MainActivity activity, WebViewAssetLoader resolver) {
    this.activity = activity;
    this.resolver = resolver;
  }

  /** Cross-Origin-Opener-Policy: same-origin */
  private static final String HEADER_COOP = "Cross-Origin-Opener-Policy";

  /** Cross-Origin-Embedder-Policy: require-corp */
  private static final String HEADER_COEP = "Cross-Origin-Embedder-Policy";

  /** Cross-Origin-Resource-Policy: same-origin (for subresources) */
  private static final String HEADER_CORP = "Cross-Origin-Resource-Policy";

  private static final String HEADER_VALUE_SAME_ORIGIN = "same-origin";
  private static final String HEADER_VALUE_REQUIRE_CORP = "require-corp";

  /**
   * Adds COOP, COEP, and CORP headers to the given response if it is non-null, and returns it.
   *
   * @param response The web resource response to modify.
   * @return The same response with added headers, or null if the input was null.
   */
  public static WebResourceResponse addCrossOriginHeaders(WebResourceResponse response) {
    // A null response passes straight through, so an unhandled request still falls back to the
    // default load.
    if (response == null) return null;
    // Existing headers are copied first, so the three isolation headers below overwrite any
    // same-named ones and all others are kept.
    Map<String, String> headers = new HashMap<>();
    Map<String, String> existing = response.getResponseHeaders();
    if (existing != null) headers.putAll(existing);
    headers.put(HEADER_COOP, HEADER_VALUE_SAME_ORIGIN);
    headers.put(HEADER_COEP, HEADER_VALUE_REQUIRE_CORP);
    headers.put(HEADER_CORP, HEADER_VALUE_SAME_ORIGIN);
    response.setResponseHeaders(headers);
    return response;
  }

  /**
   * Serves /fonts/ and the third-party notices on the asset host from /assets/fretworks, and
   * everything else through the resolver. Adds cross-origin headers.
   *
   * @param view The WebView requesting the intercept.
   * @param request The web resource request containing the URL and headers.
   * @return A WebResourceResponse if handled, or null to perform the default.
   */
  @Override
  public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
    Uri uri = request.getUrl();
    String path = uri.getPath();
    // A URI with no path gives null. It is treated as empty so the startsWith, equals and endsWith
    // checks below cannot throw.
    if (path == null) path = "";
    if ("appassets.androidplatform.net".equals(uri.getHost())
        && path.startsWith("/fonts/")) {
      // Only the path is rewritten, e.g. /fonts/a.woff2 becomes /assets/fretworks/fonts/a.woff2;
      // scheme, host and query are kept.
      Uri assetUri =
          uri.buildUpon().path("/assets/fretworks" + path).build();
      return addCrossOriginHeaders(resolver.shouldInterceptRequest(assetUri));
    }
    if ("appassets.androidplatform.net".equals(uri.getHost())
        && path.equals("/fretworks/THIRD_PARTY_NOTICES.txt")) {
      Uri assetUri =
          uri.buildUpon()
              .path("/assets/fretworks/THIRD_PARTY_NOTICES.txt")
              .build();
      return addCrossOriginHeaders(resolver.shouldInterceptRequest(assetUri));
    }
    // Every other request goes to the resolver, including other hosts. A null result means the
    // WebView loads the request itself.
    WebResourceResponse response = resolver.shouldInterceptRequest(uri);
    // Give .fwpack files a binary MIME type.
    if (response != null && path.endsWith(".fwpack")) {
      // The match uses the request path, and it applies only when the resolver returned a
      // response.
      response.setMimeType("application/octet-stream");
    }
    return addCrossOriginHeaders(response);
  }

  /**
   * Allow loads for the asset host. HTTPS links to the publisher host are opened in an external
   * app only (they don't navigate in the webview).
   *
   * @param view The WebView requesting the load.
   * @param request The web resource request containing the URL and headers.
   * @return false for the asset host, true for everything else.
   */
  @Override
  public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
    Uri uri = request.getUrl();
    // Allow loads to the asset host (appassets.androidplatform.net)
    if ("appassets.androidplatform.net".equals(uri.getHost())) return false;
    // HTTPS links to the publisher host do not navigate; open in external app only.
    if ("https".equals(uri.getScheme()) && "publisher.example".equals(uri.getHost())) {
      // Failure to start the external app is ignored. The load is still blocked because true is
      // returned below.
      try {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
      } catch (Exception ignored) {
        // No handler for URL (ActivityNotFoundException).
      }
    }
    // Anything else: keep app shell (no navigation).
    return true;
  }
}
