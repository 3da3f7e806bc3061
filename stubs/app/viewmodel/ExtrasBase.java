// Small working replacement for creation extras: a mutable map of entries.
package app.viewmodel;

import java.util.LinkedHashMap;
import java.util.Map;

public class ExtrasBase {
    public final Map<Object, Object> map = new LinkedHashMap<>();
}
