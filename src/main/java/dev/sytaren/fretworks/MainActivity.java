/*
 * Hosts one full-screen WebView that serves a bundled web app from the app's assets, and links
 * that page to native audio focus and MIDI input devices. onCreate styles the window, builds the
 * WebView with an asset loader and the "FretworksNative" script bridge, and requests audio focus.
 * It then loads the page chosen by the launch intent through handleDeepLink, registers a MIDI
 * device callback and opens each attached device that has output ports. Open devices, their output
 * ports and their display labels live in three concurrent maps keyed by MIDI device id.
 * openMidiDevice writes the label before the asynchronous open, closeDevice removes an id from all
 * three maps, and onDestroy closes the union of ids. onPause tells the page it lost focus, and
 * onResume asks for focus again.
 */
package dev.sytaren.fretworks;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.ActivityResultRegistry;
import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.RequestCodeGenerator;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.LifecycleContainer;
import androidx.activity.result.ResultObserver;
import androidx.core.util.Pair;
import androidx.lifecycle.LifecycleRegistry;
import androidx.webkit.AssetsPathHandler;
import androidx.webkit.PathMatcher;
import androidx.webkit.WebViewAssetLoader;

import app.activity.AssetWebViewClient;
import app.activity.AudioFocusListener;
import app.activity.PermissionController;
import app.activity.DeviceOpenedListener;
import app.activity.InsetsListener;
import app.activity.MainThreadExecutor;
import app.activity.MidiCompat;
import app.activity.MidiDeviceCallback;
import app.activity.PermissionWebChromeClient;
import app.activity.WebBridge;

import collections.ArrayAsCollection;
import collections.base.CollectionUtils;

import compat.InsetsControllerImpl;
import compat.InsetsControllerImpl26;
import compat.InsetsControllerImpl30;
import compat.ViewCompat;

