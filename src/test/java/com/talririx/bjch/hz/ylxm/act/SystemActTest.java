/*
 * Checks the message lists and the help centre against seeded backend rows, reached through the
 * home and mine tabs of MainAct or by launching SystemAct directly. Rows are found by their text
 * with awaitRow, which keeps rendering frames until that text appears in the screen's view tree.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.MainScreen;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The message lists MessageAct opens (SystemAct types 0-2) and the help centre (type 3). */
public class SystemActTest extends MainScreen {

    @Test
    public void messageCentreListsEachTypeOfTheUsersMessages() {
        MainAct main = launchMain("1", "0");
        tap(tab(main, "首页").findViewById(R.id.chainService));
        MessageAct messages = (MessageAct) follow(main);

        click(messages, R.id.accountMessage);
        Activity account = follow(messages);
        assertEquals("账户消息", account.getTitle().toString());
        awaitRow(account, "登录提醒");
        assertEquals(2, list(account).getAdapter().getCount());
        // The first child must be the newest message, so the list is expected in descending
        // creation order.
        assertEquals("newest first", "登录提醒", ((TextView) list(account).getChildAt(0).findViewById(R.id.msgTitle)).getText().toString());

        click(messages, R.id.activityMessage);
        awaitRow(follow(messages), "年终健康节");

        click(messages, R.id.orderMessage);
        Activity orders = follow(messages);
        awaitRow(orders, "您购买的维生素C片已发货");
        // Order messages are filtered by user, so a row that belongs to another user must not
        // appear.
        assertNull("another user's order message", findText(orders.getWindow().getDecorView(), "您购买的血压计已发货"));
    }

    @Test
    public void helpCentreListsTheQuestions() {
        MainAct main = launchMain("1", "0");
        tap(tab(main, "我的").findViewById(R.id.helpUser));
        Activity help = follow(main);
        assertEquals("帮助中心", help.getTitle().toString());
        awaitRow(help, "如何修改登录密码？");
        assertEquals(3, list(help).getAdapter().getCount());
    }

    @Test
    public void longMessageListLoadsItsNextPageOnPullUp() {
        for (int i = 0; i < 12; i++) {
            JSONObject msg = new JSONObject();
            msg.put("userId", "1");
            msg.put("type", "0");
            msg.put("msgTitle", "提现到账" + i);
            msg.put("content", "提现已到账");
            // Adding i to the timestamp makes message 11 the newest, so it is the row awaited on
            // the first page.
            msg.put("gmtCreate", 1766000000000L + i);
            backend.store().table("messages").add(msg);
        }
        loggedIn("1", "0");
        SystemAct account = launch(SystemAct.class, new Intent().putExtra("type", "0"));
        awaitRow(account, "提现到账11");
        ListView list = list(account);
        // Twelve added messages plus the user's existing ones fill more than one page, so only ten
        // rows show at first.
        assertEquals(10, list.getAdapter().getCount());
        list.setSelection(9);
        frames();
        // The list is first scrolled to its last row so the pull-up happens at the bottom; 14 is
        // the 12 added messages plus the two account messages counted in the other test.
        pull(account.findViewById(R.id.pullToRefreshListView), false);
        awaitRows(list, 14);
    }

    private static ListView list(Activity screen) {
        return listOf(screen.findViewById(R.id.pullToRefreshListView));
    }

    private static void awaitRow(final Activity screen, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                frames();
                return findText(screen.getWindow().getDecorView(), text) != null;
            }
        });
    }
}
