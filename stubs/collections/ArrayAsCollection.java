// Stand-in for the Kotlin runtime's collection view over an array.
package collections;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

public final class ArrayAsCollection extends AbstractCollection {
    public final Object[] values;

    public ArrayAsCollection(Object[] values) {
        this.values = values;
    }

    @Override
    public Iterator iterator() {
        return Arrays.asList(values).iterator();
    }

    @Override
    public int size() {
        return values.length;
    }
}
