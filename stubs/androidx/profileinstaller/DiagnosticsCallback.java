// Stand-in for AndroidX profile installer's diagnostics callback.
package androidx.profileinstaller;

import java.io.Serializable;

public interface DiagnosticsCallback {
    void onDiagnosticReceived();

    void onResultReceived(int result, Serializable data);
}
