/*
 * Verifies the user's current phone number by SMS before moving on to ChangePhoneAct. The number
 * comes from the "phone" intent extra and is shown in mPhone. Tapping bind_phone requests a code
 * through smsSend; on success, type becomes 2 and a 60-second countdown starts on that button.
 * Tapping submit sends the number and the typed code to the check endpoint and opens
 * ChangePhoneAct on success. The type field enforces this order: submit is refused until a code
 * request has succeeded.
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
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

public class VerifyAct extends BaseAct {
    @BindView(R.id.phone)
    TextView mPhone;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.forgetSms)
    EditText mForgetSms;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Only one countdown runs at a time: time cancels any earlier one, and onDestroy cancels the
     * current one.
     */
    private CountDownTimer timer;
    /**
     * 1 until a code request succeeds, then 2. Submit checks this value to require a code request
     * first.
     */
    private int type = 1;
    /**
     * The number last read from mPhone on either click.
     */
    private String phoneVer = "";

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        String phone = getIntent().getStringExtra("phone");
        // A missing or empty extra shows an empty string, so both buttons then stop at the
        // set_change_no message.
        if (!TextUtil.isNull(phone)) {
            mPhone.setText(phone);
        } else {
            mPhone.setText("");
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_verify);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.set_change_phone);
    }

    @OnClick({R.id.submit, R.id.bind_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone:
                // The number is read from the displayed text each time, not from the extra.
                phoneVer = mPhone.getText().toString();
                if (TextUtil.isNull(phoneVer)) {
                    SysToast.showShort(R.string.set_change_no);
                    return;
                }
                smsSend(phoneVer);
                break;
            case R.id.submit:
                phoneVer = mPhone.getText().toString();
                String sms = mForgetSms.getText().toString();
                if (TextUtil.isNull(phoneVer)) {
                    SysToast.showShort(R.string.set_change_no);
                    return;
                }
                if (TextUtil.isNull(sms)) {
                    SysToast.showShort(R.string.please_input_sms);
                    return;
                }
                // Checked after the two field checks, so an empty code is reported before a
                // missing code request.
                if (type == 1) {
                    SysToast.showShort("请获取验证码");
                    return;
                }
                // Returns without sending when the helper reports a repeated tap.
                boolean doubleClick = NoDoubleClickUtils.isDoubleClick();
                if (doubleClick) return;
                submit(phoneVer, sms);
                break;
        }
    }

    private void submit(String phoneVer, String sms) {
        // Shown here and hidden in both callbacks, so it does not stay visible after a response or
        // a failure.
        mProgressbar.setVisibility(View.VISIBLE);
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // Uses the same timestamp-plus-version signing as the code request; stime must be the ts
        // used here.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("cell", phoneVer);
        mBody.put("checkCode", sms);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/updateUserCellCheack.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // A successful check opens ChangePhoneAct.
                    ActivityUtils.push(VerifyAct.this, ChangePhoneAct.class);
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
     * 短信接口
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
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("userId", readStringPreference("userId"));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/smsSend.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Records that a code was sent, which allows submit, and starts the resend
                    // countdown.
                    type = 2;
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

    public void time() {
        if (timer != null) timer.cancel();
        // Runs for 60000 ms in total, with a tick every 1000 ms.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick, so no new code can be requested during the
                // countdown.
                mBindPhone.setEnabled(false);
                // Shows whole seconds left using integer division; for example, 42500 ms left
                // displays 42.
                mBindPhone.setText("发送" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enabled with resend text once the 60 seconds are up.
                mBindPhone.setEnabled(true);
                mBindPhone.setText("重新获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from updating views of a destroyed activity.
        if (timer != null) timer.cancel();
    }
}
