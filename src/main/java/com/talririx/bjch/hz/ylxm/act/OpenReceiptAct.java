/*
 * Collects invoice details for one order and sends them to the server. initData reads the order
 * number from the launching intent and shows the stored contact phone. It also preselects an
 * ordinary invoice with a personal title. onClick toggles those two choices, which are held in
 * type and taitouType, and restyles the paired buttons to match. On submit it copies every text
 * field into the matching string field, checks the required fields for the chosen mode, and hands
 * the values to call, which builds a signed form body and posts it. On success the ReceiptAct
 * tracked by ActManager and this screen are closed; otherwise the server's errMsg is shown.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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

/*
 * 类 名: 立即开发票
 */

public class OpenReceiptAct extends BaseAct {
    @BindView(R.id.orderNo)
    TextView mOrderNo;//订单号
    @BindView(R.id.receipt_up_name)
    EditText mUpName;//抬头名称
    @BindView(R.id.contactPhone)
    TextView mContactPhone;//联系电话
    @BindView(R.id.invoiceType)
    TextView mInvoiceType;//普通发票
    @BindView(R.id.zzInvoiceType)
    TextView mZzInvoiceType;//增值税发票
    @BindView(R.id.receiptIndividual)
    TextView mReceiptIndividual;//个人
    @BindView(R.id.invoiceUnit)
    TextView mInvoiceUnit;//单位
    @BindView(R.id.mailbox)
    EditText mMailbox;//接收邮箱
    @BindView(R.id.chooseParagraph)
    EditText mChooseParagraph;//税号
    @BindView(R.id.bankDeposit)
    EditText mBankDeposit;//开户行
    @BindView(R.id.bankAccount)
    EditText mBankAccount;//银行账号
    @BindView(R.id.enterpriseAddress)
    EditText mEnterpriseAddress;//企业地址
    @BindView(R.id.enterprisePhone)
    EditText mEnterprisePhone;//企业电话

    /**
     * Filled from the "orderNo" intent extra in initData; it is null if the launcher passed no
     * such extra.
     */
    private String orderNo = "";
    /**
     * "0" for an ordinary invoice, "1" for a VAT invoice. It is set to "0" in initData, changed
     * only by the two type buttons, and sent as the type parameter.
     */
    private String type = "";//发票类型 1增票
    /**
     * "0" for a personal title, "1" for a company title. It is set to "0" in initData and changed
     * only by the two title buttons.
     */
    private String taitouType = "";//发票抬头类型 0个人 1单位
    /**
     * This field and the ones below it are overwritten from the edit texts each time submit is
     * pressed, so they hold the values of the last submit attempt.
     */
    private String taitou = "";//抬头名称
    private String shuihao = "";//抬头税号
    private String kaihuNo = "";//银行账号
    private String kaihuName = "";//开户行
    private String address = "";//地址
    private String addressPhone = "";//电话
    private String eamil = "";//邮箱


