/*
 * Checks the mall order list, a ViewPager whose starting tab is picked by the "type" extra,
 * against the stored orders of user "1", who is logged in before each test. currentList waits for
 * the shown tab's rows before a test reads them. The tests pay, cancel and delete an unpaid order,
 * confirm receipt of a shipped one and read the order detail. Each action goes through a confirm
 * dialog and is checked both on screen and in the "orders" table, and a tab opened later shows the
 * order's new state.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talririx.bjch.hz.ylxm.R;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Track mall orders by tab, pay or cancel an unpaid one, confirm receipt, order detail. */
public class MallOrdersTest extends ListScreens {

    @Before
    public void logIn() {
        loggedIn("1", "0");
    }

    @Test
    public void opensOnTheTabItsTypeNamesAndSwitchesTabs() {
        // Type "2" opens on the pending-receipt tab, which holds one order.
        ChainMallAct orders = launch(ChainMallAct.class, new Intent().putExtra("type", "2"));
        ListView list = currentList(orders, R.id.vpCourse);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("待收货", text(row(list, 0), R.id.tv_type));

        // Tab 4 lists all orders, six of them in the store.
        clickTab(orders, R.id.indicatorCourse, 4);
        assertEquals(6, currentList(orders, R.id.vpCourse).getAdapter().getCount());
    }

    @Test
    public void payOrCancelAnUnpaidOrderThenDeleteIt() {
        ChainMallAct orders = launch(ChainMallAct.class, new Intent().putExtra("type", "0"));
        View unpaid = row(currentList(orders, R.id.vpCourse), 0);
        assertEquals("订单号：M20251201001", text(unpaid, R.id.tv_name));

        // The pay button passes the order number, its amount and its point value from the stored
        // order to PayOrderAct.
        tap(unpaid.findViewById(R.id.tv_submit));
        Intent pay = started(orders, PayOrderAct.class);
        assertEquals("M20251201001", pay.getStringExtra("orderNo"));
        assertEquals("130.00", pay.getStringExtra("orderAmont"));
        assertEquals("2", pay.getStringExtra("point"));

        // After cancelling, the order stays as row 0 of this tab with the cancelled label, while
        // the store marks it CANCELED.
        tap(unpaid.findViewById(R.id.tv_gray));
        assertEquals("取消成功", confirmForToast());
        assertEquals("CANCELED", stored("orders", "orderNo", "M20251201001").getString("status"));
        assertEquals("已取消", text(row(currentList(orders, R.id.vpCourse), 0), R.id.tv_type));

        // The delete is done from a new screen opened on the all tab, where the cancelled order is
        // row 0.
        ChainMallAct all = launch(ChainMallAct.class, new Intent().putExtra("type", "4"));
        View cancelled = row(currentList(all, R.id.vpCourse), 0);
        assertEquals("订单号：M20251201001", text(cancelled, R.id.tv_name));
        tap(cancelled.findViewById(R.id.tv_del));
        assertEquals("删除成功", confirmForToast());
        assertNull(stored("orders", "orderNo", "M20251201001"));
    }

    @Test
    public void confirmReceiptMovesTheOrderToCompleted() {
        ChainMallAct orders = launch(ChainMallAct.class, new Intent().putExtra("type", "2"));
        ListView pending = currentList(orders, R.id.vpCourse);
        // Confirming receipt empties the pending tab's adapter in place, which is checked on the
        // same ListView.
        tap(row(pending, 0).findViewById(R.id.tv_submit));
        assertEquals("已确认收货", confirmForToast());
        assertEquals(0, pending.getAdapter().getCount());
        assertEquals("CONFIRM_RECEIPT", stored("orders", "orderNo", "M20251201003").getString("status"));

        // Type "3" opens the completed tab, where the confirmed order now appears.
        ChainMallAct completed = launch(ChainMallAct.class, new Intent().putExtra("type", "3"));
        assertEquals("订单号：M20251201003", text(row(currentList(completed, R.id.vpCourse), 0), R.id.tv_name));
    }

    @Test
    public void orderDetailShowsStatusConsigneeAndExpressToCopy() {
        ChainMallAct orders = launch(ChainMallAct.class, new Intent().putExtra("type", "2"));
        // The row's btn opens the detail; its title is empty until the detail has loaded, hence
        // the wait.
        tap(row(currentList(orders, R.id.vpCourse), 0).findViewById(R.id.btn));
        final ChainOrderTypeAct detail = (ChainOrderTypeAct) follow(orders);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(detail, R.id.tv_type_title).length() > 0;
            }
        });
        assertEquals("待收货", text(detail, R.id.tv_type_title));
        assertEquals("张三", text(detail, R.id.tv_contacts));
        assertEquals("浙江省杭州市西湖区文三路100号", text(detail, R.id.tv_des_address));
        assertEquals("顺丰速运", text(detail, R.id.logisticsName));
        assertEquals("￥95.00", text(detail, R.id.tv_total_money));

        // completeCopy puts the express number on the system clipboard as well as showing the
        // toast.
        assertEquals("复制成功", clickForToast(detail, R.id.completeCopy));
        ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("SF1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
