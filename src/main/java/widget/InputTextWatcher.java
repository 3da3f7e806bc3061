/*
 * After each edit of the rounds field, passes the trimmed text to MainActivity.showDuration twice,
 * once per track with that track's player, label and track id "1" or "2". Only kind 1 acts.
 */
package widget;

import android.text.Editable;
import android.text.TextWatcher;

import com.melverex.praise.guanyin.MainActivity;

/**
 * Kind 1 follows the repeat count typed on the main screen: both duration labels show that many
 * rounds. An empty input leaves them as they are.
 */
public final class InputTextWatcher implements TextWatcher {
    public final MainActivity activity;
    public final int kind;

    public InputTextWatcher(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Trimming means spaces alone count as empty. Any other text, numeric or not, is passed on
        // as typed.
        String rounds = s.toString().trim();
        if (kind == 1 && !rounds.isEmpty()) {
            activity.showDuration(rounds, activity.player1, activity.length1View, "1");
            activity.showDuration(rounds, activity.player2, activity.length2View, "2");
        }
    }
}
