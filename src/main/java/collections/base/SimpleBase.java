package collections.base;

/** Abstract base on {@link B.a_2}. */
public abstract class SimpleBase extends B.a_2 {}
