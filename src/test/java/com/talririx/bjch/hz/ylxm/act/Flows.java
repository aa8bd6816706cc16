package com.talririx.bjch.hz.ylxm.act;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import me.iwf.photopicker.PhotoPicker;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the business-school and application tests: backend calls as the app makes them, list
 * rows, and answering the photo picker.
 */
abstract class Flows extends AppTest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Posts fields (name, value, ...) to /fyapp/path.do of the backend replacement. */
    static JSONObject post(String path, String... fields) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            body.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://203.0.113.10/fyapp/" + path + ".do").post(body.build()).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The list's row at position, laid out; a click on it reaches the row's listener. */
    static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The ListView inside a PullToRefreshListView. */
    static ListView listOf(View pullToRefresh) {
        ViewGroup group = (ViewGroup) pullToRefresh;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ListView) {
                return (ListView) group.getChildAt(i);
            }
        }
        throw new AssertionError("no list");
    }

    /** The ListView's row at position, laid out. */
    static View row(ListView list, int position) {
        layOut(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        return row;
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    static void click(View view) {
        NoDoubleClickUtils.initLastClickTime();
        view.performClick();
        idle();
    }

    /**
     * Taps the photo view, answers the picker with a new picture and waits until the upload's
     * answer has been handled (the screen's progress bar is hidden again).
     */
    static void pickPhoto(final Activity screen, int photoId) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen.findViewById(photoId));
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(me.iwf.photopicker.PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".png", screen.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.progressbar).getVisibility() == View.GONE;
            }
        });
    }

    /** Waits until the backend counts this many viewers of the video. */
    static void awaitViewers(final String videoId, final String count) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return count.equals(post("selectVideoInfoById", "videoId", videoId).getJSONObject("videoDetial").getString("studySum"));
            }
        });
    }

    static void awaitText(final Activity screen, final int id, final String expected) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(text(screen, id));
            }
        });
    }

    static void awaitCount(final RecyclerView list, final int count) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    static void awaitCount(final ListView list, final int count) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getCount() == count;
            }
        });
    }
}
