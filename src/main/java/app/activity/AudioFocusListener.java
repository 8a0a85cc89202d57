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
        // -2 is a transient and -1 a lasting loss of audio focus.
        if (focusChange == -2 || focusChange == -1) {
            mainActivity.runOnUiThread(new ActivityTask(mainActivity, 0));
        }
    }
}
