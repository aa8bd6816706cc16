/*
 * Tests of the invoice screens for mall orders. The first test picks an order from the "waiting"
 * tab of ReceiptAct, fills OpenReceiptAct and checks the stored invoice and the order's fanFlg.
 * The second test launches the form directly and steps through its checks in the order the form
 * applies them, ending with a backend refusal. Both tests poll for the form to finish, because
 * saving is asynchronous.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Before;
import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Request an invoice for a paid mall order, and the form's checks. */
public class ReceiptTest extends ListScreens {

    @Before
    public void logIn() {
        // Every test runs as user "1".
        loggedIn("1", "0");
    }

    @Test
    public void requestAnInvoiceFromTheWaitingTab() {
        final ReceiptAct receipts = launch(ReceiptAct.class);
        // The first tab lists all four of the user's paid orders.
        assertEquals(4, currentList(receipts, R.id.receiptCourse).getAdapter().getCount());
        // Tab 1 holds the three orders still waiting for an invoice, with M20251201002 first.
        clickTab(receipts, R.id.receiptMagicIndicator, 1);
        ListView waiting = currentList(receipts, R.id.receiptCourse);
        assertEquals(3, waiting.getAdapter().getCount());
        View order = row(waiting, 0);
        assertEquals("订单号：M20251201002", text(order, R.id.tv_name));
        tap(order.findViewById(R.id.goInvoice));

        final OpenReceiptAct form = (OpenReceiptAct) follow(receipts);
        assertEquals("M20251201002", text(form, R.id.orderNo));
        // invoiceUnit picks a company title, which requires a tax number; it is stored as
        // taitouType "1".
        click(form, R.id.invoiceUnit);
        type(form, R.id.receipt_up_name, "杭州某某科技有限公司");
        type(form, R.id.chooseParagraph, "91330100MA2ABCDE1X");
        type(form, R.id.enterprisePhone, "0571-88886666");
        type(form, R.id.mailbox, "fapiao@example.com");
        click(form, R.id.submit);
        // The form finishes only after the backend accepts the request, and the list screen behind
        // it finishes too.
        await(finished(form));
        assertTrue(receipts.isFinishing());
        // fanFlg "1" marks the order as invoiced, which is why the waiting tab of a relaunched
        // list holds one fewer order (2).
        assertEquals("1", stored("orders", "orderNo", "M20251201002").getString("fanFlg"));
        JSONObject invoice = stored("invoices", "orderNo", "M20251201002");
        assertEquals("1", invoice.getString("taitouType"));
        assertEquals("91330100MA2ABCDE1X", invoice.getString("shuihao"));
        assertEquals("0571-88886666", invoice.getString("addressPhone"));

        ReceiptAct again = launch(ReceiptAct.class);
        clickTab(again, R.id.receiptMagicIndicator, 1);
        assertEquals(2, currentList(again, R.id.receiptCourse).getAdapter().getCount());
    }

    @Test
    public void aMissingTitleTaxNumberOrMailboxGivesItsToast() {
        // The form is launched directly, with the order number as its only input.
        final OpenReceiptAct form = launch(OpenReceiptAct.class, new Intent().putExtra("orderNo", "M20251201003"));
        // The title is checked first, then the mailbox.
        click(form, R.id.submit);
        assertEquals("请输入发票抬头", toastText());
        type(form, R.id.receipt_up_name, "张三");
        click(form, R.id.submit);
        assertEquals("请输入接收邮箱", toastText());
        // After zzInvoiceType the tax number is demanded, and switching to invoiceType with
        // invoiceUnit still demands it. Only receiptIndividual lifts the requirement.
        click(form, R.id.zzInvoiceType);
        type(form, R.id.mailbox, "zs@example.com");
        click(form, R.id.submit);
        assertEquals("请输入纳税人识别号", toastText());
        click(form, R.id.invoiceType);
        click(form, R.id.invoiceUnit);
        click(form, R.id.submit);
        assertEquals("请输入纳税人识别号", toastText());
        click(form, R.id.receiptIndividual);
        click(form, R.id.submit);
        await(finished(form));
        assertEquals("1", stored("orders", "orderNo", "M20251201003").getString("fanFlg"));

        // an order already invoiced is refused by the backend
        OpenReceiptAct issued = launch(OpenReceiptAct.class, new Intent().putExtra("orderNo", "M20251201005"));
        type(issued, R.id.receipt_up_name, "张三");
        type(issued, R.id.mailbox, "zs@example.com");
        // The form accepts this order, and the refusal comes from the backend's reply for an order
        // already invoiced.
        assertEquals("该订单不能申请开票", clickForToast(issued, R.id.submit));
    }

    /**
     * The parameter is final so the anonymous Callable can poll the form until it is finishing.
     */
    private static Callable<Boolean> finished(final OpenReceiptAct form) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        };
    }
}
