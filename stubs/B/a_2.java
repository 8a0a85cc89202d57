// Stand-in for a Kotlin runtime base that ArrayUtils and SimpleBase extend.
package B;

public abstract class a_2 {}
