/*
 * Form for adding a family member: name, phone, SMS code and ID card number are checked locally
 * and then posted to the addFamily endpoint. A code must first be requested for the phone through
 * smsSend. Only a successful response to that request moves type from 1 to 2, which unlocks
 * submission, and starts a 60-second countdown that disables the send button. Both requests show
 * the progress bar while pending and hide it in either callback. The timer is cancelled on destroy
 * so it stops updating the views.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.BuildConfig;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

public class AddKinsfolAct extends BaseAct {

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.addSms)
    EditText mAddSms;
    @BindView(R.id.smsBind)
    TextView mSmsBind;
    @BindView(R.id.card)
    EditText mCard;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Last phone number read from the field; both the send path and the submit path overwrite it.
     */
    private String phone;
    //验证码倒计时
    private CountDownTimer timer;
    /**
     * Is 1 until an SMS send succeeds, then 2 for the rest of this screen's life; submit refuses
     * to proceed while it is 1.
     */
    private int type=1;

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_add_kinsfor);
    }

    @Override
    protected void onContentAdded() {

        needHeader(true);
        immerBar(true);
        setTitle(R.string.user_add_kinsfolk);
    }

    @OnClick({R.id.submit, R.id.smsBind})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.smsBind:
                phone = mPhone.getText().toString();
                // An empty phone shows a toast and sends no request.
                if (TextUtil.isNull(phone)) {
                    SysToast.showShort(R.string.register_input_user_name);
                    return;
                }
                smsSend(phone);
                break;
            case R.id.submit:
                String name = mName.getText().toString();
                // The phone is read again at submit time, so the value posted is whatever the
                // field holds now.
                phone = mPhone.getText().toString();
                String sms = mAddSms.getText().toString();
                String card = mCard.getText().toString();

                if(TextUtil.isNull(name)){
                    SysToast.showShort("请输入姓名");
                    return;
                }
                if (TextUtil.isNull(phone)) {
                    SysToast.showShort(R.string.register_input_user_name);
                    return;
                }
                // This check comes after the name and phone checks, so those errors are reported
                // first. If no code has been requested yet, submission stops here, before the code
                // field is examined.
                if (type==1){
                    SysToast.showShort("请获取验证码");
                    return;
                }
                if (TextUtil.isNull(sms)) {
                    SysToast.showShort(R.string.please_input_sms);
                    return;
                }
                if(TextUtil.isNull(card)){
                    SysToast.showShort("请输入身份证号码");
                    return;
                }
                submit(name,phone,sms,card);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls that would write to this screen's
        // views after it is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 获取验证码
     *
     * @param mInputPhone
     */
    private void smsSend(String mInputPhone) {
        mProgressBar.setVisibility(View.VISIBLE);

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", BuildConfig.VERSION_NAME);
        mBody.put("sign", Md5Encrypt.toMD5High(ts + BuildConfig.VERSION_NAME));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        // Only the cell number identifies the recipient here; no userId is sent.
        mBody.put("cell", mInputPhone);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost(BuildConfig.API_SERVER_URL + "/smsSend.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressBar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    type=2;
                    time();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                mProgressBar.setVisibility(View.GONE);
                SysToast.showShort(e.errMsg);
            }
        });
    }

    public void time() {
        // Cancelling the previous timer keeps a single countdown writing to mSmsBind.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60000, 1000) { //时间间隔为1秒
            //每隔一秒，这个方法就会执行一次
            @Override
            public void onTick(long millisUntilFinished) {
                mSmsBind.setEnabled(false);
                // Integer division drops the fraction: with 59400 ms left, the button shows 59
                // seconds.
                mSmsBind.setText("发送" + millisUntilFinished / 1000 + "秒");
            }

            //时间走完后触发的事件
            @Override
            public void onFinish() {
                // Sending is allowed again after 60000 ms; type stays 2, so submission is not
                // blocked again.
                mSmsBind.setEnabled(true);
                mSmsBind.setText("重新获取验证码");
            }
        }.start();
    }

    /**
     * 添加亲属
     *
     * @param name
     * @param phone
     * @param sms
     * @param card
     */
    private void submit(String name, String phone, String sms,String card) {
        mProgressBar.setVisibility(View.VISIBLE);

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", BuildConfig.VERSION_NAME);
        mBody.put("sign", Md5Encrypt.toMD5High(ts + BuildConfig.VERSION_NAME));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("userName", name);
        mBody.put("cell", phone);
        mBody.put("checkCode", sms);
        mBody.put("idCard",card);
        // param uses the same ts as sign and stime.
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost(BuildConfig.API_SERVER_URL + "/yc/addFamily.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressBar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    SysToast.showShort("添加成功");
                    // The screen closes only on success; on a business error the form stays filled
                    // so the user can correct it.
                    ActivityUtils.pop(AddKinsfolAct.this);
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                mProgressBar.setVisibility(View.GONE);
                SysToast.showShort(e.errMsg);
            }
        });
    }
}
