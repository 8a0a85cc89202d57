package app.activity;

import android.media.midi.MidiReceiver;

import dev.sytaren.fretworks.MainActivity;

import org.json.JSONObject;

/**
 * Receiver for MIDI events, receives MIDI bytes via {@link #onSend} and dispatches them to the
 * WebView evaluating the JavaScript.
 */
public final class MidiEventReceiver extends MidiReceiver {

  public final String deviceName;
  public final MainActivity activity;

  public MidiEventReceiver(String deviceName, MainActivity activity) {
    this.deviceName = deviceName;
    this.activity = activity;
  }

  @Override
  public void onSend(byte[] msg, int offset, int count, long timestampNs) {
    // This returns before msg[offset] is read, so an empty send never indexes the array.
    if (count <= 0) return;
    int first = msg[offset] & 0xFF;
    if (count == 1 && (first == 0xF8 || first == 0xFE)) return; // skip timing clock / active sensing

    // Four characters per byte fit three digits plus a comma, e.g. "255,".
    StringBuilder sb = new StringBuilder(count * 4);
    sb.append('[');
    int n = 0;
    for (int i = 0; i < count; i++) {
      int b = msg[offset + i] & 0xFF;
      if (b == 0xF8 || b == 0xFE) continue; // omit timing clock / active sensing from array
      // A comma goes before each kept byte except the first, giving e.g. [144,60,100].
      if (n++ > 0) sb.append(',');
      sb.append(b);
    }
    // nothing to send (every byte was timing clock / active sensing) so skip
    if (n == 0) return;
    sb.append(']');
    String bytesArrayJs = sb.toString();
    // The name becomes a quoted, escaped string literal that can be spliced into the script.
    String deviceNameQuoted = JSONObject.quote(deviceName);
    // Integer division truncates, e.g. 1,500,999,999 ns becomes 1500 ms.
    long timestampMs = timestampNs / 1_000_000L;
    // WebView must be called on its UI thread, so the evaluation is posted through the main
    // handler.
    activity.mainHandler.post(
        new MidiEvaluateTask(activity, bytesArrayJs, deviceNameQuoted, timestampMs));
  }
}
