/*
 * Pairs a class with the factory used to create it; this constructor always chooses the shared
 * NewInstanceFactory instance.
 */
package app.state;

import viewmodel.ModelFactory;

import androidx.lifecycle.NewInstanceFactory;

public final class ClassKey {
    public final Class viewModelClass;
    public final ModelFactory factory;

    public ClassKey(Class viewModelClass) {
        NewInstanceFactory defaultFactory = NewInstanceFactory.INSTANCE;
        this.viewModelClass = viewModelClass;
        this.factory = defaultFactory;
    }
}
