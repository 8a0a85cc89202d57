// Stand-in for AndroidX's result registry observer: the key's callback is connected while the
// lifecycle is STARTED, and the key is unregistered on destroy.
package androidx.activity.result;

import androidx.activity.ActivityResultRegistry;
import androidx.lifecycle.LifecycleRegistry;

import compat.InsetsCallback;

public final class ResultObserver {
    public final ActivityResultRegistry registry;
    public final String key;
    public final InsetsCallback callback;
    public final ActivityResultContract contract;

    public ResultObserver(ActivityResultRegistry registry, String key, InsetsCallback callback, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    public void onStateChanged(LifecycleRegistry.State state) {
        if (state.isAtLeastStarted()) {
            // Unlike AndroidX, connecting hands over no results kept while stopped.
            registry.connected.put(key, this);
        } else {
            registry.connected.remove(key);
        }
        if (state == LifecycleRegistry.State.DESTROYED) {
            registry.unregister(key);
        }
    }
}
