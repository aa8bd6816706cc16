/*
 * Lets the user view and edit the stored bank card details: card number, holder name, bank name
 * and bank phone. On content added it loads the saved values through call into the four fields.
 * The submit button validates that all four are filled and posts them through submit. A progress
 * bar is shown while submitting and hidden again on failure. On success the screen closes.
 * Requests are signed with the timestamp and carry the userId read from preferences.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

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
 *  银行卡
 */
public class BankAct extends BaseAct {
    @BindView(R.id.card)
    EditText mCard;
    /**
     * Despite its id, this field holds the holder name: it is filled from bankUserName and sent as
     * bankUserName.
     */
    @BindView(R.id.bankName)
    EditText mBankName;
    /**
     * Holds the bank name: filled from the bankName key and sent as bankName.
     */
    @BindView(R.id.openBank)
    EditText mOpenBank;
    @BindView(R.id.bankPhone)
    EditText mBankPhone;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    @Override
    protected void setListener() {}

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_bank);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.bank);
        call();
    }

    @OnClick({R.id.submit})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.submit :
                String card = mCard.getText().toString();
                String name = mBankName.getText().toString();
                String openBak = mOpenBank.getText().toString();
                String phone = mBankPhone.getText().toString();
                if (TextUtil.isNull(card)){
                    SysToast.showShort(R.string.please_input_card);
                }else {
                    if (TextUtil.isNull(name)){
                        SysToast.showShort(R.string.please_input_bank_name);
                    }else {
                        if (TextUtil.isNull(openBak)){
                            SysToast.showShort(R.string.please_input_open_bank);
                        }else {
                            if (TextUtil.isNull(phone)){
                                SysToast.showShort(R.string.please_input_bank_phone);
                            }else {
                                submit(card,name,openBak,phone);
                            }
                        }
                    }
                }
            break;
        }
    }

    /**
     * Shows the progress bar and posts the four values. The request keys are bankCard,
     * bankUserName, bankName (from the bank name field) and cell (from the phone field).
     */
    private void submit(String card, String name, String openBak, String phone) {
        mProgressbar.setVisibility(View.VISIBLE);
        String ts = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        // MD5 of the timestamp joined with the version string, paired with stime holding the same
        // timestamp.
        mBody.put("sign", Md5Encrypt.toMD5High(ts+"1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token",id(this));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("bankCard",card);
        mBody.put("bankUserName",name);
        mBody.put("bankName",openBak);
        mBody.put("cell",phone);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.7/fyapp/updateBankCard.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        // On success the bar is not hidden, because the screen is popped right
                        // after the toast.
                        if (bizSucc){
                            SysToast.showShort("保存成功");
                            ActivityUtils.pop(BankAct.this);
                        }else {
                            // On a business failure the bar is hidden so the user can correct the
                            // input and submit again.
                            mProgressbar.setVisibility(View.GONE);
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
     * Loads the saved payment info from the same endpoint that AlipayInfoAct uses, then reads only
     * the bank keys. The phone comes from bankCell.
     */
    private void call() {
        String ts = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign",Md5Encrypt.toMD5High(ts+"1.0.7"));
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
                            String bankCard = jsonObject.getString("bankCard");
                            String bankUserName = jsonObject.getString("bankUserName");
                            String bankCell = jsonObject.getString("bankCell");
                            String bankName = jsonObject.getString("bankName");
                            // Each field is set to the server value or cleared when that value is
                            // null or empty, so stale text is never left in place.
                            if (!TextUtil.isNull(bankCard)){
                                mCard.setText(bankCard);
                            }else {
                                mCard.setText("");
                            }
                            if (!TextUtil.isNull(bankUserName)){
                                mBankName.setText(bankUserName);
                            }else {
                                mBankName.setText("");
                            }
                            if (!TextUtil.isNull(bankCell)){
                                mBankPhone.setText(bankCell);
                            }else {
                                mBankPhone.setText("");
                            }
                            if (!TextUtil.isNull(bankName)){
                                mOpenBank.setText(bankName);
                            }else {
                                mOpenBank.setText("");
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
}
