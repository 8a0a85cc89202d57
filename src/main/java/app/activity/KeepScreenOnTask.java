package app.activity;

import dev.sytaren.fretworks.MainActivity;

public final class KeepScreenOnTask implements Runnable {
    public final boolean enabled;
    public final MainActivity activity;

    public KeepScreenOnTask(boolean enabled, MainActivity activity) {
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 128 is the window's keep-screen-on flag.
        if (this.enabled) {
            this.activity.getWindow().addFlags(128);
        } else {
            this.activity.getWindow().clearFlags(128);
        }
    }
}
