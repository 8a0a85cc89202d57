package collections.base;

import kotlin.Function;
import kotlin.jvm.internal.Lambda;

/** Abstract base on {@link Lambda}, constructed with 0. */
public abstract class CollectionBase extends Lambda implements Function {

  protected CollectionBase() {
    // Every subclass passes 0 to the superclass constructor.
    super(0);
  }
}
