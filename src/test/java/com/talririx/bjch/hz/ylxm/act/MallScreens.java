package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the mall, cart and checkout tests: rows of lists, taps inside rows and dialogs,
 * waiting for answers, and asking the backend replacement directly.
 */
abstract class MallScreens extends AppTest {

    /** The row at position, after laying the list out on a phone-sized screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Taps a view that is not reached by id from the screen (rows, dialogs). */
    static void tap(View view) {
        NoDoubleClickUtils.initLastClickTime();
        view.performClick();
        idle();
    }

    /** Runs the action and waits for the toast it leads to; its text. */
    static String toastAfter(Runnable action) {
        final int before = ShadowToast.shownToastCount();
        action.run();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > before;
            }
        });
        return toastText();
    }

    static Runnable tapping(final View view) {
        return new Runnable() {
            public void run() {
                tap(view);
            }
        };
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    /** Waits until the list holds count rows. */
    static void awaitRows(final RecyclerView list, final int count) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    static void awaitText(final Activity screen, final int id, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text.contentEquals(((TextView) screen.findViewById(id)).getText());
            }
        });
    }

    /** Waits until the product detail has the goods' styles (nothing shows them before a tap). */
    static void awaitStyles(final CommodityDetailsAct detail, final int count) {
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                java.lang.reflect.Field styles = CommodityDetailsAct.class.getDeclaredField("lstBeans");
                styles.setAccessible(true);
                return ((java.util.List<?>) styles.get(detail)).size() == count;
            }
        });
    }

    /** Waits until the screen has started another one; that intent (left for follow()). */
    static Intent awaitStarted(final Activity screen) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(screen).peekNextStartedActivity() != null;
            }
        });
        return shadowOf(screen).peekNextStartedActivity();
    }

    /** Posts the fields to the backend replacement as the app does; its answer. */
    JSONObject post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) {
            body.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection http = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + "/fyapp/" + path + ".do")
                .openConnection(Proxy.NO_PROXY);
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A")) {
            return JSON.parseObject(in.next());
        }
    }

    /** The stored user's balance. */
    String balance(String userId) {
        return backend.store().find("users", "userId", userId).getString("amont");
    }
}
