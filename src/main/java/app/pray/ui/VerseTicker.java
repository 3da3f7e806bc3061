/*
 * Runs as a repeating task on the activity's handlers. Mode 0 is a verse loop that follows media
 * playback, and any other mode is a one-second countdown. The verse loop shows the current and
 * next lines of verses, updates the progress label, and advances verseIndex once the player's
 * position reaches the current line's time. On each advance it rechecks the network, the coins and
 * AdState to pause playback, open a coin dialog and place the content relative to the ad view.
 * Both modes repost themselves on every run, and nothing in this class stops them.
 */
package app.pray.ui;

import android.view.View;
import android.widget.RelativeLayout;

import com.melverex.praise.guanyin.PrayActivity;
import com.melverex.praise.guanyin.R;

import ads.AdState;
import text.TextFormatter;

public final class VerseTicker implements Runnable {
    /**
     * 0 selects the verse loop; any other value selects the countdown.
     */
    public final int mode;
    public final PrayActivity activity;

    public VerseTicker(PrayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // Mỗi dòng có dạng "thời điểm-câu kinh".
                String[] parts = this.activity.verses[this.activity.verseIndex].split("-");
                int idx = this.activity.verseIndex + 1;
                // Past the last line, the next slot uses "00-...", so it shows "...". The
                // lookahead is bounded by verseCount, not by verses.length.
                String[] next = (this.activity.verseCount > idx ? this.activity.verses[idx] : "00-...").split("-");
                String str2 = parts[1];
                String str3 = next[1];
                this.activity.verseText.setText(TextFormatter.format(str2, 0));
                this.activity.nextVerseText.setText(TextFormatter.format(str3, 0));

                // Progress is 1-based, so index 0 of 12 verses shows 1/12.
                String str4 = (this.activity.verseIndex + 1) + "/" + this.activity.verseCount;
                this.activity.progressText.setText(String.format(this.activity.getString(R.string.about2) + "\n%s",
                        str4));
                int verseTime = Integer.parseInt(parts[0].trim());
                PrayActivity prayActivity1 = this.activity;
                // At most one verse advances per tick, so lines whose times have already passed
                // catch up at one per 200 ms. The last verse stays shown once its time has passed.
                if (idx < prayActivity1.verseCount && prayActivity1.mediaPlayer.getCurrentPosition() >= verseTime) {
                    // Example: lines "5000-A" and "9000-B" with the player at 6000 ms move the
                    // index from 0 to 1. B is the last line, so it stays shown after 9000 as well.
                    prayActivity1.verseIndex++;
                    this.activity.online = AppUtils.isNetworkAvailable(this.activity.getApplicationContext());
                    // With ads on, an offline advance pauses and opens the no-coins dialog when
                    // coins is exactly 0, and otherwise opens the coin dialog again on every such
                    // advance. Online, only the layout changes.
                    if (AdState.adsEnabled) {
                        if (!this.activity.online) {
                            if (this.activity.coins == 0) {
                                if (this.activity.mediaPlayer.isPlaying()) {
                                    this.activity.mediaPlayer.pause();
                                }
                                this.activity.coinsText.setText(String.format(this.activity.getString(R.string.about1) + "\n%d",
                                        this.activity.coins));
                                // The coin label gets coinsClickListener, and playing is cleared
                                // so the next play tap starts playback again.
                                this.activity.coinsText.setOnClickListener(this.activity.coinsClickListener);
                                this.activity.playing = false;
                                this.activity.showNoCoinsDialog();
                            } else {
                                this.activity.showCoinDialog();
                            }
                        }
                        // Đặt nội dung phía trên quảng cáo.
                        this.activity.adContainer.setVisibility(View.VISIBLE);
                        // New params replace the old ones, so the ABOVE and ALIGN_PARENT_BOTTOM
                        // rules never stack. ButtonClickListener sets the bottom rule when play
                        // starts without ads.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.addRule(RelativeLayout.ABOVE, R.id.adView);
                        this.activity.contentLayout.setLayoutParams(layoutParams);
                    } else {
                        this.activity.adContainer.setVisibility(View.GONE);
                        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        this.activity.contentLayout.setLayoutParams(layoutParams2);
                    }
                }
                // Reposted every 200 ms whatever happened above, including after a pause.
                this.activity.verseHandler.postDelayed(this, 200L);
                break;

            default:
                String str5;
                // countdownStep 1 to 3 gives one to three dots. Any other value, including 0 and
                // every step after 3, shows the finish string. Starting from 1, the label reads •,
                // • •, • • •, then the finish text on every later tick.
                switch (this.activity.countdownStep) {
                    case 1:
                        str5 = "•";
                        break;
                    case 2:
                        str5 = "• •";
                        break;
                    case 3:
                        str5 = "• • •";
                        break;
                    default:
                        str5 = this.activity.getString(R.string.finish);
                        break;
                }
                // The step keeps growing and the task reposts each second, so nothing here ends
                // the countdown.
                this.activity.countdownStep++;
                this.activity.countdownText.setText(str5);
                this.activity.countdownText.setVisibility(View.VISIBLE);
                this.activity.countdownHandler.postDelayed(this, 1000L);
                break;
        }
    }
}
