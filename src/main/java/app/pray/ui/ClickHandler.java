/*
 * Handles taps on two screens, chosen by kind. On MainActivity, it opens a dialog about coins that
 * can't be cancelled, with its one button wired to DialogActionListener kind 0. On PrayActivity,
 * it hides the info view, animates the image button and opens a picker through the activity's
 * imagePicker launcher.
 */
package app.pray.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import ui.BaseActivity;

import com.melverex.praise.guanyin.MainActivity;
import com.melverex.praise.guanyin.PrayActivity;
import com.melverex.praise.guanyin.R;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final BaseActivity target;

    public ClickHandler(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) target;
                new AlertDialog.Builder(mainActivity, R.style.dialogGreenOneButton)
                        .setIcon(R.mipmap.ic_launcher)
                        .setTitle(mainActivity.getString(R.string.aboutCoins))
                        .setMessage(mainActivity.getString(R.string.aboutCoinsDetail))
                        .setCancelable(false)
                        .setPositiveButton(mainActivity.getString(R.string.noted),
                                new DialogActionListener(mainActivity, 0))
                        .show();
                break;
            // Every kind other than 0 treats the target as a PrayActivity, so the cast throws
            // ClassCastException for any other activity.
            default:
                PrayActivity prayActivity = (PrayActivity) target;
                prayActivity.infoView.setVisibility(View.INVISIBLE);
                prayActivity.selectImageButton.startAnimation(prayActivity.clickAnimation);
                Intent intent = new Intent("android.intent.action.GET_CONTENT");
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.MIME_TYPES", new String[]{"image/png", "image/jpeg"});
                prayActivity.imagePicker.launch(intent);
        }
    }
}
