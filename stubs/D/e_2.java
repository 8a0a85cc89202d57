// Stand-in for the Kotlin runtime's lambda base; hands on to kotlin-stdlib.
package D;

public abstract class e_2 extends kotlin.jvm.internal.Lambda {
    protected e_2(int arity) {
        super(arity);
    }
}
