package app.activity;

import android.media.midi.MidiManager;

import java.util.Set;

public abstract class MidiCompat {
    // Transport 1 is the MIDI byte-stream transport.
    public static void registerCallback(MidiManager midiManager, MainThreadExecutor executor, MidiDeviceCallback midiDeviceCallback) {
        midiManager.registerDeviceCallback(1, executor, midiDeviceCallback);
    }

    public static Set getDevices(MidiManager midiManager) {
        return midiManager.getDevicesForTransport(1);
    }
}
