// Stand-in for the Kotlin runtime's "not computed yet" marker of lazy values.
package util.support;

public final class c_2 {
    public static final Object b = new Object();

    private c_2() {}
}
