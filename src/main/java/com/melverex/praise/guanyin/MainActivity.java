/*
 * Main prayer screen. It loads a banner ad and starts a remote config chain that fetches and then
 * activates, with the result delivered to MainActivityCallbacks on the main thread. It also sets
 * up fonts, screen-scaled text sizes, the saved coin count and two audio tracks. showDuration
 * turns a track length times a round count into an h:mm:ss label, and resetInputValue normalizes
 * the number in the input field. Two delayed ViewUpdater runs follow at 2 and 5 seconds. Back must
 * be pressed twice within 5 seconds to leave.
 */
package com.melverex.praise.guanyin;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import concurrent.TaskCalls;

import config.ActivateContinuation;
import config.ConfigComponent;
import config.ConfigTask;
import config.FetchSettings;
import config.RemoteConfig;

import com.google.android.gms.ads.AdView;

import fetch.FetchContinuation;
import fetch.FetchHandler;

import ui.BaseActivity;
import app.ui.ButtonClickListener;

import app.pray.ui.AppUtils;
import app.pray.ui.ClickHandler;
import app.pray.ui.MainActivityCallbacks;
import app.pray.ui.ViewUpdater;
import app.pray.ui.EditorActionHandler;

import tasks.CompletionEntry;
import tasks.MainExecutors;
import tasks.TaskImpl;
import tasks.TaskOnStopCallback;

import widget.InputTextWatcher;

import core.CoreApp;

import callbacks.SimpleCallback;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.MessageFormat;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import lifecycle.SupportLifecycleFragmentImpl;

import ads.AdLoadRequest;

import support.CallRegistry;

import executors.DirectExecutor;

import ads.RewardedAd;

import ads.AdState;

public class MainActivity extends BaseActivity {

    /**
     * Wall-clock time in ms of the last Back press that showed the exit toast; 0 until the first
     * press.
     */
    public long lastBackPressTime;
    public TextView appTitleView, titleNameView, length1View, length2View, roundView;
    public EditText inputField;
    public Button pray1Button, pray2Button, coinsButton, shopButton, adsButton;

    public RewardedAd rewardedAd;

    public String coinsText;

    public MediaPlayer player1, player2;

    public RemoteConfig remoteConfig;
    public int buttonTextSize, smallTextSize, titleTextSize, appTitleTextSize, inputTextSize;
    /**
     * Coin balance loaded by AppUtils.readOrCreateInt under the coinsText key.
     */
    public int coins;
    // The last reward amount, set by MainActivityCallbacks.onUserEarnedReward and shown by
    // ActionCallback.onAdDismissedFullScreenContent.
    public int rewardAmount;

    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Remove notification bar
        Window window = MainActivity.this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AppUtils.hideSystemUi(this);

        adView = findViewById(R.id.adView);
        AdLoadRequest adRequest = new AdLoadRequest(new CallRegistry(13));
        adView.loadAd(adRequest);

        // Get Remote_config object
        CoreApp coreApp = CoreApp.getInstance();
        coreApp.ensureActive();
        remoteConfig = ((ConfigComponent) coreApp.components.get(ConfigComponent.class)).getDefault();

        FetchSettings settingsBuilder = new FetchSettings();
        settingsBuilder.minimumFetchInterval = 3600L; // 1 hour in seconds.
        FetchSettings configSettings = new FetchSettings(settingsBuilder);
        // ConfigTask applies configSettings on the config's own executor; it is submitted before
        // the fetch chain below is built.
        TaskCalls.call(new ConfigTask(remoteConfig, 0, configSettings), remoteConfig.executor);

        // Fetch the config and activate it once the fetch succeeds
        RemoteConfig fetchConfig = remoteConfig;
        FetchHandler fetchHandler = fetchConfig.fetchHandler;
        // The fetch interval is read here, when the chain is built: the value stored under
        // minimum_fetch_interval_in_seconds in the handler's metadata preferences, or
        // FetchHandler.defaultFetchInterval when that key is absent.
        long minimumFetchInterval = fetchHandler.metadata.prefs.getLong("minimum_fetch_interval_in_seconds",
                FetchHandler.defaultFetchInterval);
        // The steps are chained in order: cache read, FetchContinuation on the handler's executor,
        // SimpleCallback(7) on DirectExecutor, then ActivateContinuation on the config executor.
        TaskImpl fetchTask = fetchHandler.cacheClient.get()
                .continueWithTask(fetchHandler.executor, new FetchContinuation(fetchHandler, minimumFetchInterval))
                .onSuccessTask(DirectExecutor.INSTANCE, new SimpleCallback(7))
                .onSuccessTask(fetchConfig.executor, new ActivateContinuation(fetchConfig));

