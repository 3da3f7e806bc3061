package app.viewmodel;

import c3.e6;

public final class ExtrasCopy extends ExtrasBase {
    /**
     * Creates extras holding a copy of the given extras.
     */
    public ExtrasCopy(ExtrasBase initialExtras) {
        super();
        e6.g(initialExtras, "initialExtras");
        // Only the entries present in initialExtras at construction time are copied.
        map.putAll(initialExtras.map);
    }
}
