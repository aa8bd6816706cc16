package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;

/** Base of the member-centre tests: finding and tapping views by the text they show, paying member orders. */
public abstract class MemberScreens extends AppTest {

    /** Waits until a view under root shows exactly this text, and returns it. */
    protected static TextView awaitText(View root, String text) {
        await(() -> {
            root.requestLayout();
            return findText(root, text) != null;
        });
        return findText(root, text);
    }

    /** Waits until a view of the screen shows exactly this text, and returns it. */
    protected static TextView awaitText(Activity activity, String text) {
        return awaitText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text (waiting for it first). */
    protected static void tap(View root, String text) {
        tap(awaitText(root, text));
    }

    /** Taps the view of the screen showing this text (waiting for it first). */
    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** The ancestor of the view showing this text that has the given id (the part that takes the tap). */
    protected static View partOf(View root, String text, int id) {
        View view = awaitText(root, text);
        while (view.getId() != id) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The list row (child of the ListView or RecyclerView) holding the view that shows this text. */
    protected static View rowOf(View root, String text) {
        View view = awaitText(root, text);
        while (!(view.getParent() instanceof android.widget.AbsListView)
                && !(view.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Pays the order shown by PayMemberOrderAct with the balance and the pay password; the screen that follows. */
    protected static Activity payByBalance(Activity pay, String password) {
        enterPassword(pay, password);
        awaitStarted(pay);
        return follow(pay);
    }
}
