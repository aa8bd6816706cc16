/*
 * Tests of the profile screens: nickname, avatar upload, real-name verification and the invite
 * page. Most tests log in, open PerAct and follow it to a sub-screen. Each submit is checked three
 * ways: by its toast, by both screens finishing, and by the record in the backend store. Avatars
 * are verified by reading the URL that Glide was asked to load, and the invite QR code is verified
 * by decoding the rendered bitmap with ZXing.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.UserInfoBean;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Nickname, avatar, real-name verification, invite friends. */
public class ProfileTest extends AppTest {

    /** An empty nickname is refused; a new one is saved and both screens close. */
    @Test
    public void changeNickname() {
        // The empty nickname is submitted first so that its toast is seen before any text is
        // typed.
        loggedIn("1", "0");
        PerAct per = launch(PerAct.class);
        awaitText(per, R.id.name, "张三");
        click(per, R.id.nickname);
        NicknameAct nickname = (NicknameAct) follow(per);
        click(nickname, R.id.right_text);
        assertEquals("请输入昵称", toastText());
        type(nickname, R.id.name, "小张同学");
        // The counter counts characters: 小张同学 is 4 of a limit of 15.
        assertEquals("4/15", text(nickname, R.id.total));
        assertEquals("设置成功", clickForToast(nickname, R.id.right_text));
        assertTrue(nickname.isFinishing());
        assertTrue(per.isFinishing());
        assertEquals("小张同学", user("1").getString("nickName"));
    }

    /** The picked file is uploaded, becomes the user's avatar and is shown. */
    @Test
    public void changeAvatar() throws Exception {
        loggedIn("1", "0");
        final PerAct per = launch(PerAct.class);
        awaitText(per, R.id.name, "张三");
        // pickPhoto returns the bytes of the chosen photo, which are compared below with the
        // uploaded file.
        byte[] photo = pickPhoto(per, R.id.photo);
        String url = user("1").getString("headUrl");
        assertTrue(url, url.startsWith("http://203.0.113.10/upload/"));
        // The stored file is keyed by the URL's last path segment; for example …/upload/a1.jpg is
        // looked up as a1.jpg.
        assertTrue(Arrays.equals(photo, backend.store().file(url.substring(url.lastIndexOf('/') + 1))));
        final ImageView avatar = per.findViewById(R.id.perHead);
        assertEquals(url, shownUrl(avatar));
        // Glide decodes asynchronously, so the drawable appears only after the request is set in
        // the tag.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return avatar.getDrawable() != null;
            }
        });

        // A fresh PerAct must show the same URL, which proves the avatar comes from the stored
        // user and not from the first screen's state.
        PerAct again = launch(PerAct.class);
        awaitText(again, R.id.name, "张三");
        assertEquals(url, shownUrl((ImageView) again.findViewById(R.id.perHead)));
    }

    /** Without the ID photo the toast asks for it; with it the data goes in for review. */
    @Test
    public void realNameVerification() throws Exception {
        loggedIn("1", "0");
        PerAct per = launch(PerAct.class);
        awaitText(per, R.id.name, "张三");
        click(per, R.id.realName);
        RealNameAct real = (RealNameAct) follow(per);
        type(real, R.id.name, "张三");
        type(real, R.id.card, "330106199001011234");
        // The name and card number alone are not enough: the ID photo check blocks the submit.
        click(real, R.id.submit);
        assertEquals("请上传身份证照片", toastText());

        pickPhoto(real, R.id.url);
        assertEquals("设置成功", clickForToast(real, R.id.submit));
        assertTrue(real.isFinishing());
        assertTrue(per.isFinishing());
        // Submitting sets the user's status to "1", and the reopened profile then answers the
        // real-name tap with 审核中 instead of the form.
        assertEquals("1", user("1").getString("status"));
        assertEquals("330106199001011234", stored("realInfos", "userId", "1").getString("cardNo"));
        // The ID photo is uploaded like the avatar, and its URL is saved in the verification
        // record.
        assertTrue(stored("realInfos", "userId", "1").getString("cardUrl").startsWith("http://203.0.113.10/upload/"));

        PerAct again = launch(PerAct.class);
        awaitText(again, R.id.name, "张三");
        click(again, R.id.realName);
        assertEquals("审核中", toastText());
    }

    /** The invite code and a QR code of the link; copy puts the link on the clipboard. */
    @Test
    public void inviteFriends() throws Exception {
        // No login is needed here: everything the page shows comes from the bean passed as the
        // "UserInfoBean" extra.
        UserInfoBean bean = new UserInfoBean();
        bean.setUserCode("Y0001");
        bean.setQrCodeUrl("http://203.0.113.10/register.html?code=Y0001");
        InviteFriendsAct invite = launch(InviteFriendsAct.class, new Intent().putExtra("UserInfoBean", bean));
        assertEquals("Y0001", text(invite, R.id.categoricalCode));
        Bitmap qr = ((BitmapDrawable) ((ImageView) invite.findViewById(R.id.url)).getDrawable()).getBitmap();
        // Decoding the rendered QR bitmap proves that it encodes exactly the link, not just that
        // some image is shown.
        assertEquals(bean.getQrCodeUrl(), decode(qr));

        click(invite, R.id.copy);
        assertEquals("复制成功", toastText());
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(bean.getQrCodeUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Sharing needs a link, then WeChat. */
    @Test
    public void inviteWithoutLinkOrWeChat() {
        UserInfoBean bean = new UserInfoBean();
        bean.setUserCode("Y0001");
        InviteFriendsAct invite = launch(InviteFriendsAct.class, new Intent().putExtra("UserInfoBean", bean));
        click(invite, R.id.copy);
        // Without a QR link, copy refuses with a toast and puts nothing on the clipboard.
        assertEquals("无分享链接", toastText());

        bean.setQrCodeUrl("http://203.0.113.10/register.html?code=Y0001");
        invite = launch(InviteFriendsAct.class, new Intent().putExtra("UserInfoBean", bean));
        // With the link set, sharing passes the link check and stops at the WeChat check.
        click(invite, R.id.submit);
        assertEquals("您还没有安装微信", toastText());
    }

    /** The URL Glide was asked to show in the view (its request sits in the view's tag). */
    private static Object shownUrl(ImageView view) throws Exception {
        // The tag holds Glide's request, and the assertion message says so if nothing was loaded.
        Object request = view.getTag();
        assertNotNull("nothing loaded into the view", request);
        // getDeclaredField looks only in the request's own class, so a model field held by a
        // superclass would throw NoSuchFieldException.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /**
     * The pixels are copied row by row with the width as stride, luminance is derived from them,
     * and the QR reader throws when no code is found, which fails the test.
     */
    private static String decode(Bitmap qr) throws Exception {
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
