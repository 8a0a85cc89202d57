// Stand-in for AndroidX core's bar appearance controller base (ArrayUtils and SimpleBase extend it too).
package B;

public abstract class a_2 {
    /** Status bar appearance. */
    public abstract void m();

    /** Navigation bar appearance. */
    public abstract void l();
}
