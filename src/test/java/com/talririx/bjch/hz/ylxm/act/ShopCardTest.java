/*
 * Tests of the shopping cart and its checkout. The cart() helper seeds two goods through the
 * backend before ShopCard opens. The first test checks the count buttons, the selection total and
 * deletion. The second test checks out both goods, pays with the balance and password, and checks
 * the stored order and the remaining balance. Money strings are compared exactly, so the cart
 * total uses one decimal (70.0元) while the order pages use two (203.00).
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Manage the cart; check it out and pay the order with the balance. */
public class ShopCardTest extends MallScreens {

    /** User 1's cart: 蛋白质粉 (80.00, freight 8.00) and 维生素C片 in style 60片装 (35.00). */
    private ShopCard cart(int proteinCount, int vitaminCount) {
        loggedIn("1", "0");
        // Good 102 has no specs, and good 101 is added in style 60片装; both go to user 1's cart in
        // the backend.
        post("addBuyCar", "userId", "1", "goodId", "102", "goodSum", "" + proteinCount, "specs", "");
        post("addBuyCar", "userId", "1", "goodId", "101", "goodSum", "" + vitaminCount, "specs", "60片装");
        ShopCard cart = launch(ShopCard.class);
        // The cart loads asynchronously, so the helper returns only after both rows are bound.
        awaitRows((RecyclerView) cart.findViewById(R.id.cardRecyclerView), 2);
        return cart;
    }

    @Test
    public void countsSelectionAndDelete() {
        ShopCard cart = cart(1, 2);
        RecyclerView list = cart.findViewById(R.id.cardRecyclerView);
        // With nothing selected, both settle and delete refuse with the same toast.
        assertEquals("请选择商品", clickForToast(cart, R.id.settle));
        assertEquals("请选择商品", clickForToast(cart, R.id.delect));

        View protein = row(list, 0);
        tap(protein.findViewById(R.id.cardAdd));
        // Count changes go through the backend, so each new number is awaited.
        awaitText(protein, R.id.cardNum, "2");
        tap(protein.findViewById(R.id.cardDown));
        awaitText(protein, R.id.cardNum, "1");
        // Down at count 1 is refused and the count stays 1.
        assertEquals("至少选择一件商品", toastAfter(tapping(protein.findViewById(R.id.cardDown))));
        assertEquals("1", text(protein, R.id.cardNum));

        tap(row(list, 1).findViewById(R.id.cardCheck));
        // Only the vitamin row is checked: 2 × 35.00 = 70.0元.
        assertEquals("70.0元", text(cart, R.id.priceall));
        click(cart, R.id.checkBoxall);
        row(list, 0);
        // Select-all gives 80.00 + 70.00 = 150.0元; freight is not part of the cart total.
        assertEquals("150.0元", text(cart, R.id.priceall));
        click(cart, R.id.checkBoxall);
        // Select-all is turned off, then only the protein row is checked, so delete removes just
        // that row.
        tap(row(list, 0).findViewById(R.id.cardCheck));
        click(cart, R.id.delect);
        awaitRows(list, 1);
        assertEquals("维生素C片", text(row(list, 0), R.id.cardTitle));
        assertFalse(((CheckBox) row(list, 0).findViewById(R.id.cardCheck)).isChecked());
        // The remaining row is unchecked, so the total falls to 0.0元 and the backend keeps one
        // cart record.
        assertEquals("0.0元", text(cart, R.id.priceall));
        assertEquals(1, backend.store().where("cart", "userId", "1").size());
    }

    @Test
    public void checkOutTheCartAndPayWithTheBalance() {
        ShopCard cart = cart(2, 1);
        click(cart, R.id.checkBoxall);
        click(cart, R.id.settle);
        final Activity confirm = follow(cart);
        // The goods ids reach the confirm screen in cart order, joined by commas.
        assertEquals("102,101", confirm.getIntent().getStringExtra("gooIdLst"));
        View head = row((RecyclerView) confirm.findViewById(R.id.recyclerView), 0);
        // 203.00 = 2 × 80.00 + 35.00 + 8.00 freight.
        awaitText(confirm, R.id.tv_money_submit, "203.00");
        String orderNo = text(head, R.id.order);
        // shopNumber is the total quantity, 2 + 1 = 3. Row 0 is the head carrying the order number
        // and phone.
        assertEquals("3", text(head, R.id.shopNumber));
        awaitText(head, R.id.tv_phone, "13800000001");
        assertEquals(3, ((RecyclerView) confirm.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        click(confirm, R.id.submit);
        Intent pay = awaitStarted(confirm);
        assertEquals("9", pay.getStringExtra("point"));
        assertEquals(orderNo, pay.getStringExtra("orderNo"));
        Activity payOrder = follow(confirm);
        assertEquals("203.00", text(payOrder, R.id.tv_money_title));
        // Submitting the order empties the user's cart in the backend.
        assertEquals(0, backend.store().where("cart", "userId", "1").size());

        // Choosing balance and entering the pay password starts the result screen.
        click(payOrder, R.id.balance);
        enterPassword(payOrder, "123456");
        awaitStarted(payOrder);
        Activity done = follow(payOrder);
        assertEquals(orderNo, text(done, R.id.order));
        assertEquals("203.00", text(done, R.id.money));
        assertEquals("余额支付", text(done, R.id.tv_pay_type));
        JSONObject order = stored("orders", "orderNo", orderNo);
        assertEquals("PAY_SUCCESS", order.getString("status"));
        assertEquals("4", order.getString("payType"));
        // 297.00 is the balance left after the 203.00 payment.
        assertEquals("297.00", balance("1"));

        click(done, R.id.submit);
        // The result screen's submit closes the whole chain, from the cart to the result page.
        assertTrue(done.isFinishing() && payOrder.isFinishing() && confirm.isFinishing() && cart.isFinishing());
    }
}
