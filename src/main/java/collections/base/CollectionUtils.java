package collections.base;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/** This class contains utility methods for collections. */
public abstract class CollectionUtils extends z.k_2 {

  /**
   * Returns the distinct elements of the collection as a list, keeping their first-seen order.
   * An empty result is {@code EmptyList.INSTANCE}; a single element is wrapped by {@code CollectionsKt.listOf}.
   *
   * @param <T> the type of the collection elements
   * @param collection the collection to be converted to a list
   * @return a list of the distinct elements of this collection
   */
  public static <T> List toList(AbstractCollection<? extends T> collection) {
    // Duplicates are dropped while first-seen order is kept, e.g. [b, a, b] becomes [b, a]. A null
    // collection throws NullPointerException.
    Iterable iterable = new LinkedHashSet<T>(collection);
    boolean isCollection = iterable instanceof Collection;
    List result = EmptyList.INSTANCE;
    if (isCollection) {
      Collection elements = (Collection) iterable;
      int size = elements.size();
      // An empty set keeps EmptyList.INSTANCE and a single element goes to CollectionsKt.listOf. Two or more elements are
      // copied into a new ArrayList.
      if (size != 0) {
        result =
            size != 1
                ? new ArrayList<>(elements)
                : CollectionsKt.listOf(
                    iterable instanceof List
                        ? ((List) iterable).get(0)
                        : iterable.iterator().next());
      }
    } else {
      ArrayList list;
      if (isCollection) {
        list = new ArrayList<>((Collection) iterable);
      } else {
        list = new ArrayList<>();
        for (Object o : iterable) {
          list.add(o);
        }
      }
      int size = list.size();
      if (size != 0) {
        result = size != 1 ? list : CollectionsKt.listOf(list.get(0));
      }
    }

    return result;
  }
}
