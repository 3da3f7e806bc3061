/*
 * Edit text that tidies the number in the input field when Back is released while the keyboard is
 * up, then passes the key on. The text is parsed as an int: empty, zero or unparsable text gives
 * "1", and any other value is written back in plain form, so "007" becomes "7". The cursor then
 * moves to the end.
 */
package com.melverex.praise.guanyin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import widget.BaseEditText;

import pray.OnImeBackListener;

public class EditTextBackEvent extends BaseEditText {

    public void setOnEditTextImeBackListener(OnImeBackListener listener) {
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (event.getKeyCode()==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_UP) {
            final EditText inputView = findViewById(R.id.idInput);
            String s = getText().toString();

            // fall back to 1 when the input is empty, zero or not an int
            try {
                if (s.isEmpty() || Integer.valueOf(s) == 0) {
                    s = "1";
                } else {
                    s = Integer.valueOf(s).toString();
                }
            } catch (NumberFormatException e) {
                s = "1";
            }

            inputView.setText(s, TextView.BufferType.EDITABLE);
            inputView.setSelection(inputView.getText().length());
        }
        // Both branches end here, so every key, Back or not, still goes through the normal
        // dispatch.
        return super.dispatchKeyEvent(event);
    }
}
