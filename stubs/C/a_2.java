// Stand-in for the Kotlin runtime's no-argument function.
package C;

public interface a_2 {
    Object a();
}
