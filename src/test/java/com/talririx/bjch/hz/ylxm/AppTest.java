package com.talririx.bjch.hz.ylxm;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.act.BaseAct;
import com.talririx.bjch.hz.ylxm.act.LoginAct;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import backend.Backend;
import me.iwf.photopicker.PhotoPicker;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: the backend replacement runs (reset to its seed data) and the app's
 * requests reach it through the JVM's proxy setting. Below, the steps the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(0);
        backend.store().reset();
    }

    /**
     * Lets the requests a test's screens still have under way reach the backend before the next
     * test resets it; Glide keeps one instance for the process, each test's application gets its own.
     */
    @After
    public void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() - backend.lastRequest() < 300 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            idle();
        }
        Glide.tearDown();
    }

    // ---- the app and its screens

    /** The application under test. */
    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores a logged-in user, as LoginAct does. */
    protected static void loggedIn(String userId, String role) {
        context().getSharedPreferences(BaseAct.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putString("userId", userId).putString("role", role).commit();
    }

    /** The app's stored preference, "" when unset. */
    protected static String preference(String key) {
        return context().getSharedPreferences(BaseAct.PREFERENCES, Context.MODE_PRIVATE).getString(key, "");
    }

    /** Logs in through LoginAct; the stored userId, or null when the login was refused. */
    protected static String logIn(String phone, String password) {
        LoginAct login = launch(LoginAct.class);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_pwd, password);
        click(login, R.id.check_agreement);
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.tv_login);
        await(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowToast.shownToastCount() > toasts);
        return shadowOf(login).peekNextStartedActivity() != null ? preference("userId") : null;
    }

    /** Starts the screen, set up and idle. */
    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent());
    }

    /** Starts the screen with the intent's extras, set up and idle. */
    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        intent.setClass(context(), screen);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /** Starts the screen the activity asked for last, as the system would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen the activity started last, which must be of class screen. */
    protected static Intent started(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Waits until the activity has asked for another screen; that intent (left for follow()). */
    protected static Intent awaitStarted(Activity from) {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).peekNextStartedActivity();
    }

    // ---- time

    /** Runs what the main looper has due now. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the looper run the layout passes and animations that are due. */
    protected static void frames() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper until the condition holds (answers come from OkHttp's threads). */
    protected static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                Thread.sleep(20);
                idle();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    // ---- views, texts and taps

    /** Clicks the view with this id (the app's double-tap guard reset first). */
    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        NoDoubleClickUtils.initLastClickTime();
        view.performClick();
        idle();
    }

    /** Taps the view as a user would (the app's double-tap guard reset first) and lets frames run. */
    protected static void tap(View view) {
        assertNotNull("no view", view);
        NoDoubleClickUtils.initLastClickTime();
        view.performClick();
        frames();
    }

    /** A tap on the view, for toastAfter(). */
    protected static Runnable tapping(View view) {
        return () -> tap(view);
    }

    /** Sets the text of the view with this id. */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text of the view with this id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id under root (a row, a page). */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the view with this id in the dialog. */
    protected static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Waits until the view with this id shows exactly this text. */
    protected static void awaitText(Activity screen, int id, String text) {
        awaitText(screen.getWindow().getDecorView(), id, text);
    }

    /** Waits until the view with this id under root shows exactly this text. */
    protected static void awaitText(View root, int id, String text) {
        await(() -> text.equals(text(root, id)));
    }

    /** The first view under root showing exactly this text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the tab title at index of a MagicIndicator, as the user switches tabs. */
    protected static void clickTab(Activity screen, int indicatorId, int index) {
        List<View> titles = new ArrayList<>();
        titles(screen.findViewById(indicatorId), titles);
        tap(titles.get(index));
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

    /** Taps the button that asks for an SMS code and waits for the countdown that follows the answer. */
    protected static void requestCode(Activity screen, int button) {
        click(screen, button);
        await(() -> !screen.findViewById(button).isEnabled());
    }

    /** Taps the photo view, answers the picker with a small PNG, waits until the upload is handled; the PNG's bytes. */
    protected static byte[] pickPhoto(Activity screen, int photoView) throws IOException {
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
        await(() -> screen.findViewById(R.id.progressbar).getVisibility() == View.GONE);
        return Files.readAllBytes(photo.toPath());
    }

    // ---- toasts and dialogs

    /** Runs the action and returns the text of the toast it leads to. */
    protected static String toastAfter(Runnable action) {
        int before = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > before);
        return toastText();
    }

    /** Clicks the view, waits for the toast that follows and returns its text. */
    protected static String clickForToast(Activity activity, int id) {
        return toastAfter(() -> click(activity, id));
    }

    /** The text of the toast shown last (the app's own toast layout or a plain one). */
    protected static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no toast", toast);
        if (toast.getView() != null) {
            TextView text = toast.getView().findViewById(R.id.TextViewInfo);
            if (text != null) {
                return text.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The dialog shown last (must be showing). */
    protected static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        assertEquals("dialog not showing", true, dialog.isShowing());
        return dialog;
    }

    /** Taps the affirm button of the confirm dialog (GetDialog) shown last. */
    protected static void confirm() {
        tap(dialog().findViewById(R.id.tv_affirm));
    }

    /** Checks the question of the confirm dialog shown last, then taps its affirm button. */
    protected static void confirm(String question) {
        assertEquals(question, ((TextView) dialog().findViewById(R.id.dialog_tv_title)).getText().toString());
        confirm();
    }

    /** On a pay screen (PayOrderAct, PayMemberOrderAct): submits, types the pay password into the dialog and confirms it. */
    protected static void enterPassword(Activity pay, String password) {
        click(pay, R.id.submit);
        ((TextView) dialog().findViewById(R.id.payPwd)).setText(password);
        confirm();
    }

    /** Confirms the dialog shown last and returns the text of the toast that follows. */
    protected static String confirmForToast() {
        return toastAfter(AppTest::confirm);
    }

    /** Confirms the dialog shown last, checking its question, and returns the text of the toast that follows. */
    protected static String confirmForToast(String question) {
        return toastAfter(() -> confirm(question));
    }

    // ---- lists

    /** The ListView inside a PullToRefreshListView. */
    protected static ListView listOf(View pullToRefresh) {
        return (ListView) ((ViewGroup) pullToRefresh).getChildAt(0);
    }

    /** The list's row at position, laid out on a phone-wide screen; a click on it reaches the row's listener. */
    protected static View row(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** The ListView's row at position, laid out on a phone-wide screen. */
    protected static View row(ListView list, int position) {
        layOut(list);
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull("no row " + position, row);
        return row;
    }

    private static void layOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Waits until the list holds exactly count rows (its headers included), then lets frames run. */
    protected static void awaitRows(RecyclerView list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        frames();
    }

    /** Waits until the ListView holds exactly count rows, then lets frames run. */
    protected static void awaitRows(ListView list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        frames();
    }

    /** Waits until the list holds at least count items, then lets frames run. */
    protected static void awaitItems(RecyclerView list, int count) {
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= count);
        frames();
    }

    /** Scrolls the list to its last item. */
    protected static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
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

    // ---- the backend replacement

    /** Posts fields (name, value, ...) to /fyapp/path.do of the backend replacement, as the app does; its answer. */
    protected static JSONObject post(String path, String... fields) {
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

    /** The backend's stored row of the table whose key has this value, or null. */
    protected JSONObject stored(String table, String key, String value) {
        return backend.store().find(table, key, value);
    }

    /** The backend's stored row of the user. */
    protected JSONObject user(String userId) {
        return stored("users", "userId", userId);
    }
}
