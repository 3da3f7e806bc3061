package app.viewmodel;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.j0_2;
import androidx.lifecycle.k0_2;

import c3.e6;

/**
 * Builds models by matching the requested class against every registered initializer.
 */
public final class InitializerFactory implements k0_2 {
    public final Initializer[] initializers;

    /**
     * @param initializers All {@link Initializer}s to be used to create models
     */
    public InitializerFactory(Initializer... initializers) {
        super();
        e6.g(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final j0_2 b(Class modelClass, ExtrasCopy extras) {
        j0_2 result = null;

        // Every initializer registered for the class is invoked; the last one wins.
        for (final Initializer it : initializers) {
            if (e6.b(it.viewModelClass, modelClass)) {
                Object created = ((e0_2) it.factory).a(extras);
                result = (created instanceof j0_2) ? (j0_2) created : null;
            }
        }

        // A null result covers both no match and a last match whose factory produced something
        // other than a j0_2.
        if (result == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
        return result;
    }
}
