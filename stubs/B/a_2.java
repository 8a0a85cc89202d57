// Stand-in for a Kotlin runtime base (collection helpers) that the bar controllers extend.
package B;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class a_2 {
    /** A list holding one element. */
    public static List h(Object element) {
        return CollectionsKt.listOf(element);
    }

    /** Hash capacity for the given number of entries. */
    public static int i(int expectedSize) {
        return MapsKt.mapCapacity(expectedSize);
    }

    /** Status bar appearance. */
    public abstract void m();

    /** Navigation bar appearance. */
    public abstract void l();
}
