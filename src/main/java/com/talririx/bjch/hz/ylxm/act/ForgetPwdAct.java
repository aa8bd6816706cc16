/*
 * Resets or changes a password using a phone number, an SMS code and a new password. The intent
 * extra "type" chooses the mode: "1" uses the forgot-password title and posts to
 * updateUserPswByCell, while "2" uses the change-login title and posts to updateUserPsw with the
 * stored userId added. The bind_phone button requests a code through smsSend. Its success moves
 * the type field from 1 to 2 and starts a 60-second countdown on that button, and submit refuses
 * to send until that has happened. The checkbox toggles whether the new password is visible, and
 * onDestroy cancels the countdown.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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

//忘记密码
public class ForgetPwdAct extends BaseAct {

    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.forgetSms)
    EditText mForgetSms;
    @BindView(R.id.setPwd)
    EditText mSetPwd;
    @BindView(R.id.forgetPwd)
    CheckBox mForgetPwd;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.forgetName)
    RelativeLayout mForgetName;
    private String mAccount = "";
    /**
     * Mode from the intent extra. A value other than "1" or "2" leaves the title unset and makes
     * forget post nothing.
     */
    private String mType = "";
    private String phone = "";
    private String CodeSms = "";
    /**
     * Phone number read when a code is requested. submit reads the field again into mAccount
     * instead of using this.
     */
    private String mInputPhone;
    /**
     * Starts at 1 and becomes 2 once a code request succeeds. submit treats 1 as "no code
     * requested yet", and nothing in this class sets it back to 1.
     */
    private int type = 1;

    @Override
    protected void setListener() {

        // Checked shows the password as plain text, and unchecked masks it again.
        mForgetPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    mSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Read once in initData. forget relies on it later to pick the endpoint.
        mType = getIntent().getStringExtra("type");
        if ("1".equals(mType)) {
            setTitle(R.string.login_forget_pwd);
        } else if ("2".equals(mType)) {
            setTitle(R.string.log_change_login);
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_forget_pwd);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
    }

    /**
     * At most one countdown runs, because time cancels any earlier timer before creating a new one
     * and onDestroy cancels the last.
     */
    private CountDownTimer timer;

    //忘记密码
    @OnClick({R.id.submit, R.id.bind_phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone:
                mInputPhone = mPhone.getText().toString();   //获取手机号码
                // An empty phone number gets a prompt and no request is sent.
                if (TextUtil.isNull(mInputPhone)) {
                    SysToast.showShort(R.string.please_input_phone);
                    return;
                } else {
                    smsSend(mInputPhone);//获取验证码
                }
                break;
            case R.id.submit:
                mAccount = mPhone.getText().toString();   //手机号码
                String mInputSms = mForgetSms.getText().toString(); //验证码
                String mPwd = mSetPwd.getText().toString();  //密码
                // The checks run in order and stop at the first failure: phone, code, password,
                // code requested, then a password length of at least 8. For example, a 7-character
                // password with every field filled and a code already requested gets the
                // forget_set_pwd message.
                if (TextUtil.isNull(mAccount)) {
                    SysToast.showShort(R.string.please_input_phone);
                    return;
                } else if (TextUtil.isNull(mInputSms)) {
                    SysToast.showShort(R.string.please_input_sms);
                    return;
                } else if (TextUtil.isNull(mPwd)) {
                    SysToast.showShort(R.string.please_input_pwd);
                    return;
                } else if (type == 1) {
                    SysToast.showShort("请获取验证码");
                } else if (mPwd.length() < 8) {
                    SysToast.showShort(R.string.forget_set_pwd);
                } else if (!NoDoubleClickUtils.isDoubleClick()) {
                    forget(mAccount, mInputSms, mPwd);  //确认提交
                }
                break;
        }
    }

    //确认修改密码
    private void forget(String mInputPhone, String mInputSms, String mPwd) {
        // Shown before the request, and both callbacks of each branch hide it again.
        mProgressbar.setVisibility(View.VISIBLE);
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        // The map is shared by both modes. Mode "2" adds userId to it before posting.
        mBody.put("cell", mInputPhone);    //手机号代号
        mBody.put("checkCode", mInputSms);  //验证码代号
        mBody.put("passWord", mPwd); //密码代号
        mBody.put("param", ParamUtil.getParam(ts));

        if ("1".equals(mType)) {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/updateUserPswByCell.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    mProgressbar.setVisibility(View.GONE);
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        SysToast.showShort("修改成功");
                        // On success the screen closes through ActivityUtils.pop. On failure it
                        // stays open and shows errMsg.
                        ActivityUtils.pop(ForgetPwdAct.this);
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
        } else if ("2".equals(mType)) {
            // Only the change-password endpoint receives the userId stored in preferences.
            mBody.put("userId", readStringPreference("userId"));

            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/updateUserPsw.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    mProgressbar.setVisibility(View.GONE);
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        SysToast.showShort("修改成功");
                        ActivityUtils.pop(ForgetPwdAct.this);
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
    }

    //获取验证码
    private void smsSend(String mInputPhone) {
        // Uses the same envelope as forget, sent with only the phone number as "cell".
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("cell", mInputPhone);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/smsSend.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Setting type to 2 unlocks submit. The countdown starts only after the server
                    // accepts the request, so a failed send leaves the button enabled.
                    type = 2;
                    time();   //发送验证码倒计时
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
        if (timer != null) {
            timer.cancel();
        }
        // Runs 60000 ms with a tick every 1000 ms. Each tick disables the button and shows the
        // whole seconds left, so 45500 ms remaining shows 45. onFinish re-enables the button for
        // another request.
        timer = new CountDownTimer(60000, 1000) {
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
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching mBindPhone after the activity is gone.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
