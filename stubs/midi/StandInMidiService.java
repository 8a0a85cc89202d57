// Plain stand-in for Android's MIDI system service, since no MIDI service or device is here.
// Registered as the "midi" service before an activity starts, it makes getSystemService("midi")
// a real MidiManager that lists its keyboards, tells registered listeners of keyboards attached
// and detached, and opens and closes them.
package midi;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.media.midi.IMidiDeviceListener;
import android.media.midi.IMidiDeviceOpenCallback;
import android.media.midi.IMidiDeviceServer;
import android.media.midi.IMidiManager;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiDeviceStatus;
import android.media.midi.MidiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.shadows.ShadowServiceManager;

public final class StandInMidiService extends IMidiManager.Stub {
    private final List<StandInMidiKeyboard> keyboards = new CopyOnWriteArrayList<>();
    private final List<IMidiDeviceListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<IBinder, StandInMidiKeyboard> openDevices = new ConcurrentHashMap<>();
    private int nextId = 1;

    /** Registers a new service as "midi" for the contexts created after this call. */
    public static StandInMidiService install() {
        StandInMidiService service = new StandInMidiService();
        ShadowServiceManager.addBinderService(Context.MIDI_SERVICE, IMidiManager.class, service);
        return service;
    }

    /** Plugs in a keyboard with the given properties ("name", "manufacturer", "product"). */
    public StandInMidiKeyboard attach(Bundle properties, int outputPorts) throws RemoteException {
        String[] names = new String[outputPorts];
        MidiDeviceInfo info = new MidiDeviceInfo(MidiDeviceInfo.TYPE_USB, nextId++, 0, outputPorts,
                new String[0], names, properties, false, MidiDeviceInfo.PROTOCOL_UNKNOWN);
        StandInMidiKeyboard keyboard = new StandInMidiKeyboard(info);
        keyboards.add(keyboard);
        for (IMidiDeviceListener listener : listeners) {
            listener.onDeviceAdded(info);
        }
        return keyboard;
    }

    /** Unplugs the keyboard. */
    public void detach(StandInMidiKeyboard keyboard) throws RemoteException {
        // Connections already open to the keyboard stay open here, whereas Android's service
        // closes them when a device goes away.
        keyboards.remove(keyboard);
        for (IMidiDeviceListener listener : listeners) {
            listener.onDeviceRemoved(keyboard.info);
        }
    }

    @Override
    public MidiDeviceInfo[] getDevices() {
        List<MidiDeviceInfo> infos = new ArrayList<>();
        for (StandInMidiKeyboard keyboard : keyboards) {
            infos.add(keyboard.info);
        }
        return infos.toArray(new MidiDeviceInfo[0]);
    }

    @Override
    public MidiDeviceInfo[] getDevicesForTransport(int transport) {
        // The keyboards speak the byte stream transport only.
        return transport == MidiManager.TRANSPORT_MIDI_BYTE_STREAM ? getDevices() : new MidiDeviceInfo[0];
    }

    @Override
    public void registerListener(IBinder clientToken, IMidiDeviceListener listener) {
        // The client token is ignored, whereas Android's service keeps listeners per client and
        // drops them when that client dies.
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(IBinder clientToken, IMidiDeviceListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void openDevice(IBinder clientToken, MidiDeviceInfo device, IMidiDeviceOpenCallback callback)
            throws RemoteException {
        for (StandInMidiKeyboard keyboard : keyboards) {
            if (keyboard.info.getId() == device.getId()) {
                IBinder deviceToken = new Binder();
                openDevices.put(deviceToken, keyboard);
                keyboard.opens++;
                callback.onDeviceOpened(keyboard, deviceToken);
                return;
            }
        }
        // An unknown device gives the callback nulls, where Android's MIDI service throws
        // IllegalArgumentException.
        callback.onDeviceOpened(null, null);
    }

    @Override
    public void closeDevice(IBinder clientToken, IBinder deviceToken) {
        StandInMidiKeyboard keyboard = openDevices.remove(deviceToken);
        if (keyboard != null) {
            keyboard.closes++;
        }
    }

    @Override
    public void openBluetoothDevice(IBinder clientToken, BluetoothDevice device, IMidiDeviceOpenCallback callback) {
        // Bluetooth opening, device server registration and device status here all throw, while
        // Android's service carries them out.
        throw new UnsupportedOperationException();
    }

    @Override
    public MidiDeviceInfo registerDeviceServer(IMidiDeviceServer server, int numInputPorts, int numOutputPorts,
            String[] inputPortNames, String[] outputPortNames, Bundle properties, int type, int defaultProtocol) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void unregisterDeviceServer(IMidiDeviceServer server) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MidiDeviceInfo getServiceDeviceInfo(String packageName, String className) {
        throw new UnsupportedOperationException();
    }

    @Override
    public MidiDeviceStatus getDeviceStatus(MidiDeviceInfo deviceInfo) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDeviceStatus(IMidiDeviceServer server, MidiDeviceStatus status) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void updateTotalBytes(IMidiDeviceServer server, int inputBytes, int outputBytes) {
        throw new UnsupportedOperationException();
    }
}
