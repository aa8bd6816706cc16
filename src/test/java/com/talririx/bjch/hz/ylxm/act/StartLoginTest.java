/*
 * Covers the signed-out flows: the splash routing to login, login and its checks, the policy link,
 * registration and password reset. Results are checked through started intents, toast text and
 * stored preferences. New or changed credentials are checked with the logIn helper, which returns
 * the user id for a good password and null for a bad one.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.os.Looper;

import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** First launch, log in, register, reset a forgotten password. */
public class StartLoginTest extends AppTest {

    @Test
    public void firstLaunchRoutesToLogin() {
        SplashAct splash = launch(SplashAct.class);
        // Advancing the paused main looper by one second lets whatever the splash posted within
        // that time run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        started(splash, LoginAct.class);
    }

    @Test
    public void logInStoresTheUserAndOpensMain() {
        final LoginAct login = launch(LoginAct.class);
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_pwd, "12345678");
        click(login, R.id.check_agreement);
        click(login, R.id.tv_login);
        // The login answer arrives asynchronously, so the test waits for a started activity before
        // checking that it is MainAct and that userId and role were stored.
        awaitStarted(login);
        started(login, MainAct.class);
        assertEquals("1", preference("userId"));
        assertEquals("0", preference("role"));
    }

    @Test
    public void logInChecksItsFieldsAndThePassword() {
        LoginAct login = launch(LoginAct.class);
        click(login, R.id.tv_login);
        assertEquals("请阅读并同意用户协议和隐私政策", toastText());
        click(login, R.id.check_agreement);
        click(login, R.id.tv_login);
        assertEquals("请输入手机号", toastText());
        type(login, R.id.et_phone, "13800000001");
        click(login, R.id.tv_login);
        assertEquals("请输入密码", toastText());
        type(login, R.id.et_pwd, "wrong-password");
        assertEquals("手机号或密码错误", clickForToast(login, R.id.tv_login));
        assertEquals("", preference("userId"));
    }

    @Test
    public void policyLinksOpenTheWebPageWithTheirTitle() {
        LoginAct login = launch(LoginAct.class);
        click(login, R.id.tv_user_policy);
        Intent web = started(login, WebAct.class);
        assertEquals("隐私政策", web.getStringExtra("title"));
        assertEquals("http://203.0.113.1/yinsi.html", web.getStringExtra("url"));
    }

    @Test
    public void registerThenLogInWithTheNewAccount() {
        RegisterAct register = launch(RegisterAct.class);
        type(register, R.id.phone, "13900000009");
        requestCode(register, R.id.bind_phone);
        // The code is read from the backend store only after requestCode, so the request has to
        // come first.
        type(register, R.id.registerSms, backend.store().smsCode("13900000009"));
        type(register, R.id.setPwd, "abcdefgh");
        // The confirmation differs by one letter, which triggers the mismatch toast once the
        // agreement box is ticked.
        type(register, R.id.confirmLogPwd, "abcdefg");
        type(register, R.id.setPayPwd, "654321");
        click(register, R.id.register);
        assertEquals("请同意隐私政策", toastText());
        click(register, R.id.checkRegister);
        click(register, R.id.register);
        assertEquals("两次输入的登录密码不一致", toastText());
        type(register, R.id.confirmLogPwd, "abcdefgh");
        assertEquals("注册完成", clickForToast(register, R.id.register));
        assertEquals(true, register.isFinishing());

        assertEquals("1001", logIn("13900000009", "abcdefgh"));
    }

    @Test
    public void resetAForgottenPassword() {
        Intent intent = new Intent().putExtra("type", "1");
        ForgetPwdAct forget = launch(ForgetPwdAct.class, intent);
        type(forget, R.id.phone, "13800000001");
        type(forget, R.id.forgetSms, "000000");
        type(forget, R.id.setPwd, "newpass99");
        click(forget, R.id.submit);
        // Submitting before requesting a code is refused, even with a code typed in.
        assertEquals("请获取验证码", toastText());
        requestCode(forget, R.id.bind_phone);
        type(forget, R.id.forgetSms, backend.store().smsCode("13800000001"));
        assertEquals("修改成功", clickForToast(forget, R.id.submit));

        assertNull(logIn("13800000001", "12345678"));
        assertEquals("1", logIn("13800000001", "newpass99"));
    }
}
