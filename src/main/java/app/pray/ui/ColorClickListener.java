/*
 * Applies a color picked from the palette to whichever element PrayActivity.colorTarget names and
 * saves it under that element's key, so ButtonClickListener mode 7 must set colorTarget before a
 * color is tapped.
 */
package app.pray.ui;

import android.graphics.Color;
import android.view.View;

import com.melverex.praise.guanyin.PrayActivity;

public final class ColorClickListener implements View.OnClickListener {
    public final PrayActivity activity;
    /**
     * A color string in a form Color.parseColor accepts. It is saved to storage exactly as given.
     */
    public final String color;

    public ColorClickListener(PrayActivity activity, String color) {
        this.activity = activity;
        this.color = color;
    }

    // Phương thức onClick được gọi khi người dùng click vào một trong các color trong mục {thay đổi màu nền}
    // và {thay đổi màu chữ}.
    @Override
    public final void onClick(View view) {
        PrayActivity prayActivity = this.activity;
        String string = this.color;
        // Targets are 1 for the verse text, 2 for the next verse, 3 for the info labels and 4 for
        // the screen background. Any other value, such as the 5 set by ButtonClickListener,
        // changes nothing.
        int id = prayActivity.colorTarget;

        if (id != 1) {
            if (id != 2) {
                if (id == 3) {
                    // Color.parseColor throws IllegalArgumentException for an unknown color
                    // string, so a bad value fails before anything is saved.
                    prayActivity.coinsText.setTextColor(Color.parseColor(string));
                    prayActivity.progressText.setTextColor(Color.parseColor(string));
                    prayActivity.aboutText3.setTextColor(Color.parseColor(string));
                    prayActivity.aboutText4.setTextColor(Color.parseColor(string));
                    prayActivity.labelText.setTextColor(Color.parseColor(string));

                    AppUtils.writeFile(prayActivity, prayActivity.infoColorKey, string);
                } else if (id == 4) {
                    // The image view is hidden so that the root layout's color shows through.
                    prayActivity.backgroundImage.setVisibility(View.GONE);
                    prayActivity.rootLayout.setBackgroundColor(Color.parseColor(string));
                    // "0": nền là màu.
                    AppUtils.writeFile(prayActivity, prayActivity.backgroundModeKey, "0");
                    AppUtils.writeFile(prayActivity, prayActivity.backgroundColorKey, string);
                }
            } else {
                prayActivity.nextVerseText.setTextColor(Color.parseColor(string));
                AppUtils.writeFile(prayActivity, prayActivity.nextVerseColorKey, string);
            }
        } else {
            prayActivity.verseText.setTextColor(Color.parseColor(string));
            AppUtils.writeFile(prayActivity, prayActivity.verseColorKey, string);
        }
    }
}
