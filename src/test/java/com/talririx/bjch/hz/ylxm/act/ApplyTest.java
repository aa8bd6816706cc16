/*
 * Fills in four application forms as user "1" (facilitator, supplier, hospital and doctor) and
 * after each submission asks the backend for that application's status through post, expecting
 * "1". type and pickPhoto fill fields, requestCode asks for an SMS code that the test then reads
 * from the backend store, and clickForToast submits and returns the toast. Validation is exercised
 * in the order each form checks it: the test submits early and reads the toast that names the
 * first missing field.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.AppTest;
import com.talririx.bjch.hz.ylxm.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Apply as facilitator, as supplier, register a hospital and become a doctor. Each
 * application is then under review ("1"), which is what Mine reads to answer a second try with
 * its 审核中 toast instead of the form.
 */
public class ApplyTest extends AppTest {

    @Before
    public void logIn() {
        // Every test runs logged in, since each form and each status query is keyed by userId "1".
        loggedIn("1", "0");
    }

    @Test
    public void applyAsFacilitator() throws IOException {
        FacilitatorNextAct info = launch(FacilitatorNextAct.class);
        // The info page opens on provinces; tapping header row 1 switches both the label and the
        // list to cities.
        awaitText(info, R.id.province, "浙江省、江苏省");
        assertEquals("合作省", text(info, R.id.cooperateProvince));
        tap(row((RecyclerView) info.findViewById(R.id.facilitatorTitle), 1));
        awaitText(info, R.id.cooperateProvince, "合作市");
        assertEquals("杭州市、宁波市", text(info, R.id.province));
        click(info, R.id.moreFac);
        // The more button passes the whole list of regions not yet cooperating as one string
        // extra.
        Intent more = started(info, MoreFaciAct.class);
        assertTrue(more.getStringExtra("weihezuoAll").endsWith("丽水市"));

        // Submitting the info page only leads on to the form; the application itself is sent from
        // FacilitatorAct.
        click(info, R.id.submit);
        FacilitatorAct form = (FacilitatorAct) follow(info);
        // With the agent option chosen, the province and city checks are the first to fail.
        click(form, R.id.agent);
        click(form, R.id.submit);
        assertEquals("请选择省份", toastText());
        choose(form, R.id.province, R.id.selectProvince, "浙江省");
        click(form, R.id.submit);
        assertEquals("请选择城市", toastText());
        choose(form, R.id.city, R.id.selectCity, "杭州市");
        click(form, R.id.submit);
        assertEquals("请输入姓名", toastText());
        type(form, R.id.partnerName, "李四");
        type(form, R.id.partnerPhone, "13800000001");
        click(form, R.id.submit);
        assertEquals("请上传营业执照", toastText());
        pickPhoto(form, R.id.licence);
        pickPhoto(form, R.id.accountOpening);
        // The code goes to the phone number typed above, so the store holds it under that number.
        requestCode(form, R.id.bind_phone);
        type(form, R.id.partnerSms, backend.store().smsCode("13800000001"));
        assertEquals("申请提交成功，请等待审核", clickForToast(form, R.id.submit));
        assertTrue(form.isFinishing());

        assertEquals("1", post("selectAgentStatus", "userId", "1").getString("status"));
        JSONObject agentInfo = post("selectApplyInfo", "userId", "1", "type", "1").getJSONObject("agentInfo");
        assertEquals("13800000001", agentInfo.getString("userCell"));
        // Picked photos are uploaded, and the stored application keeps their upload URLs.
        assertTrue(agentInfo.getString("businessLicense").startsWith("http://203.0.113.10/upload/"));
    }

    @Test
    public void aRejectedFacilitatorApplicationShowsWhyAndGoesBackToReview() {
        // A status "3" Agent application with remarks stands for a rejected one; the form is
        // expected to load it, show the remarks and prefill the fields.
        JSONObject rejected = new JSONObject();
        rejected.put("userId", "1");
        rejected.put("kind", "Agent");
        rejected.put("status", "3");
        rejected.put("remarks", "营业执照不清晰");
        rejected.put("userName", "李四");
        rejected.put("cell", "13800000001");
        rejected.put("busLicense", "http://203.0.113.10/img/licence.png");
        rejected.put("kaihuXuke", "http://203.0.113.10/img/kaihu.png");
        backend.store().table("applications").add(rejected);

        FacilitatorAct form = launch(FacilitatorAct.class);
        awaitText(form, R.id.rebutContent, "营业执照不清晰");
        assertEquals(View.VISIBLE, form.findViewById(R.id.rebut).getVisibility());
        assertEquals("李四", text(form, R.id.partnerName));
        // Only the province is chosen again; the other fields keep the rejected application's
        // values.
        choose(form, R.id.province, R.id.selectProvince, "浙江省");
        requestCode(form, R.id.bind_phone);
        type(form, R.id.partnerSms, backend.store().smsCode("13800000001"));
        assertEquals("申请提交成功，请等待审核", clickForToast(form, R.id.submit));

        assertEquals("1", post("selectAgentStatus", "userId", "1").getString("status"));
        // Resubmitting puts the status back to "1" and clears the rejection remarks.
        assertEquals("", post("selectApplyInfo", "userId", "1", "type", "1").getJSONObject("agentInfo").getString("remarks"));
    }

