package app.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;

import dev.sytaren.fretworks.MainActivity;

import java.util.Arrays;

/** WebChromeClient that handles WebView permission requests on the UI thread. */
public final class PermissionWebChromeClient extends WebChromeClient {

  public final MainActivity activity;

  public PermissionWebChromeClient(MainActivity activity) {
    this.activity = activity;
  }

  /**
   * Grants the requested resources on the UI thread when the request comes from the asset host,
   * and denies it otherwise. Audio capture without RECORD_AUDIO asks for that permission first.
   *
   * @param request The permission request from the web content.
   */
  @Override
  public void onPermissionRequest(PermissionRequest request) {
    Uri origin = request.getOrigin();
    // The origin must be https on the asset host. A null origin, another scheme or another host
    // leads to a denial.
    boolean fromAssetHost =
        origin != null
            && "https".equals(origin.getScheme())
            && "appassets.androidplatform.net".equals(origin.getHost());
    // The decision is made before posting, so the UI-thread lambda captures a fixed value.
    activity.runOnUiThread(
        () -> {
          if (fromAssetHost
              && Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_AUDIO_CAPTURE)
              && activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                  != PackageManager.PERMISSION_GRANTED) {
            // The answer to the runtime permission grants or denies the request.
            activity.permissionRequest = request;
            activity.resultLauncher.launch(Manifest.permission.RECORD_AUDIO);
          } else if (fromAssetHost) {
            // Every requested resource is granted, not a subset.
            request.grant(request.getResources());
          } else {
            request.deny();
          }
        });
  }
}
