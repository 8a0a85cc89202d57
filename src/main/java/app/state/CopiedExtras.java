package app.state;

import intrinsics.Checks;

public final class CopiedExtras extends ExtrasBase {
    public CopiedExtras(ExtrasBase initialExtras) {
        Checks.checkNotNullParameter(initialExtras, "initialExtras");
        this.extras.putAll(initialExtras.extras);
    }
}
