// Stand-in for AndroidX's component activity: lifecycle, result registry and back dispatcher.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LifecycleRegistry;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public class ComponentActivity extends Activity {
    public static final AtomicInteger nextLocalRequestCode = new AtomicInteger();
    /**
     * The lifecycle moves only in these callbacks, whereas AndroidX's activity also drops it to
     * CREATED when it saves instance state, which this stub does not override.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry();
    public final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);
    public final Function0 onBackPressedDispatcher;

    public ComponentActivity() {
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher(() -> super.onBackPressed());
        this.onBackPressedDispatcher = () -> dispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleRegistry.moveTo(LifecycleRegistry.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleRegistry.moveTo(LifecycleRegistry.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleRegistry.moveTo(LifecycleRegistry.State.RESUMED);
    }

    @Override
    protected void onPause() {
        lifecycleRegistry.moveTo(LifecycleRegistry.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleRegistry.moveTo(LifecycleRegistry.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleRegistry.moveTo(LifecycleRegistry.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", grantResults);
        if (!activityResultRegistry.dispatchResult(requestCode, -1, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        ((OnBackPressedDispatcher) onBackPressedDispatcher.invoke()).onBackPressed();
    }
}
