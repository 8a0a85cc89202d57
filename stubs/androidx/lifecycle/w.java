// Stand-in for AndroidX lifecycle's default view model factory.
package androidx.lifecycle;

import viewmodel.ModelFactory;

public final class w implements ModelFactory {
    public static final w a = new w();

    private w() {}
}
