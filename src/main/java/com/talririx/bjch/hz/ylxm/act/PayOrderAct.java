/*
 * Payment screen that takes an order number, an amount and a point code from the starting Intent
 * and lets the user pick one of three payment rows. On submit it posts the order to one of several
 * server endpoints, chosen first by the point code and then by the method. setListener and
 * initData set up the selection and whether the balance row is shown. onClick keeps TypePay and
 * the three selection icons in step, and submit reads both TypePay and mPoint. Balance payment
 * first goes through pwdDialog and affirm, which check the pay password and only then call submit.
 * A successful online call hands the returned alipayInfo string to PayUtils.payV2, while a
 * successful balance call opens PayBear with the result.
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
import com.talririx.bjch.hz.ylxm.pay.PayUtils;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

/**
 * 支付界面
 */
public class PayOrderAct extends BaseAct {

    @BindView(R.id.pay_select)
    ImageView mPaySelect;
    @BindView(R.id.balance_select)
    ImageView mBalanceSelect;
    @BindView(R.id.chat_select)
    ImageView mChatSelect;
    @BindView(R.id.tv_money_title)
    TextView mMoney;
    @BindView(R.id.balance)
    RelativeLayout mBalance;
    @BindView(R.id.ccaPrice)
    TextView mCcaPrice;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Values for TypePay; 5 is kept apart from all three and stands for "no method chosen", which
     * submit checks for.
     */
    private static final int PAY = 0;
    private static final int BALANCE = 1;
    private static final int CHAT = 2;
    /**
     * Point code from the Intent extra "point". It decides whether the balance row is shown and
     * which endpoint submit calls, and it is passed on to PayUtils and PayBear.
     */
    private String mPoint;
    private String orderNo;
    /**
     * Starts at 5, which matches none of PAY, BALANCE or CHAT; setListener and onClick overwrite
     * it.
     */
    private int TypePay = 5;//1余额支付


    @Override
    protected void setListener() {
        //默认支付选中
        mPaySelect.setSelected(true);
        // Online payment is preselected here, so TypePay is already PAY before the user taps
        // anything.
        mChatSelect.setSelected(false);
        mBalanceSelect.setSelected(false);
        TypePay = PAY;
    }

