// Stand-in for an empty Kotlin runtime base.
package z;

public abstract class i_2 {}
