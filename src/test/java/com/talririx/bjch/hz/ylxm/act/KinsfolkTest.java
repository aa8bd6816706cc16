/*
 * Drives the relatives screens against the backend's stored data. One test checks that the member
 * centre opens the relatives list only for a diamond member, then deletes a relative after a
 * confirm and checks that it leaves both the screen and the "families" table. Another fills the
 * add form field by field and checks the toast for each missing part in turn. A third checks the
 * refusals for a lower level, a wrong code and a malformed ID number, and that none of them stored
 * a row. fill gives a complete form that a test then spoils one field at a time.
 */
package com.talririx.bjch.hz.ylxm.act;

import com.talririx.bjch.hz.ylxm.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Relatives of a diamond member, adding one. */
public class KinsfolkTest extends MemberScreens {

    @Test
    public void onlyDiamondMembersReachTheirRelativesAndDeleteOne() {
        // User "1" is below diamond, so the tap ends in a toast and no screen is started.
        loggedIn("1", "0");
        UserCenterAct centre = launch(UserCenterAct.class);
        assertEquals("只有钻石会员才能添加亲属", clickForToast(centre, R.id.kinsfolk));
        assertNull(shadowOf(centre).getNextStartedActivity());

        // User "2" is the diamond member; the click starts the list asynchronously, so
        // awaitStarted comes before follow.
        loggedIn("2", "0");
        UserCenterAct diamond = launch(UserCenterAct.class);
        click(diamond, R.id.kinsfolk);
        awaitStarted(diamond);
        KinsfolkAct relatives = (KinsfolkAct) follow(diamond);
        awaitText(relatives, "王秀英");
        // partOf looks for the delete button inside the row that shows this name, so only that
        // relative is removed.
        tap(partOf(relatives.getWindow().getDecorView(), "李小华", R.id.ll_btn));
        confirm("确定删除该亲属吗？");
        awaitGone(relatives, "李小华");
        // Deleting 李小华 removes row 801 from the store, while the remaining relative's ID number is
        // still on screen.
        assertNull(stored("families", "id", "801"));
        awaitText(relatives, "身份证号：330106195503035678");
    }

    @Test
    public void addARelative() {
        loggedIn("2", "0");
        // Built through a controller rather than launch so that the test can pause and resume this
        // same screen later.
        ActivityController<KinsfolkAct> screen = Robolectric.buildActivity(KinsfolkAct.class).setup();
        KinsfolkAct relatives = screen.get();
        awaitText(relatives, "王秀英");
        click(relatives, R.id.addKin);
        AddKinsfolAct add = (AddKinsfolAct) follow(relatives);
        // Submitting empty, then with name and phone, then with the code shows the order of the
        // checks: name, then code request, then ID number.
        click(add, R.id.submit);
        assertEquals("请输入姓名", toastText());
        type(add, R.id.name, "李明");
        type(add, R.id.phone, "13900000023");
        click(add, R.id.submit);
        assertEquals("请获取验证码", toastText());
        requestCode(add, R.id.smsBind);
        // The code is read from the backend store for this phone, so it matches the one
        // requestCode asked for.
        type(add, R.id.addSms, backend.store().smsCode("13900000023"));
        click(add, R.id.submit);
        assertEquals("请输入身份证号码", toastText());
        type(add, R.id.card, "330106201001011230");
        assertEquals("添加成功", clickForToast(add, R.id.submit));
        assertTrue(add.isFinishing());
        // Pausing and resuming makes the list load again, so the new relative shows without
        // reopening the screen.
        screen.pause().resume();
        awaitText(relatives, "李明");
    }

    @Test
    public void addingIsRefusedBelowDiamondAndWithAWrongCode() {
        loggedIn("1", "0");
        AddKinsfolAct add = fill(launch(AddKinsfolAct.class));
        assertEquals("只有钻石会员才能添加亲属", clickForToast(add, R.id.submit));

        loggedIn("2", "0");
        AddKinsfolAct diamond = fill(launch(AddKinsfolAct.class));
        // Appending a digit makes the code wrong while every other field stays valid.
        type(diamond, R.id.addSms, backend.store().smsCode("13900000023") + "0");
        assertEquals("验证码错误", clickForToast(diamond, R.id.submit));
        // The number has 17 digits, one short; with the code still wrong the format error comes
        // first, so the ID format is checked before the code.
        type(diamond, R.id.card, "33010619800101123");
        assertEquals("身份证号码格式不正确", clickForToast(diamond, R.id.submit));
        // User "2" still has two relatives, so no refused submission stored a row.
        assertEquals(2, backend.store().where("families", "userId", "2").size());
    }

    /** Fills the form of a relative with a requested (but not typed) code. */
    private AddKinsfolAct fill(AddKinsfolAct add) {
        type(add, R.id.name, "李明");
        type(add, R.id.phone, "13900000023");
        // The code is requested before it is typed, since a submit without a request gives the
        // 请获取验证码 toast.
        requestCode(add, R.id.smsBind);
        type(add, R.id.addSms, backend.store().smsCode("13900000023"));
        type(add, R.id.card, "330106201001011230");
        return add;
    }

    /**
     * Polls until no view in the window shows the text; each poll asks the RecyclerView for a new
     * layout so that a removed row actually leaves the view tree.
     */
    private static void awaitGone(final KinsfolkAct relatives, final String text) {
        await(new Callable<Boolean>() {
            public Boolean call() {
                relatives.findViewById(R.id.recycleViewKin).requestLayout();
                return findText(relatives.getWindow().getDecorView(), text) == null;
            }
        });
    }
}
