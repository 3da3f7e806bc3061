/*
 * Handles clicks for several unrelated views. The constructor's action number decides how the
 * untyped target is cast and used. Action 0 treats the target as a dialog controller and posts
 * messages to its handler. Action 1 treats it as a toolbar and collapses its expanded action view.
 * Any other action treats it as the main activity and branches on the clicked view's id to open
 * the store, fan page, rating, share, rewarded-ad or pray screens. Action and target are fixed at
 * construction, so a mismatched pair fails with a ClassCastException on the first click.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.pray.ui.AppUtils;
import app.pray.ui.RewardedLoadCallback;

import com.melverex.praise.guanyin.MainActivity;
import com.melverex.praise.guanyin.PrayActivity;
import com.melverex.praise.guanyin.R;

import widget.ExpandedViewPresenter;

import ads.RewardedAd;

// A basic OnClickListener class
public final class ButtonClickListener implements android.view.View.OnClickListener {
    /**
     * Cast at click time to whatever type the action selects; nothing checks the type earlier.
     */
    public final Object target;

    public ButtonClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    public final int action;

    @Override
    public final void onClick(View view) {

        // Only 0 and 1 are special cases; every other value, negatives included, reaches the
        // activity branch.
        switch (this.action) {
            case 0:
                DialogController controller = (DialogController) target;
                Button positive = controller.buttonPositive;
                Button negative = controller.buttonNegative;
                Button neutral = controller.buttonNeutral;

                // Sends a copy of the clicked button's message, if it has one, then message 1,
                // carrying the dialog, to the controller's handler.
                Message message = view == positive ? controller.buttonPositiveMessage
                        : view == negative ? controller.buttonNegativeMessage
                        : view == neutral ? controller.buttonNeutralMessage : null;
                // Message.obtain(message) sends a copy, so the stored button message survives the
                // recycling that follows delivery and can be sent again on the next click.
                if (message != null) {
                    Message.obtain(message).sendToTarget();
                }
                // This is posted whichever button was hit, even when the clicked view matches none
                // of the three and no button message went out.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                break;

            case 1:
                Toolbar nav = (Toolbar)target;
                ExpandedViewPresenter presenter = nav.expandedMenuPresenter;
                menu.ExpandableMenuItem item;
                // The item is null when there is no presenter or when the presenter has nothing
                // expanded; nothing is collapsed in either case.
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.expandedItem;
                }
                if (item != null) {
                    item.collapseActionView();
                    break;
                }
                break;

            default:
                final Bundle bundle = new Bundle();
                bundle.putInt("clickButton", view.getId());

                // The shop and ads ids lead to the same developer page in the store, opened in a
                // new task after a toast.
                if (view.getId() == R.id.idShop || view.getId() == R.id.idAds) {
                    AppUtils.showToast(((MainActivity)target).getApplicationContext(), ((MainActivity)target).getString(R.string.store));
                    ((MainActivity)target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (view.getId() == R.id.idFanpage) {
                    AppUtils.showToast(((MainActivity)target).getApplicationContext(), ((MainActivity)target).getString(R.string.fanpage));
                    ((MainActivity)target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sampleapps")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if (view.getId() == R.id.idRating) {
                    //Rating
                    AppUtils.showToast(((MainActivity)target).getApplicationContext(), ((MainActivity)target).getString(R.string.rating));

                    // The market scheme is tried first; if no app handles it,
                    // ActivityNotFoundException switches to the web address for the same package
                    // id.
                    try {
                        ((MainActivity)target).startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + ((MainActivity)target).getPackageName())));
                    } catch (ActivityNotFoundException anfe) {
                        ((MainActivity)target).startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + ((MainActivity)target).getPackageName())));
                    }
                } else if (view.getId() == R.id.idShare) {
                    //Share
                    String shareToFriend = ((MainActivity)target).getString(R.string.recommendApp) + ((MainActivity)target).getString(R.string.app_name) +
                            ((MainActivity)target).getString(R.string.download) +
                            "https://play.google.com/store/apps/details?id=" +
                            ((MainActivity)target).getPackageName();
                    // The share text joins the recommend string, app name, download string and
                    // store link with no separators, so any spacing must come from the string
                    // resources themselves.
                    AppUtils.showToast(((MainActivity)target).getApplicationContext(), ((MainActivity)target).getString(R.string.share));
                    Intent intentShare = new Intent(Intent.ACTION_SEND);
                    intentShare.setType("text/plain");
                    intentShare.putExtra(Intent.EXTRA_TEXT, shareToFriend);

                    ((MainActivity)target).startActivity(Intent.createChooser(intentShare, ((MainActivity)target).getString(R.string.share_to)));
                } else if (view.getId() == R.id.idVideoButton) {
                    //Rewarded video
                    ((MainActivity) target).coinsButton.setText(((MainActivity) target).getString(R.string.loading));
                    ((MainActivity) target).coinsButton.setEnabled(false);

                    // The button shows the loading text and is disabled before this check. A
                    // rewarded ad is loaded only while none is held.
                    if (((MainActivity)target).rewardedAd == null) {
                        // A fresh config and request are built for each load, and the callback is
                        // given the activity.
                        support.CallRegistry config = new support.CallRegistry(13);
                        ads.AdLoadRequest adRequest = new ads.AdLoadRequest(config);

                        // The button stays disabled with the loading text on this path; when an ad
                        // is already held, no load starts here.
                        RewardedAd.load(
                                ((MainActivity) target),
                                ((MainActivity) target).getString(R.string.rwID),
                                adRequest,
                                new RewardedLoadCallback((MainActivity) target));

                    }
                } else {
                    Intent intent;

                    // resetInputValue runs before the text is read, so the loop extra carries the
                    // field's contents after the reset, trimmed.
                    if (view.getId() == R.id.idPray1) {
                        ((MainActivity)target).resetInputValue();
                        ((MainActivity)target).inputField.setSelection(((MainActivity)target).inputField.getText().length());

                        ((MainActivity)target).finish();
                        // finish() only schedules the end of the activity, so its context can
                        // still be used below to build and start PrayActivity.
                        intent = new Intent(((MainActivity)target).getApplicationContext(), PrayActivity.class);
                        // These flags start PrayActivity as the root of a cleared new task, so no
                        // earlier activity remains beneath it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        Bundle bundlePray = new Bundle();
                        bundlePray.putString("loop", ((MainActivity)target).inputField.getText().toString().trim());
                        // The track is a string, "1" here and "2" for the second pray button; the
                        // two branches differ only in this value.
                        bundlePray.putString("track", "1");
                        intent.putExtras(bundlePray);

                        ((MainActivity)target).startActivity(intent);

                    } else if (view.getId() == R.id.idPray2) {
                        ((MainActivity)target).resetInputValue();
                        ((MainActivity)target).inputField.setSelection(((MainActivity)target).inputField.getText().length());

                        ((MainActivity)target).finish();
                        intent = new Intent(((MainActivity)target).getApplicationContext(), PrayActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                        Bundle bundlePrayy = new Bundle();
                        bundlePrayy.putString("loop", ((MainActivity)target).inputField.getText().toString().trim());
                        bundlePrayy.putString("track", "2");
                        intent.putExtras(bundlePrayy);

                        ((MainActivity)target).startActivity(intent);
                    }
                }
        }
    }
}
