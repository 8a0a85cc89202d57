// Stand-in for the Kotlin runtime's empty list; hands on to kotlin-stdlib.
package z;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class m_2 {
    public static final List a = CollectionsKt.emptyList();

    private m_2() {}
}
