// Small working replacement for the shared model initializer: invoke(extras) creates a new model.
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class DefaultInitializer implements Function1<Object, ViewModel> {
    public static final DefaultInitializer INSTANCE = new DefaultInitializer();

    @Override
    public ViewModel invoke(Object extras) {
        return new ViewModel() {
        };
    }
}
