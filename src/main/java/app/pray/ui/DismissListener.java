/*
 * Marks the update prompt as handled when its later button is pressed.
 */
package app.pray.ui;

import android.content.DialogInterface;

import ads.AdState;

public final class DismissListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AdState.updatePromptHandled = true;
    }
}
