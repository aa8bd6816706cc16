/*
 * Loads one order, whose number comes from the launching Intent, and fills a detail screen with
 * it. initData reads "orderNo" and calls call, which posts a signed request. On success the
 * response's vipOrderInfo object is parsed into an OrderTypeBean and passed to setData, which maps
 * the status code to labels and then fills or hides each field. onClick copies the tracking number
 * or download address that setData displayed, and the progress bar is shown while the request runs
 * and hidden in both callbacks.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.OrderTypeBean;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;

import java.util.HashMap;

/**
 * 功能描述：用户管理的订单类型
 */
public class UserOrderTypeAct extends BaseAct {


    @BindView(R.id.tv_type_title)
    TextView mTypeTitle;
    @BindView(R.id.tv_time)
    TextView mTime;
    @BindView(R.id.tv_contacts)
    TextView mContacts;
    @BindView(R.id.tv_phone)
    TextView mPhone;
    @BindView(R.id.tv_des_address)
    TextView mAddress;
    @BindView(R.id.url)
    ImageView mUrl;
    @BindView(R.id.tv_title)
    TextView mTitleName;
    @BindView(R.id.tv_create_time)
    TextView mCreateTime;
    @BindView(R.id.tv_contacts_per)
    TextView mContactsPer;
    @BindView(R.id.tv_dispatch_type)
    TextView mDispatch;
    @BindView(R.id.logisticsName)
    TextView mLogisticsName;
    @BindView(R.id.logisticsNumbers)
    TextView mLogisticsNumbers;
    @BindView(R.id.tv_number)
    TextView mNumber;
    @BindView(R.id.tv_fare)
    TextView mFace;
    @BindView(R.id.tv_shop_money)
    TextView mShopMoney;
    @BindView(R.id.tv_total)
    TextView mTotal;
    @BindView(R.id.tv_total_money)
    TextView mTotalMoney;
    @BindView(R.id.givePresent)
    TextView mGivePresent;
    @BindView(R.id.downloadAddress)
    TextView mDownloadAddress;
    @BindView(R.id.ccaTypePrice)
    TextView mCcaTypePrice;
    @BindView(R.id.tv_symbol)
    TextView tv_symbol;
    @BindView(R.id.holerview)
    View mHolerview;
    @BindView(R.id.download)
    View mDownload;
    @BindView(R.id.downloadLink)
    RelativeLayout mDownloadLink;
    @BindView(R.id.give)
    RelativeLayout mGive;
    @BindView(R.id.logisticName)
    RelativeLayout mLogisticName;
    @BindView(R.id.orderNumber)
    RelativeLayout mOrderNumber;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Overwritten in initData, where it becomes null if the Intent carries no "orderNo" extra.
     */
    private String orderNo = "";

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        call(orderNo);
    }

    /**
     * 获取数据
     */
    private void call(String orderNo) {
        // Visible until either callback hides it, whether the request succeeds or fails.
        mProgressbar.setVisibility(View.VISIBLE);
        //参数
        String st = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign, stime and param all come from the same timestamp st, so the three values in a
        // request describe the same moment.
        mBody.put("sign", Md5Encrypt.toMD5High(st + "1.0.7"));
        mBody.put("stime", st);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("orderNo", orderNo);
        mBody.put("param", ParamUtil.getParam(st));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectOrderByOrderNo.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                // 判断返回是否正确
                boolean resultStatus = jsonObject.getBoolean("bizSucc");
                // setData runs only when bizSucc is true and vipOrderInfo is non-empty. A success
                // with no order info leaves the inflated layout unchanged, and a failure shows the
                // server's errMsg instead.
                if (resultStatus) {
                    if (!TextUtil.isNull(jsonObject.getString("vipOrderInfo"))) {
                        JSONObject appealDO = jsonObject.getJSONObject("vipOrderInfo");
                        // The sub-object is serialized again and then parsed so that fastjson maps
                        // its keys onto the bean's fields.
                        OrderTypeBean bean = JSON.parseObject(appealDO.toJSONString(), OrderTypeBean.class);
                        setData(bean);
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                mProgressbar.setVisibility(View.GONE);
                SysToast.showShort(e.errMsg);
            }
        });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_user_order_type);
    }

    @Override
    protected void onContentAdded() {
        // The shared header and immersion are switched off here because this screen sets its own
        // status bar colour, and mHolerview is passed as the status bar view that takes the space
        // under the status bar.
        needHeader(false);
        immerBar(false);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.gray_1C7AFB)
                .statusBarView(mHolerview)
                .init();
    }

    @OnClick({R.id.addressCopy, R.id.completeCopy, R.id.frame_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_back:
                ActivityUtils.pop(this);
                break;
            case R.id.completeCopy:
                // The copy reads from the TextView, so it copies exactly what setData displayed,
                // and empty text shows a toast instead.
                String numbers = mLogisticsNumbers.getText().toString();
                if (!TextUtil.isNull(numbers)) {
                    TextUtil.copy(this, numbers);
                } else {
                    SysToast.showShort(R.string.please_no_order);
                }
                break;
            case R.id.addressCopy:
                String download = mDownloadAddress.getText().toString();
                if (!TextUtil.isNull(download)) {
                    TextUtil.copy(this, download);
                } else {
                    SysToast.showShort(R.string.please_no_order);
                }
                break;
        }
    }

    private void setData(OrderTypeBean bean) {
        // A null or empty status leaves both title views untouched. Four codes map to their own
        // labels, and any other non-empty code falls to the completed branch, so "CANCELED" shows
        // the cancelled pair while an unknown value such as "FINISHED" shows completed.
        String status = bean.getStatus();
        //"待支付" : "待发货" : "待收货" : "已取消" : "已完成"
        if (!TextUtil.isNull(status)) {
            if ("WAIT_PAY".equals(status)) {
                mTypeTitle.setText("待支付");
                mTime.setText("买家未支付");
            } else if ("PAY_SUCCESS".equals(status)) {
                mTypeTitle.setText("待发货");
                mTime.setText("商家未发货");
            } else if ("IN_DISTRIBUTION".equals(status)) {
                mTypeTitle.setText("待收货");
                mTime.setText("卖家已发货");
            } else if ("CANCELED".equals(status)) {
                mTypeTitle.setText("已取消");
                mTime.setText("订单已取消");
            } else {
                mTypeTitle.setText("订单已完成");
                mTime.setText("订单已完成");
            }
        }


        if (!TextUtil.isNull(bean.getConsigneeCell()))
            mPhone.setText(bean.getConsigneeCell());
        if (!TextUtil.isNull(bean.getConsignee())) {
            mContacts.setText(bean.getConsignee());
        } else {
            // A fixed placeholder is used when no consignee name is present.
            mContacts.setText("联系人");
        }
        if (!TextUtil.isNull(bean.getConsigneeAddress()))
            mAddress.setText(bean.getConsigneeAddress());

        if (!TextUtil.isNull(bean.getConsigneeCell()))
            mPhone.setText(bean.getConsigneeCell());

        if (!TextUtil.isNull(bean.getGoodUrl()))
            UserUtils.showAvatarWithRectangle(this, bean.getGoodUrl(), mUrl);

        if (!TextUtil.isNull(bean.getGoodTitle()))
            mTitleName.setText(bean.getGoodTitle());

        // Appending "" turns the timestamp into a string only for the emptiness test, and the
        // display then formats the raw value as yyyy-MM-dd HH:mm:ss.
        if (!TextUtil.isNull(bean.getGmtCreate() + ""))
            mCreateTime.setText(TextUtil.timestampTotime(bean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss"));

        if (!TextUtil.isNull(bean.getOrderNo()))
            mContactsPer.setText(bean.getOrderNo());

        if (!TextUtil.isNull(bean.getExpressCom())) {
            mLogisticsName.setText(bean.getExpressCom());
        }

        if (!TextUtil.isNull(bean.getExpressNu())) {
            mLogisticsNumbers.setText(bean.getExpressNu());
        }
        if (!TextUtil.isNull(bean.getGoodSum()))
            mNumber.setText("数量：" + bean.getGoodSum());

        // Both logistics rows are hidden unless the company and the tracking number are both
        // present, and nothing here makes them visible again.
        if (TextUtil.isNull(bean.getExpressNu()) || TextUtil.isNull(bean.getExpressCom())) {
            mLogisticName.setVisibility(View.GONE);
            mOrderNumber.setVisibility(View.GONE);
        }
        // A payType of "4" sets the order_pay text, any other non-empty value keeps the layout's
        // text, and an empty value clears the field.
        if (!TextUtil.isNull(bean.getPayType())) {
            String payType = bean.getPayType();
            if ("4".equals(payType)) {
                mGivePresent.setText(getString(R.string.order_pay));
            }
        } else {
            mGivePresent.setText("");
        }


        // The actual amount fills two views, one plain and one with the yuan sign, and both fall
        // back to 0.00.
        if (!TextUtil.isNull(bean.getActualAmount())) {
            mTotal.setText(bean.getActualAmount());
            mTotalMoney.setText("￥" + bean.getActualAmount());
        } else {
            mTotal.setText("0.00");
            mTotalMoney.setText("￥0.00");
        }
        if (!TextUtil.isNull(bean.getOrderAmount())) {
            mShopMoney.setText("￥" + bean.getOrderAmount());
        } else {
            mShopMoney.setText("￥0");
        }

        // A shipping fee that converts to a non-zero number is shown with the yuan sign, so "8"
        // becomes "￥8". One that converts to 0 is shown as raw text, so "0" stays "0", and a
        // missing fee shows the fixed no-fee label.
        if (!TextUtil.isNull(bean.getSendAmount())) {
            double sendAmout = TextUtil.convertToDouble(bean.getSendAmount(), 0);
            if (sendAmout != 0) {
                mFace.setText("￥" + bean.getSendAmount());
            } else {
                mFace.setText(bean.getSendAmount());
            }
        } else {
            mFace.setText("免运费");
        }
    }
}