        // Register the completion listener bound to this activity's lifecycle
        MainActivityCallbacks completeListener = new MainActivityCallbacks(this);
        // The entry pairs the listener with MainExecutors.mainThread as the executor it is called
        // on.
        CompletionEntry completionEntry = new CompletionEntry(MainExecutors.mainThread, completeListener);
        fetchTask.listenerQueue.add(completionEntry);
        // The lifecycle fragment is found in up to three steps: a cached weak reference in the
        // static map, then the fragment manager by tag, and only if neither yields a live one, a
        // new fragment added by a transaction. The map's weak keys and weak values let entries
        // lapse once an activity or fragment is collected.
        WeakHashMap fragments = SupportLifecycleFragmentImpl.fragmentsByActivity;
        Reference reference = (WeakReference) fragments.get(this);
        SupportLifecycleFragmentImpl lifecycleFragment;
        if (reference == null || (lifecycleFragment = (SupportLifecycleFragmentImpl) reference.get()) == null) {
            try {
                lifecycleFragment = (SupportLifecycleFragmentImpl) ((FragmentHostCallback) mFragments.mHost).mFragmentManager
                        .findFragmentByTag("SupportLifecycleFragmentImpl");
            } catch (ClassCastException e) {
                // A fragment under this tag but of another type stops onCreate with
                // IllegalStateException, keeping the cast failure as the cause.
                throw new IllegalStateException("Fragment with tag SupportLifecycleFragmentImpl is not a SupportLifecycleFragmentImpl",
                        e);
            }
            // A fragment that is already being removed counts as absent, so a fresh one is added
            // in its place.
            if (lifecycleFragment == null || lifecycleFragment.mRemoving) {
                lifecycleFragment = new SupportLifecycleFragmentImpl();
                FragmentManager fragmentManager = ((FragmentHostCallback) mFragments.mHost).mFragmentManager;
                BackStackRecord transaction = new BackStackRecord(fragmentManager);
                transaction.add(0, lifecycleFragment, "SupportLifecycleFragmentImpl");
                transaction.commitInternal(true);
            }
            // The map is updated whether the fragment came from the tag lookup or was just
            // created, so the next lookup for this activity hits the cache.
            fragments.put(this, new WeakReference<>(lifecycleFragment));
        }
        TaskOnStopCallback stopCallback = (TaskOnStopCallback) lifecycleFragment.getCallbackOrNull(TaskOnStopCallback.class,
                "TaskOnStopCallback");
        // A new TaskOnStopCallback is built only when the fragment has none registered under that
        // name.
        if (stopCallback == null) {
            stopCallback = new TaskOnStopCallback(lifecycleFragment);
        }
        // The listener list is guarded by its own monitor, and the entry is held only weakly.
        synchronized (stopCallback.listeners) {
            stopCallback.listeners.add(new WeakReference(completionEntry));
        }
        // This runs after the entry is queued and registered with the stop callback, so a flush at
        // this point includes the new entry.
        fetchTask.flushIfComplete();

        // new Handler() binds to the calling thread's looper, the main one during onCreate.
        // ViewUpdater mode 0 runs after 2000 ms, and mode 1 runs after 5000 ms.
        new Handler().postDelayed(new ViewUpdater(this, 0), 2000);

        new Handler().postDelayed(new ViewUpdater(this, 1), 5000);

        // Create Button Listeners
        pray1Button = findViewById(R.id.idPray1);
        // One shared clickListener instance serves every button and image button wired below.
        pray1Button.setOnClickListener(clickListener);
        pray2Button = findViewById(R.id.idPray2);
        pray2Button.setOnClickListener(clickListener);

