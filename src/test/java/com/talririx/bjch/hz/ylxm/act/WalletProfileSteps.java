package com.talririx.bjch.hz.ylxm.act;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import me.iwf.photopicker.PhotoPicker;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Steps the wallet and profile tests share: backend calls, codes, photos, dialogs, lists. */
public abstract class WalletProfileSteps extends AppTest {

    /** The seed row of the users table, as the backend holds it now. */
    protected JSONObject user(String userId) {
        return backend.store().find("users", "userId", userId);
    }

    /** Posts fields (name, value, ...) to the backend's path, as the app does, and returns its answer. */
    protected JSONObject post(String path, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.port() + "/fyapp/" + path + ".do")
                .post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Lets the looper run the layout passes and animations that are due. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    protected static void awaitText(final Activity screen, final int id, final String expected) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return expected.equals(text(screen, id));
            }
        });
    }

    /** Taps the button that asks for an SMS code and waits for the countdown that follows the answer. */
    protected static void requestCode(final Activity screen, final int button) {
        click(screen, button);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !screen.findViewById(button).isEnabled();
            }
        });
    }

    /** Taps a view of the dialog shown last. */
    protected static void clickInDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
        idle();
    }

    /** Whether the activity has started another screen. */
    protected static Callable<Boolean> started(final Activity activity) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        };
    }

    /**
     * Taps the photo view (storage permission granted), answers the picker with a small PNG and
     * waits until the upload's answer has been handled (the progress bar hidden again). Returns the
     * picture's bytes.
     */
    protected static byte[] pickPhoto(final Activity screen, int photoView) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(screen, photoView);
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(me.iwf.photopicker.PhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        File photo = File.createTempFile("photo", ".png", screen.getCacheDir());
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.progressbar).getVisibility() == View.GONE;
            }
        });
        return Files.readAllBytes(photo.toPath());
    }

    /** The URL Glide was asked to show in the view (its request sits in the view's tag). */
    protected static Object shownUrl(ImageView view) throws Exception {
        Object request = view.getTag();
        assertNotNull("nothing loaded into the view", request);
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** Logs in through LoginAct; the stored userId, or null when the login was refused. */
    protected static String logIn(String phone, String password) {
        final LoginAct login = launch(LoginAct.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.check_agreement);
        final int toasts = ShadowToast.shownToastCount();
        click(login, R.id.tv_login);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts;
            }
        });
        return shadowOf(login).peekNextStartedActivity() != null ? preference("userId") : null;
    }

    /** Waits until the list holds this many rows (its headers included). */
    protected static void awaitRows(final RecyclerView list, final int count) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        });
        frames();
    }

    /** Scrolls the list to its last row. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frames();
    }

    /** Drags a pull-to-refresh layout down past its header and lets go. */
    protected static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        float from = layout.getHeight() * 0.2f;
        float step = layout.getHeight() * 0.1f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 6; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, from + i * step, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, from + 6 * step, 0));
        frames();
    }
}
