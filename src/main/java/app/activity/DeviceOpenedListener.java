/*
 * Receives the result of an asynchronous MIDI device open and passes a successfully opened device,
 * together with its id, info and label, to DeviceOpenTask on the activity's main handler, where
 * the device is recorded and its ports are opened.
 */
package app.activity;

import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;

import dev.sytaren.fretworks.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceOpenedListener implements MidiManager.OnDeviceOpenedListener {
    public final MainActivity activity;
    public final MidiDeviceInfo info;
    public final String label;
    public final int deviceId;

    public DeviceOpenedListener(MainActivity activity, int deviceId, MidiDeviceInfo info, String label) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.info = info;
        this.label = label;
    }

    @Override // android.media.midi.MidiManager.OnDeviceOpenedListener
    public final void onDeviceOpened(MidiDevice device) {
        MainActivity mainActivity = this.activity;
        MidiDeviceInfo info = this.info;
        String label = this.label;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(info, "$info");
        Intrinsics.checkNotNullParameter(label, "$label");
        // A null device means the open failed; that case is dropped, so the device simply does not
        // appear in the list.
        if (device != null) {
            mainActivity.mainHandler.post(new DeviceOpenTask(mainActivity, device, this.deviceId, info, label));
        }
    }
}
