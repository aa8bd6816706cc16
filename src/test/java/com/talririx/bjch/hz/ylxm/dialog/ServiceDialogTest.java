/*
 * Opens the customer service dialog from the mine tab and again from the business school tab. It
 * checks that the dialog shows the WeChat id first and that tv_change switches it to the phone
 * number. On the phone view, affirm starts a dial intent and closes the dialog.
 */
package com.talririx.bjch.hz.ylxm.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.talririx.bjch.hz.ylxm.MainScreen;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.MainAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The customer service dialog, WeChat id first, then the phone. */
public class ServiceDialogTest extends MainScreen {

    @Test
    public void serviceDialogOffersWeChatThenThePhone() {
        MainAct main = launchMain("1", "0");
        View mine = tab(main, "我的");
        // The dialog's WeChat text is expected only after the weixin preference has been filled,
        // so the test waits for it before opening the dialog.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !preference("weixin").isEmpty();
            }
        });
        tap(mine.findViewById(R.id.mineService));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("xfyl_kefu", text(dialog, R.id.cell_phone));
        dialog.findViewById(R.id.tv_affirm).performClick();
        // With no WeChat app in the test environment, affirm on the WeChat view only shows a
        // toast.
        assertEquals("请先安装微信", toastText());

        dialog.findViewById(R.id.tv_change).performClick();
        assertEquals("400-800-1234", text(dialog, R.id.cell_phone));
        assertEquals("立即拨打电话", text(dialog, R.id.tv_affirm));
        dialog.findViewById(R.id.tv_affirm).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
        assertTrue(!dialog.isShowing());

        // opened again, from the business school: it starts on WeChat and one switch shows the phone
        View school = tab(main, "商学院");
        // The second opening starts on WeChat again, so the dialog does not keep the phone view
        // from the first opening.
        tap(school.findViewById(R.id.businessService));
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("xfyl_kefu", text(dialog, R.id.cell_phone));
        dialog.findViewById(R.id.tv_change).performClick();
        assertEquals("400-800-1234", text(dialog, R.id.cell_phone));
    }
}
