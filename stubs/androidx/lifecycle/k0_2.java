// Stand-in for the model factory interface: creates a model of a class from extras.
package androidx.lifecycle;

import app.viewmodel.ExtrasCopy;

public interface k0_2 {
    j0_2 b(Class modelClass, ExtrasCopy extras);
}
