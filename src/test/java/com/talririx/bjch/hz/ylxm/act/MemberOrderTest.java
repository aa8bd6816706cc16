/*
 * Exercises member orders for user "1" on a tall screen: paying an unpaid order by balance,
 * opening a detail, cancelling, deleting and confirming receipt, refusals at payment, and buying a
 * package for oneself or for a referral. Order rows are found by their order number on the 全部 page
 * from ordersPage. Payments go through payByBalance with a password. Outcomes are checked on the
 * success screen, in the vipOrders table, and in the user's balance and level.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talririx.bjch.hz.ylxm.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Member orders, buying a member package (on a tall screen, so all order rows show). */
@Config(qualifiers = "h1600dp")
public class MemberOrderTest extends MemberScreens {

    @Before
    public void logIn() {
        loggedIn("1", "0");
    }

    @Test
    public void payAnUnpaidMemberOrderAndOpenAnOrder() {
        View orders = ordersPage();
        // Paying 398.00 from the balance leaves 102.00, as checked below.
        tap(rowOf(orders, "订单号：V9001"), "去支付");
        // The page's context is the order activity, which is the one that started the payment
        // screen.
        PayMemberOrderAct pay = (PayMemberOrderAct) follow(activityOf(orders));
        assertEquals("398.00", text(pay, R.id.tv_money_title));
        PayMemberBear done = (PayMemberBear) payByBalance(pay, "123456");
        assertEquals("V9001", text(done, R.id.order));
        assertEquals("余额支付", text(done, R.id.tv_pay_type));
        click(done, R.id.submit);
        assertTrue(done.isFinishing() && pay.isFinishing());
        assertEquals("PAY_SUCCESS", stored("vipOrders", "orderNo", "V9001").getString("status"));
        assertEquals("102.00", user("1").getString("amont"));

        // A shipped order's row opens its detail through btn.
        tap(partOf(orders, "订单号：V9003", R.id.btn));
        UserOrderTypeAct detail = (UserOrderTypeAct) follow(activityOf(orders));
        awaitText(detail, R.id.tv_type_title, "待收货");
        assertEquals("张三", text(detail, R.id.tv_contacts));
        assertEquals("SF1234567890", text(detail, R.id.logisticsNumbers));
        assertEquals("￥698.00", text(detail, R.id.tv_total_money));
    }

    @Test
    public void cancelDeleteAndConfirmFollowTheOrderStates() {
        View orders = ordersPage();
        // Each action is picked by its button text inside the row with that order number.
        tap(rowOf(orders, "订单号：V9002"), "取消订单");
        confirm("是否确定取消该订单");
        awaitText(rowOf(orders, "订单号：V9002"), "已取消");
        assertEquals("CANCELED", stored("vipOrders", "orderNo", "V9002").getString("status"));

        tap(rowOf(orders, "订单号：V9004"), "删除");
        assertEquals("删除成功", confirmForToast("是否删除订单"));
        assertNull(stored("vipOrders", "orderNo", "V9004"));

        tap(rowOf(orders, "订单号：V9003"), "确认收货");
        confirm("是否确认收货");
        awaitText(rowOf(orders, "订单号：V9003"), "已完成");
        assertEquals("CONFIRM_RECEIPT", stored("vipOrders", "orderNo", "V9003").getString("status"));

        // The order is marked paid in the store only, so the row still offers cancel and the
        // backend refuses it.
        stored("vipOrders", "orderNo", "V9001").put("status", "PAY_SUCCESS");
        tap(rowOf(orders, "订单号：V9001"), "取消订单");
        assertEquals("只有待支付的订单可以取消", confirmForToast("是否确定取消该订单"));
    }

    @Test
    public void payingIsRefusedWithoutBalanceOrWithAWrongPassword() {
        // The amount given here, 1980.00, is more than the 500.00 balance checked at the end.
        final PayMemberOrderAct pay = launch(PayMemberOrderAct.class, order("V9002", "1980.00"));
        // The wrong password is reported first; with the right password the balance is what fails.
        assertEquals("支付密码错误", toastAfter(new Runnable() {
            public void run() {
                enterPassword(pay, "654321");
            }
        }));
        assertEquals("余额不足", toastAfter(new Runnable() {
            public void run() {
                enterPassword(pay, "123456");
            }
        }));
        click(pay, R.id.pay);
        assertEquals("支付失败", toastAfter(new Runnable() {
            public void run() {
                enterPassword(pay, "123456");
            }
        }));
        // None of the three attempts changes the order status or the 500.00 balance.
        assertEquals("WAIT_PAY", stored("vipOrders", "orderNo", "V9002").getString("status"));
        assertEquals("500.00", user("1").getString("amont"));
    }

