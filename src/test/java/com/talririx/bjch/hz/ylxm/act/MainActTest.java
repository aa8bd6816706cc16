/*
 * Runs the app from its splash screen with a stored user into MainAct. The first test checks the
 * five tab titles, that no update dialog is shown, and that back has to be pressed twice to
 * finish. The second raises the stored server version and registers an activity for the download
 * link. It then checks that the update dialog shows and cannot be cancelled, that its button sends
 * a chooser for the link, and that the dialog stays open afterwards.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.MainScreen;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Entering MainAct with a stored user, leaving it, and the forced update. */
public class MainActTest extends MainScreen {

    @Test
    public void storedUserEntersMainAndBackTwiceExits() {
        loggedIn("1", "0");
        SplashAct splash = launch(SplashAct.class);
        // Advancing the main looper by one second lets the splash move on to MainAct.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainAct main = (MainAct) follow(splash);
        frames();
        for (String title : new String[]{"首页", "商城", "商学院", "AI", "我的"}) {
            assertNotNull(title, findText(main.getWindow().getDecorView(), title));
        }
        assertNull("up to date: no update dialog", ShadowDialog.getLatestDialog());

        // The first back press only warns with a toast; a second press right after finishes the
        // activity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出程序", toastText());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void newerVersionOnTheServerForcesTheUpdateDialog() {
        // 1.0.10 is newer than the app's 1.0.7 only when compared part by part
        backend.store().table("version").getJSONObject(0).put("version", "1.0.10");
        // The package manager is given an activity that resolves this view intent, so the chooser
        // built for the link has a target.
        Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse("http://203.0.113.10/app.apk"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(browse, browser);

        final MainAct main = launchMain("1", "0");
        // The dialog appears only once the version check has answered, so the test polls for it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本1.0.10，请升级后使用", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        assertFalse("not cancellable", shadowOf(dialog).isCancelable());

        dialog.findViewById(R.id.upgrade).performClick();
        // The upgrade button wraps a view intent for the download link in a chooser, and the link
        // is read back from its EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://203.0.113.10/app.apk", target.getDataString());
        assertTrue("the dialog stays", dialog.isShowing());
    }
}
