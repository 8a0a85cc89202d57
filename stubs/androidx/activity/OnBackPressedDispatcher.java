// Stand-in for AndroidX's back dispatcher: the newest callback whose flag is up handles the back
// press, else the activity's default back runs.
package androidx.activity;

import java.util.ArrayList;

import app.activity.PermissionController;

public final class OnBackPressedDispatcher {
    private final ArrayList<PermissionController> callbacks = new ArrayList<>();
    private final Runnable defaultBack;

    public OnBackPressedDispatcher(Runnable defaultBack) {
        this.defaultBack = defaultBack;
    }

    public void addCallback(ComponentActivity owner, PermissionController callback) {
        // The owner is ignored here, whereas AndroidX adds the callback only while its owner is
        // started.
        callbacks.add(callback);
    }

    public void onBackPressed() {
        for (int index = callbacks.size() - 1; index >= 0; index--) {
            PermissionController callback = callbacks.get(index);
            if (callback.isEnabled) {
                callback.handleOnBackPressed();
                return;
            }
        }
        defaultBack.run();
    }
}
