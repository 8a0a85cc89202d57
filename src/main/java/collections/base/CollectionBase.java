package collections.base;

/** Abstract base on {@link D.e_2}, constructed with 0. */
public abstract class CollectionBase extends D.e_2 implements C.l_2 {

  protected CollectionBase() {
    // Every subclass passes 0 to the superclass constructor.
    super(0);
  }
}
