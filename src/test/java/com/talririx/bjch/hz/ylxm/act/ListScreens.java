package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import static org.junit.Assert.assertNotNull;

/**
 * Helpers of the list screen tests: the list of the current tab, its rows once they have come,
 * clicks inside a row, the confirm dialog, and the backend's stored rows.
 */
public abstract class ListScreens extends AppTest {

    /** The ListView of the tab the pager shows, once it holds at least one row. */
    protected static ListView currentList(Activity screen, int pagerId) {
        ViewPager pager = screen.findViewById(pagerId);
        Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        return list(page.getView());
    }

    /** The ListView inside a PullToRefreshListView, once it holds at least one row. */
    protected static ListView list(View pullToRefresh) {
        final ListView list = (ListView) ((ViewGroup) pullToRefresh).getChildAt(0);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() > 0;
            }
        });
        return list;
    }

    /** Taps the tab title at index, as the user switches tabs. */
    protected static void clickTab(Activity screen, int indicatorId, int index) {
        List<View> titles = new ArrayList<>();
        titles(screen.findViewById(indicatorId), titles);
        titles.get(index).performClick();
        idle();
    }

    private static void titles(View view, List<View> found) {
        if (view instanceof IPagerTitleView) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The row at position, laid out as the list shows it. */
    protected static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        return row;
    }

    /** Clicks the view with this id inside the row. */
    protected static void clickIn(View row, int id) {
        View view = row.findViewById(id);
        assertNotNull("no view " + id, view);
        NoDoubleClickUtils.initLastClickTime();
        view.performClick();
        idle();
    }

    /** Confirms the dialog shown last (GetDialog: its affirm button) and waits for the toast that follows. */
    protected static String confirmForToast() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        final int before = ShadowToast.shownToastCount();
        dialog.findViewById(R.id.tv_affirm).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.shownToastCount() > before;
            }
        });
        return toastText();
    }

    protected JSONObject stored(String table, String orderNo) {
        return backend.store().find(table, "orderNo", orderNo);
    }

    /** Posts name/value pairs to the backend as the app does (userId "1" unless given) and returns its answer. */
    protected static JSONObject post(String path, String... fields) {
        try {
            StringBuilder body = new StringBuilder("userId=1");
            for (int i = 0; i < fields.length; i += 2) {
                body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL("http://203.0.113.10/fyapp/" + path + ".do").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return JSON.parseObject(answer.toString("UTF-8"));
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
