// Stand-in for AndroidX core's window insets over the platform's.
package compat;

import android.os.Build;

import graphics.Insets;

public final class WindowInsets {
    public static final WindowInsets CONSUMED = new WindowInsets(android.view.WindowInsets.CONSUMED);
    public final Impl impl;

    public WindowInsets(android.view.WindowInsets platform) {
        this.impl = new Impl(platform);
    }

    public static final class Impl {
        public final android.view.WindowInsets platform;

        Impl(android.view.WindowInsets platform) {
            this.platform = platform;
        }

        /** The insets of the given types (the platform's type bits). */
        public Insets getInsets(int types) {
            // The types are ignored below API 30, whereas AndroidX works out each type's insets
            // there.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                return new Insets(platform.getSystemWindowInsetLeft(), platform.getSystemWindowInsetTop(),
                        platform.getSystemWindowInsetRight(), platform.getSystemWindowInsetBottom());
            }
            android.graphics.Insets insets = platform.getInsets(types);
            return new Insets(insets.left, insets.top, insets.right, insets.bottom);
        }
    }
}
