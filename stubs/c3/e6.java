// Small working replacement for null-check and equality helpers.
package c3;

public final class e6 {
    /** Throws NullPointerException naming the parameter when value is null. */
    public static void g(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
        }
    }

    /** Null-safe equality. */
    public static boolean b(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
