// Stand-in for AndroidX's activity result launcher.
package b;

import androidx.activity.m_2;
import androidx.lifecycle.C_2;

public final class g_2 {
    public final m_2 registry;
    public final String key;
    public final C_2 contract;

    public g_2(m_2 registry, String key, C_2 contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public void launch(String permission) {
        registry.launch(key, permission);
    }
}
