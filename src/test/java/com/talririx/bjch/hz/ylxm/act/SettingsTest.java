/*
 * Tests of the settings screens: cache clearing, logout, phone change, login and pay passwords,
 * and feedback. Each test logs in as user "1" and drives SetAct or a screen launched directly.
 * Results are checked against the backend: SMS codes come from backend.store().smsCode, logIn
 * tries credentials, and post calls endpoints directly. Multi-screen flows are checked to close
 * every screen in the chain.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Context;
import android.content.Intent;

import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clear cache and log out, change phone, login and pay passwords, feedback. */
public class SettingsTest extends AppTest {

    /** The cache is cleared after confirming; logging out forgets the user and opens the login. */
    @Test
    public void clearCacheAndLogOut() throws Exception {
        loggedIn("1", "0");
        // 2048 bytes in the cache dir make the screen show 2.00KB (2048 / 1024).
        File cached = new File(context().getCacheDir(), "image.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        SetAct set = launch(SetAct.class);
        assertEquals("2.00KB", text(set, R.id.cleanNumber));
        click(set, R.id.clean);
        // confirm accepts the dialog, and the cleared size then shows as "0", not "0.00KB".
        confirm();
        assertEquals("0", text(set, R.id.cleanNumber));
        assertFalse(cached.exists());

        // submit on SetAct is logout, and it also asks for confirmation.
        click(set, R.id.submit);
        confirm();
        started(set, LoginAct.class);
        assertTrue(set.isFinishing());
        // The userId preference is emptied, so the app no longer counts as logged in.
        assertEquals("", preference("userId"));
    }

    /** A code to the current phone, then a code to the new one; the new phone logs in. */
    @Test
    public void changePhone() {
        loggedIn("1", "0");
        // The phone shown on SetAct comes from the "cell" preference set here.
        context().getSharedPreferences(BaseAct.PREFERENCES, Context.MODE_PRIVATE)
                .edit().putString("cell", "13800000001").commit();
        SetAct set = launch(SetAct.class);
        assertEquals("13800000001", text(set, R.id.phone));
        click(set, R.id.changePhone);
        VerifyAct verify = (VerifyAct) follow(set);
        assertEquals("13800000001", text(verify, R.id.phone));
        // requestCode asks the backend for a code, and smsCode then reads the code it sent to that
        // phone.
        requestCode(verify, R.id.bind_phone);
        type(verify, R.id.forgetSms, backend.store().smsCode("13800000001"));
        click(verify, R.id.submit);
        awaitStarted(verify);
        ChangePhoneAct change = (ChangePhoneAct) follow(verify);
        type(change, R.id.changePhone, "13900000055");
        requestCode(change, R.id.phoneChange);
        type(change, R.id.smsChange, backend.store().smsCode("13900000055"));
        click(change, R.id.submit);
        // Saving the new phone is asynchronous. When it finishes, the verify and settings screens
        // close with it.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return change.isFinishing();
            }
        });
        assertTrue(verify.isFinishing());
        assertTrue(set.isFinishing());

        // logIn returns the user id or null: the old phone fails and the new one logs in user 1
        // with the unchanged password.
        assertNull(logIn("13800000001", "12345678"));
        assertEquals("1", logIn("13900000055", "12345678"));
    }

    /** The phone change checks: a code must be asked for and match, the old phone comes first, the new one must be free. */
    @Test
    public void changePhoneRefusals() {
        loggedIn("1", "0");
        VerifyAct verify = launch(VerifyAct.class, new Intent().putExtra("phone", "13800000001"));
        // Any code is refused until one has been requested.
        type(verify, R.id.forgetSms, "000000");
        click(verify, R.id.submit);
        assertEquals("请获取验证码", toastText());
        requestCode(verify, R.id.bind_phone);
        assertEquals("验证码错误", clickForToast(verify, R.id.submit));
        // A wrong code after a request gives a toast and starts nothing.
        assertNull(shadowOf(verify).peekNextStartedActivity());

        // ChangePhoneAct is launched without verifying first, so the backend refuses the change
        // until the old phone is verified.
        ChangePhoneAct change = launch(ChangePhoneAct.class);
        type(change, R.id.changePhone, "13800000002");
        requestCode(change, R.id.phoneChange);
        type(change, R.id.smsChange, backend.store().smsCode("13800000002"));
        assertEquals("请先验证原手机号", clickForToast(change, R.id.submit));

        // Once the old phone is verified, the same request gets the already-registered refusal,
        // and the user's cell stays unchanged.
        type(verify, R.id.forgetSms, backend.store().smsCode("13800000001"));
        click(verify, R.id.submit);
        awaitStarted(verify);
        assertEquals("该手机号已注册", clickForToast(change, R.id.submit));
        assertEquals("13800000001", user("1").getString("cell"));
    }

    /** Settings open the password page as type 2; the new login password works. */
    @Test
    public void changeLoginPassword() {
        loggedIn("1", "0");
        SetAct set = launch(SetAct.class);
        click(set, R.id.loginBtn);
        ForgetPwdAct change = (ForgetPwdAct) follow(set);
        // The title shows which mode the settings entry opened.
        assertEquals("修改登录密码", change.getTitle().toString());
        type(change, R.id.phone, "13800000001");
        requestCode(change, R.id.bind_phone);
        type(change, R.id.forgetSms, backend.store().smsCode("13800000001"));
        type(change, R.id.setPwd, "newpass88");
        // The code was requested for 13800000001, so a different phone is refused as not matching
        // the account.
        type(change, R.id.phone, "13800000002");
        assertEquals("手机号与当前账号不符", clickForToast(change, R.id.submit));
        type(change, R.id.phone, "13800000001");
        assertEquals("修改成功", clickForToast(change, R.id.submit));
        assertTrue(change.isFinishing());

        // The old password stops working and only newpass88 logs in.
        assertNull(logIn("13800000001", "12345678"));
        assertEquals("1", logIn("13800000001", "newpass88"));
    }

    /** The pay password needs 6 characters and the SMS code; afterwards the payment check takes only the new one. */
    @Test
    public void setPayPassword() {
        loggedIn("1", "0");
        SetAct set = launch(SetAct.class);
        click(set, R.id.payBtn);
        PayPwdAct pay = (PayPwdAct) follow(set);
        // The empty password is checked first, then its length: 12345 has 5 characters and is
        // refused.
        click(pay, R.id.submit);
        assertEquals("请输入密码", toastText());
        type(pay, R.id.setPwd, "12345");
        click(pay, R.id.submit);
        assertEquals("支付密码不能少于6位", toastText());
        type(pay, R.id.phone, "13800000001");
        requestCode(pay, R.id.bind_phone);
        type(pay, R.id.setPwd, "654321");
        // The code field is still empty here, which the backend rejects as a wrong code.
        assertEquals("验证码错误", clickForToast(pay, R.id.submit));
        type(pay, R.id.forgetSms, backend.store().smsCode("13800000001"));
        assertEquals("密码修改成功", clickForToast(pay, R.id.submit));
        assertTrue(pay.isFinishing());

        // The backend's payment check now rejects 123456 and accepts 654321.
        assertFalse(post("userPayPswCheack", "userId", "1", "payPsw", "123456").getBooleanValue("bizSucc"));
        assertTrue(post("userPayPswCheack", "userId", "1", "payPsw", "654321").getBooleanValue("bizSucc"));
    }

    /** Empty text is refused; sent feedback is stored and the field cleared. */
    @Test
    public void sendFeedback() {
        loggedIn("1", "0");
        FeedBackAct feedback = launch(FeedBackAct.class);
        click(feedback, R.id.submit);
        assertEquals("请描述您的问题", toastText());
        type(feedback, R.id.problem, "页面加载太慢");
        // The counter counts characters: 页面加载太慢 is 6 of 300.
        assertEquals("6/300", text(feedback, R.id.total));
        assertEquals("您所描述的问题已经提交", clickForToast(feedback, R.id.submit));
        // After sending, the field is emptied and the counter returns to 0/300.
        assertEquals("", text(feedback, R.id.problem));
        assertEquals("0/300", text(feedback, R.id.total));
        assertEquals("页面加载太慢", stored("feedbacks", "userId", "1").getString("content"));
    }
}
