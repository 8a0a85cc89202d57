// Stand-in for AndroidX lifecycle's default view model factory.
package androidx.lifecycle;

import viewmodel.ModelFactory;

public final class NewInstanceFactory implements ModelFactory {
    public static final NewInstanceFactory INSTANCE = new NewInstanceFactory();

    private NewInstanceFactory() {}
}
