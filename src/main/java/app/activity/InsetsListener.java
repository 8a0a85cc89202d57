/*
 * Handles two callbacks for the activity: answering a pending WebView microphone request once the
 * runtime permission result arrives, and applying system window insets. The insets become padding
 * on the view and are also stored as a small JSON object in viewportInsetsJson, which the page
 * reads through WebBridge.getSafeInsetsJson.
 */
package app.activity;

import android.view.View;
import android.webkit.PermissionRequest;

import dev.sytaren.fretworks.MainActivity;

import kotlin.jvm.internal.Intrinsics;
import graphics.Insets;
import compat.InsetsCallback;
import compat.WindowInsets;

public final class InsetsListener implements InsetsCallback {
    public final MainActivity activity;

    public InsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // compat.InsetsCallback
    public void onMicPermissionResult(Object result) {
        boolean granted = ((Boolean) result).booleanValue();
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        PermissionRequest permissionRequest = mainActivity.permissionRequest;
        // The pending request is cleared before it is answered, so each request is granted or
        // denied once, and a result that arrives with nothing pending does nothing.
        mainActivity.permissionRequest = null;
        if (permissionRequest != null) {
            if (granted) {
                permissionRequest.grant(new String[]{"android.webkit.resource.AUDIO_CAPTURE"});
            } else {
                permissionRequest.deny();
            }
        }
    }

    @Override // compat.InsetsCallback
    public WindowInsets onApplyInsets(View view, WindowInsets insets) {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Insets barInsets = insets.impl.getInsets(135);
        Intrinsics.checkNotNullExpressionValue(barInsets, "getInsets(...)");
        view.setPadding(barInsets.left, barInsets.top, barInsets.right, barInsets.bottom);
        // Example: with density 2.75, a 132-pixel top inset becomes 48; with density 0.75 the
        // clamp makes the divisor 1, so pixel values pass through unchanged. The int casts
        // truncate toward zero.
        float densityScale = mainActivity.getResources().getDisplayMetrics().density;
        if (densityScale < 1.0F) {
            densityScale = 1.0F;
        }
        // The page receives the insets in density-independent pixels.
        int top = (int) (barInsets.top / densityScale);
        int bottom = (int) (barInsets.bottom / densityScale);
        int left = (int) (barInsets.left / densityScale);
        int right = (int) (barInsets.right / densityScale);
        mainActivity.viewportInsetsJson = "{\"top\":" + top + ",\"bottom\":" + bottom + ",\"left\":" + left + ",\"right\":" + right + "}";
        return WindowInsets.CONSUMED;
    }
}
