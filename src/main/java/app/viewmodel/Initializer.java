package app.viewmodel;

import androidx.lifecycle.e0_2;

import k4.k_2;

public final class Initializer {
    public final Class viewModelClass;
    public final k_2 factory;

    /**
     * Creates an initializer for the given class.
     *
     * @param viewModelClass The class of the model this initializer can create.
     */
    public Initializer(Class viewModelClass) {
        e0_2 init;
        {
            // Every initializer uses the shared e0_2.q factory, whatever viewModelClass is.
            init = e0_2.q;
            this.viewModelClass = viewModelClass;
            this.factory = init;
        }
    }
}
