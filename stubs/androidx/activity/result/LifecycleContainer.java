// Stand-in for AndroidX's per-key lifecycle container of the result registry.
package androidx.activity.result;

import java.util.ArrayList;

import androidx.lifecycle.LifecycleRegistry;

public final class LifecycleContainer {
    public final LifecycleRegistry lifecycle;
    public final ArrayList observers = new ArrayList();

    public LifecycleContainer(LifecycleRegistry lifecycle) {
        this.lifecycle = lifecycle;
    }
}
