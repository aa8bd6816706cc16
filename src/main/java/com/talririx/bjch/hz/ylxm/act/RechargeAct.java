/*
 * Shows the recharge screen: the user types an amount, and submitting posts a recharge request
 * with a time-based signature. On bizSucc the returned order number and amount open PayOrderAct
 * for payment. Otherwise the server's errMsg, or the transport error, is shown as a toast.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.view.View;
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
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

/**
 * @Title RechargeAct
 * 充值页面
 */
public class RechargeAct extends BaseAct {

    @BindView(R.id.estimatedDate)
    TextView mEstimatedDate;
    @BindView(R.id.rechargeMoney)
    EditText mMoney;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.rechargePaySelect)
    ImageView mRechargePaySelect;

    /**
     * Holds the text last read from the amount field. It is read again on every submit.
     */
    private String money="";
    private Intent intent;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // Marks the single payment option as selected when the screen opens.
        mRechargePaySelect.setSelected(true);
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_recharge);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.account_recharge);
    }

    @OnClick(R.id.submitRecharge)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submitRecharge:
                money=mMoney.getText().toString();
                // Input that TextUtil.isNull treats as empty shows a prompt and sends no request.
                if(TextUtil.isNull(money)){
                    SysToast.showShort(R.string.please_input_recharge);

                }else {
                    // The amount is sent as the raw field text, with no numeric check here.
                    rechargeMoney(money);
                }
                break;
            default:
                break;
        }
    }

    private void rechargeMoney(String money) {
        // A single millisecond timestamp goes into sign, stime and param, so all three are built
        // from the same value.
        String stime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign is the MD5 of stime followed by the version string. For example, stime "123" hashes
        // "1231.0.7". The version here must match the "version" value above.
        mBody.put("sign", Md5Encrypt.toMD5High(stime + "1.0.7"));
        mBody.put("stime", stime);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        // The request and the response both use the key "amont" for the amount.
        mBody.put("amont", money);
        mBody.put("param", ParamUtil.getParam(stime));
        mBody.put("type", "1");
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.1/fyapp/reCharge.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String o) {
                JSONObject jsonObject = JSON.parseObject(o);
                // getBoolean returns a Boolean that is unboxed here, so a response without bizSucc
                // throws a NullPointerException.
                boolean bizSucc=jsonObject.getBoolean("bizSucc");
                if(bizSucc){
                    String orderNo=jsonObject.getString("orderNo");
                    String orderAmont=jsonObject.getString("amont");
                    //发起支付操作,选择支付方式支付
                    intent=new Intent();
                    // Passes the server-returned amount and order number, not the typed text, to
                    // the payment screen.
                    intent.putExtra("orderAmont", orderAmont);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("point", "5");
                    ActivityUtils.push(RechargeAct.this,PayOrderAct.class,intent);

                }else{
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException error) {
                // Transport-level failures show the HttpException's message.
                SysToast.showShort(error.errMsg);
            }
        });
    }
}
