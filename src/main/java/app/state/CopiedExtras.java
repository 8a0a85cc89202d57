/*
 * Starts with every entry of initialExtras, copied in with putAll; a null argument throws before
 * anything is copied.
 */
package app.state;

import kotlin.jvm.internal.Intrinsics;

public final class CopiedExtras extends ExtrasBase {
    public CopiedExtras(ExtrasBase initialExtras) {
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        this.extras.putAll(initialExtras.extras);
    }
}
