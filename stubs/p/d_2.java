// Stand-in for AndroidX startup's initializer type.
package p;

public interface d_2 {}
