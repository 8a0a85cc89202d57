// Stand-in for AndroidX startup's record of an initializer's result.
package result;

public final class StartupResult {
    public final int code;

    public StartupResult(int code) {
        this.code = code;
    }
}
