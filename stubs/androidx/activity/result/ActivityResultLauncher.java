// Stand-in for AndroidX's activity result launcher.
package androidx.activity.result;

import androidx.activity.ActivityResultRegistry;

/**
 * String-only here; AndroidX's launch takes the contract's input type.
 */
public final class ActivityResultLauncher {
    public final ActivityResultRegistry registry;
    public final String key;
    public final ActivityResultContract contract;

    public ActivityResultLauncher(ActivityResultRegistry registry, String key, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    public void launch(String permission) {
        registry.launch(key, permission);
    }
}
