/*
 * Opens the configured update URL with an ACTION_VIEW intent when the update dialog's positive
 * button is pressed.
 */
package app.pray.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melverex.praise.guanyin.MainActivity;

public final class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final String url;

    public UpdateDialogListener(MainActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The URL goes to whichever app handles its scheme, such as a browser for an https link.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The link opens in a separate task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
