// Stand-in for AndroidX's component activity: lifecycle, result registry and back dispatcher.
package androidx.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.o_2;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function0;

public class p_2 extends Activity {
    public static final AtomicInteger h = new AtomicInteger();
    public final o_2 a = new o_2();
    public final m_2 i = new m_2(this);
    public final Function0 r;

    public p_2() {
        z_2 dispatcher = new z_2(() -> super.onBackPressed());
        this.r = () -> dispatcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a.moveTo(o_2.State.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        a.moveTo(o_2.State.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        a.moveTo(o_2.State.RESUMED);
    }

    @Override
    protected void onPause() {
        a.moveTo(o_2.State.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        a.moveTo(o_2.State.CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        a.moveTo(o_2.State.DESTROYED);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intent data = new Intent()
                .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions)
                .putExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS", grantResults);
        if (!i.dispatchResult(requestCode, -1, data)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onBackPressed() {
        ((z_2) r.invoke()).c();
    }
}
