package collections.base;

/** Abstract base on {@link z.i_2}. */
public abstract class ParamBase extends z.i_2 {}
