// Small working replacement for a dialog controller: its buttons, the message each button sends
// when clicked (null for none), its dialog, and a handler on which message 1 dismisses the dialog
// carried in msg.obj.
package app.ui;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;

public final class DialogController {
    public final DialogInterface dialog;
    public final Button buttonPositive;
    public final Button buttonNegative;
    public final Button buttonNeutral;
    public Message buttonPositiveMessage, buttonNegativeMessage, buttonNeutralMessage;
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other codes are ignored; AlertController's handler also passes button codes to the
            // click listener in msg.obj.
            if (msg.what == 1) {
                ((DialogInterface) msg.obj).dismiss();
            }
        }
    };

    public DialogController(DialogInterface dialog, Button positive, Button negative, Button neutral) {
        this.dialog = dialog;
        this.buttonPositive = positive;
        this.buttonNegative = negative;
        this.buttonNeutral = neutral;
    }
}
