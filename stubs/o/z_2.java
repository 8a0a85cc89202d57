// Stand-in for AndroidX core's bar appearance controller on API 30 and later: dark bars, light
// icons.
package o;

import android.view.Window;
import android.view.WindowInsetsController;

public final class z_2 extends B.a_2 {
    public final Window window;

    public z_2(Window window) {
        this.window = window;
    }

    @Override
    public void m() {
        window.getInsetsController().setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    @Override
    public void l() {
        window.getInsetsController().setSystemBarsAppearance(0, WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}
