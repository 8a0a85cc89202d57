// Stand-in for AndroidX's pair: a path prefix and its handler.
package n;

public final class a_2 {
    public final Object a = "/assets/";
    public final Object b;

    public a_2(Object handler) {
        this.b = handler;
    }
}
