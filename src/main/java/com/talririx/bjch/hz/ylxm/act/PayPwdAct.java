/*
 * Screen for setting the pay password. The user first asks for an SMS code for a phone number,
 * then submits a new password together with that phone number and code. The bind_phone button
 * posts to the SMS endpoint and, on success, starts a 60-second countdown that disables the
 * button. The submit button checks the password length and posts phone, code and password in one
 * request. The timer field is shared by time and onDestroy, so only one countdown runs at a time
 * and none outlives the screen.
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

/**
 * 设置支付密码
 */
public class PayPwdAct extends BaseAct {
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.forgetSms)
    EditText mForgetSms;
    @BindView(R.id.setPwd)
    EditText mSetPwd;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    private CountDownTimer timer;
    private String mInputPhone;
    private String mAccount = "";
    private String phone = "";
    private String CodeSms = "";
    private int type = 1;//1初始  2验证码已发送

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_pay_pwd);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.set_pay_pwd);
    }

    /**
     * The phone field is checked for emptiness before the SMS request. The code field is not
     * checked here and is sent as typed, even when empty.
     */
    @OnClick({R.id.bind_phone, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone:
                mInputPhone = mPhone.getText().toString();
                if (TextUtil.isNull(mInputPhone)) {
                    SysToast.showShort(R.string.please_input_phone);
                } else {
                    smsSend(mInputPhone);
                }
                break;
            case R.id.submit:
                String mPwd = mSetPwd.getText().toString();
                if (TextUtil.isNull(mPwd)) {
                    SysToast.showShort(R.string.please_input_pwd);
                } else {

                    // Passwords shorter than 6 characters are rejected before any request: "12345"
                    // shows the length toast, while "123456" is sent.
                    if (mPwd.length() < 6) {
                        SysToast.showShort(R.string.register_input_pay);
                    } else {
                        payPwd(mPwd);
                    }

                }
                break;

        }
    }

    /**
     * Phone and code are read from the fields at submit time, so they can differ from the number
     * the code was sent to. On bizSucc a success toast shows and the screen is popped; otherwise
     * errMsg is toasted.
     */
    private void payPwd(String inputPwd) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("payPsw", inputPwd);
        mBody.put("cell", mPhone.getText().toString());
        mBody.put("checkCode", mForgetSms.getText().toString());
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/updateUserPayPsw.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            SysToast.showShort("密码修改成功");
                            ActivityUtils.pop(PayPwdAct.this);
                        } else {
                            String errMsg = jsonObject.getString("errMsg");
                            SysToast.showShort(errMsg);
                        }

                    }

                    @Override
                    public void onFail(HttpException httpException) {
                        SysToast.showShort(httpException.errMsg);
                    }
                });
    }

    /**
     * On bizSucc this marks the code as sent and starts the countdown. A failure only toasts the
     * message and leaves the button enabled for another try.
     */
    private void smsSend(String mInputPhone) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("cell", mInputPhone);
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/smsSend.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            type = 2;
                            time();
                        } else {
                            String errMsg = jsonObject.getString("errMsg");
                            SysToast.showShort(errMsg);
                        }
                    }

                    @Override
                    public void onFail(HttpException httpException) {
                        SysToast.showShort(httpException.errMsg);
                    }
                });
    }

    /**
     * 计时器
     */
    public void time() {
        // Cancelling the previous timer keeps two countdowns from writing to the button at the
        // same time.
        if (timer != null) {
            timer.cancel();
        }
        // Counts 60000 ms in 1000 ms steps. The label uses whole seconds by integer division, so
        // 59400 ms left shows 59. The button is disabled in onTick and enabled again only in
        // onFinish.
        timer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBindPhone.setEnabled(false);
                mBindPhone.setText("发送" + millisUntilFinished / 1000 + "秒");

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
        // Cancelling here stops ticks from touching the button after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
