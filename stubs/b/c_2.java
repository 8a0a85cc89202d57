// Stand-in for AndroidX's result registry observer: the key's callback is connected while the
// lifecycle is STARTED, and the key is unregistered on destroy.
package b;

import androidx.activity.m_2;
import androidx.lifecycle.C_2;
import androidx.lifecycle.o_2;

import compat.InsetsCallback;

public final class c_2 {
    public final m_2 registry;
    public final String key;
    public final InsetsCallback callback;
    public final C_2 contract;

    public c_2(m_2 registry, String key, InsetsCallback callback, C_2 contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    public void onStateChanged(o_2.State state) {
        if (state.a()) {
            registry.connected.put(key, this);
        } else {
            registry.connected.remove(key);
        }
        if (state == o_2.State.DESTROYED) {
            registry.unregister(key);
        }
    }
}
