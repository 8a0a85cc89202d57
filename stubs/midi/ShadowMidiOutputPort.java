// Robolectric shadow of MidiOutputPort for the stand-in keyboard: descriptors can't carry bytes
// under Robolectric, so the port's receivers are joined to the keyboard's dispatcher instead.
package midi;

import android.media.midi.IMidiDeviceServer;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiReceiver;
import android.os.IBinder;
import android.os.RemoteException;

import java.io.FileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import com.android.internal.midi.MidiDispatcher;

@Implements(MidiOutputPort.class)
public class ShadowMidiOutputPort {
    private final MidiDispatcher dispatcher = new MidiDispatcher();
    private IMidiDeviceServer server;
    private IBinder token;

    /**
     * Unlike MidiOutputPort, no thread reads the descriptor, and messages arrive through the
     * dispatcher joined to the keyboard instead.
     */
    @Implementation
    protected void __constructor__(IMidiDeviceServer server, IBinder token, FileDescriptor fd, int portNumber) {
        this.server = server;
        this.token = token;
        ((StandInMidiKeyboard) server).connect(token, dispatcher);
    }

    @Implementation
    protected void onConnect(MidiReceiver receiver) {
        dispatcher.getSender().connect(receiver);
    }

    @Implementation
    protected void onDisconnect(MidiReceiver receiver) {
        dispatcher.getSender().disconnect(receiver);
    }

    @Implementation
    protected void close() throws RemoteException {
        server.closePort(token);
    }

    @Implementation
    protected void finalize() {}
}
