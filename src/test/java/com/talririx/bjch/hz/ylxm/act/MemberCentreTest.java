/*
 * Exercises the member screens reached from the happiness hub and the member centre for user "1",
 * who is logged in before each test, against the backend store. Screens are opened by clicking a
 * view and following the activity it started. Shown values are compared with stored rows such as
 * members, vipCards and team. The tests cover the hub's entries, the centre's balances, a ledger,
 * converting points to caibei and its limit, claiming a card and using it through a scanned shop
 * code, the team query by time range, the team structure and direct referrals.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The happiness hub, the member centre, ledgers, points to caibei, cards, team query, structure, referrals. */
public class MemberCentreTest extends MemberScreens {

    @Before
    public void logIn() {
        loggedIn("1", "0");
    }

    @Test
    public void happinessHubOpensItsEntries() {
        HapperAct hub = launch(HapperAct.class);
        // opened clicks and follows, so the class check shows which screen the entry started.
        assertEquals(PlatForRuleAct.class, opened(hub, R.id.introduction).getClass());
        click(hub, R.id.medical);
        started(hub, ChainSendAiAct.class);
        click(hub, R.id.strategic);
        started(hub, NearbyHospitalAct.class);
        click(hub, R.id.vipUpgrade);
        // The upgrade screen receives the user's vip level as a string, "0" here.
        Intent upgrade = started(hub, MemberUpgradeAct.class);
        assertEquals("0", upgrade.getStringExtra("vip"));
        UserCenterAct centre = (UserCenterAct) opened(hub, R.id.memberCenter);
        awaitText(centre, R.id.userName, "张三");
    }

    @Test
    public void memberCentreShowsTheMemberAndBalances() {
        UserCenterAct centre = launch(UserCenterAct.class);
        awaitText(centre, R.id.userName, "张三");
        assertEquals("邀请码：Y0001", text(centre, R.id.code));
        assertEquals("1200.00", text(centre, R.id.interestsNumber));
        assertEquals("300.00", text(centre, R.id.happinessNumber));
        assertEquals("500.00", text(centre, R.id.pointNumber));
        assertEquals("500.00", text(centre, R.id.shellfish));
    }

    @Test
    public void ledgerShowsBalanceAndSignedRows() {
        UserCenterAct centre = launch(UserCenterAct.class);
        awaitText(centre, R.id.userName, "张三");
        // The happiness entry opens the shared ledger screen with that balance's title and amount.
        UserTokenAct ledger = (UserTokenAct) opened(centre, R.id.happiness);
        assertEquals("幸福值", text(ledger, R.id.title));
        assertEquals("300.00", text(ledger, R.id.amount));
        awaitText(ledger, "兑换体检服务");
        // Each ledger row is signed: minus for the exchange, plus for income.
        awaitText(ledger, "-50.00");
        awaitText(ledger, "+350.00");
    }

    @Test
    public void convertPointsToCaibei() {
        HapperAct hub = launch(HapperAct.class);
        UserCenterAct centre = (UserCenterAct) opened(hub, R.id.memberCenter);
        awaitText(centre, R.id.pointNumber, "500.00");
        IntegrateUserAct points = (IntegrateUserAct) opened(centre, R.id.point);
        assertEquals("500.00", text(points, R.id.amount));
        final AccountsCaiBAct convert = (AccountsCaiBAct) opened(points, R.id.submit);
        click(convert, R.id.submit);
        assertEquals("请输入转账数量", toastText());
        type(convert, R.id.number, "200");
        assertEquals("转出成功", clickForToast(convert, R.id.submit));
        // A successful conversion finishes the whole chain of screens, from the convert screen
        // back to the hub.
        assertTrue(convert.isFinishing() && points.isFinishing() && centre.isFinishing() && hub.isFinishing());
        // 500.00 usable points minus the 200 converted leaves 300.00 in the store.
        assertEquals("300.00", stored("members", "userId", "1").getString("canUsePoint"));
        // caibei is the wallet's money: the conversion shows in its ledger
        UserCenterAct again = launch(UserCenterAct.class);
        // 500.00 caibei plus the 200 converted gives 700.00.
        awaitText(again, R.id.shellfish, "700.00");
        UserTokenAct caibei = (UserTokenAct) opened(again, R.id.shell);
        assertEquals("700.00", text(caibei, R.id.amount));
        awaitText(caibei, "积分转彩贝");
        awaitText(caibei, "+200.00( 成功 )");
    }

    @Test
    public void convertingMoreThanThePointsIsRefused() {
        AccountsCaiBAct convert = launch(AccountsCaiBAct.class);
        // One cent over the 500.00 usable points is refused, and the stored points stay unchanged.
        type(convert, R.id.number, "500.01");
        assertEquals("可用积分不足", clickForToast(convert, R.id.submit));
        assertEquals("500.00", stored("members", "userId", "1").getString("canUsePoint"));
    }

    @Test
    public void claimAnExperienceCardAndUseItInTheShop() {
        ExperienceAct cards = launch(ExperienceAct.class);
        awaitText(cards, "免费体检体验卡");
        awaitText(cards, "已过期");
        // The unclaimed card's row must not show a claim date.
        assertNull("an unclaimed card has no claim date", findText(cards.getWindow().getDecorView(), "领取时间：1970-01-01"));
        // Claiming sets card 701 to status 1 and swaps its button to 立即扫码; using it afterwards
        // sets status 2.
        tap(cards, "未领取");
        confirm("是否领取");
        awaitText(cards, "立即扫码");
        assertEquals("领取成功", toastText());
        assertEquals("1", stored("vipCards", "id", "701").getString("status"));

        assertEquals("使用成功", scanAndUse(cards, "HS101"));
        awaitText(cards, "已使用");
        assertEquals("2", stored("vipCards", "id", "701").getString("status"));
    }

