package collections.base;

/** This class contains utility methods for arrays. */
public abstract class ArrayUtils extends B.a_2 {

  /**
   * Returns true if the specified object is present in the array, otherwise returns false.
   *
   * @param <T> the type of the array elements
   * @param array the array
   * @param element the element
   * @return true if the specified object is present in the array, otherwise returns false
   */
  public static <T> boolean contains(final T[] array, final T element) {
    // The index stays -1 when nothing matches, so an empty array gives false. A null array throws
    // NullPointerException.
    int index = -1;
    // Null is found with ==, because calling equals on a null element would throw.
    if (element == null) {
      for (int i = 0; i < array.length; i++) {
        if (array[i] == null) {
          index = i;
          break;
        }
      }
    } else {
      for (int i = 0; i < array.length; i++) {
        // The search element's equals decides, so null entries in the array are tolerated.
        if (element.equals(array[i])) {
          index = i;
          break;
        }
      }
    }

    return index >= 0;
  }

  /**
   * Copies the contents of the source array into the destination array. The copy is performed in
   * the range from the start index (inclusive) to the end index (exclusive).
   *
   * @param source the source array from which to copy values
   * @param destination the destination array into which values are copied
   * @param indexDelta the index in the destination array at which the copy starts
   * @param startIndex the starting index (inclusive) of the range in the source array
   * @param endIndex the ending index (exclusive) of the range in the source array
   */
  public static final <T> void copyInto(
      T[] source, T[] destination, int indexDelta, int startIndex, int endIndex) {
    // This copies endIndex - startIndex elements. For example, start 2 and end 5 copy three
    // elements to destination[indexDelta] through destination[indexDelta + 2]. A negative length
    // or a range outside either array throws IndexOutOfBoundsException.
    System.arraycopy(source, startIndex, destination, indexDelta, endIndex - startIndex);
  }
}
