/*
 * Shows an order confirmation screen for one product. initData reads the product bean, the
 * optional spec extras, the quantity and the "point" value from the launching Intent, then fills
 * in the price, quantity, freight and total views. onContentAdded then asks the server for the
 * user's default delivery address. The user can instead pick an address in AddressManageAct, and
 * onActivityResult applies that choice; both paths write the shared address, cell and userName
 * fields that the submit guard checks. submit posts an order request built from the displayed
 * address and quantity and, on success, opens PayOrderAct; affirm checks a payment password before
 * calling submit.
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

public class ShopPayAct extends BaseAct {

    /**
     * The views below are assigned by ShopPayAct_ViewBinding from ids in the act_shop_pay layout.
     */
    @BindView(R.id.tv_address)
    TextView mTVAddress;
    /**
     * Visibility is driven by the address query result and by the flg extra returned from
     * AddressManageAct.
     */
    @BindView(R.id.add_btn)
    ImageView mAddBtn;
    @BindView(R.id.tv_contacts)
    TextView mContacts;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    /**
     * Holds the displayed delivery address; submit sends this text, not the address field.
     */
    @BindView(R.id.tv_des_address)
    TextView mAddress;
    @BindView(R.id.circlePay)
    ImageView mCirclePay;
    @BindView(R.id.name)
    TextView mName;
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
    /**
     * Holds the quantity text that submit reads back and sends as goodSum.
     */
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
    /**
     * Shown when an order request starts and hidden by submit's response and failure callbacks.
     */
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    /**
     * Reused for both the address picker launch and the PayOrderAct launch, so it only holds the
     * most recent Intent.
     */
    private Intent intent;
    /**
     * Request code for AddressManageAct; onActivityResult only handles results carrying this code.
     */
    private static final int REQCODE_BANKNAME = 16;
    /**
     * cell, address and userName are written by the default address query or by onActivityResult,
     * and all three must be non-empty before submit is allowed.
     */
    private String cell;
    private String address;
    private String userName;
    /**
     * initData calls getters on this extra without a null check, so the launching Intent must
     * supply it.
     */
    private MallInfoBean bean;
    /**
     * Chooses whether submit posts an order at all, and whether the password dialog shows its
     * address line.
     */
    private String mPoint;
    /**
     * A non-empty value chooses the spec branch, where goodId, specsNo, price and shop name come
     * from Intent extras instead of the bean.
     */
    private String specs = "";
    private String goodId = "";
    private String specsNo = "";
    /**
     * Unit price times quantity, without freight.
     */
    private double totalPrice;

    @Override

    protected void setListener() {

    }

    @Override

    protected void initData() {
        // specs is read first because its value decides which branch fills the price views.
        specs = getIntent().getStringExtra("specs");
        bean = (MallInfoBean) getIntent().getSerializableExtra("MallInfoBean");
        mPoint = getIntent().getStringExtra("point");
        String mShopNumber = getIntent().getStringExtra("number");

        // Each image and text is set only when its source value is non-empty, so the layout
        // defaults remain otherwise.
        if (!TextUtil.isNull(bean.getShopHeadUrl())) {
            UserUtils.showAvatarWithRectangle(this, bean.getShopHeadUrl(), mCirclePay);
        }

        if (!TextUtil.isNull(bean.getPicurl())) {
            UserUtils.showAvatarWithRectangle(this, bean.getPicurl(), mMallUrl);
        }

        if (!TextUtil.isNull(bean.getDescription())) {
            mDes.setText(bean.getDescription());
        }

        if (!TextUtil.isNull(bean.getTitle())) {
            mTitle.setText(bean.getTitle());
        }

        // Spec branch: the product id, spec id, price and shop name come from extras passed
        // alongside the bean.
        if (!TextUtil.isNull(specs)) {

            // goodId is only assigned here; in the other branch it keeps its initial value and
            // submit uses bean.getGoodId() instead.
            goodId = getIntent().getStringExtra("goodId");//商品id
            specsNo = getIntent().getStringExtra("specsNo");//商品规格id

            String priceSpecsNo = getIntent().getStringExtra("price");
            String shopName = getIntent().getStringExtra("shopName");
            if (!TextUtil.isNull(shopName)) {
                mName.setText(shopName);
            }

            // Price and quantity are both required; if either is missing, the total, freight and
            // quantity views are left untouched and totalPrice stays 0.
            if (!TextUtil.isNull(priceSpecsNo) && !TextUtil.isNull(mShopNumber)) {
                mTotal.setText(priceSpecsNo);
                mShopMoney.setText(priceSpecsNo);
                mShopShopNumber.setText(mShopNumber);

                if (!TextUtil.isNull(bean.getCarriage())) {
                    // A carriage that converts to 0 takes the same no-freight path as a missing
                    // one.
                    double fer = TextUtil.convertToDouble(bean.getCarriage(), 0);
                    if (fer != 0) {

                        double mNumberPriceSpecsNo = TextUtil.convertToDouble(priceSpecsNo, 0);//原价

                        double numberSpecsNo = TextUtil.convertToDouble(mShopNumber, 0);//数量

                        // For example, price "12.5" and quantity "2" give 25.0; with carriage "6"
                        // the total shown below is 31.0, formatted by TextUtil.getNumberString.
                        totalPrice = mNumberPriceSpecsNo * numberSpecsNo;//总价

                        double totalFer = totalPrice + fer;

                        mTotalMoney.setText(TextUtil.getNumberString(totalFer));
                        mSubmit.setText(TextUtil.getNumberString(totalFer));

                        // Freight shows the raw carriage string rather than the converted number.
                        mFare.setText(bean.getCarriage());
                    } else {

                        double mNumberPrice = TextUtil.convertToDouble(priceSpecsNo, 0);//原价

                        double numberSpecsNo = TextUtil.convertToDouble(mShopNumber, 0);//数量

                        totalPrice = mNumberPrice * numberSpecsNo;//总价

                        mTotalMoney.setText(TextUtil.getNumberString(totalPrice));
                        mSubmit.setText(TextUtil.getNumberString(totalPrice));

                        // Zero freight is displayed as "0.00" and not added to the total.
                        mFare.setText("0.00");
                    }
                } else {

                    // With no carriage at all, the result matches the zero-freight case: total
                    // equals price times quantity.
                    double mNumberPrice = TextUtil.convertToDouble(priceSpecsNo, 0);

                    double numberSpecsNo = TextUtil.convertToDouble(mShopNumber, 0);//数量

                    totalPrice = mNumberPrice * numberSpecsNo;//总价

                    mTotalMoney.setText(TextUtil.getNumberString(totalPrice));
                    mSubmit.setText(TextUtil.getNumberString(totalPrice));

                    mFare.setText("0.00");
                }
            }

        } else {

            // Bean branch: the shop name and unit price come from the product bean.
            if (!TextUtil.isNull(bean.getShopName())) {
                mName.setText(bean.getShopName());
            }

            // Same rules as the spec branch: nothing is computed unless both price and quantity
            // are present.
            if (!TextUtil.isNull(bean.getPrice()) && !TextUtil.isNull(mShopNumber)) {
                mTotal.setText(bean.getPrice());
                mShopMoney.setText(bean.getPrice());
                mShopShopNumber.setText(mShopNumber);

                if (!TextUtil.isNull(bean.getCarriage())) {
                    double fer = TextUtil.convertToDouble(bean.getCarriage(), 0);
                    if (fer != 0) {
                        double mNumberPrice = TextUtil.convertToDouble(bean.getPrice(), 0);

                        double number = TextUtil.convertToDouble(mShopNumber, 0);//数量

                        totalPrice = mNumberPrice * number;//总价

                        // Freight is added only to the displayed totals; totalPrice keeps the
                        // product-only amount.
                        double totalFer = totalPrice + fer;

                        mTotalMoney.setText(TextUtil.getNumberString(totalFer));
                        mSubmit.setText(TextUtil.getNumberString(totalFer));

                        mFare.setText(bean.getCarriage());
                    } else {
                        double mNumberPrice = TextUtil.convertToDouble(bean.getPrice(), 0);

                        double number = TextUtil.convertToDouble(mShopNumber, 0);//数量

                        totalPrice = mNumberPrice * number;//总价

                        mTotalMoney.setText(TextUtil.getNumberString(totalPrice));
                        mSubmit.setText(TextUtil.getNumberString(totalPrice));

                        mFare.setText("0.00");
                    }
                } else {

                    double mNumberPrice = TextUtil.convertToDouble(bean.getPrice(), 0);

                    double number = TextUtil.convertToDouble(mShopNumber, 0);//数量

                    totalPrice = mNumberPrice * number;//总价

                    mTotalMoney.setText(TextUtil.getNumberString(totalPrice));
                    mSubmit.setText(TextUtil.getNumberString(totalPrice));

                    mFare.setText("0.00");
                }
            }
        }
    }

    @Override

    protected View getContentView() {

        // Supplies the layout whose views the binding class looks up.
        return inflate(R.layout.act_shop_pay);

    }

    @Override

    protected void onContentAdded() {

        needHeader(true);

        immerBar(true);

        // The default address query starts right after the header is set up, and its result
        // arrives asynchronously through call's listener.
        setTitle(R.string.commodity_order_affirm);

        //查询默认地址
        call();
    }

    /**
     * Handles taps on the address row and on the submit button; the binding class routes both
     * views here.
     */
    @OnClick({R.id.rl_address, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_address://收货地址

                // A rapid second tap is ignored, so the picker is opened only once.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    intent = new Intent();
                    // The "address" extra with value "2" is passed to AddressManageAct as is.
                    intent.putExtra("address", "2");
                    // Started with REQCODE_BANKNAME so that the chosen address comes back through
                    // onActivityResult.
                    ActivityUtils.push(this, AddressManageAct.class,intent, REQCODE_BANKNAME);
                }
                break;
            case R.id.submit:
                // Checks the address, cell and userName fields, not the displayed text, so an
                // address must first come from the query or the picker.
                if (TextUtil.isNull(address) || TextUtil.isNull(cell) || TextUtil.isNull(userName)) {
                    SysToast.showShort("请选择地址");
                } else {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        // The progress bar is shown before the request; only submit's callbacks
                        // hide it again.
                        mProgressbar.setVisibility(View.VISIBLE);
                        submit();
                    }
                }
                break;
        }
    }

    /**
     * Shows a centred, full-width password dialog that can be dismissed by tapping outside it.
     * Confirm with a non-empty password calls affirm and closes the dialog; with empty input the
     * dialog stays open.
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
        TextView mAddress = (TextView) contentView.findViewById(R.id.address);
        TextView mCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView mAffirm = (TextView) contentView.findViewById(R.id.tv_affirm);

        // The dialog's address line is visible only when point is "4".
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
                if (!TextUtil.isNull(pwd)) {
                    affirm(pwd);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the payment password for a server check using the same common fields as the other
     * requests. On bizSucc it shows progress and calls submit; otherwise it shows the server's
     * errMsg.
     */
    private void affirm(String pwd) {
        // One timestamp feeds stime, sign and param, so all three describe the same moment.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign is the MD5 of the timestamp followed by the version string, so it must use the same
        // "1.0.7" that is sent as version.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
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
                    mProgressbar.setVisibility(View.VISIBLE);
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

    //提交
    private void submit() {
        // Builds the order body from the common fields plus the contact name, the displayed phone
        // and address, and the quantity text.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("userName", userName);
        // cell and address are read from the TextViews, which show the last non-empty values
        // received, while userName comes from the field.
        mBody.put("cell", mPhone.getText().toString());
        mBody.put("address", mAddress.getText().toString());
        mBody.put("goodSum", mShopShopNumber.getText().toString());
        mBody.put("param", ParamUtil.getParam(ts));
        // This follows the same specs test as initData, so the ids sent match the branch that
        // priced the order.
        if (!TextUtil.isNull(specs)) {
            mBody.put("goodId", goodId);//商品id
            mBody.put("specsNo", specsNo);//商品规格id

        } else {
            // specsNo is only assigned in initData's spec branch, so here it still holds its
            // initial value.
            mBody.put("specsNo", specsNo);//商品规格id
            mBody.put("goodId", bean.getGoodId());
        }
        // The values "1", "2", "3", "4" and "8" each post the same request with the same handling;
        // any other point value sends nothing.
        if ("1".equals(mPoint)) {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/createOrder.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    // Hidden first, so the progress bar clears on success and on a business error.
                    mProgressbar.setVisibility(View.GONE);
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {

                        // The server-computed amount and order number, plus point, are forwarded
                        // to PayOrderAct.
                        String orderAmont = jsonObject.getString("orderAmont");
                        String orderNo = jsonObject.getString("orderNo");
                        intent = new Intent();
                        intent.putExtra("orderAmont", orderAmont);
                        intent.putExtra("orderNo", orderNo);
                        intent.putExtra("point", mPoint);
                        ActivityUtils.push(ShopPayAct.this, PayOrderAct.class, intent);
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
        } else if ("2".equals(mPoint)) {

            // Same request and result handling as the "1" case.
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/createOrder.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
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
                        ActivityUtils.push(ShopPayAct.this, PayOrderAct.class, intent);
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
        } else if ("3".equals(mPoint)) {

            // Same request and result handling as the "1" case.
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/createOrder.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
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
                        ActivityUtils.push(ShopPayAct.this, PayOrderAct.class, intent);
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
        } else if ("4".equals(mPoint)) {

            // Same request and result handling as the "1" case.
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/createOrder.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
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
                        ActivityUtils.push(ShopPayAct.this, PayOrderAct.class, intent);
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
        } else if ("8".equals(mPoint)) {
            // Same request and result handling as the "1" case.
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/createOrder.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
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
                        ActivityUtils.push(ShopPayAct.this, PayOrderAct.class, intent);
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

    /**
     * Asks the server for the user's default delivery address and, on success, stores it in the
     * shared fields and shows it.
     */
    private void call() {

        String ts = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));

        //查询默认地址
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectDefaultAddressByUserId.do", mBody, new IResponseListener() {
            @Override

            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // The three fields are overwritten even when the server returns empty values,
                // which then blocks submit.
                if (bizSucc) {
                    userName = jsonObject.getString("userName");
                    address = jsonObject.getString("address");
                    cell = jsonObject.getString("cell");
                    // Only when all three values are empty is the "add address" placeholder shown;
                    // if any one is present, the contact row is shown instead.
                    if (TextUtil.isNull(address) && TextUtil.isNull(cell) && TextUtil.isNull(userName)) {
                        mTVAddress.setVisibility(View.VISIBLE);
                    } else {
                        mTVAddress.setVisibility(View.GONE);
                        mContacts.setVisibility(View.VISIBLE);
                        mAddBtn.setVisibility(View.VISIBLE);
                    }
                    // Each view is updated only for a non-empty value, so a missing part keeps its
                    // previous text.
                    if (!TextUtil.isNull(address)) {
                        mAddress.setText(address);
                    }

                    if (!TextUtil.isNull(cell)) {
                        mPhone.setText(cell);
                    }

                    if (!TextUtil.isNull(userName)) {
                        mContacts.setText(userName);
                    }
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
     * Applies the address chosen in AddressManageAct, but only for RESULT_OK with
     * REQCODE_BANKNAME.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQCODE_BANKNAME:
                    // The fields take the returned values even when they are null, so the submit
                    // guard still requires a complete address.
                    address = data.getStringExtra("address");
                    cell = data.getStringExtra("cell");
                    userName = data.getStringExtra("userName");
                    String flg = data.getStringExtra("flg");
                    if (!TextUtil.isNull(address)) {
                        mAddress.setText(address);
                    }

                    if (!TextUtil.isNull(cell)) {
                        mPhone.setText(cell);
                    }

                    if (!TextUtil.isNull(userName)) {
                        mContacts.setText(userName);
                    }

                    // A flg of "0" hides the add button; any other value, including a missing one,
                    // shows it.
                    if ("0".equals(flg)) {
                        mAddBtn.setVisibility(View.GONE);
                    } else {
                        mAddBtn.setVisibility(View.VISIBLE);
                    }
                    // Contact shown and placeholder hidden for every accepted result, whatever
                    // values came back.
                    mContacts.setVisibility(View.VISIBLE);
                    mTVAddress.setVisibility(View.GONE);
                    break;

            }
        }
    }

}
