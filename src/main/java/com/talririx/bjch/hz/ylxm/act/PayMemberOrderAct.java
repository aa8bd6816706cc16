/*
 * Runs the payment screen for a member order: the user picks one of three payment options, enters
 * a payment password, and the server checks it before the order is paid. initData reads the order
 * fields from the launching Intent. onClick keeps the three selector images and TypePay in step.
 * On submit, a password dialog opens for BALANCE or PAY; its confirm button calls affirm, which
 * posts the password check and calls submit() when bizSucc is true. submit posts the order to one
 * of two endpoints chosen by TypePay, then hands a PAY result to PayMemBerUtils or opens
 * PayMemberBear for a BALANCE result.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.talririx.bjch.hz.ylxm.pay.PayMemBerUtils;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

/**
 * 支付会员订单
 */
public class PayMemberOrderAct extends BaseAct {


    /**
     * Codes held in TypePay, which submit and onClick compare against; 5, set in the field
     * initializer, means no option has been chosen yet.
     */
    private static final int PAY = 0;//指定为支付宝支付
    private static final int BALANCE = 1;//指定为余额支付
    private static final int CHAT = 2;//指定为微信支付
    @BindView(R.id.pay_select)
    ImageView mPaySelect;
    @BindView(R.id.balance_select)
    ImageView mBalanceSelect;
    @BindView(R.id.chat_select)
    ImageView mChatSelect;
    @BindView(R.id.tv_money_title)
    TextView mMoney;
    @BindView(R.id.balance)
    RelativeLayout mBalance;//余额支付
    @BindView(R.id.ccaPrice)
    TextView mCcaPrice;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Gates submit: a request is sent only when this is "0", "1" or "3". It is also passed on to
     * PayMemBerUtils and to the success page.
     */
    private String mPoint;
    private String mType;
    /**
     * Copied into the body of the payment request in submit; affirm does not send it.
     */
    private String orderNo;

    // 5 表示尚未选择支付方式
    private int TypePay = 5;

    /**
     * Preselects BALANCE, so once this runs TypePay is no longer 5 and submit goes straight to the
     * password dialog.
     */
    @Override
    protected void setListener() {
        mPaySelect.setSelected(false);
        mChatSelect.setSelected(false);
        mBalanceSelect.setSelected(true);//设置默认选中余额支付

        TypePay = BALANCE;

    }

