/*
 * Withdrawal screen: shows the available amount passed in the launching intent, lets the user pick
 * one of two withdrawal methods and enter a sum, then asks for the payment password in a dialog.
 * Confirming the dialog runs two chained POST requests: affirm checks the password, and only when
 * its response has bizSucc true does submit send the withdrawal itself. TypePay is the state
 * shared between the clicks and the request, and it starts at the sentinel 5 until a method is
 * chosen. amount holds the intent extra read in initData and is reused by the all-money button.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.base.ActManager;
import com.talririx.bjch.hz.ylxm.dialog.GetDialog;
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

public class WithdrawCompleteAct extends BaseAct {
    /**
     * PAY and BALANCE are the values stored in TypePay; submit maps them to the request types "1"
     * and "2".
     */
    private static final int PAY = 0;
    private static final int BALANCE = 1;
    @BindView(R.id.registerUrl)
    ImageView mRegisterUrl;
    @BindView(R.id.amountRecharge)
    TextView mAmountRecharge;
    @BindView(R.id.inputMoney)
    EditText mInputMoney;
    @BindView(R.id.all)
    TextView mAll;
    @BindView(R.id.pay_select)
    ImageView mPaySelect;
    @BindView(R.id.balance_select)
    ImageView mBalanceSelect;
    @BindView(R.id.rechargeHx)
    RelativeLayout mRechargeHx;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    /**
     * Held as a field rather than a local because the success dialog's own click listener must
     * dismiss it after it has been assigned.
     */
    private Dialog dialog;
    private String amount = "";
    /**
     * 5 matches neither PAY nor BALANCE, so the submit branch treats it as no method chosen yet.
     */
    private int TypePay = 5;
    private String mType = "";

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_withdraw_com);
    }

    @Override
    protected void setListener() {
        Glide.with(this).load("https://cdn.example/images/banner.jpg").into(mRegisterUrl);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
    }

    @Override
    protected void initData() {
        // When TextUtil.isNull reports this extra as empty, the else branch shows 0 as the
        // available sum.
        amount = getIntent().getStringExtra("amount");
        if (!TextUtil.isNull(amount)) {
            mAmountRecharge.setText(getText(R.string.wallet_withdraw_money) + "：可提现金额(" + amount + ")");
        } else {
            mAmountRecharge.setText(getText(R.string.wallet_withdraw_money) + "：可提现金额(" + 0 + ")");
        }
        mInputMoney.setHint(R.string.please_input_withdraw);

        setTitle(R.string.wallet_withdraw);

        mRechargeHx.setVisibility(View.GONE);
        mAll.setText(R.string.wallet_all_money);
    }

    @OnClick({R.id.goBind, R.id.all, R.id.pay, R.id.balance, R.id.submit, R.id.right_text})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goBind:
                // Each branch runs its action only when NoDoubleClickUtils does not report a
                // repeated tap.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, AlipayInfoAct.class);
                }
                break;
            case R.id.all:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The int cast drops any fraction: an amount of "123.75" converts to 123.75
                    // and fills the input with "123".
                    double withdrawAmount = TextUtil.convertToDouble(amount, 0);
                    mInputMoney.setText("" + (int) withdrawAmount);
                }
                break;
            case R.id.pay:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Selecting a method flips both check images so only one shows as selected,
                    // and records the choice for submit.
                    mPaySelect.setSelected(true);
                    mBalanceSelect.setSelected(false);

                    TypePay = PAY;
                }
                break;
            case R.id.balance:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    mPaySelect.setSelected(false);
                    mBalanceSelect.setSelected(true);

                    TypePay = BALANCE;
                }
                break;
            case R.id.submit:
                // Validation runs before the double-click check, so empty input, no method or a
                // zero sum each show a toast and return before the password dialog.
                String money = mInputMoney.getText().toString();
                if (TextUtil.isNull(money)) {
                    SysToast.showShort(R.string.please_input_withdraw);
                    return;
                }

                // Still 5 means neither the pay nor the balance option was tapped.
                if (TypePay == 5) {
                    SysToast.showShort("请选择提现方式");
                    return;
                }

                double withdrawMoney;
                // Text that converts to 0 is rejected; the raw text in money, not the converted
                // number, is what gets passed on to the request.
                withdrawMoney = TextUtil.convertToDouble(money, 0);
                if (0 == withdrawMoney) {
                    SysToast.showShort(R.string.please_input_affirm_money);
                    return;
                }

                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // TypePay is turned into text here, e.g. BALANCE becomes "1", which submit
                    // later compares as a string.
                    pwdDialog(money, TypePay + "");
                }

                break;
            default:
                break;
        }
    }

    private void pwdDialog(final String money, final String mType) {

        // This local dialog shadows the field of the same name; it closes on cancel or on a
        // confirm with a non-empty password.
        final Dialog dialog = new Dialog(this, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_base_pwd, null);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        // Tapping outside or pressing back also closes it without sending anything.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();//显示对话框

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
                String pwd = mPayPwd.getText().toString();
                // An empty password leaves the dialog open and sends no request.
                if (!TextUtil.isNull(pwd)) {
                    // The dialog is dismissed right after the request is started, not after its
                    // response arrives.
                    affirm(pwd, money, mType);

                    dialog.dismiss();
                }
            }
        });
    }

    private void affirm(String pwd, final String money, final String mType) {
        // The same timestamp feeds stime, the MD5 sign built from it plus the version string, and
        // ParamUtil.getParam, so all three agree within one request.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        // The token comes from id(this) and the userId from stored preferences, both helpers
        // supplied by the base class.
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("payPsw", pwd);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/app/userPayPswCheack.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // Only a confirmed password proceeds to submit; otherwise the server's errMsg is
                // shown and submit is never called.
                if (bizSucc) {
                    submit(money, mType);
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

    private void submit(String money, final String mType) {
        // The progress bar is shown before the request and hidden in both callbacks, success or
        // failure.
        mProgressbar.setVisibility(View.VISIBLE);

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("amont", money);
        mBody.put("param", ParamUtil.getParam(ts));

        // Maps the method to the request's type: PAY ("0") sends "1", BALANCE ("1") sends "2"; any
        // other value leaves type out of the body.
        if ("0".equals(mType)){
            mBody.put("type", "1");
        }else if ("1".equals(mType)) {
            mBody.put("type", "2");
        }

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/app/userWithdraw.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);

                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {

                    // On success a hint dialog is stored in the field; its button asks ActManager
                    // to finish AccountMoneyAct, pops this screen, then dismisses the dialog.
                    dialog = new GetDialog().getHintDialog(WithdrawCompleteAct.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActManager.getInstance().finishActivity(AccountMoneyAct.class);
                            ActivityUtils.pop(WithdrawCompleteAct.this);
                            dialog.dismiss();
                        }
                    }, "提现申请成功", true, 5);
                    dialog.show();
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
