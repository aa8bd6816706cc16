/*
 * Drives the wallet screens of a logged-in user against the fake backend and checks balances, log
 * rows, toasts and the stored user record. User 2 is used for the wallet log and withdrawals, and
 * user 1 for recharge, refusals, bindings and settlement. Balances are read back with
 * user(id).getString("amont"), and backend state is changed directly with post. Log lists are
 * counted as one extra row plus their entries, so 1 + 10 is a full first page and 1 + 12 is the
 * log after the second page.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Wallet, recharge, withdraw, Alipay and bank details, settlement. */
public class WalletTest extends AppTest {

    /** Balance and money log, paged as the list scrolls. */
    @Test
    public void walletShowsBalanceAndPagesTheLog() {
        loggedIn("2", "0");
        AccountMoneyAct wallet = launch(AccountMoneyAct.class, new Intent().putExtra("amount", "2000.00"));
        RecyclerView log = wallet.findViewById(R.id.accountRecyclerView);
        awaitRows(log, 1 + 10);
        assertEquals("2000.00", text(wallet, R.id.withdrawBalance));
        assertNotNull(findText(log, "+100.00( 成功 )"));
        assertNotNull(findText(log, "余额：2000.00"));

        // Reaching the end loads the second page, which brings the log to 12 entries; a second
        // scroll lays out the last rows so that the recharge entry can be found.
        scrollToEnd(log);
        awaitRows(log, 1 + 12);
        scrollToEnd(log);
        assertNotNull(findText(log, "余额充值"));
    }

    /** A refresh after paging starts again from the first page (AccountMoneyAct kept the page it had reached). */
    @Test
    public void refreshAfterPagingShowsTheFirstPageAgain() {
        loggedIn("2", "0");
        AccountMoneyAct wallet = launch(AccountMoneyAct.class, new Intent().putExtra("amount", "2000.00"));
        RecyclerView log = wallet.findViewById(R.id.accountRecyclerView);
        awaitRows(log, 1 + 10);
        scrollToEnd(log);
        awaitRows(log, 1 + 12);
        // The withdrawal goes straight to the backend while page two is loaded, so only a refresh
        // can show it.
        assertTrue(post("userWithdraw", "userId", "2", "amont", "30", "type", "1").getBooleanValue("bizSucc"));

        log.scrollToPosition(0);
        frames();
        // The list goes back to the top first so the pull reaches the refresh layout. After it
        // only the first page is expected, with a balance of 2000.00 - 30 = 1970.00 and the new
        // withdrawal as a pending -30.00 entry.
        pull(wallet.findViewById(R.id.accountSmartRefreshLayout), true);
        awaitRows(log, 1 + 10);
        assertEquals("1970.00", text(wallet, R.id.withdrawBalance));
        assertNotNull(findText(log, "-30.00( 处理中 )"));
    }

    /** An empty amount is refused; a recharge order goes to the pay page, where Alipay answers unpaid. */
    @Test
    public void rechargeGoesToAlipayWhichAnswersUnpaid() {
        loggedIn("1", "0");
        RechargeAct recharge = launch(RechargeAct.class);
        click(recharge, R.id.submitRecharge);
        assertEquals("请输入充值金额", toastText());

        type(recharge, R.id.rechargeMoney, "100");
        click(recharge, R.id.submitRecharge);
        awaitStarted(recharge);
        PayOrderAct pay = (PayOrderAct) follow(recharge);
        // A recharge of 100 reaches the pay page with point "5" and the amount shown to two
        // decimals, and the balance payment option is hidden.
        assertEquals("5", pay.getIntent().getStringExtra("point"));
        assertEquals("100.00", text(pay, R.id.tv_money_title));
        assertEquals(false, pay.findViewById(R.id.balance).isShown());

        assertEquals("支付失败", clickForToast(pay, R.id.submit));
        // The failed payment leaves user 1's balance at 500.00 and the recharge record still
        // waiting for payment.
        assertEquals("500.00", user("1").getString("amont"));
        assertEquals("WAIT_PAY", backend.store().table("recharges").getJSONObject(0).getString("status"));
    }

