// Stand-in for AndroidX's insets listener and activity result callback, which the app joins in
// one class.
package compat;

import android.view.View;

public interface InsetsCallback {
    void onMicPermissionResult(Object result);

    WindowInsets onApplyInsets(View view, WindowInsets insets);
}
