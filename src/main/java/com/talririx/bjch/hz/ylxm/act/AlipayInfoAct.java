/*
 * Lets the user view and edit the Alipay account and real name stored for the logged-in user. On
 * content added it sets up the header with a save action in the right text and loads the saved
 * values through call. Pressing save validates both fields locally and then posts them through
 * submit. On success the screen closes. Both requests sign the timestamp the same way and send the
 * userId read from preferences.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.EditText;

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
 *  支付宝信息
 */
public class AlipayInfoAct extends BaseAct {
    @BindView(R.id.applyName)
    EditText mApplyName;
    @BindView(R.id.applyAccount)
    EditText mApplyAccount;

    /**
     * No listeners are set here; the save click is wired by the ButterKnife binding to onClick.
     */
    @Override
    protected void setListener() {}

    @Override
    protected void initData() {}

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_alipay_info);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.pay);
        // The right header text acts as the save button handled by onClick.
        setRightText(R.string.pay_save);
        call();
    }

    /**
     * Loads the user's payment info and fills the two fields; a null or empty value clears the
     * field rather than keeping any earlier text.
     */
    private void call() {
        String ts = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        // Same signature scheme as the other requests: MD5 of the timestamp plus the version
        // string.
        mBody.put("sign", Md5Encrypt.toMD5High(ts+"1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token",id(this));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.7/fyapp/selectUserPayInfo.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc){
                            // The response key for the account is "alipay", while submit sends it
                            // under "aliPay".
                            String alipay = jsonObject.getString("alipay");
                            String aliName = jsonObject.getString("aliName");
                            if (!TextUtil.isNull(alipay)){
                                mApplyAccount.setText(alipay);
                            }else {
                                mApplyAccount.setText("");
                            }
                            if (!TextUtil.isNull(aliName)){
                                mApplyName.setText(aliName);
                            }else {
                                mApplyName.setText("");
                            }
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

    @OnClick({R.id.right_text})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.right_text :
                String name = mApplyName.getText().toString();
                String account = mApplyAccount.getText().toString();
                if (TextUtil.isNull(name)){
                    SysToast.showShort(R.string.please_apply_name);
                }else {
                    if (TextUtil.isNull(account)){
                        SysToast.showShort(R.string.please_apply_account);
                    }else {
                        submit(name,account);
                    }
                }
            break;
        }
    }

    /**
     * Posts the entered real name and Alipay account for the stored userId; the screen closes only
     * on bizSucc, and on any failure it stays open with a toast.
     */
    private void submit(String name, String account) {
        String ts = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts+"1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token",id(this));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("realName",name);
        mBody.put("aliPay",account);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.7/fyapp/updateUserAliPay.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc){
                            SysToast.showShort("支付宝信息提交成功");
                            // Closes the screen after the success toast; ActivityUtils.pop is
                            // given this activity.
                            ActivityUtils.pop(AlipayInfoAct.this);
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
}