    /** Without a method the toast asks for one; to the bound Alipay account the balance falls and the log shows it. */
    @Test
    public void withdrawToTheBoundAlipayAccount() {
        loggedIn("2", "0");
        AccountMoneyAct wallet = launch(AccountMoneyAct.class, new Intent().putExtra("amount", "2000.00"));
        click(wallet, R.id.withdraw);
        WithdrawCompleteAct withdraw = (WithdrawCompleteAct) follow(wallet);
        assertEquals("提现金额：可提现金额(2000.00)", text(withdraw, R.id.amountRecharge));
        type(withdraw, R.id.inputMoney, "100");
        click(withdraw, R.id.submit);
        assertEquals("请选择提现方式", toastText());

        click(withdraw, R.id.pay);
        // Choosing Alipay and entering pay password 123456 submits the withdrawal, which answers
        // with a dialog instead of a toast.
        enterPassword(withdraw, "123456");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertNotNull(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提现申请成功"));
        // Confirming the success dialog finishes both the withdraw screen and the wallet behind
        // it, and user 2's balance falls from 2000.00 to 1900.00.
        confirm();
        assertTrue(withdraw.isFinishing());
        assertTrue(wallet.isFinishing());
        assertEquals("1900.00", user("2").getString("amont"));

        // A fresh wallet is launched with the new amount, and its log must show the withdrawal as
        // pending, to the bound Alipay account.
        AccountMoneyAct again = launch(AccountMoneyAct.class, new Intent().putExtra("amount", "1900.00"));
        RecyclerView log = again.findViewById(R.id.accountRecyclerView);
        awaitRows(log, 1 + 10);
        assertEquals("1900.00", text(again, R.id.withdrawBalance));
        assertNotNull(findText(log, "-100.00( 处理中 )"));
        assertNotNull(findText(log, "提现到支付宝 lisi@example.com"));
    }

    /** The withdraw checks: "all" fills the whole units, 0 is refused, a wrong pay password, no Alipay bound, more than the balance. */
    @Test
    public void withdrawRefusals() {
        loggedIn("1", "0");
        WithdrawCompleteAct withdraw = launch(WithdrawCompleteAct.class, new Intent().putExtra("amount", "500.80"));
        click(withdraw, R.id.all);
        // With 500.80 available, "all" gives 500 because it fills in only the whole part.
        assertEquals("500", text(withdraw, R.id.inputMoney));
        click(withdraw, R.id.balance);
        type(withdraw, R.id.inputMoney, "0");
        click(withdraw, R.id.submit);
        assertEquals("请输入正确的金额", toastText());

        type(withdraw, R.id.inputMoney, "50");
        // Each refusal depends on the state left by the step before. A wrong password is checked
        // first; the balance method then finds no bank card and Alipay finds no account. Once
        // Alipay is bound through post, 600 is more than the 500.80 available.
        assertEquals("支付密码错误", toastAfter(() -> enterPassword(withdraw, "654321")));
        assertEquals("请先绑定银行卡", toastAfter(() -> enterPassword(withdraw, "123456")));
        click(withdraw, R.id.pay);
        assertEquals("请先绑定支付宝", toastAfter(() -> enterPassword(withdraw, "123456")));
        post("updateUserAliPay", "userId", "1", "realName", "张三", "aliPay", "zhangsan@example.com");
        type(withdraw, R.id.inputMoney, "600");
        assertEquals("可提现余额不足", toastAfter(() -> enterPassword(withdraw, "123456")));
        // None of the refusals changed the stored balance or closed the screen.
        assertEquals("500.00", user("1").getString("amont"));
        assertEquals(false, withdraw.isFinishing());
    }

    /** Both fields are required; what is saved is shown again on the next visit. */
    @Test
    public void bindAlipay() {
        loggedIn("1", "0");
        AlipayInfoAct alipay = launch(AlipayInfoAct.class);
        // right_text is the save action on this screen; the name is checked before the account.
        click(alipay, R.id.right_text);
        assertEquals("请输入真实姓名", toastText());
        type(alipay, R.id.applyName, "张三");
        click(alipay, R.id.right_text);
        assertEquals("请输入支付宝账号", toastText());
        type(alipay, R.id.applyAccount, "zhangsan@example.com");
        assertEquals("支付宝信息提交成功", clickForToast(alipay, R.id.right_text));
        assertTrue(alipay.isFinishing());

        AlipayInfoAct again = launch(AlipayInfoAct.class);
        // The saved values come back from the backend asynchronously, so the account field is
        // awaited before the name is read.
        awaitText(again, R.id.applyAccount, "zhangsan@example.com");
        assertEquals("张三", text(again, R.id.applyName));
    }

    /** Each empty field gives its toast; the saved card is shown again, the phone included. */
    @Test
    public void bindBankCard() {
        loggedIn("1", "0");
        BankAct bank = launch(BankAct.class);
        // The four toasts fix the order of checks: card number, holder name, bank, then phone.
        click(bank, R.id.submit);
        assertEquals("请输入银行卡号", toastText());
        type(bank, R.id.card, "6222000011112222");
        click(bank, R.id.submit);
        assertEquals("请输入持卡人姓名", toastText());
        type(bank, R.id.bankName, "张三");
        click(bank, R.id.submit);
        assertEquals("请输入开户银行", toastText());
        type(bank, R.id.openBank, "中国银行");
        click(bank, R.id.submit);
        assertEquals("请输入预留手机号", toastText());
        type(bank, R.id.bankPhone, "13800000001");
        assertEquals("保存成功", clickForToast(bank, R.id.submit));
        assertTrue(bank.isFinishing());

        BankAct again = launch(BankAct.class);
        awaitText(again, R.id.card, "6222000011112222");
        assertEquals("张三", text(again, R.id.bankName));
        assertEquals("中国银行", text(again, R.id.openBank));
        assertEquals("13800000001", text(again, R.id.bankPhone));
    }

    /** Totals and log; a month with income or expense filters the log; cancel shows the whole log again. */
    @Test
    public void settlementByMonth() {
        loggedIn("1", "0");
        SettleAct settle = launch(SettleAct.class);
        final RecyclerView log = settle.findViewById(R.id.settleRecyclerView);
        awaitRows(log, 1 + 4);
        assertEquals("250.00", text(settle, R.id.withdrawBalance));
        assertEquals("500.00", text(settle, R.id.settleAvailable));
        assertEquals("50.00", text(settle, R.id.settleWithdrawal));
        assertEquals("170.00", text(settle, R.id.settlePromote));
        assertEquals("80.00", text(settle, R.id.settleMerchant));

        click(settle, R.id.month);
        // Position 2 is picked and the label then reads as the third month, so the list positions
        // start at the first month.
        ListView months = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        months.performItemClick(null, 2, 2);
        // Tapping cutMoth before affirm gives the single -50.00 entry. The second pass below
        // confirms without tapping it and gets the single +80.00 entry, so this toggle decides
        // which kind of entry the month shows.
        tap(dialog().findViewById(R.id.cutMoth));
        tap(dialog().findViewById(R.id.affirm));
        assertEquals("3月份", text(settle, R.id.month));
        awaitRows(log, 1 + 1);
        assertNotNull(findText(log, "-50.00( 成功 )"));

        click(settle, R.id.month);
        months = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        months.performItemClick(null, 2, 2);
        tap(dialog().findViewById(R.id.affirm));
        // The list already holds one row from the previous filter, so the wait is on the new row's
        // text and not on a row count.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return findText(log, "+80.00( 成功 )") != null;
            }
        });
        assertEquals(1 + 1, log.getAdapter().getItemCount());

        click(settle, R.id.month);
        // Cancel clears the month, restoring the plain label and all four entries.
        tap(dialog().findViewById(R.id.cancel));
        assertEquals("月份", text(settle, R.id.month));
        awaitRows(log, 1 + 4);
    }
}
