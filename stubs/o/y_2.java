// Stand-in for AndroidX core's bar appearance controller below API 30: dark bars, light icons.
package o;

import android.view.View;
import android.view.Window;

public final class y_2 extends B.a_2 {
    public final Window window;

    public y_2(Window window) {
        this.window = window;
    }

    @Override
    public void m() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    public void l() {
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
