// Stand-in for the Kotlin runtime's once-only sequence; hands on to kotlin-stdlib.
package J;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class a_2 implements Sequence {
    private final Sequence sequence;

    public a_2(Sequence source) {
        this.sequence = SequencesKt.constrainOnce(source);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
