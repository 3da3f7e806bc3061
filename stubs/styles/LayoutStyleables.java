// Small working replacement for a styleable array: index 0 is android:layout_gravity.
package styles;

public final class LayoutStyleables {
    public static final int[] layoutGravity = { android.R.attr.layout_gravity };
}
