// Stand-in for AndroidX core's bar appearance controller.
package compat;

public abstract class InsetsControllerImpl {
    /** Light status bar icons. */
    public abstract void clearLightStatusBars();

    /** Light navigation bar icons. */
    public abstract void clearLightNavigationBars();
}
