package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;

public final class ExtrasCopy extends ExtrasBase {
    /**
     * Creates extras holding a copy of the given extras.
     */
    public ExtrasCopy(ExtrasBase initialExtras) {
        super();
        Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
        // Only the entries present in initialExtras at construction time are copied.
        map.putAll(initialExtras.map);
    }
}
