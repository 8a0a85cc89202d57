// Plain stand-in for AndroidX's profile installer initializer. Writing a baseline profile into the
// device's runtime is the device's part; this one reports what the APK holds for it.
package androidx.profileinstaller;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import profileinstaller.ProfileInstallerReporter;

public final class ProfileInstallerInitializer {
    public ProfileInstallerInitializer() {}

    public void create(Context context) {
        // Reports at once, whereas AndroidX writes the profile later on a background thread.
        ProfileInstallerReporter reporter = new ProfileInstallerReporter(2);
        try (InputStream profile = context.getAssets().open("dexopt/baseline.prof")) {
            // A profile is there, but no ART runtime takes it here.
            reporter.onResultReceived(3, null);
        } catch (IOException e) {
            reporter.onResultReceived(6, e);
        }
    }
}
