/*
 * Screen for changing the account's phone number: the user types a new number, asks for an SMS
 * code, then submits the number together with the code. type gates the flow: it starts at 1 and
 * becomes 2 only when an SMS send succeeds, and submit is refused while it is 1. Both requests
 * build the same signed parameter map from one timestamp, post it, and read bizSucc from the JSON
 * reply. A successful submit finishes SetAct and VerifyAct and pops this screen. A 60-second
 * CountDownTimer locks the send-code view after each successful send and is cancelled in
 * onDestroy.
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
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.base.ActManager;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

public class ChangePhoneAct extends BaseAct {

    @BindView(R.id.changePhone)
    EditText mChangePhone;
    @BindView(R.id.smsChange)
    EditText mSmsChange;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.phoneChange)
    TextView mBindPhone;
    /**
     * Set to 2 by the smsSend success callback. Nothing in this class sets it back to 1, so one
     * successful send unlocks submit for the rest of the screen's life.
     */
    private int type=1;
    /**
     * Both click branches overwrite this from the input before using it.
     */
    private String phoneChange="";
    private CountDownTimer timer;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_change_phone);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.set_change_phone);
    }

    /**
     * R.id.phoneChange is the send-code text view (mBindPhone). R.id.submit is the submit button.
     */
    @OnClick({R.id.submit,R.id.phoneChange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phoneChange:
                phoneChange = mChangePhone.getText().toString();
                // An empty number shows a toast and sends no request.
                if (TextUtil.isNull(phoneChange)) {
                    SysToast.showShort(R.string.set_change_no);
                    return;
                } else {
                    smsSend(phoneChange);
                }
                break;
            case R.id.submit:
                phoneChange = mChangePhone.getText().toString();
                String sms = mSmsChange.getText().toString();
                // The checks run in order (number, then code, then whether a code was requested),
                // and only the first failing check shows a toast.
                if (TextUtil.isNull(phoneChange)) {
                    SysToast.showShort(R.string.set_change_no);
                }else if(TextUtil.isNull(sms)){

                    SysToast.showShort(R.string.please_input_sms);
                } else {
                    // While type is still 1 no code has been sent successfully, so the toast asks
                    // the user to fetch one first.
                    if(type==1){
                        SysToast.showShort("请获取验证码");
                    } else {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            //2000ms内只有第1次点击有效，主要用于防止快速双击crash
                            submit(phoneChange,sms);

                        }
                    }
                }
                break;
        }
    }

    private void submit(String phoneVer, String sms) {
        // Shown here and hidden in both callbacks below.
        mProgressbar.setVisibility(View.VISIBLE);
        // The same ts goes into stime, into the sign hash and into ParamUtil.getParam, so all
        // three must be built from this one value.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");  /**APP的类型  安卓 是   String*/
        mBody.put("version", "1.0.7");  /**当前APP的版本号   是   String*/
        // sign is the upper-case-named MD5 helper applied to the timestamp followed by the version
        // string, e.g. ts "123" hashes "1231.0.7".
        mBody.put("sign", Md5Encrypt.toMD5High(ts+ "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(ChangePhoneAct.this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("cell", phoneVer);
        mBody.put("checkCode", sms);
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.1/fyapp/updateUserCell.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // On success the two earlier screens in the change flow are closed, so popping
                // this one does not return to them.
                if (bizSucc) {
                    //销毁上个页面
                    ActManager.getInstance().finishActivity(SetAct.class);
                    ActManager.getInstance().finishActivity(VerifyAct.class);
                    ActivityUtils.pop(ChangePhoneAct.this);
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                mProgressbar.setVisibility(View.GONE);
                SysToast.showShort(httpException.errMsg);

            }
        });
    }

    private void smsSend(String mInputPhone) {

        // Unlike submit, this method never shows the progress bar, but both callbacks still hide
        // it.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");  /**APP的类型  安卓 是   String*/
        mBody.put("version", "1.0.7");  /**当前APP的版本号   是   String*/
        mBody.put("sign", Md5Encrypt.toMD5High(ts+ "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("cell", mInputPhone);
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.1/fyapp/smsSend.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Unlocks submit, then starts the resend countdown.
                    type=2;
                    time();

                } else {

                    SysToast.showShort(jsonObject.getString("errMsg"));

                }

            }

            @Override
            public void onFail(HttpException httpException) {
                mProgressbar.setVisibility(View.GONE);
                SysToast.showShort(httpException.errMsg);

            }
        });

    }

    /**
     * Cancels any running timer first, so repeated sends never run two countdowns on the same
     * view. The timer runs 60 s with 1 s ticks. Each tick shows the whole seconds left, e.g. l =
     * 59000 gives "发送59秒", and keeps the view disabled. onFinish re-enables it with a retry label.
     */
    public void time(){
        //开启倒计时
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(60 * 1000, 1 * 1000) {
            @Override
            public void onTick(long l) {
                mBindPhone.setEnabled(false);
                mBindPhone.setText("发送" + l / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mBindPhone.setEnabled(true);
                mBindPhone.setText("重新获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not update views after the screen is destroyed.
        if(timer!=null){
            timer.cancel();
        }
    }
}
