// Stand-in for the Kotlin runtime's generated sequence; hands on to kotlin-stdlib.
package J;

import java.util.Iterator;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

/** The values of calling the generator, until it gives null. */
public final class c_2 implements Sequence {
    private final Sequence sequence;

    public c_2(C.a_2 generator) {
        this.sequence = SequencesKt.generateSequence(generator::a);
    }

    @Override
    public Iterator iterator() {
        return sequence.iterator();
    }
}
