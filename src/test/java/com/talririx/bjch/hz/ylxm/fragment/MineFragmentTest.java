/*
 * Seeds the backend store with orders and an application for user 1, launches the main activity
 * and checks the Mine tab's text fields, order badges and saved preferences. It then changes one
 * stored order and pulls the refresh layout, so the counts must follow the store. The second test
 * changes user 2's role before launch and checks which rows are hidden or shown.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.MainScreen;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.MainAct;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The Mine tab's overview, from the user's row, orders and applications. */
public class MineFragmentTest extends MainScreen {

    @Test
    public void mineShowsTheUserTheirBalanceOrderBadgesAndApplications() {
        // Clearing the table first means the badges count only the five rows added here. User 1
        // has two WAIT_PAY orders, one PAY_SUCCESS and one CONFIRM_RECEIPT, and user 2's WAIT_PAY
        // order must not count.
        backend.store().table("orders").clear();
        order("1", "WAIT_PAY");
        order("1", "WAIT_PAY");
        order("1", "PAY_SUCCESS");
        order("1", "CONFIRM_RECEIPT");
        order("2", "WAIT_PAY");
        JSONObject application = new JSONObject();
        application.put("userId", "1");
        application.put("kind", "Hos");
        application.put("status", "1");
        backend.store().table("applications").add(application);

        MainAct main = launchMain("1", "0");
        View mine = tab(main, "我的");
        awaitText(mine, R.id.userName, "张三");
        assertEquals("邀请码：Y0001", text(mine, R.id.code));
        assertEquals("普通会员", text(mine, R.id.level));
        assertEquals("500.00", text(mine, R.id.walletMoney));
        assertEquals("13800000001", preference("cell"));
        // User 1's two WAIT_PAY rows give 2 on this badge, and the single PAY_SUCCESS row gives 1
        // on waitCount.
        awaitText(mine, R.id.obligationCount, "2");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.obligationCount).getVisibility());
        assertEquals("1", text(mine, R.id.waitCount));
        awaitText(mine, R.id.hospitalApply, "审核中");
        assertEquals("未申请", text(mine, R.id.supplierApply));
        // Tapping the hospital row while its application is pending toasts the same text that
        // hospitalApply shows.
        assertEquals("审核中", clickForToast(main, R.id.hospital));

        // an order gets paid elsewhere: pulling the page down shows the new counts
        backend.store().where("orders", "status", "WAIT_PAY").get(0).put("status", "PAY_SUCCESS");
        // The first WAIT_PAY row is user 1's, since it was added first. Turning it to PAY_SUCCESS
        // moves one order across, so waitCount becomes 2 and obligationCount 1, but only after the
        // pull reloads.
        pull(mine.findViewById(R.id.smartRefreshLayout), true);
        awaitText(mine, R.id.waitCount, "2");
        assertEquals("1", text(mine, R.id.obligationCount));
    }

    @Test
    public void roleAndLevelDecideTheRowsAndBadge() {
        // The role is set on the stored user before launch, so the first load of the Mine tab
        // already sees it.
        user("2").put("role", "2");
        MainAct main = launchMain("2", "0");
        View mine = tab(main, "我的");
        awaitText(mine, R.id.level, "钻石会员");
        assertEquals("2", preference("role"));
        assertEquals(View.GONE, mine.findViewById(R.id.share).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.facilitator).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.supplier).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.hospital).getVisibility());
        assertEquals("上级邀请码：Y0001", text(mine, R.id.higherLever));
    }

    /**
     * nextId gives each row its own order number, and gmtCreate is stamped with the current time.
     */
    private void order(String userId, String status) {
        JSONObject row = new JSONObject();
        row.put("orderNo", backend.store().nextId());
        row.put("userId", userId);
        row.put("status", status);
        row.put("gmtCreate", System.currentTimeMillis());
        backend.store().table("orders").add(row);
    }
}
