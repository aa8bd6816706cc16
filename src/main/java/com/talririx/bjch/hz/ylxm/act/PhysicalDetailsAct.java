/*
 * Shows one commodity's details and lets the user pick a quantity before buying. initData reads
 * the goodId and point extras from the launching intent and, when goodId is non-empty, posts a
 * request. The response callback parses the goodInfo object into bean, fills the name,
 * description, price and sales views, and passes bean to bannerShow for the banner and the
 * detail-image list. The add and minus buttons change the quantity mSum, starting at 1. Submit and
 * shop do nothing while bean is null, and service shows a toast instead; otherwise they pass
 * bean's data on to the payment screen, a dialog or the shop screen.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.ShopImageAdapter;
import com.talririx.bjch.hz.ylxm.banner.ShopBanner;
import com.talririx.bjch.hz.ylxm.banner.ZoomOutPageTransformer;
import com.talririx.bjch.hz.ylxm.bean.MallInfoBean;
import com.talririx.bjch.hz.ylxm.dialog.CommodityDialog;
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

public class PhysicalDetailsAct extends BaseAct {
    @BindView(R.id.shopBanner)
    ShopBanner mShopBanner;
    @BindView(R.id.recycle_url)
    RecyclerView mRecycleUrl;
    @BindView(R.id.rl_parameter)
    RelativeLayout mRlParameter;
    @BindView(R.id.mallName)
    TextView mMallName;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.mallPrice)
    TextView mMallPrice;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.tv_model)
    TextView mModel;
    @BindView(R.id.commodityNumber)
    TextView mCommodityNumber;
    @BindView(R.id.indicator_ly3)
    LinearLayout mIndicator;
    /**
     * Commodity id from the launching intent; the detail request is sent only when it is
     * non-empty.
     */
    private String goodId;
    /**
     * Overwritten in initData by getStringExtra, which gives null when the extra is absent; it is
     * only passed through to the payment screen.
     */
    private String mPoint = "";
    private String qrCodeUrl = "";
    private String picUrl = "";
    /**
     * Quantity to buy; the minus branch keeps it at 1 or more.
     */
    private int mSum = 1;
    /**
     * Stays null until a successful response carries a non-empty goodInfo, so the button handlers
     * check it before using it.
     */
    private MallInfoBean bean;
    private Intent intent;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        goodId = getIntent().getStringExtra("goodId");
        mPoint = getIntent().getStringExtra("point");
        // With no goodId no request is made, and the views keep their layout values.
        if (!TextUtil.isNull(goodId)) {
            call(goodId);
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_physical_details);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.commodity_details);
    }
    @OnClick({R.id.add, R.id.submit, R.id.commodityService, R.id.commodityShop,  R.id.minus})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                mSum++;
                mCommodityNumber.setText(mSum + "");
                break;
            case R.id.submit:
                // The double-click check stops one tap from opening the payment screen twice.
                if (bean != null && !NoDoubleClickUtils.isDoubleClick()) {
                    intent = new Intent();
                    intent.putExtra("MallInfoBean", bean);
                    intent.putExtra("point", mPoint);
                    // The quantity goes as a string, so 3 is sent as "3".
                    intent.putExtra("number", mSum + "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityUtils.push(this, PhysicalPayAct.class, intent);
                }
                break;
            case R.id.minus:
                // A value below 2 can only be 1 here, so at 1 a toast is shown and the count stays
                // at 1; at 2 it drops to 1.
                if (mSum < 2) {
                    SysToast.showShort("至少选择一件商品");
                } else {
                    mSum--;
                    mCommodityNumber.setText(mSum + "");
                }
                break;
            case R.id.commodityService://客服
                // Without a loaded bean or a shop phone value only a toast is shown; the dialog
                // opens only when both are present.
                if (bean == null || TextUtil.isNull(bean.getShopCell())) {
                    SysToast.showShort(R.string.shop_cell);
                } else if (!NoDoubleClickUtils.isDoubleClick()) {
                    CommodityDialog.CommodityDialog(this, bean.getShopCell());
                }
                break;
            case R.id.commodityShop://店铺
                if (bean != null && !NoDoubleClickUtils.isDoubleClick()) {
                    // This local intent shadows the field of the same name, so the field keeps
                    // whatever submit last stored.
                    Intent intent = new Intent();
                    intent.putExtra("shopId", bean.getShopId());
                    intent.putExtra("headUrl", bean.getShopHeadUrl());
                    intent.putExtra("shopName", bean.getShopName());
                    ActivityUtils.push(this, DisplayDetailedAct.class, intent);
                }
                break;
        }
    }

    private void call(String goodId) {
        // One millisecond timestamp feeds sign, stime and param. For example, ts "123" is hashed
        // as "1231.0.7", together with the version string sent beside it.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("goodId", goodId);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectTiJianGoldDetail.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                //返回JOSN数据
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // If goodInfo is missing or empty, nothing on screen changes and bean stays
                    // null.
                    if (!TextUtil.isNull(jsonObject.getString("goodInfo"))) {
                        JSONObject goodDetailInfo = jsonObject.getJSONObject("goodInfo");
                        // goodInfo is turned back into JSON text and parsed again so that fastjson
                        // fills a MallInfoBean from it.
                        bean = JSON.parseObject(goodDetailInfo.toJSONString(), MallInfoBean.class);
                        if (!TextUtil.isNull(bean.getPicurl())) {
                            picUrl = bean.getPicurl();
                        }
                        //商品价格
                        if (!TextUtil.isNull(bean.getPrice())) {
                            mMallPrice.setText(bean.getPrice());
                        } else {
                            mMallPrice.setText("0.00");
                        }
                        //商品名称--title
                        if (!TextUtil.isNull(bean.getTitle())) {
                            mMallName.setText(bean.getTitle());
                        } else {
                            mMallName.setText("-");
                        }
                        //商品描述--description
                        if (!TextUtil.isNull(bean.getDescription())) {
                            mDes.setText(bean.getDescription());
                        } else {
                            mDes.setText("-");
                        }
                        //商品销量
                        if (!TextUtil.isNull(bean.getSellSum())) {
                            // The sales count sits between a fixed prefix and suffix, so "12"
                            // appears in the middle of that text; an empty value shows 0.
                            mNumber.setText("销售：" + bean.getSellSum() + "件");
                        } else {
                            mNumber.setText("销售：" + 0 + "件");
                        }
                        bannerShow(bean);
                    }
                } else {
                    // The server returned bizSucc false, so its errMsg is shown as a toast and the
                    // views are left as they were.
                    String errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }

            }

            // Runs when the request itself fails and shows the exception's errMsg as a toast.
            @Override
            public void onFail(HttpException httpException) {
                //访问失败
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * Fills two separate areas. Each one is skipped when its image list is empty, so a commodity
     * can show a banner without detail images, or the reverse.
     */
    private void bannerShow(MallInfoBean bean) {
        //轮播图
        if (!TextUtil.isEmpty(bean.getGoodBannerLst())) {
            // The offscreen limit is set to the number of banner images, so with 4 images the
            // limit is 4.
            mShopBanner.setOffscreenPageLimit(bean.getGoodBannerLst().size());
            mShopBanner
                    .setDataOrigin(bean.getGoodBannerLst())
                    .setSwitchAnimation(new ZoomOutPageTransformer())
                    .setIndicatorLayoutParam(mIndicator, R.drawable.indicator_select)
                    .setViewPagerScroller(1000)
                    .start();
        }
        //详情图
        if (!TextUtil.isEmpty(bean.getGoodImgLst())) {
            // The list's size follows the number of images, so it is not marked as fixed size.
            // Nested scrolling is turned off, so the list does not take part in nested scrolling
            // with its parents.
            mRecycleUrl.setHasFixedSize(false);
            mRecycleUrl.setNestedScrollingEnabled(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecycleUrl.setLayoutManager(layoutManager);
            mRecycleUrl.setItemAnimator(new DefaultItemAnimator());
            // The adapter gets the whole detail-image list; one vertical row is shown per entry.
            ShopImageAdapter shopImageAdapter = new ShopImageAdapter(this, bean.getGoodImgLst());
            mRecycleUrl.setAdapter(shopImageAdapter);
        }
    }
}
