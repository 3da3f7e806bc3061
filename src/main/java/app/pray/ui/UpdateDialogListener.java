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
        MainActivity mainActivity = activity;
        String link = url;
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(link));
        // 268435456 is FLAG_ACTIVITY_NEW_TASK (0x10000000), so the link opens in a separate task.
        intent.addFlags(268435456);
        mainActivity.startActivity(intent);
    }
}
