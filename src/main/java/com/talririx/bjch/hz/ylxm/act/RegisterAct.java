/*
 * Runs a registration screen where the user asks for an SMS code for a phone number, then submits
 * the phone, the code, an optional invite code, and login and payment passwords. smsSend and
 * register each build a form body stamped with one timestamp and post it through NetManger, then
 * read the JSON reply's bizSucc flag. A successful SMS send sets type to 2 and starts the
 * countdown in time(). onClick refuses to register while type is still 1, so a successful SMS
 * request must come first. Three checkboxes switch their password fields between masked and plain
 * text.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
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

public class RegisterAct extends BaseAct {
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    @BindView(R.id.agentSelect)
    ImageView mAgentSelect;
    @BindView(R.id.hospitalSelect)
    ImageView mHospitalSelect;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.userSelect)
    ImageView mUserSelect;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.registerSms)
    EditText mRegisterSms;
    @BindView(R.id.invite)
    EditText mInvite;
    @BindView(R.id.loginPwd)
    CheckBox mLoginPwd;
    @BindView(R.id.setPwd)
    EditText mSetPwd;
    @BindView(R.id.payPwd)
    CheckBox mPayPwd;
    @BindView(R.id.setPayPwd)
    EditText mSetPayPwd;
    @BindView(R.id.qurenLoginPwd)
    CheckBox mQurenLoginPwd;
    @BindView(R.id.confirmLogPwd)
    EditText mConfirmLogPwd;
    @BindView(R.id.checkRegister)
    CheckBox mCheckRegister;

    /**
     * Holds the running countdown so that time() and onDestroy can cancel it. It stays null until
     * the first successful SMS send.
     */
    private CountDownTimer timer;
    private String mInputPhone;
    /**
     * Set by the role rows to USER (0), AGENT (1) or HOSPITAL (2). Its starting value of 4 matches
     * none of them.
     */
    private int TypePay = 4;
    private static final int HOSPITAL = 2;
    private static final int AGENT = 1;
    private static final int USER = 0;
    /**
     * Gate for registering: it is 1 until an SMS send succeeds, then 2. Nothing in this class sets
     * it back to 1.
     */
    private int type = 1;
    private String invite = "";
    private Intent intent;

    @Override
    protected void setListener() {
        //显示密码
        mLoginPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    mSetPwd.setTransformationMethod (HideReturnsTransformationMethod.getInstance());
                }else {
                    mSetPwd.setTransformationMethod (PasswordTransformationMethod.getInstance());
                }
            }
        });
        //显示交易密码
        mPayPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    mSetPayPwd.setTransformationMethod (HideReturnsTransformationMethod.getInstance());
                }else {
                    mSetPayPwd.setTransformationMethod (PasswordTransformationMethod.getInstance());
                }
            }
        });
        //再次输入登录密码
        mQurenLoginPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked == true) {
                    mConfirmLogPwd.setTransformationMethod (HideReturnsTransformationMethod.getInstance());
                }else {
                    mConfirmLogPwd.setTransformationMethod (PasswordTransformationMethod.getInstance());
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate (R.layout.act_register);
    }

    @Override
    protected void onContentAdded() {
        needHeader (false);
        immerBar (true);
        setTitle(R.string.register);
    }

    @OnClick({R.id.user,R.id.agent,R.id.hospital,R.id.bind_phone,R.id.register,R.id.registerBack,R.id.policyRegister,R.id.privacyRegister})
    public void onClick(View v){
        switch (v.getId()){
            //用户
            case R.id.user:
                // Exactly one of the three role images is selected after each tap, which keeps the
                // visual choice in step with TypePay.
                mUserSelect.setSelected (true);
                mAgentSelect.setSelected (false);
                mHospitalSelect.setSelected (false);
                TypePay = USER;
                break;
            //代理商
            case R.id.agent:
                mUserSelect.setSelected (false);
                mAgentSelect.setSelected (true);
                mHospitalSelect.setSelected (false);
                TypePay = AGENT;
                break;
            //医院
            case R.id.hospital:
                mUserSelect.setSelected (false);
                mAgentSelect.setSelected (false);
                mHospitalSelect.setSelected (true);
                TypePay = HOSPITAL;
                break;
            //获取验证码
            case R.id.bind_phone:
                // The trimmed-or-not text is stored in the field mInputPhone, and the request is
                // sent only when TextUtil.isNull rejects it as empty.
                mInputPhone = mPhone.getText ().toString ();
                if (TextUtil.isNull (mInputPhone)) {
                    SysToast.showShort(R.string.register_input_user_name);
                }else {
                    smsSend (mInputPhone);
                }
                break;
            //注册
            case R.id.register:
                invite = mInvite.getText ().toString ();
                mInputPhone = mPhone.getText ().toString ();
                String mInputSms = mRegisterSms.getText ().toString ();
                String mPwd = mSetPwd.getText ().toString ();
                String confirmLogPwd = mConfirmLogPwd.getText().toString();
                String payPwd = mSetPayPwd.getText ().toString ();
                // The checks run in a fixed order, and the first one that fails shows its toast
                // and stops. Presence and password match are checked before lengths: the phone
                // needs at least 10 characters, the login password 8 and the payment password 6.
                // For example, a 9-character phone with every other field valid gets the
                // register_input_phone message and no request.
                if (mCheckRegister.isChecked()){
                    if (TextUtil.isNull (mInputPhone)){
                        SysToast.showShort(R.string.register_input_user_name);
                    }else if (TextUtil.isNull (mInputSms)){
                        SysToast.showShort(R.string.please_input_sms);
                    }else if (TextUtil.isNull (mPwd)){
                        SysToast.showShort(R.string.please_input_pwd);
                    }else if(TextUtil.isNull(confirmLogPwd)){
                        SysToast.showShort(R.string.forget_log_pwd);
                    }else if(!mPwd.equals(confirmLogPwd)){
                        SysToast.showShort(R.string.please_input_log_atypism);
                    }else if (TextUtil.isNull (payPwd)){
                        SysToast.showShort(R.string.please_input_pay_pwd);
                    }else if (mInputPhone.length () < 10){
                        SysToast.showShort(R.string.register_input_phone);
                    }else if (mPwd.length () < 8){
                        SysToast.showShort(R.string.forget_set_pwd);
                    }else if (payPwd.length () < 6){
                        SysToast.showShort(R.string.register_input_pay);
                    }else if (type == 1){
                        SysToast.showShort ("请获取验证码");
                    }else {
                        // NoDoubleClickUtils drops rapid repeat taps, so one tap posts register at
                        // most once while a request may still be in flight.
                        if(!NoDoubleClickUtils.isDoubleClick()){
                            register (mInputPhone,mInputSms,invite,mPwd,payPwd,confirmLogPwd);
                        }
                    }
                    // Both branches end with break, so this case never falls through into the
                    // registerBack case below.
                    break;
                }else {
                    SysToast.showShort ("请同意隐私政策");
                    break;
                }

            //返回
            case R.id.registerBack:
                if(!NoDoubleClickUtils.isDoubleClick()){
                    ActivityUtils.pop(this);
                }
                break;
            //服务协议
            case R.id.policyRegister:
                // The shared intent field is replaced on every tap. WebAct receives the page
                // address and a localized title as the url and title extras.
                intent =new Intent();
                //将数据放入Intent中
                intent.putExtra("url","http://203.0.113.10/userSevice.html");
                intent.putExtra("title",getString(R.string.about_agreement));
                //跳转，将带有数据的Intent传递进去
                ActivityUtils.push(this, WebAct.class,intent);
                break;
            //隐私政策
            case R.id.privacyRegister:
                intent =new Intent();
                //将数据放入Intent中
                intent.putExtra("url","http://203.0.113.10/yinsi.html");
                intent.putExtra("title",getString(R.string.about_policy));
                //跳转，将带有数据的Intent传递进去
                ActivityUtils.push(this, WebAct.class,intent);
                break;

            default:
                break;


        }
    }

    /**
     * Shows the progress bar before posting, and each callback hides it again on success, on
     * business error or on network failure. The confirm password is sent alongside the login
     * password as qurenLoginPwd.
     */
    private void register(String mInputPhone,String mInputSms,String invite,String mPwd,String payPwd,String qurenLoginPwd) {
        mProgressbar.setVisibility (View.VISIBLE);
        // One timestamp feeds sign, stime and ParamUtil.getParam, so all three stay consistent for
        // the request.
        String ts = String.valueOf (System.currentTimeMillis ());
        HashMap<String, String> mBody = new HashMap<> ();
        mBody.put ("appType","ANDROID");
        mBody.put ("version", "1.0.7");
        // sign is the Md5Encrypt.toMD5High hash of the timestamp string directly followed by the
        // same version text sent in the version field.
        String sign = Md5Encrypt.toMD5High(ts + "1.0.7");
        mBody.put ("sign", sign);
        mBody.put ("stime",ts);
        mBody.put ("token",id (this));
        mBody.put ("cell",mInputPhone);
        mBody.put ("checkCode",mInputSms);
        // A null or empty invite is sent as an empty string, so the pollCode key is always present
        // in the body.
        if (!TextUtil.isNull (invite)){
            mBody.put ("pollCode",invite);
        }else {
            mBody.put ("pollCode","");
        }
        mBody.put ("loginPwd",mPwd);
        mBody.put ("qurenLoginPwd",qurenLoginPwd);
        mBody.put ("payPsw",payPwd);
        mBody.put ("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost ("http://203.0.113.10/fyapp/userRegister.do",mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility (View.GONE);
                JSONObject jsonObject = JSON.parseObject (response);
                // A true bizSucc closes the screen through ActivityUtils.pop. Otherwise the
                // server's errMsg text is shown and the form keeps its input.
                boolean bizSucc = jsonObject.getBoolean ("bizSucc");
                if (bizSucc){
                    SysToast.showShort ("注册完成");
                    ActivityUtils.pop (RegisterAct.this);
                }else {
                    SysToast.showShort (jsonObject.getString ("errMsg"));
                }
            }
            @Override
            public void onFail(HttpException httpException) {
                mProgressbar.setVisibility (View.GONE);
                SysToast.showShort (httpException.errMsg);
            }
        });
    }

    /**
     * Cancels any countdown already running before starting a new one, so repeated successful
     * sends never leave two timers writing to the same button.
     */
    public void time() {
        if (timer != null) {
            timer.cancel ();
        }
        // Runs for 60000 ms with a tick every 1000 ms. The label shows whole seconds by integer
        // division; for example, 42800 ms left shows 42.
        timer = new CountDownTimer (1000 * 60, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick, which blocks new SMS requests until
                // onFinish enables it again.
                mBindPhone.setEnabled (false);
                mBindPhone.setText ("发送" + millisUntilFinished / 1000 + "秒");
            }
            @Override
            public void onFinish() {
                mBindPhone.setEnabled (true);
                mBindPhone.setText ("重新获取验证码");
            }
        }.start ();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
        // Stops the countdown so its callbacks no longer touch the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel ();
        }
    }

    /**
     * Uses the same common fields and signing as register but adds only the phone number. A
     * successful reply unlocks registration and starts the resend countdown.
     */
    private void smsSend(String mInputPhone) {
        mProgressbar.setVisibility (View.VISIBLE);
        String ts = String.valueOf (System.currentTimeMillis ());
        HashMap<String, String> mBody = new HashMap<> ();
        mBody.put ("appType","ANDROID");
        mBody.put ("version", "1.0.7");
        String sign = Md5Encrypt.toMD5High(ts + "1.0.7");
        mBody.put ("sign", sign);
        mBody.put ("stime",ts);
        mBody.put ("token",id (this));
        mBody.put ("cell",mInputPhone);
        mBody.put ("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost ("http://203.0.113.10/fyapp/smsSend.do",mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility (View.GONE);
                JSONObject jsonObject = JSON.parseObject (response);
                boolean bizSucc = jsonObject.getBoolean ("bizSucc");
                if (bizSucc){
                    // Setting type to 2 lets the register branch pass its SMS gate. time() then
                    // locks the code button for the next minute.
                    type = 2;
                    time();
                }else {
                    // On a business failure type keeps its value, so a first failed send leaves
                    // registration blocked.
                    SysToast.showShort (jsonObject.getString ("errMsg"));
                }
            }
            @Override
            public void onFail(HttpException httpException) {
                mProgressbar.setVisibility (View.GONE);
                SysToast.showShort (httpException.errMsg);
            }
        });
    }
}
