// Stand-in for AndroidX core's bar appearance controller below API 30: dark bars, light icons.
package compat;

import android.view.View;
import android.view.Window;

public final class InsetsControllerImpl26 extends InsetsControllerImpl {
    public final Window window;

    public InsetsControllerImpl26(Window window) {
        this.window = window;
    }

    @Override
    public void clearLightStatusBars() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void clearLightNavigationBars() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
