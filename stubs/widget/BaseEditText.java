// Stand-in for a library EditText base class: a plain EditText.
package widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class BaseEditText extends EditText {
    public BaseEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
