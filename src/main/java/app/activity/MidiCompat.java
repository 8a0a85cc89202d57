/*
 * Wraps the MidiManager calls that filter by transport, so device discovery and the device
 * callback both cover byte-stream MIDI devices only; callback events are delivered through the
 * supplied executor.
 */
package app.activity;

import android.media.midi.MidiManager;

import java.util.Set;

public abstract class MidiCompat {
    public static void registerCallback(MidiManager midiManager, MainThreadExecutor executor, MidiDeviceCallback midiDeviceCallback) {
        midiManager.registerDeviceCallback(MidiManager.TRANSPORT_MIDI_BYTE_STREAM, executor, midiDeviceCallback);
    }

    public static Set getDevices(MidiManager midiManager) {
        return midiManager.getDevicesForTransport(MidiManager.TRANSPORT_MIDI_BYTE_STREAM);
    }
}
