package com.talririx.bjch.hz.ylxm;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.act.MainAct;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests of MainAct's tabs: launches MainAct as a logged-in user and reaches the tabs
 * through the bottom bar, as a user would.
 */
public abstract class MainScreen extends AppTest {

    /** MainAct for a logged-in user, its first tab laid out. */
    protected static MainAct launchMain(String userId, String role) {
        loggedIn(userId, role);
        MainAct main = launch(MainAct.class);
        frames();
        return main;
    }

    /** Taps the bottom tab showing this title and returns the page it shows. */
    protected static View tab(MainAct main, String title) {
        TextView label = findText(main.getWindow().getDecorView(), title);
        assertNotNull("no tab " + title, label);
        ((View) label.getParent()).performClick();
        frames();
        ViewPager pager = main.findViewById(R.id.vp_setup);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        assertNotNull("page of " + title + " not made", page.getView());
        return page.getView();
    }

    /** Lets the looper run the layout passes and animations that are due. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Taps the view as a user would (the app's double-tap guard reset first). */
    protected static void tap(View view) {
        assertNotNull(view);
        NoDoubleClickUtils.initLastClickTime();
        view.performClick();
        frames();
    }

    /** Drags a pull-to-refresh layout down (refresh) or up (load more) past its header and lets go. */
    protected static void pull(View layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = down ? layout.getHeight() * 0.2f : layout.getHeight() * 0.8f;
        float step = (down ? 1 : -1) * layout.getHeight() * 0.1f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 6; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, from + 6 * step, 0));
        frames();
    }

    /** Scrolls the list to its last item. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frames();
    }

    /** The page the ViewPager (a banner) shows now. */
    protected static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    /** The screen the activity started last, which must be of class screen. */
    protected static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the view until it starts a screen (its target arrives with an answer still on its way). */
    protected static Intent tapUntilStarted(final Activity from, final View view, Class<? extends Activity> screen) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                tap(view);
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
        return started(from, screen);
    }

    /** Waits until the list holds at least count items. */
    protected static void awaitItems(final RecyclerView list, final int count) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= count;
            }
        });
        frames();
    }
}
