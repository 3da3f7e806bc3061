// Stand-in for the model factory interface: creates a model of a class from extras.
package app.viewmodel;

import androidx.lifecycle.ViewModel;

public interface ViewModelFactory {
    ViewModel create(Class modelClass, ExtrasCopy extras);
}
