// Stand-in for AndroidX's tracing switch.
package tracing;

import android.os.Trace;

public final class TraceFlags {
    private TraceFlags() {}

    public static boolean isEnabled() {
        return Trace.isEnabled();
    }
}
