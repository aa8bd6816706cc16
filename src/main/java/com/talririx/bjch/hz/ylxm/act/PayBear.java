/*
 * Shows a payment-success summary and, when the finish button is pressed, closes the screens that
 * led to it. initData reads the order number, amount, time and payment method from the intent and
 * fills each label only when its extra is present. It also stores the "point" extra. onClick uses
 * that point value to choose which activities tracked by ActManager are finished before this
 * screen pops itself. Each point value maps to its own fixed list of screens.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.base.ActManager;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

/*
 * 类 名: 支付成功
 */

public class PayBear extends BaseAct {
    @BindView(R.id.order)
    TextView mOrder;//订单号
    @BindView(R.id.priceCca)
    TextView mPriceCca;//币种
    @BindView(R.id.money)
    TextView mMoney;//价格
    @BindView(R.id.tv_pay_type)
    TextView PayType;//支付方式
    @BindView(R.id.tv_create_time)
    TextView mTime;//时间

    private String cca;
    /**
     * Holds the "point" intent extra and decides the close list. It is null when the extra is
     * absent.
     */
    private String mPoint;
    private String flg = "";

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_pay_bear);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.payment_success);
    }

    /**
     * Only the submit button is bound, so the switch has a single case.
     */
    @OnClick(R.id.submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit://完成
                // "1" and "4" close the same three screens. A value matching no branch, including
                // null, closes nothing, and this screen stays open.
                if ("1".equals(mPoint)||"4".equals(mPoint)) {
                    ActManager.getInstance().finishActivity(PayOrderAct.class);
                    ActManager.getInstance().finishActivity(ShopPayAct.class);
                    ActManager.getInstance().finishActivity(CommodityDetailsAct.class);
                    ActivityUtils.pop(this);
                } else if ("2".equals(mPoint)) {
                    ActManager.getInstance().finishActivity(PayOrderAct.class);
                    ActivityUtils.pop(this);
                } else if ("3".equals(mPoint)) {
                    ActManager.getInstance().finishActivity(PayOrderAct.class);
                    ActManager.getInstance().finishActivity(ShopPayAct.class);
                    ActManager.getInstance().finishActivity(CommodityDetailsAct.class);
                    ActManager.getInstance().finishActivity(DisplayDetailedAct.class);
                    ActivityUtils.pop(this);
                }else if ("5".equals(mPoint)) {
                    ActManager.getInstance().finishActivity(PayOrderAct.class);
                    ActManager.getInstance().finishActivity(RechargeAct.class);
                    ActManager.getInstance().finishActivity(AccountMoneyAct.class);
                    ActivityUtils.pop(this);
                }else if ("6".equals(mPoint)) {
                    ActManager.getInstance().finishActivity(PayOrderAct.class);
                    ActManager.getInstance().finishActivity(PhysicalPayAct.class);
                    ActManager.getInstance().finishActivity(PhysicalDetailsAct.class);
                    ActManager.getInstance().finishActivity(PhysicalAct.class);
                    ActivityUtils.pop(this);
                }else if ("7".equals(mPoint)) {
                    ActManager.getInstance().finishActivity(PayOrderAct.class);
                    ActManager.getInstance().finishActivity(PhysicalLstAct.class);
                    ActivityUtils.pop(this);
                }else if ("8".equals(mPoint)) {
                    ActManager.getInstance().finishActivity(PayOrderAct.class);
                    ActManager.getInstance().finishActivity(ShopPayAct.class);
                    ActManager.getInstance().finishActivity(CommodityDetailsAct.class);
                    ActManager.getInstance().finishActivity(HomeShopSearchAct.class);
                    ActivityUtils.pop(this);
                }else if ("9".equals(mPoint)) {
                    ActManager.getInstance().finishActivity(PayOrderAct.class);
                    ActManager.getInstance().finishActivity(CarShopPayAct.class);
                    ActManager.getInstance().finishActivity(ShopCard.class);
                    ActivityUtils.pop(this);
                }
                break;
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // Each label is set only when TextUtil.isNull rejects its extra; otherwise the layout's
        // own text stays.
        String orderNo = getIntent().getStringExtra("orderNo");
        String orderAmont = getIntent().getStringExtra("orderAmont");
        String timestamp = getIntent().getStringExtra("timestamp");
        String pay = getIntent().getStringExtra("pay");
        mPoint = getIntent().getStringExtra("point");

        if (!TextUtil.isNull(orderNo)) {
            mOrder.setText(orderNo);
        }

        if (!TextUtil.isNull(orderAmont)) {
            mMoney.setText(orderAmont);
        }

        if (!TextUtil.isNull(timestamp)) {
            mTime.setText(timestamp);
        }

        if (!TextUtil.isNull(pay)) {
            PayType.setText(pay);
        }
    }
}
