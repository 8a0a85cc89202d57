// Stand-in for AndroidX core's view helpers: an insets listener on the view.
package o;

import android.view.View;

import compat.InsetsCallback;
import compat.WindowInsets;

public final class g_2 {
    private g_2() {}

    public static void u(View view, InsetsCallback callback) {
        view.setOnApplyWindowInsetsListener(
                (target, insets) -> callback.onApplyInsets(target, new WindowInsets(insets)).impl.platform);
    }
}
