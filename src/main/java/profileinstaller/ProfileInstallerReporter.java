/*
 * One class serves two roles, chosen by its mode. As a DiagnosticsCallback it logs profile
 * installer diagnostics and install results under the "ProfileInstaller" tag; mode 3 ignores them,
 * and any other mode logs them. As an ActivityResultContract, parsePermissionResult turns a
 * permission result into a Boolean; MainActivity builds it with mode 1 for its launcher. The
 * Initializer constructor fixes the mode at 2.
 */
package profileinstaller;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.activity.result.ActivityResultContract;
import androidx.profileinstaller.DiagnosticsCallback;
import androidx.startup.Initializer;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

// Shared callback whose behaviour depends on the mode; mode 3 ignores profile installer reports.
public final class ProfileInstallerReporter implements ActivityResultContract, DiagnosticsCallback {
    /**
     * 3 disables logging; 1 and 2 both log the same way.
     */
    public final int mode;

    public ProfileInstallerReporter(int mode) {
        this.mode = mode;
    }

    /**
     * The array is only null-checked, not kept.
     */
    public ProfileInstallerReporter(Initializer[] initializers) {
        this.mode = 2;
        Intrinsics.checkNotNullParameter(initializers, "initializers");
    }

    private final void skipDiagnostic() {
    }

    private final void skipResult(int code, Serializable data) {
    }

    @Override
    public void onDiagnosticReceived() {
        switch (this.mode) {
            case 3:
                break;
            default:
                Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
                return;
        }
    }

    @Override
    public void onResultReceived(int result, Serializable thr) {
        switch (this.mode) {
            case 3:
                break;
            default: {
                String msg;
                if (result == 1) {
                    msg = "RESULT_INSTALL_SUCCESS";
                } else if (result != 10 && result != 11) {
                    switch (result) {
                        case 2:
                            msg = "RESULT_ALREADY_INSTALLED";
                            break;
                        case 3:
                            msg = "RESULT_UNSUPPORTED_ART_VERSION";
                            break;
                        case 4:
                            msg = "RESULT_NOT_WRITABLE";
                            break;
                        case 5:
                            msg = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                            break;
                        case 6:
                            msg = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                            break;
                        case 7:
                            msg = "RESULT_IO_EXCEPTION";
                            break;
                        case 8:
                            msg = "RESULT_PARSE_EXCEPTION";
                            break;
                        default:
                            msg = "";
                            break;
                    }
                } else {
                    msg = result == 10 ? "RESULT_INSTALL_SKIP_FILE_SUCCESS" : "RESULT_DELETE_SKIP_FILE_SUCCESS";
                }
                if (result != 6 && result != 7 && result != 8) {
                    Log.d("ProfileInstaller", msg);
                    return;
                } else {
                    Log.e("ProfileInstaller", msg, (Throwable) thr);
                    return;
                }
            }
        }
    }

    public Boolean parsePermissionResult(int resultCode, Intent permissionResult) {
        Boolean bool;
        // A result other than RESULT_OK or a missing intent gives FALSE. Otherwise one grant entry
        // equal to PERMISSION_GRANTED is enough, and a missing array gives false.
        if (permissionResult != null && resultCode == Activity.RESULT_OK) {
            // PERMISSION_GRANTED is 0 and a denial is -1, so grant results {-1, 0} give true and
            // {-1} give false.
            int[] grantResults = permissionResult.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            boolean granted = false;
            if (grantResults != null) {
                for (int grantResult : grantResults) {
                    if (grantResult == PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                        break;
                    }
                }
            }
            bool = granted;
        } else {
            bool = Boolean.FALSE;
        }
        return bool;
    }
}
