// Stand-in for AndroidX's activity result registry: request codes per key, permission requests
// under them, and results handed to the key's connected callback through its contract.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.LinkedHashMap;

public final class m_2 {
    public final LinkedHashMap a = new LinkedHashMap();
    public final LinkedHashMap b = new LinkedHashMap();
    public final LinkedHashMap c = new LinkedHashMap();
    public final HashMap<String, b.c_2> connected = new HashMap<>();
    public final Activity activity;

    public m_2(Activity activity) {
        this.activity = activity;
    }

    public void launch(String key, String permission) {
        activity.requestPermissions(new String[] {permission}, (Integer) b.get(key));
    }

    /** Returns false when no key has this request code. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String) a.get(requestCode);
        if (key == null) {
            return false;
        }
        b.c_2 observer = connected.get(key);
        if (observer != null) {
            observer.callback.onMicPermissionResult(observer.contract.parsePermissionResult(resultCode, data));
        }
        return true;
    }

    public void unregister(String key) {
        Object requestCode = b.remove(key);
        if (requestCode != null) {
            a.remove(requestCode);
        }
        c.remove(key);
        connected.remove(key);
    }
}
