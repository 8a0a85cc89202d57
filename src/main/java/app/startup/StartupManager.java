/*
 * Finds startup initializers listed in a provider's metadata and runs each one once, through a
 * process-wide singleton. discoverInitializers reads the metadata, keeps only classes that are
 * ProfileInstallerInitializer types, and passes each one to initializeComponent. That method
 * tracks the classes still in progress to catch cycles and records finished ones in initialized,
 * so repeat requests do not create them again.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.activity.PostedTask;
import androidx.profileinstaller.ProfileInstallerInitializer;

import dev.sytaren.fretworks.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import result.StartupResult;
import scheduling.Scheduler;
import tracing.TraceFlags;

public final class StartupManager {
    public static final Object lock = new Object();
    /**
     * Being volatile lets the double-checked lock in getInstance hand a fully built instance to
     * other threads.
     */
    public static volatile StartupManager instance = null;
    public final Context context;
    public final HashSet discoveredInitializers;
    public final HashMap initialized;

    public StartupManager(Context context) {
        // The application context is kept so that the singleton never holds on to an activity.
        this.context = context.getApplicationContext();
        this.discoveredInitializers = new HashSet();
        this.initialized = new HashMap();
    }

    /**
     * The first caller's context creates the instance; later calls return that instance and ignore
     * their argument.
     */
    public static StartupManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupManager(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle metadata) {
        // A metadata entry counts only when its value equals this string; the entry's key is the
        // class name to load.
        String providerName = this.context.getString(R.string.androidx_startup);
        // With no metadata, nothing is discovered or run.
        if (metadata == null) {
            return;
        }
        try {
            HashSet initializing = new HashSet();
            Iterator keys = metadata.keySet().iterator();
            while (true) {
                if (!keys.hasNext()) {
                    break;
                }
                String component = (String) keys.next();
                if (providerName.equals(metadata.getString(component, null))) {
                    Class<?> clazz = Class.forName(component);
                    // Listed classes of any other type are skipped without error.
                    if (ProfileInstallerInitializer.class.isAssignableFrom(clazz)) {
                        this.discoveredInitializers.add(clazz);
                    }
                }
            }
            Iterator discovered = this.discoveredInitializers.iterator();
            while (discovered.hasNext()) {
                Class initializer = (Class) discovered.next();
                // One in-progress set is shared by every discovered class in this loop.
                initializeComponent(initializer, initializing);
            }
        } catch (ClassNotFoundException e) {
            // A listed class that cannot be loaded stops discovery with a StartupException.
            throw new StartupException(e);
        }
    }

    public final void initializeComponent(Class component, HashSet initializing) {
        boolean isEnabled = TraceFlags.isEnabled();
        try {
            if (isEnabled) {
                Trace.beginSection(component.getSimpleName());
            }
            // A component still being initialized means a dependency cycle.
            if (initializing.contains(component)) {
                throw new IllegalStateException("Cannot initialize " + component.getName() + ". Cycle detected.");
            }
            // A class is instantiated only on its first request; later requests find it already in
            // initialized.
            if (!this.initialized.containsKey(component)) {
                initializing.add(component);
                try {
                    // The class must have a no-argument constructor; any failure here or in the
                    // steps below is wrapped in a StartupException.
                    ProfileInstallerInitializer initializer = (ProfileInstallerInitializer) component.getDeclaredConstructor().newInstance();
                    List<Class> dependencies = Collections.emptyList();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : dependencies) {
                            if (!this.initialized.containsKey(dependency)) {
                                initializeComponent(dependency, initializing);
                            }
                        }
                    }
                    Context appContext = this.context.getApplicationContext();
                    // The initializer's work is handed to Scheduler together with the application
                    // context instead of running inline here.
                    Scheduler.run(new PostedTask(initializer, 1, appContext));
                    StartupResult result = new StartupResult(5);
                    // The class leaves the in-progress set only after success and is then marked
                    // initialized, so it counts as done for every later request.
                    initializing.remove(component);
                    this.initialized.put(component, result);
                } catch (Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                this.initialized.get(component);
            }
        } finally {
            Trace.endSection();
        }
    }
}