    @Test
    public void applyAsSupplier() throws IOException {
        final SupplierAct form = launch(SupplierAct.class);
        type(form, R.id.partnerName, "康宁药业");
        type(form, R.id.partnerPhone, "13800000001");
        type(form, R.id.address, "杭州市西湖区文三路1号");
        // The click repeats until a dialog shows, because the goods list the dialog needs may not
        // have loaded at the first click.
        await(new Callable<Boolean>() {
            public Boolean call() {
                click(form, R.id.mainGood);
                return ShadowDialog.getLatestDialog() != null;
            }
        });
        // Opening the dialog already selects its first entry; tapping row 1 changes the field at
        // once, before the dialog is confirmed.
        assertEquals("药品保健", text(form, R.id.mainGood));
        ListView goods = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        goods.performItemClick(row(goods, 1), 1, 1);
        assertEquals("医疗器械", text(form, R.id.mainGood));
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm).performClick();
        click(form, R.id.submit);
        assertEquals("请上传代理商头像", toastText());
        for (int photo : new int[]{R.id.photo, R.id.picture, R.id.licence, R.id.accountOpening, R.id.industry}) {
            pickPhoto(form, photo);
        }
        // A code is requested but none is typed, so this submit fails on the code check.
        requestCode(form, R.id.bind_phone);
        assertEquals("验证码错误", clickForToast(form, R.id.submit));
        type(form, R.id.partnerSms, backend.store().smsCode("13800000001"));
        assertEquals("申请提交成功，请等待审核", clickForToast(form, R.id.submit));
        assertEquals("1", post("selectDaiLiStatus", "userId", "1").getString("status"));

        // Reopening the form reads the pending application back into its fields.
        SupplierAct again = launch(SupplierAct.class);
        awaitText(again, R.id.partnerName, "康宁药业");
        assertEquals("医疗器械", text(again, R.id.mainGood));
        assertEquals("杭州市西湖区文三路1号", text(again, R.id.address));
        assertTrue(post("selectApplyInfo", "userId", "1", "type", "2").getJSONObject("shopInfo").getString("zizhi").startsWith("http"));
    }

    @Test
    public void registerAHospitalAndBecomeADoctor() throws IOException {
        HospitalInfoAct hospital = launch(HospitalInfoAct.class);
        type(hospital, R.id.name, "西湖医院");
        type(hospital, R.id.level, "三甲");
        click(hospital, R.id.submit);
        assertEquals("请选择省、市、区、乡镇/街道", toastText());
        click(hospital, R.id.province);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each of the three lists holds two regions here; positions 0, 0 and 1 give the region
        // asserted below.
        pickRegion(picker, R.id.city_picker_province, 2, 0);
        pickRegion(picker, R.id.city_picker_city, 2, 0);
        pickRegion(picker, R.id.city_picker_county, 2, 1);
        picker.findViewById(R.id.city_picker_confirm).performClick();
        assertEquals("浙江省杭州市滨江区", text(hospital, R.id.city));
        type(hospital, R.id.address, "江南大道1号");
        type(hospital, R.id.describe, "综合性医院");
        pickPhoto(hospital, R.id.url);
        assertEquals("保存成功", clickForToast(hospital, R.id.submit));
        assertEquals("1", post("selectHosStatus", "userId", "1").getString("status"));

        // Reopening the hospital screen loads the saved record into the form.
        HospitalInfoAct again = launch(HospitalInfoAct.class);
        awaitText(again, R.id.name, "西湖医院");
        assertEquals("三甲", text(again, R.id.level));
        assertEquals("浙江省杭州市滨江区", text(again, R.id.city));
        assertEquals("江南大道1号", text(again, R.id.address));
        assertEquals("综合性医院", text(again, R.id.describe));

        DoctorAct doctor = launch(DoctorAct.class);
        type(doctor, R.id.partnerName, "王五");
        type(doctor, R.id.partnerPhone, "13800000001");
        type(doctor, R.id.post, "主任医师");
        type(doctor, R.id.technical, "心内科");
        type(doctor, R.id.summary, "从医十年");
        click(doctor, R.id.submit);
        // With the text fields filled, the missing photo is the check that fails.
        assertEquals("请上传照片", toastText());
        pickPhoto(doctor, R.id.doctorPhoto);
        assertEquals("申请提交成功，请等待审核", clickForToast(doctor, R.id.submit));
        assertEquals("1", post("selectYiShiStatus", "userId", "1").getString("status"));
    }

    /** Opens a region choice of the facilitator form and waits for its first region to be taken. */
    private static void choose(Activity form, int rowId, int textId, String first) {
        // Opening the choice selects its first region straight away, which the wait on the text
        // field detects; affirm then closes the dialog with that region.
        click(form, rowId);
        awaitText(form, textId, first);
        ShadowDialog.getLatestDialog().findViewById(R.id.affirm).performClick();
    }

    /** Waits for the picker's list to hold count regions and taps the one at position. */
    private static void pickRegion(Dialog picker, int listId, int count, int position) {
        // A list fills only after the level above is picked, so the wait for count rows comes
        // first, and idle lets the next level load.
        ListView list = picker.findViewById(listId);
        awaitRows(list, count);
        list.performItemClick(row(list, position), position, position);
        idle();
    }
}
