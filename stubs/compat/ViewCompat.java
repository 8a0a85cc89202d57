// Stand-in for AndroidX core's view helpers: an insets listener on the view.
package compat;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {}

    public static void setOnApplyWindowInsetsListener(View view, InsetsCallback callback) {
        view.setOnApplyWindowInsetsListener(
                (target, insets) -> callback.onApplyInsets(target, new WindowInsets(insets)).impl.platform);
    }
}
