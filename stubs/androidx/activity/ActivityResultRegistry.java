// Stand-in for AndroidX's activity result registry: request codes per key, permission requests
// under them, and results handed to the key's connected callback through its contract.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.LinkedHashMap;

import androidx.activity.result.ResultObserver;

public final class ActivityResultRegistry {
    public final LinkedHashMap requestCodeToKey = new LinkedHashMap();
    public final LinkedHashMap keyToRequestCode = new LinkedHashMap();
    public final LinkedHashMap keyToContainer = new LinkedHashMap();
    public final HashMap<String, ResultObserver> connected = new HashMap<>();
    public final Activity activity;

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    public void launch(String key, String permission) {
        activity.requestPermissions(new String[] {permission}, (Integer) keyToRequestCode.get(key));
    }

    /** Returns false when no key has this request code. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        ResultObserver observer = connected.get(key);
        // A result whose key has no connected callback is dropped here, whereas AndroidX keeps it
        // and hands it over once that callback's lifecycle is started.
        if (observer != null) {
            observer.callback.onMicPermissionResult(observer.contract.parsePermissionResult(resultCode, data));
        }
        return true;
    }

    public void unregister(String key) {
        Object requestCode = keyToRequestCode.remove(key);
        if (requestCode != null) {
            requestCodeToKey.remove(requestCode);
        }
        keyToContainer.remove(key);
        connected.remove(key);
    }
}
