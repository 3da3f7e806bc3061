// Small working replacement for the shared model initializer q: a(extras) creates a new j0_2.
package androidx.lifecycle;

import k4.k_2;

public final class e0_2 implements k_2 {
    public static final e0_2 q = new e0_2();

    @Override
    public Object a(Object extras) {
        return new j0_2();
    }
}
