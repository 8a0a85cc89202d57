// Stand-in for the Kotlin runtime's text helpers; hands on to kotlin-stdlib.
package K;

import kotlin.text.StringsKt;

public final class g_2 {
    private g_2() {}

    /** Trims leading and trailing whitespace. */
    public static CharSequence p(CharSequence text) {
        return StringsKt.trim(text);
    }
}
