// Plain stand-in for a MIDI keyboard (a device is not rebuilt): the server side of its output
// ports. What it plays goes, with its timestamp, to the receivers connected to its open ports.
package midi;

import android.media.midi.IMidiDeviceServer;
import android.media.midi.MidiDeviceInfo;
import android.os.IBinder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.android.internal.midi.MidiDispatcher;

public final class StandInMidiKeyboard extends IMidiDeviceServer.Stub {
    public final MidiDeviceInfo info;
    /** Times the service opened and closed this keyboard for a client. */
    public int opens;
    public int closes;
    /** Open output ports by token; a port's dispatcher joins when the client side is made. */
    private final Map<IBinder, MidiDispatcher> openPorts = new ConcurrentHashMap<>();

    StandInMidiKeyboard(MidiDeviceInfo info) {
        this.info = info;
    }

    public int openPortCount() {
        return openPorts.size();
    }

    /** Sends a message out of every open output port. */
    public void play(byte[] message, long timestampNs) throws IOException {
        for (MidiDispatcher port : openPorts.values()) {
            port.send(message, 0, message.length, timestampNs);
        }
    }

    void connect(IBinder token, MidiDispatcher port) {
        openPorts.put(token, port);
    }

    @Override
    public FileDescriptor openOutputPort(IBinder token, int portNumber) {
        if (portNumber < 0 || portNumber >= info.getOutputPortCount()) {
            return null;
        }
        // The bytes reach the client through ShadowMidiOutputPort, not through a descriptor.
        return new FileDescriptor();
    }

    @Override
    public void closePort(IBinder token) {
        openPorts.remove(token);
    }

    @Override
    public FileDescriptor openInputPort(IBinder token, int portNumber) {
        // A keyboard has no input ports.
        return null;
    }

    @Override
    public MidiDeviceInfo getDeviceInfo() {
        return info;
    }

    @Override
    public void closeDevice() {
        // Throws, where a real device server closes the device and its ports.
        throw new UnsupportedOperationException();
    }

    @Override
    public int connectPorts(IBinder token, FileDescriptor fd, int outputPortNumber) {
        // Throws, where a device server would connect the output port to the given descriptor.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDeviceInfo(MidiDeviceInfo deviceInfo) {
        throw new UnsupportedOperationException();
    }
}
