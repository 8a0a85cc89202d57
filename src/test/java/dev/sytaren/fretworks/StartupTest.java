/*
 * Tests of the startup path: StartupProvider running the profile installer, how StartupManager
 * chooses initializers, and the names and levels ProfileInstallerReporter logs for each result.
 * Results are logged from posted work, so reports idles the main looper before reading the log
 * tag.
 */
package dev.sytaren.fretworks;

import static dev.sytaren.fretworks.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.Bundle;
import android.util.Log;

import app.startup.StartupException;
import app.startup.StartupManager;
import app.startup.StartupProvider;

import java.io.FileNotFoundException;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import profileinstaller.ProfileInstallerReporter;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    static final String INSTALLER = "androidx.profileinstaller.ProfileInstallerInitializer";

    static List<ShadowLog.LogItem> reports() {
        idle();
        return ShadowLog.getLogsForTag("ProfileInstaller");
    }

    static Bundle metaData(String name, String value) {
        Bundle metaData = new Bundle();
        metaData.putString(name, value);
        return metaData;
    }

    @Test
    public void j14TheProviderRunsTheProfileInstaller() {
        // Clearing the singleton makes getInstance build a fresh manager; a manager runs each
        // initializer only once.
        StartupManager.instance = null;
        Robolectric.buildContentProvider(StartupProvider.class).create();
        List<ShadowLog.LogItem> reports = reports();
        assertEquals(1, reports.size());
        assertEquals(Log.ERROR, reports.get(0).type);
        // In this environment the installer finds no profile file, so the single report is an
        // error with its cause attached.
        assertEquals("RESULT_BASELINE_PROFILE_NOT_FOUND", reports.get(0).msg);
        assertTrue(reports.get(0).throwable instanceof FileNotFoundException);
    }

    @Test
    public void initializersRunOnceAndOnlyForTheStartupValue() {
        StartupManager manager = new StartupManager(RuntimeEnvironment.getApplication());
        // Only the value androidx.startup marks an initializer; another value or a null bundle
        // runs nothing.
        manager.discoverInitializers(metaData(INSTALLER, "other"));
        manager.discoverInitializers(null);
        assertEquals(0, reports().size());
        manager.discoverInitializers(metaData(INSTALLER, "androidx.startup"));
        // Discovering the same initializer again does not run it a second time.
        manager.discoverInitializers(metaData(INSTALLER, "androidx.startup"));
        assertEquals(1, reports().size());
        try {
            // An unknown class name under the startup value fails at once, with its
            // ClassNotFoundException wrapped in StartupException.
            manager.discoverInitializers(metaData("no.such.Initializer", "androidx.startup"));
            fail();
        } catch (StartupException e) {
            assertTrue(e.getCause() instanceof ClassNotFoundException);
        }
    }

    @Test
    public void reporterNamesEachResultAndLogsFailuresAsErrors() {
        // Code 9 is skipped, and 99 is an unknown code that is logged with an empty name.
        int[] codes = {1, 2, 3, 4, 5, 6, 7, 8, 10, 11, 99};
        String[] names = {"RESULT_INSTALL_SUCCESS", "RESULT_ALREADY_INSTALLED", "RESULT_UNSUPPORTED_ART_VERSION",
            "RESULT_NOT_WRITABLE", "RESULT_DESIRED_FORMAT_UNSUPPORTED", "RESULT_BASELINE_PROFILE_NOT_FOUND",
            "RESULT_IO_EXCEPTION", "RESULT_PARSE_EXCEPTION", "RESULT_INSTALL_SKIP_FILE_SUCCESS",
            "RESULT_DELETE_SKIP_FILE_SUCCESS", ""};
        // Built with 3 the reporter logs nothing; built with 2 it logs every result and
        // diagnostic.
        ProfileInstallerReporter quiet = new ProfileInstallerReporter(3);
        quiet.onDiagnosticReceived();
        quiet.onResultReceived(6, null);
        assertEquals(0, reports().size());
        ProfileInstallerReporter reporter = new ProfileInstallerReporter(2);
        for (int code : codes) {
            reporter.onResultReceived(code, null);
        }
        reporter.onDiagnosticReceived();
        List<ShadowLog.LogItem> reports = reports();
        for (int index = 0; index < codes.length; index++) {
            assertEquals(names[index], reports.get(index).msg);
            // Codes 6 to 8, for profile not found, IO failure and parse failure, log at ERROR;
            // every other code, 99 included, logs at DEBUG.
            assertEquals(codes[index] >= 6 && codes[index] <= 8 ? Log.ERROR : Log.DEBUG, reports.get(index).type);
        }
        // The diagnostic is logged after the results, so it sits at the index just past them.
        assertEquals("DIAGNOSTIC_PROFILE_IS_COMPRESSED", reports.get(codes.length).msg);
    }
}
