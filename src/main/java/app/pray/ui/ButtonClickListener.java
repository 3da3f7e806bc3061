/*
 * Handles taps on the prayer screen's controls, with each listener's mode choosing one feature:
 * sound mute, keep-screen-on, play or pause, info labels, background reset, text size, verse
 * position, color targets and coin balance. Every branch reads and writes public fields of the
 * shared PrayActivity, such as muted, playing, alertType and alertMessage, and most end by passing
 * an alert type and message to AppUtils.showAlert. Text size, verse margin and background mode are
 * stored through AppUtils.readFile and writeFile under keys held by the activity, and the size and
 * margin branches reread the stored value before changing it. Color buttons only record
 * colorTarget and highlight themselves; ColorClickListener applies the picked color to that target
 * later.
 */
package app.pray.ui;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.melverex.praise.guanyin.PrayActivity;
import com.melverex.praise.guanyin.R;

import java.util.Objects;

import ads.AdState;

// Xử lý click các nút trên màn hình cầu kinh.
public final class ButtonClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 7 have their own cases, and any other value goes
     * to the keep-screen-on branch, wherever default sits in the switch.
     */
    public final int mode;
    /**
     * The activity whose public fields hold all state read and written here, so every branch acts
     * on the same flags, views and storage keys as the rest of the screen.
     */
    public final PrayActivity activity;

    /**
     * One class serves many buttons. The mode picks the feature, and modes 3, 5, 6 and 7 also tell
     * buttons apart by view id, so one listener built for those modes can be set on several views.
     */
    public ButtonClickListener(PrayActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:  // Bật/Tắt âm thanh.
                // Toggles on muted. The icon, the system stream and the alert change together, and
                // the flag is flipped in each branch so the next tap takes the other path.
                PrayActivity prayActivity = this.activity;
                if (prayActivity.muted) { // bật lại âm thanh.
                    this.activity.soundIcon.setImageResource(R.drawable.sound_on);
                    // Unmuting is done through AppUtils.raiseVolume with the activity, not by an
                    // ADJUST_UNMUTE call on the stream.
                    AppUtils.raiseVolume(this.activity);

                    prayActivity.muted = false;
                    prayActivity.alertType = "success";
                    prayActivity.alertMessage = prayActivity.getString(R.string.sound_on);
                } else { // Tắt âm thanh.
                    this.activity.soundIcon.setImageResource(R.drawable.sound_off);

                    // Tắt tiếng luồng nhạc.
                    Object systemService = this.activity.getApplicationContext().getSystemService(
                            Context.AUDIO_SERVICE);
                    // Throws instead of continuing if there is no audio service.
                    Objects.requireNonNull(systemService);
                    ((AudioManager) systemService).adjustStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_MUTE,
                            AppUtils.DEFAULT_FLAG
                    );

                    // The mute above changes STREAM_MUSIC only; other audio streams keep their
                    // volume.
                    prayActivity.muted = true;
                    prayActivity.alertType = "warning";
                    prayActivity.alertMessage = prayActivity.getString(R.string.sound_off);
                }
                // Both branches set alertType and alertMessage on the activity before this call,
                // so the alert always matches the new state, and both values stay on the activity
                // afterwards.
                AppUtils.showAlert(prayActivity, prayActivity.alertView, prayActivity.alertType, prayActivity.alertMessage);
                break;

            default: // Bật/Tắt chế độ màn hình luôn sáng.
                PrayActivity pa = this.activity;
                // screenOffAllowed true means the screen may sleep. A tap adds FLAG_KEEP_SCREEN_ON
                // to this activity's window, and the next tap clears it again.
                if (pa.screenOffAllowed) {
                    this.activity.screenIcon.setImageResource(R.drawable.screen_on);
                    this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    pa.screenOffAllowed = false;
                    pa.alertType = "success";
                    pa.alertMessage = pa.getString(R.string.screen_on);
                } else {
                    this.activity.screenIcon.setImageResource(R.drawable.screen_off);
                    this.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    pa.screenOffAllowed = true;
                    pa.alertType = "warning";
                    pa.alertMessage = pa.getString(R.string.screen_off);
                }
                AppUtils.showAlert(pa, pa.alertView, pa.alertType, pa.alertMessage);
                break;

            case 2: // User clicks Play button.
                PrayActivity prayActivity1 = this.activity;
                // Pausing is left to pausePlayback. The alert below then shows whatever
                // alertMessage holds after that call, always with type success.
                if (prayActivity1.playing) {
                    prayActivity1.pausePlayback();
                } else { // Play.
                    // VerseTicker clears playing when an offline user runs out of coins, so after
                    // that a tap on play takes this start path again.
                    prayActivity1.playing = true;
                    prayActivity1.alertMessage = prayActivity1.getString(R.string.play);

                    prayActivity1.playClickSound();
                    prayActivity1.hideSettingsMenus();

                    // The play and settings buttons are animated out. The settings button is
                    // animated only while settingsButtonVisible is true, and DelayedTask mode 1
                    // sets that flag back to true.
                    prayActivity1.playButton.startAnimation(prayActivity1.hideAnimation);

                    if (prayActivity1.settingsButtonVisible) {
                        prayActivity1.settingsButton.startAnimation(prayActivity1.hideAnimation);
                        prayActivity1.settingsButtonVisible = false;
                    }

                    // The panel is made visible before its show animation runs, so the animation
                    // is seen on screen.
                    prayActivity1.playingPanel.setVisibility(View.VISIBLE);
                    prayActivity1.playingPanel.startAnimation(prayActivity1.showAnimation);

                    // Không có quảng cáo: đặt nội dung sát đáy màn hình.
                    if (!AdState.adsEnabled) {
                        prayActivity1.adContainer.setVisibility(View.GONE);
                        // VerseTicker places the content above the ad view when ads are on.
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // New params replace the old ones on contentLayout, so an ABOVE rule set
                        // by VerseTicker does not stay alongside ALIGN_PARENT_BOTTOM.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        prayActivity1.contentLayout.setLayoutParams(layoutParams);
                    }

                    // Playback starts after all layout changes. The player's current position is
                    // what VerseTicker mode 0 compares with each verse's time.
                    prayActivity1.mediaPlayer.start();     // Play nhạc.
                }
                AppUtils.showAlert(prayActivity1, prayActivity1.alertView, "success", prayActivity1.alertMessage);
                break;

            case 3:
                PrayActivity pa1 = this.activity;
                // The tapped info label decides the message. Any id other than the four below
                // returns with no alert and no state change.
                int id = view.getId();
                String video;

                // Besides choosing the message, this refreshes the activity's online flag from the
                // current network state.
                if (id == R.id.idAbout1) { // Kiểm tra trạng thái và thông báo của nút About1.
                    pa1.online = AppUtils.isNetworkAvailable(pa1.getApplicationContext());
                    // With ads enabled, any positive coin balance opens the coin dialog and
                    // returns, whatever the network state. The online check only picks the alert
                    // type for a balance of zero or less: warning when online, danger when
                    // offline, both with the ad_video text.
                    if (AdState.adsEnabled) {
                        if (pa1.online) {          // Có kết nối internet.
                            if (pa1.coins > 0) {
                                pa1.showCoinDialog();
                                return;
                            }
                            pa1.alertType = "warning";
                            video = pa1.getString(R.string.ad_video);
                        } else { // Không có kết nối internet.
                            if (pa1.coins > 0) {
                                pa1.showCoinDialog();
                                return;
                            }
                            pa1.alertType = "danger";
                            video = pa1.getString(R.string.ad_video);
                        }
                    } else {
                        // With ads disabled, a positive balance shows coinsBalance as success.
                        // Otherwise ad_video is shown as warning online or danger offline.
                        // Example: 0 coins while offline gives danger with ad_video.
                        if (pa1.online) {          // Có kết nối internet.
                            if (pa1.coins <= 0) {
                                pa1.alertType = "warning";
                                video = pa1.getString(R.string.ad_video);
                            } else {
                                pa1.alertType = "success";
                                video = pa1.getString(R.string.coinsBalance);
                            }
                        } else if (pa1.coins <= 0) { // Không có kết nối internet.
                            pa1.alertType = "danger";
                            video = pa1.getString(R.string.ad_video);
                        } else {
                            pa1.alertType = "success";
                            video = pa1.getString(R.string.coinsBalance);
                        }
                    }
                } else if (id == R.id.idAbout2) { // Nút row_pray
                    pa1.alertType = "success";
                    video = pa1.getString(R.string.row_pray);
                } else if (id == R.id.idAbout3) { // Nút total_rows
                    pa1.alertType = "success";
                    video = pa1.getString(R.string.total_rows);
                } else if (id == R.id.idAbout4) { // Nút total_pray
                    pa1.alertType = "success";
                    video = pa1.getString(R.string.total_pray);
                } else {
                    return;
                }
                // video holds the chosen message text and is set on every path that reaches this
                // line.
                pa1.alertMessage = video;
                AppUtils.showAlert(pa1, pa1.alertView, pa1.alertType, pa1.alertMessage);
                break;

            case 4: // Khôi phục ảnh nền mặc định.
                // Hides the color picker and shows the default image again over the root layout,
                // undoing the background color that ColorClickListener target 4 sets while hiding
                // this image.
                this.activity.colorPicker.setVisibility(View.INVISIBLE);
                this.activity.resetImageButton.startAnimation(this.activity.clickAnimation);
                this.activity.backgroundImage.setVisibility(View.VISIBLE);
                this.activity.backgroundImage.startAnimation(this.activity.clickAnimation);
                this.activity.backgroundImage.setImageResource(R.drawable.master);

                // "1": nền là ảnh mặc định.
                if (!AppUtils.readFile(this.activity, this.activity.backgroundModeKey).equals("1")) {
                    AppUtils.writeFile(this.activity, this.activity.backgroundModeKey, "1");
                }
                AppUtils.showAlert(this.activity, this.activity.alertView, "success",
                        this.activity.getString(R.string.reset_image));
                break;

            case 5: // Tăng/Giảm kích thước font chữ.
                this.activity.playClickSound();
                // A size tap shows the settings panel and resets all four setting buttons to the
                // blue border, clearing the red highlight that mode 7 puts on the active one.
                this.activity.settingsPanel.setVisibility(View.VISIBLE);
                this.activity.backgroundButton.setBackgroundResource(R.drawable.border_blue);
                this.activity.color1Button.setBackgroundResource(R.drawable.border_blue);
                this.activity.color2Button.setBackgroundResource(R.drawable.border_blue);
                this.activity.color3Button.setBackgroundResource(R.drawable.border_blue);

                PrayActivity da = this.activity;
                // The size is reread from storage, so the saved value is the base for the change.
                // A stored value that is not a decimal integer makes Integer.parseInt throw before
                // the size changes.
                da.textSize = Integer.parseInt(AppUtils.readFile(da, da.textSizeKey));
                int id2 = view.getId();
                // idTextSize1 grows the size with no upper limit. Any other id shrinks it only
                // while it is above 30. Example: 40 becomes 30, and the next tap leaves 30 and
                // sets no message, so the alert repeats the previous alertMessage.
                if (id2 == R.id.idTextSize1) {
                    this.activity.textSizeUpButton.startAnimation(this.activity.clickAnimation);
                    da.textSize += 10;                    // Tăng kích thước font chữ lên 10 mỗi lần click.
                    da.alertMessage = da.getString(R.string.change_up);
                } else if (da.textSize > 30) {    // Cập nhật kích thước font chữ để không bị quá nhỏ.
                    this.activity.textSizeDownButton.startAnimation(this.activity.clickAnimation);
                    da.textSize -= 10;                    // Giảm kích thước font chữ xuống 10 mỗi lần click.
                    da.alertMessage = da.getString(R.string.change_dn);
                }
                AppUtils.showAlert(da, da.alertView, "success", da.alertMessage); // Hiển thị alert hiển thị thông báo cụ thể.
                // The size is saved even when the shrink was skipped and the value is unchanged.
                AppUtils.writeFile(da, da.textSizeKey, Integer.toString(da.textSize)); // Lưu kích thước chữ.

                da.verseText.setTextSize(da.textSize);
                // The next verse is drawn at 90 percent, so size 40 gives 36.
                // TextView.setTextSize(float) treats the value as scaled pixels.
                da.nextVerseText.setTextSize((float) (da.textSize * 0.9));
                break;

            case 6: // Di chuyển câu kinh lên/xuống.
                this.activity.playClickSound();
                // Same panel and border reset as the text size branch.
                this.activity.settingsPanel.setVisibility(View.VISIBLE);
                this.activity.backgroundButton.setBackgroundResource(R.drawable.border_blue);
                this.activity.color1Button.setBackgroundResource(R.drawable.border_blue);
                this.activity.color2Button.setBackgroundResource(R.drawable.border_blue);
                this.activity.color3Button.setBackgroundResource(R.drawable.border_blue);
                PrayActivity s = this.activity;
                // As with text size, the margin is reread from storage, and parseInt throws on a
                // stored value that is not a number.
                s.topMargin = Integer.parseInt(AppUtils.readFile(s, s.topMarginKey)); // Đọc vị trí đã lưu.
                int moveText;
                if (view.getId() == R.id.idMoveUP) {
                    this.activity.moveUpButton.startAnimation(this.activity.clickAnimation);
                    PrayActivity s2 = this.activity;
                    s2.topMargin -= 10;                    // Giảm khoảng cách di chuyển câu kinh lên ^ 10px.
                    // Moving up stops at 0, so a margin of 5 becomes -5 and is clamped to 0.
                    // Moving down has no upper limit.
                    if (s2.topMargin <= 0) {
                        s2.topMargin = 0;                  // Cập nhật vị trí top nếu câu demo bị lẹm ra ngoài màn hình.
                    }
                    moveText = R.string.move_up;
                } else {
                    this.activity.moveDownButton.startAnimation(this.activity.clickAnimation);
                    this.activity.topMargin += 10;         // Tăng khoảng cách di chuyển câu kinh xuống v 10px.
                    moveText = R.string.move_dn;
                }
                PrayActivity s3 = this.activity;
                s3.alertMessage = s3.getString(moveText);
                AppUtils.showAlert(this.activity, this.activity.alertView, "success", this.activity.alertMessage);
                // The new margin is saved before it is applied to the view.
                AppUtils.writeFile(this.activity, this.activity.topMarginKey, Integer.toString(this.activity.topMargin));
                PrayActivity s4 = this.activity;
                // The margin is set on the shared verseLayoutParams, and the params are set on
                // verseText again so the view lays itself out with the new margin.
                s4.verseLayoutParams.setMargins(0, s4.topMargin, 0, 0);
                this.activity.verseText.setLayoutParams(this.activity.verseLayoutParams);
                break;

            case 7:
                this.activity.playClickSound();
                // The picker is shown for every id first. The background branch hides it again.
                this.activity.colorPicker.setVisibility(View.VISIBLE); // Hiện bảng chọn màu.
                this.activity.settingsPanel.setVisibility(View.VISIBLE);
                this.activity.hideSettingsMenus();

                int id3 = view.getId();
                int textRes;
                // colorTarget records where the next picked color goes, and ColorClickListener
                // reads it: 1, 2 and 3 are text targets, 4 is the background, and 5 matches none
                // of its branches.
                if (id3 == R.id.idColor1) {      // 3 idColor này dùng để {thay đổi màu chữ}.
                    this.activity.colorTarget = 1;
                    this.activity.colorPicker.startAnimation(this.activity.showAnimation);
                    this.activity.color1Button.startAnimation(this.activity.clickAnimation);
                    // The active color button gets a red border. Modes 5 and 6 reset every setting
                    // button to blue.
                    this.activity.color1Button.setBackgroundResource(R.drawable.border_red);
                    PrayActivity s5 = this.activity;
                    textRes = R.string.change_text_color1;
                    s5.alertMessage = s5.getString(textRes);
                } else if (id3 == R.id.idColor2) {
                    this.activity.colorTarget = 2;
                    this.activity.colorPicker.startAnimation(this.activity.showAnimation);
                    this.activity.color2Button.startAnimation(this.activity.clickAnimation);
                    this.activity.color2Button.setBackgroundResource(R.drawable.border_red);
                    PrayActivity s6 = this.activity;
                    textRes = R.string.change_text_color2;
                    s6.alertMessage = s6.getString(textRes);
                } else if (id3 == R.id.idColor3) {
                    this.activity.colorTarget = 3;
                    this.activity.colorPicker.startAnimation(this.activity.showAnimation);
                    this.activity.color3Button.startAnimation(this.activity.clickAnimation);
                    this.activity.color3Button.setBackgroundResource(R.drawable.border_red);
                    PrayActivity s7 = this.activity;
                    textRes = R.string.change_text_color3;
                    s7.alertMessage = s7.getString(textRes);
                } else if (id3 == R.id.idBackground) {
                    // A background tap shows the image, color and reset buttons with red borders
                    // but leaves the picker hidden until idSelectColorBackground is tapped.
                    this.activity.colorTarget = 4;
                    this.activity.colorPicker.setVisibility(View.INVISIBLE); // Ẩn menu đi.
                    this.activity.backgroundButton.setBackgroundResource(R.drawable.border_red);
                    this.activity.resetImageButton.setBackgroundResource(R.drawable.border_red);
                    this.activity.selectColorButton.setBackgroundResource(R.drawable.border_red);
                    this.activity.selectImageButton.setBackgroundResource(R.drawable.border_red);
                    this.activity.selectImageButton.setVisibility(View.VISIBLE);
                    this.activity.selectColorButton.setVisibility(View.VISIBLE);
                    this.activity.resetImageButton.setVisibility(View.VISIBLE);
                    this.activity.backgroundButton.startAnimation(this.activity.clickAnimation);
                    this.activity.selectImageButton.startAnimation(this.activity.clickAnimation);
                    this.activity.selectColorButton.startAnimation(this.activity.clickAnimation);
                    this.activity.resetImageButton.startAnimation(this.activity.clickAnimation);
                    PrayActivity s8 = this.activity;
                    textRes = R.string.change_image_or_color;
                    s8.alertMessage = s8.getString(textRes);
                } else if (id3 != R.id.idSelectColorBackground) {
                    this.activity.colorTarget = 5;
                } else { // Chọn màu nền.
                    // Uses the same target 4 as idBackground, but here the picker is shown so a
                    // color can be tapped.
                    this.activity.colorTarget = 4;
                    this.activity.backgroundButton.setBackgroundResource(R.drawable.border_red);
                    this.activity.resetImageButton.setBackgroundResource(R.drawable.border_red);
                    this.activity.selectColorButton.setBackgroundResource(R.drawable.border_red);
                    this.activity.selectImageButton.setBackgroundResource(R.drawable.border_red);

                    this.activity.selectColorButton.startAnimation(this.activity.clickAnimation);
                    this.activity.selectColorButton.setVisibility(View.VISIBLE);
                    this.activity.selectImageButton.setVisibility(View.VISIBLE);
                    this.activity.resetImageButton.setVisibility(View.VISIBLE);

                    this.activity.colorPicker.startAnimation(this.activity.showAnimation);

                    PrayActivity s9 = this.activity;
                    textRes = R.string.change_background_color;
                    s9.alertMessage = s9.getString(textRes);
                }
                AppUtils.showAlert(this.activity, this.activity.alertView, "success", this.activity.alertMessage);
                break;

            case 1: // Hiển thị số xu hiện có.
                // A positive count shows coinsBalance as success. Zero or less shows ad_video as
                // danger.
                PrayActivity owner = this.activity;
                int coinMessage = R.string.coinsBalance;
                if (owner.coins > 0) {
                    owner.alertType = "success";
                } else {
                    owner.alertType = "danger";
                    coinMessage = R.string.ad_video;
                }
                owner.alertMessage = owner.getString(coinMessage);
                AppUtils.showAlert(owner, owner.alertView, owner.alertType, owner.alertMessage);
                break;
        }
    }
}
