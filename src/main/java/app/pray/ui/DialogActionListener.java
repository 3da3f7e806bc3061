/*
 * Handles the positive button of dialogs on MainActivity. When the network is up, both kinds wire
 * the coins button to the activity's click listener and show the ads icon; otherwise they cancel
 * the dialog. Kind 1, used after a rewarded ad fails to load, also restores the coin text and
 * enables the button again.
 */
package app.pray.ui;

import android.content.DialogInterface;

import com.melverex.praise.guanyin.MainActivity;
import com.melverex.praise.guanyin.R;

import java.text.MessageFormat;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public DialogActionListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = activity;
                if (AppUtils.isNetworkAvailable(mainActivity.getApplicationContext())) {
                    mainActivity.coinsButton.setOnClickListener(mainActivity.clickListener);
                    mainActivity.coinsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ads, 0, 0, 0);
                } else {
                    // Without a network, the coins button keeps its current listener and icon.
                    dialog.cancel();
                }
                break;
            default:
                MainActivity owner = activity;
                if (AppUtils.isNetworkAvailable(owner.getApplicationContext())) {
                    owner.coinsButton.setOnClickListener(owner.clickListener);
                    owner.coinsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ads, 0, 0, 0);
                } else {
                    dialog.cancel();
                }
                // This runs whether or not the network is up. MessageFormat groups digits, so 1500
                // coins show as "Coins 1,500" in an English locale.
                owner.coinsButton.setText(MessageFormat.format("Coins {0}", owner.coins));
                owner.coinsButton.setEnabled(true);
        }
    }
}
