package com.ixnezo.shoushua;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.concurrent.TimeUnit;

import com.ixnezo.shoushua.net.HandBrushHttpEngine;
import com.velvovik.library.HttpEngine;

import server.BackendServer;

/** Starts the stand-in backend for a test and waits for the app's callbacks on the main looper. */
public final class Backend {
    /**
     * Polled once per pass of waitUntil, so it may be evaluated many times and should only read
     * state.
     */
    public interface Condition {
        boolean met();
    }

    private Backend() {
    }

    /** The running backend, its state put back to the seed. */
    public static BackendServer start() {
        try {
            BackendServer server = BackendServer.start();
            server.reset();
            // The engine's server address is global, so it is set on every start to point all
            // requests at this local port.
            HttpEngine.setServer("http://127.0.0.1:" + BackendServer.PORT);
            return server;
        } catch (Exception e) {
            // Wrapped so that @Before methods can call this without declaring checked exceptions.
            throw new RuntimeException(e);
        }
    }

    /** Runs the main looper, its clock going on, until the condition holds; fails after ten seconds. */
    public static void waitUntil(Condition condition) {
        // The deadline uses the wall clock, not the looper's, because the backend answers on real
        // threads that the fake clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advances the looper's clock by 50 ms, so delayed posts fall due and callbacks posted
            // from network threads run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            if (condition.met()) {
                return;
            }
            // The condition has already been checked after the last idle, so a result that lands
            // just before the deadline still counts.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A real pause gives the network threads time to post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps a view, or the list item it is, as a user would; fails when it is not shown, has no size, or lies outside the window with no scrolling parent. */
    public static void tap(View view) {
        // Pending layout and visibility changes are applied first; otherwise the checks below
        // would see a stale view.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // View.NO_ID is -1, so only positive ids are looked up for a name.
        String name = view.getClass().getSimpleName() + (view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "");
        if (!view.isShown()) {
            throw new AssertionError(name + " is not shown");
        }
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " has no size");
        }
        // A view scrolled out of sight inside a scrolling parent has no visible rect but can still
        // be reached, so it is let through.
        if (!view.getGlobalVisibleRect(new Rect()) && !scrolls(view.getParent())) {
            throw new AssertionError(name + " lies outside the window");
        }
        // List rows usually have no click listener of their own, and performItemClick sends the
        // tap to the list's item listener. A row that does have its own listener is clicked
        // directly.
        if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** The laid-out row at a list's position, scrolled to as a user would when it is off the screen. */
    public static View row(final AbsListView list, final int position) {
        // Until the first layout there are no children, and the first and last visible positions
        // mean nothing.
        waitUntil(new Condition() {
            public boolean met() {
                return !list.isLayoutRequested() && list.getChildCount() > 0;
            }
        });
        if (position < list.getFirstVisiblePosition() || position > list.getLastVisiblePosition()) {
            // Called only for positions off the screen, so a visible row is never scrolled.
            list.setSelection(position);
        }
        waitUntil(new Condition() {
            public boolean met() {
                // The child index is position minus the first visible position: with first visible
                // 4, position 6 is child 2.
                return !list.isLayoutRequested() && list.getChildAt(position - list.getFirstVisiblePosition()) != null;
            }
        });
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static boolean scrolls(ViewParent parent) {
        // Walks up to the root, stopping where the parent is no longer a View.
        return parent instanceof View && (parent instanceof ScrollView || parent instanceof HorizontalScrollView || parent instanceof AbsListView || scrolls(parent.getParent()));
    }

    /** Signs the demo merchant 13800138000 in through the engine and adds its account, as the login does. */
    public static void signIn() {
        // An array, so that the anonymous listener can write to it.
        final boolean[] done = new boolean[1];
        HandBrushHttpEngine.getInstance().SignIn(new HttpEngine.DataListener() {
            public void onReceivedData(int apiId, Object object, int errorId) {
                done[0] = true;
            }

            public void onRequestStart(int apiId) {
            }

            public void onRequestEnd(int apiId) {
            }
        }, "13800138000", "123456", "5");
        waitUntil(new Condition() {
            public boolean met() {
                // Both are required: the wait ends only once the user data has been stored, not
                // merely once the callback has fired.
                return done[0] && HandBrushHttpEngine.getInstance().getUserData() != null;
            }
        });
        AccountManager.get(org.robolectric.RuntimeEnvironment.getApplication())
                .addAccountExplicitly(new Account("13800138000", "com.handbrush.yifuguanjia"), "123456", null);
    }

    /** Starts, as the host would, the activity that {@code from} asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // Consumes the recorded intent, so a later call sees a different one or null.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() takes the activity through create, start, resume and visible with this
            // intent.
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The screen as a user reads it: the activity and its visible texts. */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder(activity.getClass().getSimpleName()).append(':');
        texts(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        // Skips both INVISIBLE and GONE subtrees, so hidden texts never reach the output.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out so that blank fields add no "[]". Tests match on the exact "
        // [text]" form.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
