// Stand-in for a Kotlin runtime function marker.
package C;

public interface l_2 {}
