package util.support;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/** A pair of two objects. */
public final class Pair<F extends Serializable, S extends Serializable> implements Serializable {

  /** Creates a new pair. */
  public Pair(F first, S second) {
    this.first = first;
    this.second = second;
  }

  /** The first element of the pair. */
  public final F first;

  /** The second element of the pair. */
  public final S second;

  /** Returns a string representation of the pair. */
  @Override
  public String toString() {
    // Null elements print as "null", e.g. "(1, null)".
    return "(" + first + ", " + second + ")";
  }

  /** Returns true if the pair is equal to another object. */
  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof Pair)) return false;

    Pair<?, ?> that = (Pair) other;

    // Both elements must match through Intrinsics.areEqual. Type arguments are not compared, so any Pair can be
    // equal.
    if (!Intrinsics.areEqual(first, that.first)) return false;
    if (!Intrinsics.areEqual(second, that.second)) return false;

    return true;
  }

  /** Returns the hash code of the pair. */
  @Override
  public int hashCode() {
    // A null element contributes 0, e.g. (null, null) hashes to 0 and (a, null) to 31 *
    // a.hashCode().
    int result = (first == null ? 0 : first.hashCode());
    result = 31 * result + (second == null ? 0 : second.hashCode());

    return result;
  }
}
