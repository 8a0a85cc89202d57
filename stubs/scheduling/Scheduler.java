// Stand-in for AndroidX's startup scheduling: runs work on the main thread.
package scheduling;

import android.os.Handler;
import android.os.Looper;

public final class Scheduler {
    private Scheduler() {}

    public static void run(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