    @Test
    public void aCardIsUsedOnlyInItsShopAndOnlyOnce() {
        // The card is marked claimed in the store directly, which skips the claim step.
        stored("vipCards", "id", "701").put("status", "1");
        ExperienceAct cards = launch(ExperienceAct.class);
        // A shop code other than the card's own is refused, and the status stays 1.
        assertEquals("该门店不能使用此体验卡", scanAndUse(cards, "HS999"));
        assertEquals("1", stored("vipCards", "id", "701").getString("status"));
        assertEquals("使用成功", scanAndUse(cards, "HS101"));
        // Tapping a used card must open no dialog, so the count of shown dialogs is compared
        // before and after.
        int dialogs = ShadowDialog.getShownDialogs().size();
        ExperienceAct again = launch(ExperienceAct.class);
        tap(again, "已使用");
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void teamPerformanceBetweenTwoTimes() {
        UserCenterAct centre = launch(UserCenterAct.class);
        QueryAct query = (QueryAct) opened(centre, R.id.query);
        click(query, R.id.selectStartTime);
        // The picker's confirm writes the chosen date plus a time into startTime; only the date
        // part is fixed, so only the prefix is checked.
        Dialog picker = dialog();
        ((DatePicker) picker.findViewById(R.id.date_picker_date)).updateDate(2026, 0, 1);
        picker.findViewById(R.id.date_picker_confirm).performClick();
        assertTrue(text(query, R.id.startTime).startsWith("2026-01-01 "));
        click(query, R.id.submitQuery);
        confirm("是否查询");
        // The result arrives after the confirm, so the big-order figure is awaited before the
        // small one is read.
        awaitText(query, R.id.maxQuery, "3960.00");
        assertEquals("796.00", text(query, R.id.smallQuery));
    }

    @Test
    public void teamQueryRefusesAStartAfterTheEnd() {
        QueryAct query = launch(QueryAct.class);
        // The times are typed straight into the fields, without the picker, to put the start after
        // the end.
        type(query, R.id.startTime, "2026-05-01 00:00");
        type(query, R.id.endTime, "2026-04-01 00:00");
        click(query, R.id.submitQuery);
        assertEquals("开始时间不能晚于结束时间", confirmForToast("是否查询"));
    }

    @Test
    public void teamStructureOfBigAndSmallOrders() {
        UserCenterAct centre = launch(UserCenterAct.class);
        StructureAct structure = (StructureAct) opened(centre, R.id.structure);
        // The first fragment holds the big-order tree and the second the small-order tree; 暂无
        // marks an empty position.
        List<Fragment> pages = structure.getSupportFragmentManager().getFragments();
        View big = pages.get(0).getView();
        View small = pages.get(1).getView();
        awaitText(big, "赵六");
        assertEquals("张三", text(big, R.id.userNameOne));
        assertEquals("李四", text(big, R.id.userNameTwo));
        assertEquals("暂无", text(big, R.id.userNameThree));
        assertEquals("赵六", text(big, R.id.userNameFour));
        assertEquals("暂无", text(big, R.id.userNameSeven));
        awaitText(small, "周八");
        assertEquals("王五", text(small, R.id.userNameTwo));
        assertEquals("周八", text(small, R.id.userNameFour));
    }

    @Test
    public void directReferralsOpenTheUpgradeForThem() {
        UserCenterAct centre = launch(UserCenterAct.class);
        PromotionAct referrals = (PromotionAct) opened(centre, R.id.promotion);
        awaitText(referrals, "李四");
        awaitText(referrals, "已报大单");
        awaitText(referrals, "已报小单");
        // Tapping 小单 for a referral opens the upgrade with type "1" and that referral's user id.
        tap(referrals, "小单");
        Intent upgrade = started(referrals, MemberUpgradeAct.class);
        assertEquals("0", upgrade.getStringExtra("vip"));
        assertEquals("1", upgrade.getStringExtra("type"));
        assertEquals("2", upgrade.getStringExtra("userId"));
    }

    /** Taps 立即扫码, confirms, scans text with the scanner stand-in, confirms again; the toast that follows. */
    private static String scanAndUse(final ExperienceAct cards, String scanned) {
        // The camera permission is granted first so the scan can start without asking.
        shadowOf(cards.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(cards, "立即扫码");
        confirm("是否使用");
        // The scan intent is replayed into a built CaptureActivity, whose form has a text field as
        // its first child and a button that returns the result as its second.
        Intent scan = shadowOf(cards).getNextStartedActivityForResult().intent;
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) scanner.findViewById(android.R.id.content)).getChildAt(0);
        ((TextView) form.getChildAt(0)).setText(scanned);
        form.getChildAt(1).performClick();
        // The scanner's result code and intent are delivered back to the card screen as the result
        // for the same request.
        shadowOf(cards).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // Idling runs the queued main-looper work so that the second confirm dialog is up.
        idle();
        return confirmForToast("是否使用");
    }

    /** Clicks the view and starts the screen it asked for. */
    private static Activity opened(Activity from, int id) {
        click(from, id);
        return follow(from);
    }
}
