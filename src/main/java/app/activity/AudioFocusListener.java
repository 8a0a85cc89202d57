/*
 * Forwards audio focus losses to the page: both transient and permanent loss post task 0 to the UI
 * thread, while focus gains and duckable losses are ignored and leave the page untouched.
 */
package app.activity;

import android.media.AudioManager;

import dev.sytaren.fretworks.MainActivity;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final MainActivity activity;

    public AudioFocusListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int focusChange) {
        MainActivity mainActivity = this.activity;
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            mainActivity.runOnUiThread(new ActivityTask(mainActivity, 0));
        }
    }
}