    @Override
    protected void initData() {
        // Extras are stored as they come and may be null; only the amount is checked before use.
        mPoint = getIntent().getStringExtra("point");
        String orderAmont = getIntent().getStringExtra("orderAmont");
        orderNo = getIntent().getStringExtra("orderNo");
        mType = getIntent().getStringExtra("type");

        // The amount label keeps its layout text when the extra is missing or TextUtil.isNull
        // reports it empty.
        if (!TextUtil.isNull(orderAmont)) {
            mMoney.setText(orderAmont);
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_pay_member_order);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.payment);
    }


    /**
     * The three option cases each leave exactly one selector image selected and set TypePay to
     * match. They are ignored when NoDoubleClickUtils.isDoubleClick() reports a repeat tap.
     */
    @OnClick({R.id.balance, R.id.chat, R.id.pay, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.balance://余额支付
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPaySelect.setSelected(false);
                    mChatSelect.setSelected(false);
                    mBalanceSelect.setSelected(true);

                    TypePay = BALANCE;
                }
                break;
            case R.id.chat:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPaySelect.setSelected(false);
                    mChatSelect.setSelected(true);
                    mBalanceSelect.setSelected(false);
                    TypePay = CHAT;
                }
                break;
            case R.id.pay:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPaySelect.setSelected(true);
                    mChatSelect.setSelected(false);
                    mBalanceSelect.setSelected(false);
                    TypePay = PAY;
                }
                break;
            // No repeat-tap check is made here, so each tap on submit can open another password
            // dialog.
            case R.id.submit:

                // Reached only while TypePay still holds its initial 5, which means setListener
                // has not run and no option has been tapped.
                if (TypePay == 5) {
                    SysToast.showShort("请选择支付方式");
                } else if (TypePay == BALANCE) {//余额支付
                    pwdDialog();//弹出密码输入框

                } else if (TypePay == PAY) {//支付宝支付
                    pwdDialog();//弹出密码输入框
                }

                break;
        }
    }

    /**
     * 弹出密码输入框
     */
    private void pwdDialog() {

        // A new dialog is built on every call; nothing keeps a reference after the listeners
        // below.
        final Dialog dialog = new Dialog(this, R.style.DialogNoTitleStyleTranslucentBg);//创建dialog对象
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_base_pwd, null);
        dialog.setContentView(contentView);//设置dialog内容view
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//设置宽高
        dialog.getWindow().setGravity(Gravity.CENTER);//设置居中
        dialog.setCanceledOnTouchOutside(true);//设置点击外部取消dialog
        dialog.setCancelable(true);//设置手机取消dialog
        dialog.show();//显示出来

        EditText mPayPwd = contentView.findViewById(R.id.payPwd);
        TextView mCancel = contentView.findViewById(R.id.tv_cancel);
        TextView mAffirm = contentView.findViewById(R.id.tv_affirm);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty password, as judged by TextUtil.isNull, leaves the dialog open and
                // sends nothing.
                String pwd = mPayPwd.getText().toString();
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!TextUtil.isNull(pwd)) {
                        affirm(pwd);
                        // Dismisses right after affirm starts its asynchronous request; the
                        // outcome comes back through the listener, not through this dialog.
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Posts the entered password for checking and continues to submit() only on success. Both
     * failure paths show a toast and stop there.
     */
    private void affirm(String pwd) {
        // One clock reading feeds sign, stime and param. For example, ts "12345" is hashed as the
        // string "123451.0.7".
        String ts = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        // Session fields: token comes from id(this) and userId from the stored preference
        // "userId"; submit builds the same fields.
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("payPsw", pwd);
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/userPayPswCheack.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // The password check passed, so the actual payment request is chained from
                    // here.
                    submit();
                } else {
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
     * Sends the payment request for the chosen option. The progress bar is shown first and hidden
     * again in both callbacks of each request.
     */
    private void submit() {
        mProgressbar.setVisibility(View.VISIBLE);
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("orderNo", orderNo);
        mBody.put("param", ParamUtil.getParam(ts));

        // Other mPoint values send no request. TypePay values other than PAY and BALANCE also send
        // none.
        if ("0".equals(mPoint) || "1".equals(mPoint) || "3".equals(mPoint)) {
            if (TypePay == PAY) {//支付宝支付
                NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/alipayOrderVip.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        mProgressbar.setVisibility(View.GONE);
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // The server returns an order string under "alipayInfo". It is passed
                            // with mPoint and mType to PayMemBerUtils.payV2, which takes over from
                            // this screen.
                            String alipayInfo = jsonObject.getString("alipayInfo");

                            PayMemBerUtils.getInstance().payV2(PayMemberOrderAct.this, alipayInfo, mPoint, mType);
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
            } else if (TypePay == BALANCE) {//余额支付
                NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/balancePay.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        mProgressbar.setVisibility(View.GONE);
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // The success page shows the order number, amount and time from this
                            // response rather than the values this screen received.
                            Intent intent = new Intent();
                            intent.putExtra("orderNo", jsonObject.getString("orderNo"));//订单号
                            intent.putExtra("orderAmont", jsonObject.getString("amont"));//金额
                            intent.putExtra("timestamp", jsonObject.getString("time"));// 时间戳

                            intent.putExtra("point", mPoint);
                            intent.putExtra("type", mType);
                            // Label shown on the success page as the payment method used.
                            intent.putExtra("pay", "余额支付");//支付方式-放到成功页面显示
                            ActivityUtils.push(PayMemberOrderAct.this, PayMemberBear.class, intent);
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

    }


}
