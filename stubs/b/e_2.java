// Stand-in for AndroidX's per-key lifecycle container of the result registry.
package b;

import java.util.ArrayList;

import androidx.lifecycle.o_2;

public final class e_2 {
    public final o_2 a;
    public final ArrayList b = new ArrayList();

    public e_2(o_2 lifecycle) {
        this.a = lifecycle;
    }
}
