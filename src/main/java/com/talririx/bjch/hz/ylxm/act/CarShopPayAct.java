/*
 * Shows the order confirmation screen for cart goods and turns the confirmation into a created
 * order. When the content is added, the screen builds a list whose header holds the address and
 * order summary, and it requests the user's default address. initData then posts the goods id list
 * to fetch the amount, order number, item count and items, which fill that header and the list.
 * Picking another address goes through AddressManageAct and comes back in onActivityResult.
 * Submitting needs a non-empty address, phone and name, posts the order, and opens PayOrderAct
 * with the returned amount and order number.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.HeaderAndFooterWrapper;
import com.talririx.bjch.hz.ylxm.adapter.card.CardOrderAdapter;
import com.talririx.bjch.hz.ylxm.bean.CarShopPayBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CarShopPayAct extends BaseAct {
    /**
     * Reused for both navigations: the address picker and the payment screen.
     */
    private Intent intent;
    /**
     * These header views are not bound by annotation; initHead fills them from the inflated
     * header, so they stay null until it runs.
     */
    TextView mTVAddress;
    TextView mContacts;
    TextView mPhone;
    ImageView mAddBtn;
    TextView mAddress;
    TextView mOrder;
    TextView mCompleteCopy;
    TextView mShopMoney;
    TextView mShopShopNumber;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    private CardOrderAdapter adapter;
    /**
     * The adapter receives this same list instance, so the response handler adds items here and
     * then notifies the adapter, which redraws the rows.
     */
    private List<CarShopPayBean> carShopPayBeans = new ArrayList<>();
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    @BindView(R.id.tv_money_submit)
    TextView mSubmit;
    /**
     * Request code for the address picker; onActivityResult handles only results that carry this
     * code.
     */
    private static final int REQCODE_BANKNAME = 16;
    /**
     * Address, phone and name come from the default-address response or from the picker's result,
     * and submitting needs all three to be non-empty.
     */
    private String address;
    private String cell;
    private String userName;
    /**
     * Replaced in initData by the "gooIdLst" intent extra, which is null when the extra is absent;
     * the order requests send it unchanged.
     */
    private String gooIdLst = "";


    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(0xffffffff, 0xffffffff);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        // Pull-to-refresh is turned off here, so the refresh listener below runs only if this
        // setting changes.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                call(gooIdLst);
                refreshLayout.finishLoadMore();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more always reports that there is no more data, because the whole order
                // comes back in one response.
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    @Override
    protected void initData() {
        gooIdLst = getIntent().getStringExtra("gooIdLst");
        // The response handler writes into header views that initHead assigns, so onContentAdded
        // must run before a response arrives.
        call(gooIdLst);
    }


    @Override
    protected View getContentView() {
        return inflate(R.layout.act_card_shop_pay);
    }

    @Override
    protected void onContentAdded() {
        initHead();
        needHeader(true);
        immerBar(true);
        setTitle(R.string.commodity_order_affirm);
        // The default address is requested as soon as the header exists, because its response
        // fills the address views and the fields that submitting checks.
        address();
    }

    private void initHead() {
        // A span count of 1 makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(CarShopPayAct.this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CardOrderAdapter(CarShopPayAct.this, carShopPayBeans);
        // The header is added to this wrapper, not to CardOrderAdapter, so the first row is the
        // header and the order items follow it.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        View mheader = LayoutInflater.from(CarShopPayAct.this).
                inflate(R.layout.head_card_shop_pay, null);
        headerAndFooterWrapper.addHeaderView(mheader);
        RelativeLayout mRlAddress = mheader.findViewById(R.id.rl_address);
        mTVAddress = mheader.findViewById(R.id.tv_address);
        mContacts = mheader.findViewById(R.id.tv_contacts);
        mPhone = mheader.findViewById(R.id.tv_phone);
        mAddBtn = mheader.findViewById(R.id.add_btn);
        mAddress = mheader.findViewById(R.id.tv_des_address);
        mOrder = mheader.findViewById(R.id.order);
        mCompleteCopy = mheader.findViewById(R.id.completeCopy);
        mShopMoney = mheader.findViewById(R.id.tv_shop_money);
        mShopShopNumber = mheader.findViewById(R.id.shopNumber);
        // The wrapper is set, not the inner adapter; setting the inner adapter would drop the
        // header row.
        mRecyclerView.setAdapter(headerAndFooterWrapper);

        mRlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    intent = new Intent();
                    intent.putExtra("address", "2");
                    // The picker receives the extra "address" with the value "2" and replies
                    // through onActivityResult under REQCODE_BANKNAME.
                    ActivityUtils.push(CarShopPayAct.this, AddressManageAct.class, intent, REQCODE_BANKNAME);
                }
            }
        });

        mCompleteCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the order number that the order-info response wrote into mOrder; before
                // that text arrives, or when it is empty, a toast appears instead.
                String nameText = mOrder.getText().toString();
                if (!TextUtil.isNull(nameText)) {
                    TextUtil.copy(CarShopPayAct.this, nameText);
                } else {
                    SysToast.showShort(R.string.please_no_order);
                }
            }
        });


    }

    private void call(String gooIdLst) {
        // The same timestamp goes into stime, into the sign input (timestamp followed by "1.0.7"),
        // and into ParamUtil.getParam, so all three match.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("gooIdLst", gooIdLst);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/createOrderInfoCar.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String orderAmont = jsonObject.getString("orderAmont");
                    String orderNo = jsonObject.getString("orderNo");
                    String goodSum = jsonObject.getString("goodSum");
                    // Missing or empty values fall back to fixed text; for example, a null
                    // orderAmont shows "0.00" both in the header and on the submit button.
                    if (!TextUtil.isNull(orderAmont)) {
                        mShopMoney.setText(orderAmont);
                        mSubmit.setText(orderAmont);
                    } else {
                        mShopMoney.setText("0.00");
                        mSubmit.setText("0.00");
                    }

                    if (!TextUtil.isNull(orderNo)) {
                        mOrder.setText(orderNo);
                    } else {
                        mOrder.setText("");
                    }

                    if (!TextUtil.isNull(goodSum)) {
                        mShopShopNumber.setText(goodSum);
                    } else {
                        mShopShopNumber.setText("0");
                    }

                    JSONArray buyCarLst = jsonObject.getJSONArray("buyCarLst");
                    if (buyCarLst != null) {
                        // The items are appended to the list and not swapped in, so calling this
                        // request again adds the same goods a second time.
                        List<CarShopPayBean> pointBeanList = JSON.parseArray(buyCarLst.toJSONString(), CarShopPayBean.class);
                        carShopPayBeans.addAll(pointBeanList);
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    // When bizSucc is false, the server's errMsg is shown and the header keeps its
                    // current text.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    @OnClick({R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // The check reads the fields, not the text views. Each of the three must be
                // non-empty, otherwise the address prompt toast appears.
                if (!TextUtil.isNull(address) && !TextUtil.isNull(cell) && !TextUtil.isNull(userName)) {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        // The progress bar is shown before the request starts, and both response
                        // paths in submit hide it again.
                        mProgressbar.setVisibility(View.VISIBLE);
                        submit();
                    }
                } else {
                    SysToast.showShort("请选择地址");
                }
                break;
            default:
                break;
        }
    }

    private void submit() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("userName", userName);
        // Phone and address are taken from the header text views, while userName is taken from the
        // field.
        mBody.put("cell", mPhone.getText().toString());
        mBody.put("address", mAddress.getText().toString());
        mBody.put("gooIdLst", gooIdLst);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/createOrderbyCar.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String orderAmont = jsonObject.getString("orderAmont");
                    String orderNo = jsonObject.getString("orderNo");
                    // On success, PayOrderAct receives the new order's amount and number along
                    // with "point" set to "9".
                    intent = new Intent();
                    intent.putExtra("orderAmont", orderAmont);
                    intent.putExtra("orderNo", orderNo);
                    intent.putExtra("point", "9");
                    ActivityUtils.push(CarShopPayAct.this, PayOrderAct.class, intent);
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

    /**
     * Requests the user's default address and stores the name, address and phone in the fields
     * that the submit check reads.
     */
    private void address() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectDefaultAddressByUserId.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    userName = jsonObject.getString("userName");
                    address = jsonObject.getString("address");
                    cell = jsonObject.getString("cell");
                    // When all three values are empty, the placeholder text is shown. Otherwise
                    // the placeholder is hidden and the contact and add-button views are shown.
                    if (TextUtil.isNull(address) && TextUtil.isNull(cell)
                            && TextUtil.isNull(userName)) {
                        mTVAddress.setVisibility(View.VISIBLE);
                    } else {
                        mTVAddress.setVisibility(View.GONE);
                        mContacts.setVisibility(View.VISIBLE);
                        mAddBtn.setVisibility(View.VISIBLE);
                    }

                    // Only non-empty values replace the header text, so an empty value leaves the
                    // text from the layout in place.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are handled only when they are RESULT_OK with the picker's request code; a
        // cancelled pick leaves the current address unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQCODE_BANKNAME:
                    // The fields are overwritten even when an extra is missing, so a missing extra
                    // leaves that field null and the submit check then refuses.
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
                    // A flg of "0" hides the add button; any other value, including null, shows
                    // it.
                    if ("0".equals(flg)) {
                        mAddBtn.setVisibility(View.GONE);
                    } else {
                        mAddBtn.setVisibility(View.VISIBLE);
                    }
                    mContacts.setVisibility(View.VISIBLE);
                    mTVAddress.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
    }
}