    @Override
    protected View getContentView() {
        return inflate(R.layout.act_open_receipt);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.receipt_invoice_immediately);
    }

    /**
     * Handles all five bound buttons. The type and title buttons only change state and styling:
     * each pair is kept mutually exclusive by giving one button the selected shape and blue text
     * and the other the plain shape. The tax-number hint follows whichever of these buttons was
     * pressed last.
     */
    @OnClick({R.id.invoiceType, R.id.zzInvoiceType, R.id.receiptIndividual, R.id.invoiceUnit, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invoiceType:
                type = "0";
                mInvoiceType.setBackgroundResource(R.drawable.shape_open_receipt);
                mInvoiceType.setTextColor(getColor(R.color.gray_1B79FB));
                mZzInvoiceType.setBackgroundResource(R.drawable.shape_open_grad);
                mZzInvoiceType.setTextColor(getColor(R.color.gray_333333));
                mChooseParagraph.setHint(R.string.receipt_choose);
                break;
            case R.id.invoiceUnit:
                taitouType = "1";
                mReceiptIndividual.setBackgroundResource(R.drawable.shape_open_grad);
                mReceiptIndividual.setTextColor(getColor(R.color.gray_333333));
                mInvoiceUnit.setBackgroundResource(R.drawable.shape_open_receipt);
                mInvoiceUnit.setTextColor(getColor(R.color.gray_1B79FB));
                mChooseParagraph.setHint(R.string.please_input_paragraph);
                break;
            case R.id.receiptIndividual:
                taitouType = "0";
                mReceiptIndividual.setBackgroundResource(R.drawable.shape_open_receipt);
                mReceiptIndividual.setTextColor(getColor(R.color.gray_1B79FB));
                mInvoiceUnit.setBackgroundResource(R.drawable.shape_open_grad);
                mInvoiceUnit.setTextColor(getColor(R.color.gray_333333));
                mChooseParagraph.setHint(R.string.receipt_choose);
                break;
            case R.id.submit://立即开票
                // Values are read fresh at submit time, so edits made after an earlier failed
                // attempt are picked up.
                taitou = mUpName.getText().toString();
                eamil = mMailbox.getText().toString();
                shuihao = mChooseParagraph.getText().toString();
                kaihuName = mBankDeposit.getText().toString();
                kaihuNo = mBankAccount.getText().toString();
                address = mEnterpriseAddress.getText().toString();
                addressPhone = mEnterprisePhone.getText().toString();
                // The title name is required in every mode and is checked first, so an empty title
                // is reported before any other missing field.
                if (TextUtil.isNull(taitou)) {
                    SysToast.showShort(R.string.please_input_up_name);
                } else if ("1".equals(type) || "1".equals(taitouType)) {//增票,企业
                    if (!TextUtil.isNull(shuihao)) {
                        if (TextUtil.isNull(eamil)) {
                            SysToast.showShort(R.string.please_input_receive_mailbox);
                        } else {
                            // Blocks a second request from rapid taps, in addition to the
                            // debouncing done by the bound click listener.
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                call(orderNo, taitou, eamil, shuihao, kaihuNo, kaihuName, address, addressPhone);
                            }
                        }
                    } else {
                        SysToast.showShort(R.string.please_input_paragraph);
                    }

                } else {//普票 个人
                    // A personal ordinary invoice needs only the email; the tax and bank fields
                    // are sent as typed, possibly empty.
                    if (TextUtil.isNull(eamil)) {
                        SysToast.showShort(R.string.please_input_receive_mailbox);
                    } else {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            call(orderNo, taitou, eamil, shuihao, kaihuNo, kaihuName, address, addressPhone);
                        }
                    }
                }
                break;
            case R.id.zzInvoiceType:
                type = "1";
                mInvoiceType.setBackgroundResource(R.drawable.shape_open_grad);
                mInvoiceType.setTextColor(getColor(R.color.gray_333333));
                mZzInvoiceType.setBackgroundResource(R.drawable.shape_open_receipt);
                mZzInvoiceType.setTextColor(getColor(R.color.gray_1B79FB));
                mChooseParagraph.setHint(R.string.please_input_paragraph);
                break;
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // The branch below shows an empty label when TextUtil.isNull treats the extra as missing.
        orderNo = getIntent().getStringExtra("orderNo");

        // The phone is read from the "cell" preference and only displayed; call does not send it.
        if (!TextUtil.isNull(readStringPreference("cell"))) {
            mContactPhone.setText(readStringPreference("cell"));
        }

        if (!TextUtil.isNull(orderNo)) {
            mOrderNo.setText(orderNo);
        } else {
            mOrderNo.setText("");
        }

        // These defaults must match the button styling. If the user never touches either pair,
        // submit takes the personal ordinary branch.
        type = "0";
        mInvoiceType.setBackgroundResource(R.drawable.shape_open_receipt);
        mInvoiceType.setTextColor(getColor(R.color.gray_1B79FB));
        mZzInvoiceType.setBackgroundResource(R.drawable.shape_open_grad);
        mZzInvoiceType.setTextColor(getColor(R.color.gray_333333));

        taitouType = "0";
        mReceiptIndividual.setBackgroundResource(R.drawable.shape_open_receipt);
        mReceiptIndividual.setTextColor(getColor(R.color.gray_1B79FB));
        mInvoiceUnit.setBackgroundResource(R.drawable.shape_open_grad);
        mInvoiceUnit.setTextColor(getColor(R.color.gray_333333));
    }
    /**
     * Builds the form body. It starts with common request fields: platform, version, timestamp, a
     * sign hashed from the timestamp plus the version string, the token from id(this), the stored
     * userId, and a param derived from the same timestamp. The invoice fields follow. The text
     * values come from the arguments, but type and taitouType are read straight from the fields.
     */
    private void call(String orderNo, String taitou, String eamil, String shuihao, String kaihuNo, String kaihuName, String address, String addressPhone) {
        // One timestamp feeds stime, sign and param so the three values agree.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("orderNo", orderNo);
        mBody.put("type", type);
        mBody.put("taitouType", taitouType);
        mBody.put("taitou", taitou);
        mBody.put("shuihao", shuihao);
        mBody.put("kaihuNo", kaihuNo);
        mBody.put("kaihuName", kaihuName);
        mBody.put("address", address);
        mBody.put("addressPhone", addressPhone);
        mBody.put("eamil", eamil);
        // The request object is obtained from NetManger rather than created here.
        OKHttpRequest request = NetManger.getRequest(OKHttpRequest.class);
        request.doPost("http://203.0.113.10/fyapp/kaifFapiao.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // The reply is JSON: bizSucc decides the outcome, and errMsg carries the failure
                // text.
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Both this screen and the ReceiptAct instance tracked by ActManager leave the
                    // stack on success.
                    ActManager.getInstance().finishActivity(ReceiptAct.class);
                    ActivityUtils.pop(OpenReceiptAct.this);
                } else {
                    String errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // A transport failure only shows a message; all fields keep their values, so the
                // user can submit again.
                SysToast.showShort(httpException.errMsg);
            }
        });

    }
}
