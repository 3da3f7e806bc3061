package app.viewmodel;

import kotlin.jvm.functions.Function1;

public final class Initializer {
    public final Class viewModelClass;
    public final Function1 factory;

    /**
     * Creates an initializer for the given class.
     *
     * @param viewModelClass The class of the model this initializer can create.
     */
    public Initializer(Class viewModelClass) {
        this.viewModelClass = viewModelClass;
        // Every initializer uses the shared default initializer, whatever viewModelClass is.
        this.factory = DefaultInitializer.INSTANCE;
    }
}
