/*
 * Reacts to MIDI devices being attached or detached while the callback is registered: an added
 * device is opened only if it has output ports, and a removal is posted to the main handler as a
 * PostedTask with id 2.
 */
package app.activity;

import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;

import androidx.activity.PostedTask;

import dev.sytaren.fretworks.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MidiDeviceCallback extends MidiManager.DeviceCallback {
    public final MainActivity activity;

    public MidiDeviceCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.midi.MidiManager.DeviceCallback
    public final void onDeviceAdded(MidiDeviceInfo device) {
        Intrinsics.checkNotNullParameter(device, "device");
        // A device with no output ports sends nothing that could be read, so it is never opened.
        if (device.getOutputPortCount() > 0) {
            this.activity.openMidiDevice(device);
        }
    }

    @Override // android.media.midi.MidiManager.DeviceCallback
    public final void onDeviceRemoved(MidiDeviceInfo device) {
        Intrinsics.checkNotNullParameter(device, "device");
        MainActivity mainActivity = this.activity;
        mainActivity.mainHandler.post(new PostedTask(mainActivity, 2, device));
    }
}
