package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the member-centre tests: waiting for texts, tapping texts, answering dialogs, reading the member tables. */
public abstract class MemberScreens extends AppTest {

    /** Waits until a view under root shows exactly this text, and returns it. */
    protected static TextView awaitText(final View root, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                root.requestLayout();
                return findText(root, text) != null;
            }
        });
        return findText(root, text);
    }

    protected static TextView awaitText(Activity activity, String text) {
        return awaitText(activity.getWindow().getDecorView(), text);
    }

    /** Taps the view showing this text (waiting for it first). */
    protected static void tap(View root, String text) {
        TextView view = awaitText(root, text);
        NoDoubleClickUtils.initLastClickTime();
        view.performClick();
        idle();
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Waits for the view's text to become the given one. */
    protected static void awaitTextOf(final Activity activity, final int id, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(activity, id));
            }
        });
    }

    /** The dialog shown last (must be showing). */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertEquals("dialog not showing", true, dialog.isShowing());
        return dialog;
    }

    /** Answers the confirm dialog shown last with its confirm button, checking its question. */
    protected static void confirm(String question) {
        Dialog dialog = dialog();
        assertEquals(question, ((TextView) dialog.findViewById(R.id.dialog_tv_title)).getText().toString());
        NoDoubleClickUtils.initLastClickTime();
        dialog.findViewById(R.id.tv_affirm).performClick();
        idle();
    }

    /** Confirms the dialog shown last and returns the text of the toast that follows. */
    protected static String confirmForToast(final String question) {
        return toastAfter(new Runnable() {
            public void run() {
                confirm(question);
            }
        });
    }

    /** Runs the action and returns the text of the toast it leads to. */
    protected static String toastAfter(Runnable action) {
        final int before = ShadowToast.shownToastCount();
        action.run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > before;
            }
        });
        return toastText();
    }

    /** Waits until the activity has asked for another screen. */
    protected static void awaitStarted(final Activity activity) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        });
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
        click(pay, R.id.submit);
        Dialog dialog = dialog();
        ((TextView) dialog.findViewById(R.id.payPwd)).setText(password);
        NoDoubleClickUtils.initLastClickTime();
        dialog.findViewById(R.id.tv_affirm).performClick();
        idle();
        awaitStarted(pay);
        return follow(pay);
    }

    protected JSONObject row(String table, String key, String value) {
        return backend.store().find(table, key, value);
    }
}
