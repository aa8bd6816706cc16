/*
 * Shows a payment-success summary for a member order and, when the finish button is pressed,
 * closes the screens that led to it. initData fills the order, amount, time and payment-method
 * labels from intent extras when present. It also stores the "type" and "point" extras. onClick
 * first branches on type and, only for type "0", on point. It then asks ActManager to finish a
 * fixed list of tracked activities before this screen pops itself.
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

public class PayMemberBear extends BaseAct {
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
     * The "point" extra, consulted only when mType is "0".
     */
    private String mPoint;
    private String flg = "";
    /**
     * The "type" extra. Together with mPoint it selects the close list, and either may be null
     * when its extra is absent.
     */
    private String mType;

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_pay_member_bear);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.payment_success);
    }

    @OnClick(R.id.submit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit://完成
                // For type "0", point "0" and "1" close the same five screens, and "3" closes only
                // PayMemberOrderAct. Any other point closes nothing and leaves this screen open.
                if ("0".equals(mType)) {
                    if ("0".equals(mPoint)) {
                        ActManager.getInstance().finishActivity(PayMemberOrderAct.class);
                        ActManager.getInstance().finishActivity(MemberShopPayAct.class);
                        ActManager.getInstance().finishActivity(MemberDetailsAct.class);
                        ActManager.getInstance().finishActivity(MemberUpgradeAct.class);
                        ActManager.getInstance().finishActivity(HapperAct.class);
                        ActivityUtils.pop(this);
                    } else if ("3".equals(mPoint)) {
                        ActManager.getInstance().finishActivity(PayMemberOrderAct.class);
                        ActivityUtils.pop(this);
                    }else if ("1".equals(mPoint)) {
                        ActManager.getInstance().finishActivity(PayMemberOrderAct.class);
                        ActManager.getInstance().finishActivity(MemberShopPayAct.class);
                        ActManager.getInstance().finishActivity(MemberDetailsAct.class);
                        ActManager.getInstance().finishActivity(MemberUpgradeAct.class);
                        ActManager.getInstance().finishActivity(HapperAct.class);
                        ActivityUtils.pop(this);
                    }
                } else if ("1".equals(mType)) {
                    ActManager.getInstance().finishActivity(PayMemberOrderAct.class);
                    ActManager.getInstance().finishActivity(MemberShopPayAct.class);
                    ActManager.getInstance().finishActivity(MemberDetailsAct.class);
                    ActManager.getInstance().finishActivity(MemberUpgradeAct.class);
                    ActManager.getInstance().finishActivity(PromotionAct.class);
                    ActManager.getInstance().finishActivity(UserCenterAct.class);
                    ActManager.getInstance().finishActivity(HapperAct.class);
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
        String orderNo = getIntent().getStringExtra("orderNo");
        String orderAmont = getIntent().getStringExtra("orderAmont");
        String timestamp = getIntent().getStringExtra("timestamp");
        String pay = getIntent().getStringExtra("pay");
        // The switch below depends on this read, so both extras are needed for the finish button
        // to close anything.
        mType = getIntent().getStringExtra("type");
        mPoint = getIntent().getStringExtra("point");

        // Labels whose extras are missing keep the layout's own text.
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
