// Stand-in for the Kotlin runtime's null and equality checks; hands on to kotlin-stdlib.
package D;

import kotlin.jvm.internal.Intrinsics;

public final class d_2 {
    private d_2() {}

    /** Parameter null check. */
    public static void e(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Expression null check. */
    public static void d(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** Plain null check. */
    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** Throws for a property that was never set. */
    public static void g(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    /** Null-safe equality. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