    @Test
    public void buyAMemberPackage() {
        HapperAct hub = launch(HapperAct.class);
        click(hub, R.id.vipUpgrade);
        MemberUpgradeAct packages = (MemberUpgradeAct) follow(hub);
        // Buying the 398.00 package raises user 1 to level 1 and leaves 102.00.
        Activity done = buy(packages, "VIP会员年卡", "398.00");
        assertEquals("398.00", text(done, R.id.money));
        click(done, R.id.submit);
        assertTrue(done.isFinishing() && packages.isFinishing() && hub.isFinishing());
        assertEquals("1", user("1").getString("userLevel"));
        assertEquals("102.00", user("1").getString("amont"));
    }

    @Test
    public void aPackageBoughtForAReferralRaisesTheReferral() {
        // The balance is raised to 3000.00 so that the 1980.00 package can be paid.
        user("1").put("amont", "3000.00");
        UserCenterAct centre = launch(UserCenterAct.class);
        click(centre, R.id.promotion);
        PromotionAct referrals = (PromotionAct) follow(centre);
        // The 大单 button in 王五's row starts a purchase for that referral.
        tap(findText(rowOf(referrals.getWindow().getDecorView(), "王五"), "大单"));
        MemberUpgradeAct packages = (MemberUpgradeAct) follow(referrals);
        Activity done = buy(packages, "智能诊疗钻石套餐", "1980.00");
        click(done, R.id.submit);
        assertTrue(referrals.isFinishing() && centre.isFinishing() && packages.isFinishing());
        // The referral, user 2001, gets level 2, the buyer's level stays 0, and the order records
        // whom it was bought for.
        assertEquals("2", stored("team", "userId", "2001").getString("userLevel"));
        assertEquals("0", user("1").getString("userLevel"));
        assertEquals("2001", backend.store().table("vipOrders").getJSONObject(0).getString("forUserId"));
    }

    /** From the package list: package → buy now → default address → submit → balance and password; the success screen. */
    private static Activity buy(MemberUpgradeAct packages, String title, String price) {
        tap(partOf(packages.getWindow().getDecorView(), title, R.id.ll_shop));
        MemberDetailsAct details = (MemberDetailsAct) follow(packages);
        awaitText(details, R.id.mallName, title);
        click(details, R.id.submit);
        MemberShopPayAct confirmOrder = (MemberShopPayAct) follow(details);
        awaitText(confirmOrder, R.id.tv_contacts, "张三");
        assertEquals(price, text(confirmOrder, R.id.tv_shop_money));
        click(confirmOrder, R.id.submit);
        // The pay screen is started only after the order has been created, hence awaitStarted
        // before follow.
        awaitStarted(confirmOrder);
        PayMemberOrderAct pay = (PayMemberOrderAct) follow(confirmOrder);
        assertEquals(price, text(pay, R.id.tv_money_title));
        return payByBalance(pay, "123456");
    }

    /** The 全部 page of the member orders opened from the member centre, once its rows are there. */
    private static View ordersPage() {
        UserCenterAct centre = launch(UserCenterAct.class);
        click(centre, R.id.policyOrder);
        UserOrderAct orders = (UserOrderAct) follow(centre);
        View page = orders.getSupportFragmentManager().getFragments().get(0).getView();
        // Waiting for V9004 makes sure the page has loaded the orders the tests look up.
        awaitText(page, "订单号：V9004");
        return page;
    }

    private static Intent order(String orderNo, String amount) {
        // Builds the extras the payment screen is launched with: order number and amount as given,
        // point "3" and type "0".
        return new Intent().putExtra("orderNo", orderNo).putExtra("orderAmont", amount).putExtra("point", "3").putExtra("type", "0");
    }

    private static Activity activityOf(View view) {
        // The page's context is its hosting activity, so the screens it starts can be followed
        // from there.
        return (Activity) view.getContext();
    }
}
