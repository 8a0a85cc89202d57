package app.state;

import viewmodel.ModelFactory;

import androidx.lifecycle.w;

public final class ClassKey {
    public final Class viewModelClass;
    public final ModelFactory factory;

    public ClassKey(Class viewModelClass) {
        w defaultFactory = w.a;
        this.viewModelClass = viewModelClass;
        this.factory = defaultFactory;
    }
}
