/*
 * Drives the login screen: the user picks one of three roles, accepts the agreement and enters a
 * phone and password, and a login tap validates these before posting them. On success the returned
 * userId and role are saved as string preferences and MainAct is opened, while failures show the
 * server or HTTP error as a toast. The policy, agreement, register and forgot-password taps open
 * other screens behind the same double-click guard. Pressing Back twice within two seconds closes
 * every activity.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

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

public class LoginAct extends BaseAct {
    /**
     * Must be checked before any login request is sent, and the login branch tests it first.
     */
    @BindView(R.id.check_agreement)
    CheckBox check_agreement;
    @BindView(R.id.et_phone)
    EditText mPhone;
    @BindView(R.id.et_pwd)
    EditText mPwd;
    /**
     * The three role images form one exclusive choice: each role tap selects its own image, clears
     * the other two and stores the matching constant in TypePay.
     */
    @BindView(R.id.userSelect)
    ImageView mUserSelect;
    @BindView(R.id.agentSelect)
    ImageView mAgentSelect;
    @BindView(R.id.hospitalSelect)
    ImageView mHospitalSelect;
    /**
     * Shared by every onClick branch that opens a screen with extras, and each branch replaces it
     * with a new Intent before filling it.
     */
    private Intent intent;
    private static final int USER = 0;

    /**
     * Holds USER, AGENT or HOSPITAL once initData or a role tap has run; the starting 4 matches
     * none of them and is overwritten in initData.
     */
    private int TypePay = 4;
    private static final int AGENT = 1;

    private static final int HOSPITAL = 2;
    /**
     * Both start empty and are re-read from the text fields on every login tap, so login always
     * sends what is currently typed.
     */
    private String phone = "", pwd = "";


    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        mUserSelect.setSelected(true);
        mAgentSelect.setSelected(false);
        mHospitalSelect.setSelected(false);
        TypePay = USER;
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_login);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        immerBar(true);
        //手机号赋值
        phone = mPhone.getText().toString();
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_pwd, R.id.register_account, R.id.tv_policy, R.id.tv_user_policy, R.id.user, R.id.agent, R.id.hospital, R.id.login_agreement})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user:
                mUserSelect.setSelected(true);
                mAgentSelect.setSelected(false);
                mHospitalSelect.setSelected(false);
                TypePay = USER;
                break;
            case R.id.agent:
                mUserSelect.setSelected(false);
                mAgentSelect.setSelected(true);
                mHospitalSelect.setSelected(false);
                TypePay = AGENT;
                break;
            case R.id.hospital:
                mUserSelect.setSelected(false);
                mAgentSelect.setSelected(false);
                mHospitalSelect.setSelected(true);
                TypePay = HOSPITAL;
                break;
            case R.id.tv_user_policy:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    intent = new Intent();
                    intent.putExtra("url","http://203.0.113.1/yinsi.html");
                    intent.putExtra("title",getString(R.string.about_policy));
                    ActivityUtils.push(this,WebAct.class,intent);
                }
                break;
            case R.id.tv_policy:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    intent = new Intent();
                    intent.putExtra("url","http://203.0.113.1/userSevice.html");
                    intent.putExtra("title",getString(R.string.about_agreement));
                    ActivityUtils.push(this,WebAct.class,intent);
                }
                break;
            case R.id.register_account:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    ActivityUtils.push(this,RegisterAct.class);
                }
                break;
            case R.id.tv_forget_pwd:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    intent = new Intent();
                    intent.putExtra("type","1");
                    ActivityUtils.push(this,ForgetPwdAct.class,intent);
                }
                break;
            case R.id.tv_login:
                phone = mPhone.getText().toString();
                pwd = mPwd.getText().toString();
                // Checks run in a fixed order and stop at the first failure: agreement, then a
                // non-empty phone, then a non-empty password. For example, an unchecked box with
                // an empty phone shows only the agreement toast.
                if (check_agreement.isChecked()) {
                    if (TextUtil.isNull(phone)){
                        SysToast.showShort(R.string.please_input_phone);
                    }else {
                        if (TextUtil.isNull(pwd)) {
                            SysToast.showShort(R.string.please_input_pwd);
                        } else {
                            // The double-click guard is consulted only after all inputs pass, so
                            // validation toasts appear on every tap while a rapid second valid tap
                            // is dropped instead of sending a second request.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                login();
                            }
                        }
                    }
                } else {
                    SysToast.showShort(R.string.please_agree_policy);
                }
                break;
        }

    }

    /**
     * 登录
     */
    private void login() {
        //当前时间戳
        String ts = String.valueOf(System.currentTimeMillis());
        //请求体
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign, stime and param all derive from the single ts taken above, so they must share that
        // one value.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token", id(this));
        mBody.put("cell",phone);
        mBody.put("loginPwd",pwd);
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.1/fyapp/userLogin.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // bizSucc decides the outcome: when true, userId and role are written before
                // MainAct is pushed, and when false the server's errMsg is toasted and the user
                // stays here.
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc){
                    String userId = jsonObject.getString("userId");
                    String role = jsonObject.getString("role");
                    writeStringPreference("userId",userId);
                    writeStringPreference("role",role);
                    ActivityUtils.push(LoginAct.this, MainAct.class);
                }else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }


    /**
     * Time of the last Back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only Back key-down is intercepted, and its key-up and all other keys go to the
        // superclass.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 10000 ms gives 10000 - 0 > 2000, so the hint shows and exitTime
            // becomes 10000, and a press at 11500 gives 1500, so all activities finish. Returning
            // true consumes both presses, so the default Back handling never runs.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActManager.getInstance().finishAllActivity(null);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
