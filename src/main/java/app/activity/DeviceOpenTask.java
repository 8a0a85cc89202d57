/*
 * Finishes opening a MIDI device on the main thread: it records the open device, opens every
 * output port, wires each port to a receiver tagged with the device label, and then pushes the
 * updated device list to the page. It is posted by DeviceOpenedListener once the system has opened
 * the device. It shares openDevices and openOutputPorts with the activity, both keyed by deviceId.
 */
package app.activity;

import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiSender;

import dev.sytaren.fretworks.MainActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class DeviceOpenTask implements Runnable {
    public final MainActivity activity;
    public final MidiDeviceInfo info;
    public final String label;
    public final MidiDevice device;
    public final int deviceId;

    public DeviceOpenTask(MainActivity activity, MidiDevice device, int deviceId, MidiDeviceInfo info, String label) {
        this.activity = activity;
        this.info = info;
        this.label = label;
        this.device = device;
        this.deviceId = deviceId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MainActivity mainActivity = this.activity;
        MidiDeviceInfo deviceInfo = this.info;
        String label = this.label;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(deviceInfo, "$info");
        Intrinsics.checkNotNullParameter(label, "$label");
        // If the activity is already going away, the device is closed and never recorded, so
        // nothing keeps it open after teardown.
        if (mainActivity.isDestroyed() || mainActivity.isFinishing()) {
            try {
                this.device.close();
            } catch (Exception unused) {
            }
            return;
        }
        ConcurrentHashMap openDevices = mainActivity.openDevices;
        Integer key = Integer.valueOf(this.deviceId);
        MidiDevice device = this.device;
        Intrinsics.checkNotNull(device);
        // A second open with the same deviceId replaces the earlier entry rather than adding
        // another one.
        openDevices.put(key, device);
        ArrayList openPorts = new ArrayList();
        MidiDeviceInfo.PortInfo[] ports = deviceInfo.getPorts();
        Intrinsics.checkNotNullExpressionValue(ports, "getPorts(...)");
        int index = 0;
        int length = ports.length;
        while (index < length) {
            MidiDeviceInfo.PortInfo portInfo = ports[index];
            int type = portInfo.getType();
            // Only output ports carry data out of the device, so input ports are skipped; a port
            // whose openOutputPort call returns null is left out of the list.
            if (MidiDeviceInfo.PortInfo.TYPE_OUTPUT == type) {
                MidiSender sender = device.openOutputPort(portInfo.getPortNumber());
                if (sender != null) {
                    sender.connect(new MidiEventReceiver(label, mainActivity));
                    openPorts.add(sender);
                }
            }
            index++;
        }
        // The list is stored even when empty, e.g. a device whose ports all failed to open maps to
        // an empty list.
        mainActivity.openOutputPorts.put(Integer.valueOf(this.deviceId), openPorts);
        // The JSON is built here, after this device has been recorded, so the page sees the new
        // device in the list.
        mainActivity.mainHandler.post(new UiTask(mainActivity, mainActivity.listNativeDevicesJson(), 0));
    }
}
