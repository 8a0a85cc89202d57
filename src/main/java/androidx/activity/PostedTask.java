/*
 * Wraps a target, an int kind and an argument as a Runnable, and on run casts the target and
 * argument to the types that kind expects. Kind 1 hands a Context to
 * ProfileInstallerInitializer.create. Every other kind treats the target as MainActivity and the
 * argument as a MidiDeviceInfo.
 */
package androidx.activity;

import android.content.Context;
import android.media.midi.MidiDeviceInfo;

import androidx.profileinstaller.ProfileInstallerInitializer;

import app.activity.UiTask;

import dev.sytaren.fretworks.MainActivity;

public final class PostedTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public PostedTask(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any kind but 1 falls through to default, so a mismatched target or argument fails only
        // when run, with a ClassCastException.
        switch (this.kind) {
            case 1:
                ((ProfileInstallerInitializer) this.target).create((Context) this.argument);
                break;
            default:
                // A removed device is closed, then the page gets the shorter list.
                MainActivity activity = (MainActivity) this.target;
                activity.closeDevice(((MidiDeviceInfo) this.argument).getId());
                activity.mainHandler.post(new UiTask(activity, activity.listNativeDevicesJson(), 0));
                break;
        }
    }
}
