// Stand-in for an AndroidX core constant holder.
package o;

public final class j {
    public static final int a = 0;

    private j() {}
}
