package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Builds models by matching the requested class against every registered initializer.
 */
public final class InitializerFactory implements ViewModelFactory {
    public final Initializer[] initializers;

    /**
     * @param initializers All {@link Initializer}s to be used to create models
     */
    public InitializerFactory(Initializer... initializers) {
        super();
        Intrinsics.checkNotNullParameter(initializers, "initializers");
        this.initializers = initializers;
    }

    @Override
    public final ViewModel create(Class modelClass, ExtrasCopy extras) {
        ViewModel result = null;

        // Every initializer registered for the class is invoked; the last one wins.
        for (final Initializer it : initializers) {
            if (Intrinsics.areEqual(it.viewModelClass, modelClass)) {
                Object created = it.factory.invoke(extras);
                result = (created instanceof ViewModel) ? (ViewModel) created : null;
            }
        }

        // A null result covers both no match and a last match whose factory produced something
        // other than a ViewModel.
        if (result == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
        return result;
    }
}
