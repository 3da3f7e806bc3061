/*
 * Margin layout params extended with a gravity value, which each constructor sets in its own way.
 * The no-argument form uses wrap_content for both sizes and a fixed default gravity. The XML form
 * reads gravity from a styleable, the generic form resets it to 0, and the copy form takes the
 * source's value.
 */
package app.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;

    public GravityLayoutParams() {
        super(-2, -2);
        this.gravity = 8388627;
    }

    public GravityLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        this.gravity = 0;
        TypedArray a = c.obtainStyledAttributes(attrs, styles.LayoutStyleables.layoutGravity);
        // Index 0 of the styleable is read, defaulting to 0 when the attribute is absent; the
        // array is recycled right after.
        this.gravity = a.getInt(0, 0);
        a.recycle();
    }

    public GravityLayoutParams(ViewGroup.LayoutParams lp) {
        super(lp);
        this.gravity = 0;
    }

    public GravityLayoutParams(GravityLayoutParams source) {
        super((ViewGroup.MarginLayoutParams) source);
        this.gravity = 0;
        this.gravity = source.gravity;
    }
}
