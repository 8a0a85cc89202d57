/*
 * Executor that hands every command to the activity's main handler, so work always runs later on
 * that handler's thread and never inline in execute, even when called from that thread.
 */
package app.activity;

import dev.sytaren.fretworks.MainActivity;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public final MainActivity activity;

    public MainThreadExecutor(MainActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable command) {
        this.activity.mainHandler.post(command);
    }
}
