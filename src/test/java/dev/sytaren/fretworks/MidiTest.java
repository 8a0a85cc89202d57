/*
 * Robolectric tests of how MainActivity finds, labels, opens, listens to and closes MIDI devices,
 * with StandInMidiService installed afresh before each test. Devices get ids in the order they are
 * attached, and the expected JSON entries depend on that order. The helpers build the exact
 * scripts the activity is expected to evaluate in the page.
 */
package dev.sytaren.fretworks;

import static dev.sytaren.fretworks.MainActivityTest.bridge;
import static dev.sytaren.fretworks.MainActivityTest.idle;
import static dev.sytaren.fretworks.MainActivityTest.lastScript;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import midi.StandInMidiKeyboard;
import midi.StandInMidiService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MidiTest {
    StandInMidiService service;

    @Before
    public void installMidiService() {
        service = StandInMidiService.install();
    }

    static Bundle properties(String... keysAndValues) {
        Bundle properties = new Bundle();
        for (int index = 0; index < keysAndValues.length; index += 2) {
            properties.putString(keysAndValues[index], keysAndValues[index + 1]);
        }
        return properties;
    }

    static String devicesChanged(String list) {
        return "window.__fretworksOnNativeMidiDevicesChanged && window.__fretworksOnNativeMidiDevicesChanged(" + list + ");";
    }

    static String midi(String bytes, String label, long ms) {
        return "window.__fretworksOnNativeMidi && window.__fretworksOnNativeMidi(" + bytes + ", \"" + label + "\", " + ms + ");";
    }

    static String entry(int id, String name) {
        return "{\"id\":\"native-" + id + "\",\"name\":\"" + name + "\",\"connected\":true,\"source\":\"native\"}";
    }

    @Test
    public void j5KeyboardsAreOpenedOnceListedPlayedAndClosed() throws Exception {
        // One keyboard is present before launch and one arrives while the activity runs, so both
        // the start-up scan and the attach callback are exercised.
        StandInMidiKeyboard pad = service.attach(properties("manufacturer", "Maker", "product", "Pad 25"), 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        StandInMidiKeyboard keys = service.attach(properties("manufacturer", "Keys", "product", "88"), 1);
        idle();
        String both = "[" + entry(1, "Maker Pad 25") + "," + entry(2, "Keys 88") + "]";
        assertEquals(devicesChanged(both), lastScript(activity));
        // A rescan returns the same list and, as the open counts below show, opens neither device
        // a second time.
        assertEquals(both, bridge(activity).rescanMidiDevices());
        idle();
        assertEquals(1, pad.opens);
        assertEquals(1, keys.opens);
        assertEquals(both, bridge(activity).getMidiDevicesJson());

        // The timestamp is in nanoseconds and reaches the page as whole milliseconds:
        // 1,500,999,999 ns becomes 1500, truncated rather than rounded.
        pad.play(new byte[] {(byte) 0x90, 60, 100}, 1_500_999_999L);
        idle();
        assertEquals(midi("[144,60,100]", "Maker Pad 25", 1500), lastScript(activity));

        // Detaching closes every port and the device itself once, and the page then gets a
        // one-entry list.
        service.detach(pad);
        idle();
        assertEquals(0, pad.openPortCount());
        assertEquals(1, pad.closes);
        assertEquals(devicesChanged("[" + entry(2, "Keys 88") + "]"), lastScript(activity));
        // Destroy closes whatever devices are still open.
        controller.pause().stop().destroy();
        assertEquals(0, keys.openPortCount());
        assertEquals(1, keys.closes);
    }

    @Test
    public void labelsFallBackToTheNameThenTheId() throws Exception {
        // Each label part is trimmed. Manufacturer and name are joined when there is no product, a
        // lone name stands alone, and blank parts fall back to a numbered default whose slash is
        // escaped in the JSON. The device attached with 0 as its second argument gets no entry at
        // all.
        service.attach(properties("manufacturer", " Maker ", "name", "Pad"), 1);
        service.attach(properties("name", " Synth X "), 1);
        service.attach(properties("manufacturer", " ", "product", ""), 1);
        service.attach(properties("name", "No outputs"), 0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("[" + entry(1, "Maker Pad") + "," + entry(2, "Synth X") + "," + entry(3, "USB\\/BLE MIDI Device #3") + "]",
                bridge(activity).getMidiDevicesJson());
    }

    @Test
    public void timingClockAndActiveSensingAreLeftOut() throws Exception {
        StandInMidiKeyboard pad = service.attach(properties("product", "Pad"), 1);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.webView.evaluateJavascript("before", null);
        // Messages made only of 0xF8 and 0xFE bytes, alone or together, produce no script, so the
        // marker stays the last one evaluated.
        pad.play(new byte[] {(byte) 0xF8}, 0);
        pad.play(new byte[] {(byte) 0xFE}, 0);
        pad.play(new byte[] {(byte) 0xF8, (byte) 0xFE}, 0);
        idle();
        assertEquals("before", lastScript(activity));
        // In a mixed message those bytes are removed in place, leaving the note-on [144,60,100];
        // 2,000,000 ns gives 2 ms.
        pad.play(new byte[] {(byte) 0x90, (byte) 0xF8, 60, (byte) 0xFE, 100}, 2_000_000L);
        idle();
        assertEquals(midi("[144,60,100]", "Pad", 2), lastScript(activity));
    }

    @Test
    public void destroyClosesADeviceStillOpening() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StandInMidiKeyboard pad = service.attach(properties("product", "Pad"), 1);
        // The device is named and being opened, but not yet in openDevices.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(1, pad.opens);
        assertEquals(0, controller.get().openDevices.size());
        // Destroy comes before the open completes; after idle, the late-opened device must still
        // be closed and never listed.
        controller.destroy();
        idle();
        assertEquals(1, pad.closes);
        assertEquals(0, pad.openPortCount());
        assertEquals("[]", bridge(controller.get()).getMidiDevicesJson());
    }
}
