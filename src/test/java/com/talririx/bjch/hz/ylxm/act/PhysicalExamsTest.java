/*
 * UI tests for booking a physical-exam package and handling the resulting exam orders, run under
 * Robolectric against an in-process backend whose records are read through backend.store(). The
 * first test walks the package list, detail, confirm and pay screens, checking each form's
 * refusals before reading back the stored order. The second test works through the seeded order
 * list for user "1": paying, cancelling, deleting, contacting customer service, filtering by tab
 * and opening an order's detail.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Book a physical exam up to the pay page; manage the exam orders. */
public class PhysicalExamsTest extends ListScreens {

    /**
     * Runs before each test, so every screen opens with user "1" already logged in.
     */
    @Before
    public void logIn() {
        loggedIn("1", "0");
    }

    @Test
    public void bookAnExamUpToAlipayAndFindTheOrder() {
        PhysicalAct exams = launch(PhysicalAct.class);
        RecyclerView packages = exams.findViewById(R.id.physicalRecyclerView);
        awaitRows(packages, 2);
        // Row index 1 is the second package, which the detail screen must show as 全面入职体检套餐 at
        // 399.00.
        tap(row(packages, 1).findViewById(R.id.ll_shop));

        PhysicalDetailsAct detail = (PhysicalDetailsAct) follow(exams);
        awaitText(detail, R.id.mallName, "全面入职体检套餐");
        assertEquals("399.00", text(detail, R.id.mallPrice));
        // The count starts at 1, so minus is refused with a toast; the single add that follows
        // makes it 2.
        click(detail, R.id.minus);
        assertEquals("至少选择一件商品", toastText());
        click(detail, R.id.add);
        click(detail, R.id.submit);

        PhysicalPayAct confirm = (PhysicalPayAct) follow(detail);
        // 798.00 is 2 × 399.00, the doubled count carried over from the detail screen.
        assertEquals("798.00", text(confirm, R.id.tv_money_submit));
        // The phone is checked before the name, and nothing is started until both are filled.
        click(confirm, R.id.submit);
        assertEquals("请输入手机号", toastText());
        type(confirm, R.id.phone, "13900000011");
        click(confirm, R.id.submit);
        assertEquals("请输入姓名", toastText());
        type(confirm, R.id.inuptName, "王五");
        click(confirm, R.id.submit);
        awaitStarted(confirm);

        PayOrderAct pay = (PayOrderAct) follow(confirm);
        assertEquals("798.00", text(pay, R.id.tv_money_title));
        assertEquals(View.GONE, pay.findViewById(R.id.balance).getVisibility());
        // Paying here only produces the failure toast, but the order already exists in the store
        // and stays WAIT_PAY.
        assertEquals("支付失败", clickForToast(pay, R.id.submit));

        List<JSONObject> booked = backend.store().where("examOrders", "consignee", "王五");
        assertEquals(1, booked.size());
        assertEquals("WAIT_PAY", booked.get(0).getString("status"));
        // goodSum "2" is the count chosen on the detail screen.
        assertEquals("2", booked.get(0).getString("goodSum"));
        PhysicalLstAct mine = launch(PhysicalLstAct.class);
        assertEquals("全面入职体检套餐", text(row(currentList(mine, R.id.vpCourse), 0), R.id.tv_title));
    }

    @Test
    public void payCancelDeleteContactAndOpenExamOrders() {
        // The customer-service WeChat id must be in preferences before the list opens, because the
        // contact dialog later shows it.
        context().getSharedPreferences(BaseAct.PREFERENCES, 0).edit().putString("weixin", "ylxm-kefu").commit();
        PhysicalLstAct orders = launch(PhysicalLstAct.class);
        ListView all = currentList(orders, R.id.vpCourse);
        // The seeded store holds four exam orders for user "1" in the first tab.
        assertEquals(4, all.getAdapter().getCount());

        // Row 0 is the unpaid order TJ20251201001. Its tv_submit opens payment, tv_gray cancels it
        // and tv_del deletes it.
        View unpaid = row(all, 0);
        tap(unpaid.findViewById(R.id.tv_submit));
        Intent pay = started(orders, PayOrderAct.class);
        assertEquals("199.00", pay.getStringExtra("orderAmont"));
        assertEquals("7", pay.getStringExtra("point"));

        tap(unpaid.findViewById(R.id.tv_gray));
        assertEquals("取消成功", confirmForToast());
        assertEquals("CANCELED", stored("examOrders", "orderNo", "TJ20251201001").getString("status"));
        // After cancelling, the same row offers delete, which removes the record outright, so the
        // count drops from 4 to 3.
        tap(row(all, 0).findViewById(R.id.tv_del));
        assertEquals("删除成功", confirmForToast());
        assertNull(stored("examOrders", "orderNo", "TJ20251201001"));
        assertEquals(3, all.getAdapter().getCount());

        // With the cancelled order gone, row 0 is a paid order, and its tv_submit opens the
        // contact dialog instead of payment.
        View paid = row(all, 0);
        assertEquals("待体检", text(paid, R.id.tv_type));
        tap(paid.findViewById(R.id.tv_submit));
        Dialog service = ShadowDialog.getLatestDialog();
        assertEquals("ylxm-kefu", text(service, R.id.cell_phone));

        // Tab 4 lists only TJ20251201004, because the order cancelled above has since been
        // deleted.
        clickTab(orders, R.id.indicatorCourse, 4);
        ListView cancelled = currentList(orders, R.id.vpCourse);
        assertEquals(1, cancelled.getAdapter().getCount());
        assertEquals("订单号：TJ20251201004", text(row(cancelled, 0), R.id.tv_name));

        // paid still refers to the row from the first tab, so its btn opens that order's detail
        // screen.
        tap(paid.findViewById(R.id.btn));
        final PhysicalOrderTypeAct detail = (PhysicalOrderTypeAct) follow(orders);
        // The detail screen fills its fields after a backend reply, so the test waits for the
        // title before reading them.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(detail, R.id.tv_type_title).length() > 0;
            }
        });
        assertEquals("待体验", text(detail, R.id.tv_time));
        assertEquals("张三", text(detail, R.id.tv_contacts));
        assertEquals("杭州市上城区解放路66号", text(detail, R.id.tv_fare));
        assertEquals("支付宝", text(detail, R.id.givePresent));
    }
}
