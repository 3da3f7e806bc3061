/*
 * Robolectric tests of several internal helpers: EventReceiver's per-kind dispatch, TaskRunner's
 * request submission, DecorFrameLayout's key and touch handling, gravity layout params, dialog
 * button listeners, a view-model factory and an ad event callback. Each test wraps the helper
 * around small stub targets that add entries to the log list, then checks the log or the target's
 * fields. JUnit creates a new instance for each test method, so every test starts with an empty
 * log.
 */
package app.ui;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.*;
import android.os.*;
import android.telephony.*;
import android.view.*;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModel;
import app.pray.ui.AdEventCallback;
import app.viewmodel.*;
import com.google.ads.mediation.MediationAdapterListener;
import com.google.ads.mediation.MediationListenerForwarder;
import app.worker.*;
import com.melverex.praise.guanyin.R;
import intents.IntentProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LibraryInternalsTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final List<Object> log = new ArrayList<>();

    /**
     * Builds a new EventReceiver for every delivery, so no receiver state carries from one call to
     * the next; it always receives the application context.
     */
    private void receive(int kind, Object target, Intent intent) {
        new EventReceiver(kind, target).onReceive(app, intent);
    }

    @Test
    public void receiverHandsKindsToTheirTargets() {
        // Kind 1 forwards only a non-null intent: of the two kind-1 calls, only the one with in
        // reaches the log, so in appears once.
        var in = new Intent("x");
        receive(0, (NightModeController) () -> log.add("night"), null);
        receive(1, (IntentProcessor) log::add, null);
        receive(1, (IntentProcessor) log::add, in);
        receive(5, (EventDispatcher) () -> log.add("dispatch"), null);
        // Kind 6 calls update with 3, which is the last expected log entry.
        receive(6, new StateUpdater() { public void update(int s) { log.add(s); } }, null);
        assertEquals(asList("night", in, "dispatch", 3), log);
        var screen = new device.ScreenState();
        // Kind 4: USER_PRESENT sets userPresent, SCREEN_ON leaves it set, and SCREEN_OFF clears
        // it.
        receive(4, screen, new Intent(Intent.ACTION_USER_PRESENT));
        receive(4, screen, new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(screen.userPresent);
        receive(4, screen, new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(screen.userPresent);
    }

    @Test
    public void receiverPostsTask15ForKind2AndUnknown() {
        // Kind 2 and the unlisted kind 42 both post task 15 to the target's handler. The list is
        // still empty until the main looper idles, which shows the tasks are posted rather than
        // run inline.
        var target = new HandlerTarget(new Handler(Looper.myLooper()));
        receive(2, target, null);
        receive(42, target, null);
        assertTrue(target.ranTasks.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(asList(15, 15), target.ranTasks);
    }

    @Test
    public void receiverDeliversOnlyToMatchingFilters() {
        // Kind 3 delivers to each registered receiver whose filter matches the action. B matches
        // only the A/B filter and D matches none, so the log holds a single ab.
        var registry = new broadcast.LocalBroadcastRegistry();
        IntentFilter ab = new IntentFilter("A");
        ab.addAction("B");
        registry.receivers.put(new EventReceiver(1, (IntentProcessor) i -> log.add("ab")), ab);
        registry.receivers.put(new EventReceiver(1, (IntentProcessor) i -> log.add("c")), new IntentFilter("C"));
        receive(3, registry, new Intent("B"));
        receive(3, registry, new Intent("D"));
        assertEquals(asList("ab"), log);
    }

    @Test
    public void receiverClassifiesTheActiveNetwork() {
        // The display info is set once for network subtype 13; only the row with subtype 13
        // depends on it and expects 10.
        var cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        shadowOf(app.getSystemService(TelephonyManager.class)).setTelephonyDisplayInfo(
                ShadowTelephonyManager.createTelephonyDisplayInfo(13, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA));
        var obs = new NetworkTypeObserver();
        // {type, subtype, connected, expected}; SDK 35 refines 13 by display info
        int[][] cases = {{1, 0, 0, 1}, {1, 0, 1, 2}, {0, 2, 1, 3}, {0, 3, 1, 4}, {0, 13, 1, 10},
                {0, 18, 1, 2}, {0, 20, 1, 9}, {0, 99, 1, 6}};
        for (int[] c : cases) {
            // The last argument is true only when the row's connected flag is 1, so the first row,
            // which is not connected, expects 1 even though its type matches the second row.
            cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, c[0], c[1], true, c[2] == 1));
            receive(7, obs, null);
            assertEquals(Arrays.toString(c), c[3], obs.networkType);
        }
        // A context whose system services are all null makes kind 7 report 0.
        new EventReceiver(7, obs).onReceive(new ContextWrapper(app) {
            public Object getSystemService(String name) { return null; }
        }, null);
        assertEquals(0, obs.networkType);
    }

    @Test
    public void taskRunnerSubmitsNewOrKeyedRequest() {
        // Two runs share one holder and lock. Mode 0 submits code 1015 with a null request key,
        // and mode 1 submits 1020 carrying the dispatcher state's key. Each completion keeps the
        // same request and the shared lock.
        var d = new Dispatcher();
        d.state.key = new Key();
        var holder = new Holder(new Impl(new Service(d)));
        var lock = new Lock();
        new TaskRunner(holder, lock, 0).run();
        new TaskRunner(holder, lock, 1).run();
        var n = d.submissions.get(0);
        var k = d.submissions.get(1);
        assertEquals(asList(2, 1015, 1020, null, d.state.key),
                asList(d.submissions.size(), n.code, k.code, n.request.key, k.request.key));
        for (var s : d.submissions) {
            assertSame(s.request, s.completion.request);
            assertSame(lock, s.completion.lock);
        }
    }

    @Test
    public void decorFrameKeysTouchesAndBackground() {
        // The delegate logs every key code but returns true only for code 4. So code 29 falls
        // through to the frame's own OnKeyListener, which logs frame, and that accounts for the 4,
        // 29, frame order.
        var frame = new DecorFrameLayout(new WindowDelegate() {
            public boolean dispatchKeyEvent(KeyEvent e) { return log.add(e.getKeyCode()) && e.getKeyCode() == 4; }
            public void closePanel(PanelState p, boolean b) { log.add("close" + p.featureId); }
            public PanelState getPanelState(int id) { return new PanelState(id); }
        }, new theme.ThemedContext(app, 0));
        frame.layout(0, 0, 100, 100);
        frame.setFocusableInTouchMode(true);
        frame.requestFocus();
        frame.setOnKeyListener((v, c, e) -> log.add("frame"));
        assertTrue(frame.dispatchKeyEvent(new KeyEvent(0, 4)));
        assertTrue(frame.dispatchKeyEvent(new KeyEvent(0, 29)));
        // Action 0 is a down and 2 is a move. Only the down at (106, 50) is intercepted, and the
        // single close0 in the log comes from panel 0 being closed.
        assertFalse(frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, 0, -5, 105, 0)));
        assertFalse(frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, 2, 200, 50, 0)));
        assertTrue(frame.onInterceptTouchEvent(MotionEvent.obtain(0, 0, 0, 106, 50, 0)));
        assertEquals(asList(4, 29, "frame", "close0"), log);
        // The resource must resolve through the frame's themed context to the same drawable state
        // as the application's copy.
        frame.setBackgroundResource(R.drawable.master);
        assertSame(app.getDrawable(R.drawable.master).getConstantState(), frame.getBackground().getConstantState());
    }

    @Test
    public void gravityParamsReadCopyAndDefault() {
        // layout_gravity bottom reads as 80 (Gravity.BOTTOM). The copy constructor keeps it, and
        // the no-argument constructor gives 8388627.
        var read = new GravityLayoutParams(app, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.layout_width, "1px").addAttribute(android.R.attr.layout_height, "1px")
                .addAttribute(android.R.attr.layout_gravity, "bottom").build()) {};
        assertEquals(80, read.gravity);
        assertEquals(80, new GravityLayoutParams(read) {}.gravity);
        assertEquals(8388627, new GravityLayoutParams() {}.gravity);
    }

    @Test
    public void buttonListenerDismissesAndCollapses() {
        var dialog = new DialogInterface() {
            public void cancel() {}
            public void dismiss() { log.add("dismiss"); }
        };
        var positive = new android.widget.Button(app);
        var controller = new DialogController(dialog, positive, null, null);
        // The positive button's message targets a main-looper handler, so the click logs nothing
        // until the looper idles; then positive is logged before dismiss.
        controller.buttonPositiveMessage = Message.obtain(new Handler(Looper.getMainLooper(), m -> log.add("positive")), 0);
        new ButtonClickListener(0, controller).onClick(positive);
        assertTrue(log.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(asList("positive", "dismiss"), log);
        Toolbar toolbar = new Toolbar(app);
        // The three clicks cover no presenter, a presenter with no expanded item, and an expanded
        // item. Only the last changes anything, clearing expanded.
        var collapse = new ButtonClickListener(1, toolbar);
        collapse.onClick(null);
        toolbar.expandedMenuPresenter = new widget.ExpandedViewPresenter();
        collapse.onClick(null);
        var item = new menu.ExpandableMenuItem();
        item.expanded = true;
        toolbar.expandedMenuPresenter.expandedItem = item;
        collapse.onClick(null);
        assertFalse(item.expanded);
    }

    @Test
    public void factoryCreatesRegisteredModelsOnly() {
        // Only ViewModel is registered. Asking for String throws IllegalArgumentException, and its
        // message ends with the class name.
        InitializerFactory factory = new InitializerFactory(new Initializer(ViewModel.class));
        var extras = new ExtrasCopy(new ExtrasBase());
        assertNotNull(factory.create(ViewModel.class, extras));
        var e = assertThrows(IllegalArgumentException.class, () -> factory.create(String.class, extras));
        assertTrue(e.getMessage().endsWith("java.lang.String"));
    }

    @Test
    public void adCallbackForwardsClosedAndOpened() {
        // Dismissed maps to closed and shown maps to opened; failed-to-show adds nothing to the
        // log.
        var callback = new AdEventCallback(null, new MediationListenerForwarder(new MediationAdapterListener() {
            public void onAdClosed() { log.add("closed"); }
            public void onAdOpened() { log.add("opened"); }
        }));
        callback.onAdDismissedFullScreenContent();
        callback.onAdFailedToShowFullScreenContent();
        callback.onAdShowedFullScreenContent();
        assertEquals(asList("closed", "opened"), log);
    }
}
