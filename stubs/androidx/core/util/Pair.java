// Stand-in for AndroidX core's pair: here a path prefix and its handler.
package androidx.core.util;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
