// Stand-in for AndroidX startup's initializer type.
package androidx.startup;

public interface Initializer {}