    @Override
    protected void initData() {
        mPoint = getIntent().getStringExtra("point");
        String orderAmont = getIntent().getStringExtra("orderAmont");
        orderNo = getIntent().getStringExtra("orderNo");

        // When the extra is missing or TextUtil.isNull judges it empty, the amount label keeps
        // whatever text the layout gives it.
        if (!TextUtil.isNull(orderAmont)) {
            mMoney.setText(orderAmont);
        }
        // Points 5, 6 and 7 hide the balance row, so BALANCE can't be chosen for them, and submit
        // has no balance branch for those points.
        if ("6".equals(mPoint) || "7".equals(mPoint) || "5".equals(mPoint)) {
            mBalance.setVisibility(View.GONE);
        } else {
            mBalance.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_pay_order);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.payment);
    }

    /**
     * A row tap is ignored when NoDoubleClickUtils reports a repeat. Otherwise it selects exactly
     * one of the three icons and sets TypePay to match, so the icons show the method that submit
     * will use.
     */
    @OnClick({R.id.balance, R.id.chat, R.id.pay, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.balance:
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
            case R.id.submit:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    break;
                }
                // Order matters here. Point 5 goes straight to submit whatever method is selected,
                // so even a balance choice skips the password dialog for it. Otherwise BALANCE
                // needs the password check first, and PAY submits directly.
                if (TypePay == 5) {
                    SysToast.showShort("请选择支付方式");
                } else if ("5".equals(mPoint)) {
                    submit();
                } else if (TypePay == BALANCE) {
                    pwdDialog();
                } else if (TypePay == PAY) {
                    submit();
                }
                break;
        }
    }

    /**
     * Builds a full-width, centred password dialog. Cancel, a tap outside the dialog or the back
     * key closes it without sending any request.
     */
    private void pwdDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_base_pwd, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        final EditText mPayPwd = (EditText) contentView.findViewById(R.id.payPwd);
        TextView mCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView mAffirm = (TextView) contentView.findViewById(R.id.tv_affirm);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a non-empty password the check starts and the dialog closes at once. An
                // empty field leaves the dialog open and shows no message.
                String pwd = mPayPwd.getText().toString();
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!TextUtil.isNull(pwd)) {
                        affirm(pwd);
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Posts the pay password together with the common signed fields. submit runs only when the
     * response has bizSucc true; otherwise the server's errMsg or the network error text is
     * toasted. No progress bar is shown during this check.
     */
    private void affirm(String pwd) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign is Md5Encrypt.toMD5High over the timestamp string with the version string appended,
        // and stime carries the same timestamp, so both must come from the one ts value.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("payPsw", pwd);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/userPayPswCheack.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            submit();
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
     * Shows the progress bar, builds the signed body with orderNo, then picks the endpoint from
     * mPoint and then from TypePay. Each callback hides the bar again before it parses anything.
     * For example, point "9" with BALANCE posts to the car balance endpoint and opens PayBear on
     * success. Point "2" with PAY posts to the order endpoint and hands alipayInfo to
     * PayUtils.payV2 along with the point.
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
        // Points 1, 2, 3, 4 and 8 share one pair of endpoints: the online order endpoint for PAY
        // and the balance endpoint for BALANCE.
        if ("1".equals(mPoint) || "2".equals(mPoint) || "3".equals(mPoint) || "4".equals(mPoint) || "8".equals(mPoint)) {
            if (TypePay == PAY) {
                NetManger.getRequest(OKHttpRequest.class)
                        .doPost("http://203.0.113.10/fyapp/alipayOrder.do", mBody, new IResponseListener() {
                            @Override
                            public void onResponse(String response) {
                                mProgressbar.setVisibility(View.GONE);
                                JSONObject jsonObject = JSON.parseObject(response);
                                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                                if (bizSucc) {
                                    String alipayInfo = jsonObject.getString("alipayInfo");
                                    // PayUtils.payV2 receives this activity, the payment string
                                    // the server returned and the point code.
                                    PayUtils.getInstance().payV2(PayOrderAct.this, alipayInfo, mPoint);
                                } else {
                                    String errMsg = jsonObject.getString("errMsg");
                                    SysToast.showShort(errMsg);
                                }
                            }

                            @Override
                            public void onFail(HttpException httpException) {
                                mProgressbar.setVisibility(View.GONE);
                                SysToast.showShort(httpException.errMsg);
                            }
                        });
            } else if (TypePay == BALANCE) {
                NetManger.getRequest(OKHttpRequest.class)
                        .doPost("http://203.0.113.10/fyapp/balancePay.do", mBody, new IResponseListener() {
                            @Override
                            public void onResponse(String response) {
                                mProgressbar.setVisibility(View.GONE);
                                JSONObject jsonObject = JSON.parseObject(response);
                                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                                if (bizSucc) {

                                    // PayBear gets the order number, amount and time from the
                                    // server response rather than the values this screen received,
                                    // plus the point and a fixed label for balance payment.
                                    Intent intent = new Intent();
                                    intent.putExtra("orderNo", jsonObject.getString("orderNo"));
                                    intent.putExtra("orderAmont", jsonObject.getString("amont"));
                                    intent.putExtra("timestamp", jsonObject.getString("time"));
                                    intent.putExtra("point", mPoint);
                                    intent.putExtra("pay", "余额支付");
                                    ActivityUtils.push(PayOrderAct.this, PayBear.class, intent);

                                } else {
                                    String errMsg = jsonObject.getString("errMsg");
                                    SysToast.showShort(errMsg);
                                }
                            }

                            @Override
                            public void onFail(HttpException httpException) {
                                mProgressbar.setVisibility(View.GONE);
                                SysToast.showShort(httpException.errMsg);
                            }
                        });
            }
        } else if ("5".equals(mPoint)) {//必须支付宝支付
            // This branch is tested before TypePay is looked at, so point 5 uses the recharge
            // endpoint for every method choice.
            NetManger.getRequest(OKHttpRequest.class)
                    .doPost("http://203.0.113.10/fyapp/alipayRecharge.do", mBody, new IResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            mProgressbar.setVisibility(View.GONE);
                            JSONObject jsonObject = JSON.parseObject(response);
                            boolean bizSucc = jsonObject.getBoolean("bizSucc");
                            if (bizSucc) {
                                String alipayInfo = jsonObject.getString("alipayInfo");
                                PayUtils.getInstance().payV2(PayOrderAct.this, alipayInfo, mPoint);
                            } else {
                                String errMsg = jsonObject.getString("errMsg");
                                SysToast.showShort(errMsg);
                            }
                        }

                        @Override
                        public void onFail(HttpException httpException) {
                            mProgressbar.setVisibility(View.GONE);
                            SysToast.showShort(httpException.errMsg);
                        }
                    });
        } else if ("6".equals(mPoint) || "7".equals(mPoint)) {
            // Points 6 and 7 submit only with PAY; initData hides their balance row.
            if (TypePay == PAY) {
                NetManger.getRequest(OKHttpRequest.class)
                        .doPost("http://203.0.113.10/fyapp/alipayOrderTiJian.do", mBody, new IResponseListener() {
                            @Override
                            public void onResponse(String response) {
                                mProgressbar.setVisibility(View.GONE);
                                JSONObject jsonObject = JSON.parseObject(response);
                                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                                if (bizSucc) {
                                    String alipayInfo = jsonObject.getString("alipayInfo");
                                    PayUtils.getInstance().payV2(PayOrderAct.this, alipayInfo, mPoint);
                                } else {
                                    String errMsg = jsonObject.getString("errMsg");
                                    SysToast.showShort(errMsg);
                                }
                            }

                            @Override
                            public void onFail(HttpException httpException) {
                                mProgressbar.setVisibility(View.GONE);
                                SysToast.showShort(httpException.errMsg);
                            }
                        });
            }
        } else if ("9".equals(mPoint)) {
            // Point 9 is the only code outside the first group with its own balance endpoint. Its
            // balance row stays visible because initData hides the row only for points 5, 6 and 7.
            if (TypePay == PAY) {
                NetManger.getRequest(OKHttpRequest.class)
                        .doPost("http://203.0.113.10/fyapp/alipayOrderCar.do", mBody, new IResponseListener() {
                            @Override
                            public void onResponse(String response) {
                                mProgressbar.setVisibility(View.GONE);
                                JSONObject jsonObject = JSON.parseObject(response);
                                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                                if (bizSucc) {
                                    String alipayInfo = jsonObject.getString("alipayInfo");
                                    PayUtils.getInstance().payV2(PayOrderAct.this, alipayInfo, mPoint);
                                } else {
                                    String errMsg = jsonObject.getString("errMsg");
                                    SysToast.showShort(errMsg);
                                }
                            }

                            @Override
                            public void onFail(HttpException httpException) {
                                mProgressbar.setVisibility(View.GONE);
                                SysToast.showShort(httpException.errMsg);
                            }
                        });
            } else if (TypePay == BALANCE) {
                NetManger.getRequest(OKHttpRequest.class)
                        .doPost("http://203.0.113.10/fyapp/buyCarbalancePay.do", mBody, new IResponseListener() {
                            @Override
                            public void onResponse(String response) {
                                mProgressbar.setVisibility(View.GONE);
                                JSONObject jsonObject = JSON.parseObject(response);
                                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                                if (bizSucc) {

                                    // Same extras as the other balance branch, so PayBear reads
                                    // both results the same way.
                                    Intent intent = new Intent();
                                    intent.putExtra("orderNo", jsonObject.getString("orderNo"));
                                    intent.putExtra("orderAmont", jsonObject.getString("amont"));
                                    intent.putExtra("timestamp", jsonObject.getString("time"));
                                    intent.putExtra("point", mPoint);
                                    intent.putExtra("pay", "余额支付");
                                    ActivityUtils.push(PayOrderAct.this, PayBear.class, intent);

                                } else {
                                    String errMsg = jsonObject.getString("errMsg");
                                    SysToast.showShort(errMsg);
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
