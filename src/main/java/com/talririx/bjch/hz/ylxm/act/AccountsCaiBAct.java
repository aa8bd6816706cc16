/*
 * Sends an entered amount to the keyongZhuanCai endpoint and, on success, closes three other
 * screens through ActManager before popping itself. The mSubmitting flag is raised before the
 * request is sent and lowered only by a business error or a network failure, so repeated taps
 * cannot send a second request while one is pending.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.BuildConfig;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.base.ActManager;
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
 * 积分转彩贝
 */
public class AccountsCaiBAct extends BaseAct {

    @BindView(R.id.number)
    EditText mNumber;

    /**
     * Stays true after a success, because the screen is popped at that point.
     */
    private boolean mSubmitting;

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                String amount = mNumber.getText().toString();
                // The empty check comes before the guard, so an empty field only shows a toast and
                // never sets mSubmitting.
                if(TextUtil.isNull(amount)){
                    SysToast.showShort("请输入转账数量");
                    return;
                }
                if (mSubmitting) {
                    return;
                }
                mSubmitting = true;
                submit(amount);
                break;
        }
    }

    /**
     * 转账
     */
    private void submit(String amount) {

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", BuildConfig.VERSION_NAME);
        mBody.put("sign", Md5Encrypt.toMD5High(ts + BuildConfig.VERSION_NAME));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("amont",amount);
        // param is built from the same ts that is used for sign and stime.
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost(BuildConfig.API_SERVER_URL+"/yc/keyongZhuanCai.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc){
                    SysToast.showShort("转出成功");
                    // The other screens are finished before this one is popped.
                    ActManager.getInstance().finishActivity(HapperAct.class);
                    ActManager.getInstance().finishActivity(UserCenterAct.class);//关闭个人中心页面
                    ActManager.getInstance().finishActivity(IntegrateUserAct.class);//关闭积分用户中心页面
                    ActivityUtils.pop(AccountsCaiBAct.this);
                }else {
                    // Clearing the flag on a business error lets the user change the amount and
                    // submit again.
                    mSubmitting = false;
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                mSubmitting = false;
                SysToast.showShort(e.errMsg);
            }
        });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_account_cai);
    }

    @Override
    protected void onContentAdded() {

        needHeader(true);
        immerBar(true);
        setTitle("积分转彩贝");
    }
}
