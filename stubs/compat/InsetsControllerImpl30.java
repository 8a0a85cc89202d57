// Stand-in for AndroidX core's bar appearance controller on API 30 and later: dark bars, light
// icons.
package compat;

import android.view.Window;
import android.view.WindowInsetsController;

public final class InsetsControllerImpl30 extends InsetsControllerImpl {
    public final Window window;

    public InsetsControllerImpl30(Window window) {
        this.window = window;
    }

    @Override
    public void clearLightStatusBars() {
        window.getInsetsController().setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void clearLightNavigationBars() {
        window.getInsetsController().setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
