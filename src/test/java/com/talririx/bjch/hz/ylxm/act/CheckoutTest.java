/*
 * Covers buying and paying as users "1" and "2". buyTwoProteins reaches the order-confirm page
 * through the product detail, while payPage skips it by creating an order with post and opening
 * the pay screen directly. Each test checks the amounts shown against the order, balance and cash
 * rows held in the backend store.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy one product (address picked for the order, Alipay unpaid, no address); pay with the balance. */
public class CheckoutTest extends MallScreens {

    /** Product detail of 蛋白质粉 (80.00, freight 8.00) → 立即购买 with a quantity of 2: the confirm page. */
    private ShopPayAct buyTwoProteins(String userId) {
        loggedIn(userId, "0");
        CommodityDetailsAct detail = launch(CommodityDetailsAct.class, new Intent().putExtra("goodId", "102").putExtra("point", "1"));
        awaitText(detail, R.id.mallName, "蛋白质粉");
        // One tap on add raises the quantity from 1 to 2 before buying.
        click(detail, R.id.add);
        click(detail, R.id.submit);
        return (ShopPayAct) follow(detail);
    }

    /**
     * goodSum becomes the order quantity; the pay page shows the amount with freight, so one unit
     * gives 80.00 + 8.00 = 88.00 and ten give 800.00 + 8.00 = 808.00.
     */
    private Activity payPage(String userId, String goodSum) {
        loggedIn(userId, "0");
        JSONObject order = post("createOrder", "userId", userId, "userName", "张三", "cell", "13800000001",
                "address", "浙江省杭州市西湖区文三路100号", "goodId", "102", "goodSum", goodSum, "specsNo", "");
        return launch(PayOrderAct.class, new Intent().putExtra("orderNo", order.getString("orderNo"))
                .putExtra("orderAmont", order.getString("orderAmont")).putExtra("point", "1"));
    }

    @Test
    public void buyOneProductToAnotherAddressAlipayAnswersUnpaid() {
        // A second address for user "1", so the picker below lists two rows.
        post("addUserAddress", "userId", "1", "userName", "王五", "cell", "13900000003", "address", "江苏省南京市鼓楼区中山路1号", "flg", "0");
        ShopPayAct confirm = buyTwoProteins("1");
        awaitText(confirm, R.id.tv_phone, "13800000001");
        // 2 × 80.00 of goods plus 8.00 freight gives 168.00.
        assertEquals("168.00", text(confirm, R.id.tv_total_money));
        assertEquals("8.00", text(confirm, R.id.fare));

        click(confirm, R.id.rl_address);
        // The intent is peeked before follow consumes it, so the picker's result can be delivered
        // back against it.
        Intent pick = shadowOf(confirm).peekNextStartedActivity();
        Activity addresses = follow(confirm);
        RecyclerView list = addresses.findViewById(R.id.recycleView);
        awaitRows(list, 2);
        tap(row(list, 1).findViewById(R.id.rl_btn));
        assertTrue(addresses.isFinishing());
        // Robolectric does not return the picker's result on its own; receiveResult hands the
        // picked address to the confirm page.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("王五", text(confirm, R.id.tv_contacts));
        assertEquals("江苏省南京市鼓楼区中山路1号", text(confirm, R.id.tv_des_address));

        click(confirm, R.id.submit);
        awaitStarted(confirm);
        Activity payOrder = follow(confirm);
        assertEquals("168.00", text(payOrder, R.id.tv_money_title));
        String orderNo = payOrder.getIntent().getStringExtra("orderNo");
        JSONObject order = stored("orders", "orderNo", orderNo);
        assertEquals("王五", order.getString("consignee"));
        assertEquals("2", order.getString("goodSum"));
        // The stored order amount counts the goods only, 160.00, while the page showed 168.00 with
        // freight.
        assertEquals("160.00", order.getString("orderAmount"));

        // The Alipay path answers unpaid, so the order stays waiting for payment.
        assertEquals("支付失败", clickForToast(payOrder, R.id.submit));
        assertEquals("WAIT_PAY", order.getString("status"));
    }

