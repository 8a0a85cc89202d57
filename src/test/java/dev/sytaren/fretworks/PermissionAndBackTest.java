/*
 * Robolectric tests of how the WebChromeClient answers page permission requests, of the
 * permission-result parsing in ProfileInstallerReporter, and of the back key, which asks the page
 * first. PageRequest records what the client grants or denies, so each test reads the answer from
 * the request itself. An audio request that needs a runtime prompt waits until
 * onRequestPermissionsResult.
 */
package dev.sytaren.fretworks;

import static dev.sytaren.fretworks.MainActivityTest.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import profileinstaller.ProfileInstallerReporter;

@RunWith(RobolectricTestRunner.class)
public class PermissionAndBackTest {
    static final String AUDIO = PermissionRequest.RESOURCE_AUDIO_CAPTURE;

    /** A page's request, remembering the answer. */
    static final class PageRequest extends PermissionRequest {
        final Uri origin;
        final String[] resources;
        String[] granted;
        boolean denied;

        PageRequest(String origin, String... resources) {
            // A null origin stays null, so a request without an origin can be tested.
            this.origin = origin == null ? null : Uri.parse(origin);
            this.resources = resources;
        }

        @Override public Uri getOrigin() { return origin; }
        @Override public String[] getResources() { return resources; }
        @Override public void grant(String[] resources) { granted = resources; }
        @Override public void deny() { denied = true; }
    }

    static PageRequest ask(MainActivity activity, String origin, String... resources) {
        PageRequest request = new PageRequest(origin, resources);
        shadowOf(activity.webView).getWebChromeClient().onPermissionRequest(request);
        return request;
    }

    @Test
    public void j7MicrophoneAsksForRecordAudioAndTheAnswerDecides() {
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; each answer gets a fresh activity.
        for (int answer : new int[] {0, -1}) {
            MainActivity activity = launch();
            PageRequest request = ask(activity, "https://appassets.androidplatform.net", AUDIO);
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertArrayEquals(new String[] {Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
            // The page request stays unanswered while the runtime prompt is open.
            assertNull(request.granted);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {answer});
            if (answer == 0) {
                assertArrayEquals(new String[] {AUDIO}, request.granted);
            } else {
                assertTrue(request.denied);
            }
            // Either answer clears the held request, so the next one starts clean.
            assertNull(activity.permissionRequest);
        }
    }

    @Test
    public void onlyTheAssetHostOverHttpsIsGrantedAndOnlyMissingAudioIsAsked() {
        MainActivity activity = launch();
        // Only https on the asset host is granted; http, another host and a missing origin are all
        // denied.
        assertTrue(ask(activity, "http://appassets.androidplatform.net", AUDIO).denied);
        assertTrue(ask(activity, "https://other.example", AUDIO).denied);
        assertTrue(ask(activity, null, AUDIO).denied);
        String video = PermissionRequest.RESOURCE_VIDEO_CAPTURE;
        // A request without audio is granted as asked and needs no runtime prompt.
        assertArrayEquals(new String[] {video}, ask(activity, "https://appassets.androidplatform.net", video).granted);
        assertNull(shadowOf(activity).getLastRequestedPermission());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once RECORD_AUDIO is already held, audio is granted together with the other resources,
        // and still no prompt is shown.
        assertArrayEquals(new String[] {AUDIO, video}, ask(activity, "https://appassets.androidplatform.net", AUDIO, video).granted);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void permissionResultsParseAsGrantedOnlyWithAGrant() {
        // Built with 1, the reporter acts as a permission contract. Result code -1 is RESULT_OK
        // and 0 is RESULT_CANCELED. The answer is true only for RESULT_OK with at least one 0 in
        // the grant array: {-1, 0} counts, {-1} alone does not.
        ProfileInstallerReporter contract = new ProfileInstallerReporter(1);
        String grants = "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS";
        assertFalse(contract.parsePermissionResult(-1, null));
        assertFalse(contract.parsePermissionResult(-1, new Intent()));
        assertFalse(contract.parsePermissionResult(0, new Intent().putExtra(grants, new int[] {0})));
        assertFalse(contract.parsePermissionResult(-1, new Intent().putExtra(grants, new int[] {-1})));
        assertTrue(contract.parsePermissionResult(-1, new Intent().putExtra(grants, new int[] {-1, 0})));
    }

    static ValueCallback<String> pressBack(MainActivity activity) {
        // Down and up are both sent, as a real press does. The page's back hook must then be the
        // last script, and its result callback is returned so the test can answer for the page.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("window.__fretworksOnBackPressed && window.__fretworksOnBackPressed()",
                shadowOf(activity.webView).getLastEvaluatedJavascript());
        return shadowOf(activity.webView).getLastEvaluatedJavascriptCallback();
    }

    @Test
    public void j8BackAsksThePageFirst() {
        MainActivity activity = launch();
        // The callback value decides: the string true keeps the activity open, while null, which
        // the page returns when it has no hook, lets it finish.
        pressBack(activity).onReceiveValue("true");
        assertFalse(activity.isFinishing());
        pressBack(activity).onReceiveValue("null");
        assertTrue(activity.isFinishing());
    }
}