        adsButton = findViewById(R.id.idAds);
        adsButton.setOnClickListener(clickListener);
        shopButton = findViewById(R.id.idShop);
        shopButton.setOnClickListener(clickListener);

        ImageButton fanpageButton = findViewById(R.id.idFanpage);
        fanpageButton.setOnClickListener(clickListener);
        ImageButton shareButton = findViewById(R.id.idShare);
        shareButton.setOnClickListener(clickListener);
        ImageButton ratingButton = findViewById(R.id.idRating);
        ratingButton.setOnClickListener(clickListener);

        // Initial TextView
        appTitleView = findViewById(R.id.idTitleApp);
        titleNameView = findViewById(R.id.idTitleName);

        length1View = findViewById(R.id.idLength1);
        length2View = findViewById(R.id.idLength2);
        roundView = findViewById(R.id.idRound);
        inputField = findViewById(R.id.idInput);
        coinsButton = findViewById(R.id.idVideoButton);

        // initializing font appTitleView
        Typeface mainTypeface = this.getResources().getFont(R.font.yaowarat);
        Typeface mainBodyTypeface = this.getResources().getFont(R.font.sarabun_regular);
        Typeface mainBoldTypeface = this.getResources().getFont(R.font.sarabun_semibold);

        appTitleView.setTypeface(mainTypeface);
        titleNameView.setTypeface(mainTypeface);
        length1View.setTypeface(mainBodyTypeface);
        length2View.setTypeface(mainBodyTypeface);
        roundView.setTypeface(mainBodyTypeface);
        pray1Button.setTypeface(mainBodyTypeface);
        pray2Button.setTypeface(mainBodyTypeface);
        coinsButton.setTypeface(mainBodyTypeface);
        inputField.setTypeface(mainBoldTypeface);
        shopButton.setTypeface(mainBodyTypeface);
        adsButton.setTypeface(mainBodyTypeface);

        // initializing original size by device size
        int[] textSizes = AppUtils.getScreenSizes();
        buttonTextSize = textSizes[1];
        smallTextSize = textSizes[2];
        titleTextSize = textSizes[3];
        int titleAppTextSize = textSizes[5];
        inputTextSize = textSizes[6];

        // setting text size
        appTitleView.setTextSize(titleAppTextSize);
        titleNameView.setTextSize(titleTextSize);
        length1View.setTextSize(smallTextSize);
        length2View.setTextSize(smallTextSize);
        roundView.setTextSize(smallTextSize);
        pray1Button.setTextSize(buttonTextSize);
        pray2Button.setTextSize(buttonTextSize);
        coinsButton.setTextSize(buttonTextSize);
        inputField.setTextSize(inputTextSize);
        shopButton.setTextSize(buttonTextSize);
        // setTextSize(float) takes scaled pixels, so the ads label is a fixed 11 sp while the
        // other views follow the screen table.
        adsButton.setTextSize(11);

        shopButton.setText(R.string.shop);
        adsButton.setText(R.string.ads);

        // Define coins string
        coinsText = getString(R.string.CoinsTxt);
        //setting coins value
        coins = AppUtils.readOrCreateInt(MainActivity.this, coinsText);
        // MessageFormat formats the number for the default locale, so grouping applies; with an
        // English locale, 1500 shows as " Coins 1,500 ", spaces included.
        coinsButton.setText(MessageFormat.format(" Coins {0} ", coins));