    @Test
    public void buyingAStyleTwiceShowsAndOrdersTheStylesPriceTimesTwo() {
        loggedIn("1", "0");
        CommodityDetailsAct detail = launch(CommodityDetailsAct.class, new Intent().putExtra("goodId", "101").putExtra("point", "1"));
        awaitText(detail, R.id.mallName, "维生素C片");
        awaitStyles(detail, 2);
        click(detail, R.id.submit);
        Dialog styles = dialog();
        tap(row((RecyclerView) styles.findViewById(R.id.recycle_model), 1).findViewById(R.id.ll_model));
        // Style row 1 costs 60.00, and one add takes the quantity to 2, so 2 × 60.00 = 120.00.
        tap(styles.findViewById(R.id.add));
        tap(styles.findViewById(R.id.tv_login));
        ShopPayAct confirm = (ShopPayAct) follow(detail);
        assertEquals("60.00", text(confirm, R.id.tv_total));
        assertEquals("2", text(confirm, R.id.shopNumber));
        assertEquals("120.00", text(confirm, R.id.tv_total_money));
        awaitText(confirm, R.id.tv_phone, "13800000001");
        click(confirm, R.id.submit);
        awaitStarted(confirm);
        assertEquals("120.00", text(follow(confirm), R.id.tv_money_title));
    }

    @Test
    public void submitWithoutAnAddressAsksForOne() {
        // Removes address 92 so that user "2" reaches the confirm page without an address; the
        // order count taken next must not change on submit.
        post("deleteUserAddress", "Id", "92");
        int orders = backend.store().where("orders", "userId", "2").size();
        ShopPayAct confirm = buyTwoProteins("2");
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tv_address).getVisibility());
        assertEquals("请选择地址", clickForToast(confirm, R.id.submit));
        assertEquals(orders, backend.store().where("orders", "userId", "2").size());
    }

    @Test
    public void payWithTheBalanceWrongThenRightPassword() {
        Activity payOrder = payPage("1", "1");
        String orderNo = payOrder.getIntent().getStringExtra("orderNo");
        click(payOrder, R.id.balance);
        // A wrong password leaves the 500.00 balance untouched.
        assertEquals("支付密码错误", toastAfter(() -> enterPassword(payOrder, "000000")));
        assertEquals("500.00", balance("1"));

        click(payOrder, R.id.balance);
        enterPassword(payOrder, "123456");
        awaitStarted(payOrder);
        Activity done = follow(payOrder);
        assertEquals(orderNo, text(done, R.id.order));
        assertEquals("88.00", text(done, R.id.money));
        assertEquals("余额支付", text(done, R.id.tv_pay_type));
        // 500.00 − 88.00 = 412.00.
        assertEquals("412.00", balance("1"));
        assertEquals("PAY_SUCCESS", stored("orders", "orderNo", orderNo).getString("status"));
        click(done, R.id.submit);
        // Tapping submit on the result screen also closes the pay screen.
        assertTrue(payOrder.isFinishing());
    }

    @Test
    public void aBalanceTooLowIsRefused() {
        int moves = backend.store().where("cash", "userId", "1").size();
        Activity payOrder = payPage("1", "10");
        assertEquals("808.00", text(payOrder, R.id.tv_money_title));
        click(payOrder, R.id.balance);
        // 808.00 is more than the 500.00 balance, so nothing is charged, the order stays unpaid
        // and no cash row is added.
        assertEquals("余额不足", toastAfter(() -> enterPassword(payOrder, "123456")));
        assertEquals("500.00", balance("1"));
        assertEquals("WAIT_PAY", stored("orders", "orderNo", payOrder.getIntent().getStringExtra("orderNo")).getString("status"));
        assertEquals(moves, backend.store().where("cash", "userId", "1").size());
    }
}
