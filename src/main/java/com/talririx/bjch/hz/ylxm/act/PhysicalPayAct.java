/*
 * Shows an order-confirmation screen for one physical item and turns it into a server order. The
 * launching Intent supplies a MallInfoBean, a "point" string and an item count. initData fills the
 * product views and computes the total as unit price times count, plus the carriage fee when that
 * fee is nonzero. Tapping submit checks that phone and name are filled, shows the progress bar and
 * posts the order; on success it opens PayOrderAct with the returned amount, the order number and
 * the point value. A separate dialog path posts an entered payment password for checking. Each
 * request body carries the same base fields: app type, version, a sign, a timestamp, a token, the
 * user id and a param derived from that timestamp.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.MallInfoBean;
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
import com.talririx.bjch.hz.ylxm.utils.UserUtils;

import java.util.HashMap;

public class PhysicalPayAct extends BaseAct {
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.inuptName)
    EditText mInuptName;
    @BindView(R.id.mallUrl)
    ImageView mMallUrl;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.tv_total)
    TextView mTotal;
    @BindView(R.id.tv_shop_money)
    TextView mShopMoney;
    @BindView(R.id.shopNumber)
    TextView mShopShopNumber;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoney;
    @BindView(R.id.tv_money_submit)
    TextView mSubmit;
    @BindView(R.id.fare)
    TextView mFare;
    @BindView(R.id.ccaOrderPrice)
    TextView mCcaOrderPrice;
    @BindView(R.id.location)
    TextView mLocation;
    /**
     * Raw "point" extra from the Intent. It is passed on to PayOrderAct, and when it equals "4"
     * the password dialog shows its address line.
     */
    private String mPoint;
    private Intent intent;
    private MallInfoBean bean;
    /**
     * Unit price times count, without the fare; stays 0 unless initData reaches the price branch.
     */
    private double totalPrice;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

        // Read without a null check and dereferenced right away, so the caller must put a
        // MallInfoBean under this key.
        bean = (MallInfoBean) getIntent().getSerializableExtra("MallInfoBean");

        mPoint = getIntent().getStringExtra("point");

        // The count arrives as text; it is shown as is and also converted to a double for the
        // total.
        String mShopNumber = getIntent().getStringExtra("number");



        // The image loads only for a non-empty URL; otherwise the ImageView keeps what the layout
        // gives it.
        if (!TextUtil.isNull(bean.getPicurl())) {
            UserUtils.showAvatarWithRectangle(this, bean.getPicurl(), mMallUrl);
        }
        if (!TextUtil.isNull(bean.getTitle())) {
            mTitle.setText(bean.getTitle());
        } else {
            mTitle.setText("");
        }
        if (!TextUtil.isNull(bean.getShopName())) {
            mName.setText(bean.getShopName());
        } else {
            mName.setText("");
        }

        if (!TextUtil.isNull(bean.getDescription())) {
            mDes.setText(bean.getDescription());
        } else {
            mDes.setText("");
        }
        if (!TextUtil.isNull(bean.getShopAdress())) {
            mLocation.setText(bean.getShopAdress());
        } else {
            mLocation.setText("");
        }
        // Price views and totals are filled only when both price and count are present; otherwise
        // they keep their layout values and totalPrice stays 0.
        if (!TextUtil.isNull(bean.getPrice())&& !TextUtil.isNull(mShopNumber)) {

            mTotal.setText(bean.getPrice());

            mShopMoney.setText(bean.getPrice());


            mShopShopNumber.setText(mShopNumber);


            if (!TextUtil.isNull(bean.getCarriage())) {
                double fer = TextUtil.convertToDouble(bean.getCarriage(), 0.00);
                // Fare case, for example price "12.5", count "2", carriage "8": 12.5 * 2 = 25,
                // plus 8 = 33 is shown in both total views. A carriage that converts to 0.00 takes
                // the else branch instead.
                if (fer!=0.00) {

                double mNumberPrice = TextUtil.convertToDouble(bean.getPrice(), 0.00);

                double number = TextUtil.convertToDouble(mShopNumber,0.00);


                // totalPrice holds only the goods amount; the fare is added only in the local
                // totalFer.
                totalPrice = mNumberPrice * number;

                double totalFer = totalPrice +fer;

                mTotalMoney.setText(TextUtil.getNumberString(totalFer));

                mSubmit.setText(TextUtil.getNumberString(totalFer));

                // The fare view shows the raw carriage string, not a formatted number.
                mFare.setText(bean.getCarriage());


                }else {

                    double mNumberPrice = TextUtil.convertToDouble(bean.getPrice(), 0.00);

                    double number = TextUtil.convertToDouble(mShopNumber,0.00);


                    totalPrice = mNumberPrice * number;

                    mTotalMoney.setText(TextUtil.getNumberString(totalPrice));

                    mSubmit.setText(TextUtil.getNumberString(totalPrice));

                    // With a zero fare the totals equal totalPrice, and the fare view is set to
                    // "0.00".
                    mFare.setText("0.00");

                }

            }else {

                // No carriage string at all is handled the same way as a zero fare.
                double mNumberPrice = TextUtil.convertToDouble(bean.getPrice(), 0.00);

                double number = TextUtil.convertToDouble(mShopNumber,0.00);


                totalPrice = mNumberPrice * number;

                mTotalMoney.setText(TextUtil.getNumberString(totalPrice));

                mSubmit.setText(TextUtil.getNumberString(totalPrice));

                mFare.setText("0.00");
            }


        }

    }

    @OnClick(R.id.submit)
    public void onClick(View v){
        switch (v.getId()) {
           case R.id.submit:

               String phone= mPhone.getText().toString();

               String name= mInuptName.getText().toString();

               // Only emptiness is checked, not the phone format. The break exits before the
               // progress bar is shown, so a failed check leaves the screen idle.
               if (TextUtil.isNull(phone)){

                   SysToast.showShort("请输入手机号");

                   break;
               }

               if (TextUtil.isNull(name)){

                   SysToast.showShort("请输入姓名");

                   break;
               }

               // The request goes out only when isDoubleClick returns false, so a repeat tap that
               // it flags sends no second order.
               if(!NoDoubleClickUtils.isDoubleClick()){

                   // Shown before the request; both callbacks in submit hide it again.
                   mProgressbar.setVisibility(View.VISIBLE);


                   submit();

               }

               break;
            default:
                break;
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_physical_pay);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.commodity_order_affirm);
    }


    /**
     * Builds a full-width dialog centered on screen that closes on an outside touch or on back.
     * Its confirm button hands the typed password to affirm.
     */
    private void pwdDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_base_pwd, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        final EditText mPayPwd = (EditText) contentView.findViewById(R.id.payPwd);
        TextView mAddress = (TextView) contentView.findViewById(R.id.address);


        TextView mCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView mAffirm = (TextView) contentView.findViewById(R.id.tv_affirm);

        // The address line appears only for point "4"; every other value, including null, hides
        // it.
        if ("4".equals(mPoint)) {
            mAddress.setVisibility(View.VISIBLE);
        } else {
            mAddress.setVisibility(View.GONE);
        }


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

                // An empty password does nothing: no request is sent and the dialog stays open.
                if (!TextUtil.isNull(pwd)) {

                    affirm(pwd);

                    // Dismissed right after the request starts; the result arrives later in
                    // affirm's listener, which shows feedback only on failure.
                    dialog.dismiss();

                }

            }
        });
    }


    private void affirm(String pwd) {
        // One timestamp feeds sign, stime and param, so the three values agree within a request.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // The sign is the MD5 of the timestamp with the version string appended; for example, ts
        // "123" hashes "1231.0.7".
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(PhysicalPayAct.this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("payPsw", pwd);
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).
                doPost("http://203.0.113.10/fyapp/userPayPswCheack.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject jsonObject = JSON.parseObject(response);

                        boolean bizSucc = jsonObject.getBoolean("bizSucc");

                        // A passed check shows nothing; only a failure toasts the server's errMsg.
                        if (!bizSucc) {
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFail(HttpException httpException) {
                        SysToast.showShort(httpException.errMsg);
                    }
                });
    }



    private void submit() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(PhysicalPayAct.this));
        mBody.put("userId", readStringPreference("userId"));
        // goodSum is read back from the count view, which holds the Intent's "number" only when
        // initData reached the price branch.
        mBody.put("goodId", bean.getGoodId());
        mBody.put("cell",mPhone.getText().toString());
        mBody.put("userName", mInuptName.getText().toString());
        mBody.put("goodSum",mShopShopNumber.getText().toString());
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).
                doPost("http://203.0.113.10/fyapp/createTiJianOrder.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {

                        // Hidden first, so the spinner clears whatever the response says.
                        mProgressbar.setVisibility(View.GONE);

                        JSONObject jsonObject = JSON.parseObject(response);

                        boolean bizSucc = jsonObject.getBoolean("bizSucc");

                        if (bizSucc) {

                            String orderAmont = jsonObject.getString("orderAmont");


                            String orderNo = jsonObject.getString("orderNo");

                            intent = new Intent();

                            intent.putExtra("orderAmont", orderAmont);


                            intent.putExtra("orderNo", orderNo);


                            intent.putExtra("point", mPoint);


                            // Passes the server's amount and order number, not the locally
                            // computed total, on to PayOrderAct.
                            ActivityUtils.push(PhysicalPayAct.this, PayOrderAct.class, intent);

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
