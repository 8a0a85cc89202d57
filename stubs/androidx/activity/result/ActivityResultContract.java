// Stand-in for AndroidX's activity result contract.
package androidx.activity.result;

import android.content.Intent;

public interface ActivityResultContract {
    Boolean parsePermissionResult(int resultCode, Intent intent);
}