        // Connectivity is checked here once. Offline, the coins button gets backListener and loses
        // its icon; online, it gets clickListener and shows the ads icon on its left.
        if (!AppUtils.isNetworkAvailable(getApplicationContext())) {
            coinsButton.setOnClickListener(backListener);
            coinsButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        } else {
            coinsButton.setOnClickListener(clickListener);
            coinsButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ads, 0, 0, 0);
        }

        // --- Music Players ---
        // Calculate track's time Part 1
        player1 = MediaPlayer.create(MainActivity.this, R.raw.track_025_1);
        // Both labels start from the same R.string.start count that seeds the input field below;
        // prayNumber "1" or "2" chooses the label name.
        showDuration(getString(R.string.start), player1, length1View, "1");

        // Calculate track time Part 2
        player2 = MediaPlayer.create(MainActivity.this, R.raw.track_025_2);
        showDuration(getString(R.string.start), player2, length2View, "2");

        // initialize EditText value
        inputField.setText(getString(R.string.start), TextView.BufferType.EDITABLE);
        inputField.setSelection(inputField.getText().length());

        // The watcher and the editor action handler are attached after the initial setText, so
        // seeding the field does not trigger the watcher.
        inputField.addTextChangedListener(new InputTextWatcher(MainActivity.this, 1));
        inputField.setOnEditorActionListener(new EditorActionHandler(MainActivity.this));

    }

    // Length 1 and 2 initialize function
    public final void showDuration(String rounds, MediaPlayer thePlayer, TextView theLabel, String prayNumber) {

        // prayNumber "1" picks the pray1 name; any other value picks pray2.
        String pray = getString(prayNumber.equals("1") ? R.string.pray1 : R.string.pray2);
        // rounds must be a decimal int; for anything else, such as a count too large for an int,
        // the label is left as it is.
        int round;
        try {
            round = Integer.parseInt(rounds);
        } catch (NumberFormatException e) {
            return;
        }

        // The total is computed in long milliseconds. For example, 150000 ms times 3 rounds is
        // 450000 ms.
        long miliSeconds = (long) thePlayer.getDuration() * round;

        // %02d pads minutes and seconds to two digits, while hours are not padded.
        String format = "[" + pray + " = %d:%02d:%02d]";
        // Hours are whole, and minutes and seconds are remainders. MINUTES.toSeconds multiplies by
        // 60, so here it turns whole hours into minutes and whole minutes into seconds. For
        // 3723000 ms that gives 1 hour, 62 - 60 = 2 minutes and 3723 - 3720 = 3 seconds, shown as
        // 1:02:03; the 450000 ms case shows 0:07:30.
        theLabel.setText(String.format(format,
                TimeUnit.MILLISECONDS.toHours(miliSeconds),
                TimeUnit.MILLISECONDS.toMinutes(miliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toHours(miliSeconds)),
                TimeUnit.MILLISECONDS.toSeconds(miliSeconds) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(miliSeconds))
        ));
    }


    // ResetInputValue
    public final void resetInputValue() {
        // Trimming first makes " 42 " and "42" behave alike. Parsing and printing again drops
        // leading zeros and a plus sign, so "0042" becomes "42", while "-0" parses to zero and
        // becomes "1". A value past the int range, such as "3000000000", throws and also becomes
        // "1".
        String s1 = inputField.getText().toString().trim();
        int sn1;

        // empty, zero or not an int input falls back to 1
        try {
            if (s1.isEmpty() || Integer.parseInt(s1) == 0) {
                s1 = "1";

            } else {
                sn1 = Integer.parseInt(s1);
                s1 = Integer.toString(sn1);

            }
        } catch (NumberFormatException e) {
            s1 = "1";
        }
        // set new text after remove space on left and right side
        inputField.setText(s1, TextView.BufferType.EDITABLE);
        inputField.setSelection(inputField.getText().length());

    }

    @Override
    public final void onBackPressed() {
        // Leaving takes two presses within 5000 ms. With lastBackPressTime still 0, the first
        // press always shows the toast. A press at t followed by one at t+3000 exits, while one at
        // t+6000 shows the toast again and restarts the window.
        if (lastBackPressTime + 5000 > System.currentTimeMillis()) {
            super.onBackPressed();

        } else {
            AppUtils.showToast(this, getString(R.string.exit));
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * These field initializers run when the activity object is constructed, before onCreate, so
     * both listeners exist by the time buttons are wired.
     */
    public final ClickHandler backListener = new ClickHandler(MainActivity.this, 0);
    public final ButtonClickListener clickListener = new ButtonClickListener(2, MainActivity.this);

    @Override
    public final void onResume() {
        // AdState.isDestroyed is a static flag, cleared on every resume and set in onDestroy.
        AdState.isDestroyed = false;
        AppUtils.hideSystemUi(this);
        super.onResume();
    }

    @Override
    public final void onDestroy() {
        AdState.isDestroyed = true;
        // Both players are released here and must not be used afterwards.
        player1.release();
        player2.release();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }
}
