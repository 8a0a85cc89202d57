// Stand-in for AndroidX's activity result contract.
package androidx.lifecycle;

import android.content.Intent;

public interface C_2 {
    Boolean parsePermissionResult(int resultCode, Intent intent);
}