import profileinstaller.ProfileInstallerReporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MainActivity extends ComponentActivity {
    public static final int NONE = 0;
    /**
     * Assigned in onCreate; every method that reads it throws an uninitialized-property exception
     * while it is still null.
     */
    public WebView webView;

    public PermissionRequest permissionRequest;

    public AudioManager audioManager;

    public AudioFocusRequest audioFocusRequest;

    public MidiManager midiManager;

    public MidiDeviceCallback deviceCallback;

    /**
     * Starts as a JSON object with all four edges at zero.
     */
    public String viewportInsetsJson = "{\"top\":0,\"bottom\":0,\"left\":0,\"right\":0}";

    /**
     * Maps an Integer device id to its MidiDevice; openMidiDevice treats a present key as already
     * open and skips that device.
     */
    public final ConcurrentHashMap openDevices = new ConcurrentHashMap();

    /**
     * Maps a device id to a List of MidiOutputPort; closeDevice closes every port in the list
     * before it closes the device.
     */
    public final ConcurrentHashMap openOutputPorts = new ConcurrentHashMap();

    /**
     * Maps a device id to its display label. openMidiDevice writes it before the open completes,
     * so an id can be here without an openDevices entry; listNativeDevicesJson reports from this
     * map alone.
     */
    public final ConcurrentHashMap deviceNames = new ConcurrentHashMap();

    /**
     * Runs MIDI open callbacks, and before Android 13 the device callback, on the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final AudioFocusListener audioFocusListener = new AudioFocusListener(this);

    public final ActivityResultLauncher resultLauncher;

    public MainActivity() {
        // Registers the permission launcher with the activity result registry.
        ProfileInstallerReporter contract = new ProfileInstallerReporter(1);
        InsetsListener callback = new InsetsListener(this);
        ActivityResultRegistry registry = this.activityResultRegistry;
        Intrinsics.checkNotNullParameter(registry, "registry");
        // The counter makes each key unique, so two launchers never share a registry entry.
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        Intrinsics.checkNotNullParameter(key, "key");
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        // Registration must happen before the activity reaches STARTED; building the activity is
        // early enough.
        if (lifecycle.currentState.isAtLeastStarted()) {
            String message = "LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.currentState
                    + ". LifecycleOwners must call register before they are STARTED.";
            throw new IllegalStateException(message);
        }
        LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
        // Only a key with no request code yet gets one. Candidates are drawn from the generator
        // until one is not already in requestCodeToKey, and then both maps record the pair.
        if (keyToRequestCode.get(key) == null) {
            Sequence sequence = SequencesKt.generateSequence(new RequestCodeGenerator());
            Iterator iterator = new ConstrainedOnceSequence(sequence).iterator();
            Number number;
            int candidate;
            Map requestCodeToKey;
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Sequence contains no element matching the predicate.");
                }
                number = (Number) iterator.next();
                candidate = number.intValue();
                requestCodeToKey = registry.requestCodeToKey;
            } while (requestCodeToKey.containsKey(candidate));
            int requestCode = number.intValue();
            requestCodeToKey.put(requestCode, key);
            keyToRequestCode.put(key, requestCode);
        }
        LinkedHashMap keyToContainer = registry.keyToContainer;
        LifecycleContainer container = (LifecycleContainer) keyToContainer.get(key);
        // A container already stored for this key is reused; otherwise a new one wraps the
        // activity lifecycle.
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        // Binds the key to InsetsListener as the result callback and to ProfileInstallerReporter
        // mode 1, which parses the result into a Boolean.
        ResultObserver observer = new ResultObserver(registry, key, callback, contract);
        container.lifecycle.addObserver(observer);
        container.observers.add(observer);
        keyToContainer.put(key, container);
        this.resultLauncher = new ActivityResultLauncher(registry, key, contract);
    }

    /**
     * Builds the array from deviceNames, so a device still opening is listed too. For example, id
     * 3 with label "Keys" gives
     * {"id":"native-3","name":"Keys","connected":true,"source":"native"}, and an empty map gives
     * "[]".
     */
    public final String listNativeDevicesJson() {
        try {
            JSONArray devices = new JSONArray();
            for (Map.Entry entry : (Set<Map.Entry>) this.deviceNames.entrySet()) {
                int deviceId = ((Number) entry.getKey()).intValue();
                String name = (String) entry.getValue();
                JSONObject device = new JSONObject();
                device.put("id", "native-" + deviceId);
                device.put("name", name);
                device.put("connected", true);
                device.put("source", "native");
                devices.put(device);
            }
            String json = devices.toString();
            Intrinsics.checkNotNullExpressionValue(json, "toString(...)");
            return json;
        } catch (Throwable thrown) {
            // Checked JSON exceptions are rethrown unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Closes the ports first, then the device, then drops the label. An id missing from any map is
     * skipped for that map only. Each close exception is swallowed so the remaining cleanup still
     * runs.
     */
    public final void closeDevice(int midiDeviceId) {
        Iterable ports = (List) this.openOutputPorts.remove(Integer.valueOf(midiDeviceId));
        if (ports != null) {
            for (MidiOutputPort midiOutputPort : (Iterable<MidiOutputPort>) ports) {
                try {
                    midiOutputPort.close();
                } catch (Exception e) {
                    // close failures are ignored
                }
            }
        }
        MidiDevice dev = (MidiDevice) this.openDevices.remove(Integer.valueOf(midiDeviceId));
        if (dev != null) {
            try {
                dev.close();
            } catch (Exception e) {
                // close failures are ignored
            }
        }
        this.deviceNames.remove(Integer.valueOf(midiDeviceId));
    }

    public final void handleDeepLink(Intent intent) {
        String link;
        // A null intent or an intent with no data is treated as an empty link, which loads the
        // page without a view.
        if (intent == null || (link = intent.getDataString()) == null) {
            link = "";
        }
        String view;
        if (link.startsWith("fretworks://view/")) {
            if (link.startsWith("fretworks://view/")) {
                link = link.substring("fretworks://view/".length());
                Intrinsics.checkNotNullExpressionValue(link, "substring(...)");
            }
            // Only links that start with the view prefix yield a view name; any other link gives
            // an empty one.
            view = StringsKt.trim(link).toString();
        } else {
            view = "";
        }
        Pattern pattern = Pattern.compile("[^a-z0-9-]");
        Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
        Intrinsics.checkNotNullParameter(view, "input");
        String slice = pattern.matcher(view).replaceAll("");
        Intrinsics.checkNotNullExpressionValue(slice, "replaceAll(...)");
        String str = slice.length() > 0 ? "?apk=1&view=".concat(slice) : "?apk=1";
        WebView webView = this.webView;
        if (webView != null) {
            // This host is the default domain that WebViewAssetLoader intercepts, so the request
            // is served by the asset loader built in onCreate.
            webView.loadUrl("https://appassets.androidplatform.net/assets/fretworks/index.html" + str);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
    }

    /**
     * Returns quietly when there is no MIDI service, when the device has no output ports, or when
     * its id is already in openDevices.
     */
    public final void openMidiDevice(MidiDeviceInfo device) {
        try {
            MidiManager manager = this.midiManager;
            if (manager == null) {
                return;
            }
            if (device.getOutputPortCount() <= 0) {
                return;
            }
            final int deviceId = device.getId();
            if (this.openDevices.containsKey(Integer.valueOf(deviceId))) {
                return;
            }
            // "name", "product" and "manufacturer" are the MidiDeviceInfo property keys for the
            // device's name, product and manufacturer.
            final Bundle props = device.getProperties();
            String rawName = props.getString("name");
            if (rawName != null) {
                rawName = StringsKt.trim(rawName).toString();
            }
            String rawProduct = props.getString("product");
            if (rawProduct != null) {
                rawProduct = StringsKt.trim(rawProduct).toString();
            }
            String rawManufacturer = props.getString("manufacturer");
            // The label uses the manufacturer, then the product, or the name when the product is
            // missing. Null and empty entries are dropped, and the rest are trimmed and joined by
            // spaces.
            String[] candidates = {rawManufacturer != null ? StringsKt.trim(rawManufacturer).toString() : null, rawProduct == null ? rawName : rawProduct};
            ArrayList present = new ArrayList<>();
            for (int index = 0; index < 2; index++) {
                String candidate = candidates[index];
                if (candidate != null) {
                    present.add(candidate);
                }
            }
            ArrayList nonEmpty = new ArrayList<>();
            for (Object candidate : present) {
                if (((String) candidate).length() > 0) {
                    nonEmpty.add(candidate);
                }
            }
            Iterable parts = CollectionUtils.toList(nonEmpty);
            // Joins the name parts with single spaces.
            String postfix = "";
            String prefix = "";
            Intrinsics.checkNotNullParameter(parts, "<this>");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(postfix, "postfix");
            StringBuilder builder = new StringBuilder();
            builder.append(prefix);
            int count = 0;
            // A space goes before every part except the first. Each part is a String, so the
            // CharSequence branch is the one taken.
            for (Object part : parts) {
                boolean isText = true;
                if (++count > 1) {
                    builder.append(" ");
                }
                if (part != null) {
                    isText = part instanceof CharSequence;
                }
                if (isText) {
                    builder.append((CharSequence) part);
                    continue;
                }
                if (part instanceof Character) {
                    builder.append(((Character) part).charValue());
                    continue;
                }
                builder.append(String.valueOf(part));
            }
            builder.append(postfix);
            String label = builder.toString();
            Intrinsics.checkNotNullExpressionValue(label, "toString(...)");
            // An empty label falls back to the trimmed name, or to a numbered default when there
            // is none. For example, manufacturer "Acme", no product and name " Pad " gives "Acme
            // Pad". A blank manufacturer, a blank product and name "Pad" gives "Pad". No
            // properties at all for id 5 gives "USB/BLE MIDI Device #5".
            if (label.length() == 0) {
                label = rawName == null ? "USB/BLE MIDI Device #" + device.getId() : rawName;
            }
            // The label is stored before the open request, so it exists while the open is still
            // pending.
            this.deviceNames.put(Integer.valueOf(deviceId), label);
            // The open is asynchronous; DeviceOpenedListener receives the result on the main
            // thread with the id, the info and the label.
            manager.openDevice(device, new DeviceOpenedListener(this, deviceId, device, label), this.mainHandler);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void connectAvailableDevices() {
        MidiManager manager = this.midiManager;
        if (manager == null) {
            return;
        }
        Collection devices;
        // From Android 13 the list comes from MidiCompat.getDevices. Earlier releases turn the
        // getDevices array into a collection: an empty list for none, a single-element list for
        // one, and an array copy otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            devices = MidiCompat.getDevices(manager);
            Intrinsics.checkNotNull(devices);
        } else {
            MidiDeviceInfo[] infos = manager.getDevices();
            Intrinsics.checkNotNullExpressionValue(infos, "getDevices(...)");
            int length = infos.length;
            if (length != 0) {
                if (length != 1) {
                    devices = new ArrayList<>(new ArrayAsCollection(infos));
                } else {
                    devices = CollectionsKt.listOf(infos[0]);
                }
            } else {
                devices = EmptyList.INSTANCE;
            }
        }
        for (MidiDeviceInfo info : (Collection<MidiDeviceInfo>) devices) {
            // openMidiDevice skips ids already in openDevices, so calling this again does not
            // reopen a device.
            if (info.getOutputPortCount() > 0) {
                openMidiDevice(info);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This one dark color is used for the bars, the WebView and its container so they blend
        // together.
        final int color = Color.parseColor("#171A21");
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setStatusBarColor(color);
        getWindow().setNavigationBarColor(color);
        Window window = getWindow();
        getWindow().getDecorView();
        InsetsControllerImpl insetsController;
        // Android 11 and later get the R insets controller; older releases use the 26 one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insetsController = new InsetsControllerImpl30(window);
        } else {
            insetsController = new InsetsControllerImpl26(window);
        }
        // Clearing the light flags keeps the bar icons light against the dark bars.
        insetsController.clearLightStatusBars();
        insetsController.clearLightNavigationBars();
        // Maps "/assets/" to an AssetsPathHandler bound to this activity; each path and handler
        // pair becomes a PathMatcher in the loader.
        ArrayList pathHandlers = new ArrayList<>();
        AssetsPathHandler pathHandler = new AssetsPathHandler();
        WebViewAssetLoader assetsHandler = new WebViewAssetLoader();
        assetsHandler.context = this;
        pathHandler.assetHelper = assetsHandler;
        pathHandlers.add(new Pair("/assets/", pathHandler));
        ArrayList interceptors = new ArrayList<>();
        for (Pair value : (ArrayList<Pair>) pathHandlers) {
            AssetsPathHandler handler = (AssetsPathHandler) value.second;
            interceptors.add(new PathMatcher(handler));
        }
        WebViewAssetLoader assetLoader = new WebViewAssetLoader(interceptors);
        // Clamp the font scale to a text zoom between 90 and 130 percent.
        int textZoom = (int) (getResources().getConfiguration().fontScale * 100.0F);
        // For example, font scale 1.15 gives 114 and is kept, 0.85 gives 85 and becomes 90, and
        // 1.5 gives 150 and becomes 130.
        int bound = 90;
        if (textZoom >= 90) {
            bound = 130;
            if (textZoom > 130) {
                textZoom = bound;
            }
        } else {
            textZoom = bound;
        }
        final WebView webView = new WebView(this);
        webView.setBackgroundColor(color);
        int matchParent = FrameLayout.LayoutParams.MATCH_PARENT;
        webView.setLayoutParams(new FrameLayout.LayoutParams(matchParent, matchParent));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setAllowFileAccess(false);
        settings.setAllowContentAccess(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setTextZoom(textZoom);
        // Page scripts reach the native side through the object named "FretworksNative".
        webView.addJavascriptInterface(new WebBridge(this), "FretworksNative");
        webView.setWebViewClient(new AssetWebViewClient(this, assetLoader));
        webView.setWebChromeClient(new PermissionWebChromeClient(this));
        this.webView = webView;
        FrameLayout container = new FrameLayout(this);
        container.setBackgroundColor(color);
        WebView webView2 = this.webView;
        if (webView2 != null) {
            container.addView(webView2);
            // Insets are applied to the container that holds the WebView.
            InsetsListener insetsListener = new InsetsListener(this);
            ViewCompat.setOnApplyWindowInsetsListener(container, insetsListener);
            // If the audio service is missing or of another type, audioManager stays null and
            // every later focus call is skipped.
            Object audioService = getSystemService("audio");
            this.audioManager = audioService instanceof AudioManager ? (AudioManager) audioService : null;
            // Accepting delayed gain lets the request succeed later through the listener.
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build();
            AudioFocusRequest focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).setAudioAttributes(attributes).setAcceptsDelayedFocusGain(true).setOnAudioFocusChangeListener(this.audioFocusListener).build();
            this.audioFocusRequest = focusRequest;
            if (focusRequest != null) {
                AudioManager manager = this.audioManager;
                if (manager != null) {
                    manager.requestAudioFocus(focusRequest);
                }
            }
            setContentView(container);
            // The back-press callback is tied to this activity's lifecycle.
            OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) onBackPressedDispatcher.invoke();
            dispatcher.addCallback(this, new PermissionController(this));
            // The launch intent chooses the first page; the page starts loading before MIDI setup.
            handleDeepLink(getIntent());
            // Without a MIDI service, midiManager stays null and the MIDI methods return early.
            Object midiService = getSystemService("midi");
            MidiManager midiManager = null;
            if (midiService instanceof MidiManager) {
                midiManager = (MidiManager) midiService;
            }
            if (midiManager != null) {
                this.midiManager = midiManager;
                MidiDeviceCallback callback = new MidiDeviceCallback(this);
                this.deviceCallback = callback;
                // Android 13 and later register through MidiCompat with a main-thread executor;
                // earlier releases pass mainHandler instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    MidiCompat.registerCallback(midiManager, new MainThreadExecutor(this), callback);
                } else {
                    midiManager.registerDeviceCallback(callback, this.mainHandler);
                }
                // Opens the devices that are already attached when the activity starts.
                connectAvailableDevices();
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("webView");
        throw null;
    }

    @Override
    public final void onDestroy() {
        // Unregistering is attempted only when both the callback and the manager exist.
        try {
            MidiDeviceCallback callback = this.deviceCallback;
            if (callback != null) {
                MidiManager midiManager = this.midiManager;
                if (midiManager != null) {
                    midiManager.unregisterDeviceCallback(callback);
                }
            }
        } catch (Exception e) {
            // unregistering is best effort
        }
        this.deviceCallback = null;
        // Closes the union of ids from openDevices and deviceNames, so labels of devices whose
        // open never finished are dropped too. The LinkedHashSet removes duplicate ids.
        Set deviceIds = this.openDevices.keySet();
        Intrinsics.checkNotNullExpressionValue(deviceIds, "<get-keys>(...)");
        Collection namedIds = this.deviceNames.keySet();
        Intrinsics.checkNotNullExpressionValue(namedIds, "<get-keys>(...)");
        int namedCount = namedIds.size();
        int capacity = MapsKt.mapCapacity(deviceIds.size() + namedCount);
        LinkedHashSet allIds = new LinkedHashSet<>(capacity);
        allIds.addAll(deviceIds);
        allIds.addAll(namedIds);
        // Iterates a separate list, while closeDevice removes entries from the maps.
        for (Integer deviceId : (List<Integer>) CollectionUtils.toList(allIds)) {
            Intrinsics.checkNotNull(deviceId);
            closeDevice(deviceId);
        }
        AudioFocusRequest audioFocusRequest = this.audioFocusRequest;
        if (audioFocusRequest != null) {
            AudioManager audioManager = this.audioManager;
            if (audioManager != null) {
                // Releases the focus request that onCreate and onResume made.
                audioManager.abandonAudioFocusRequest(audioFocusRequest);
            }
        }
        WebView webView = this.webView;
        if (webView != null) {
            // The WebView is destroyed before super.onDestroy runs.
            webView.destroy();
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("webView");
            throw null;
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // setIntent makes getIntent return this latest intent; the page then reloads for its link.
        setIntent(intent);
        handleDeepLink(intent);
    }

    @Override
    public final void onPause() {
        WebView webView = this.webView;
        // Skipped once the activity is destroyed. The script checks that the page defined the hook
        // before calling it, so a page without the hook raises no error.
        if (webView != null && !isDestroyed()) {
            webView = this.webView;
            if (webView != null) {
                webView.evaluateJavascript("window.__fretworksOnAudioFocusLoss && window.__fretworksOnAudioFocusLoss();", null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("webView");
                throw null;
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Focus is requested again on each resume; nothing happens when the audio service was
        // unavailable.
        AudioFocusRequest audioFocusRequest = this.audioFocusRequest;
        if (audioFocusRequest != null) {
            AudioManager audioManager = this.audioManager;
            if (audioManager != null) {
                audioManager.requestAudioFocus(audioFocusRequest);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)" so the
        // compiler sees that path end. The cast is unchecked, so the original throwable
        // propagates.
        throw (T) thrown;
    }
}
