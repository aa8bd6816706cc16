package com.talririx.bjch.hz.ylxm;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.act.MainAct;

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

    /** Taps the view until it starts a screen (its target arrives with an answer still on its way). */
    protected static Intent tapUntilStarted(Activity from, View view, Class<? extends Activity> screen) {
        await(() -> {
            tap(view);
            return shadowOf(from).peekNextStartedActivity() != null;
        });
        return started(from, screen);
    }
}
