/*
 * Shows a menu screen whose entries each open another activity through ActivityUtils.push. Every
 * entry except back first asks NoDoubleClickUtils whether the tap is a repeat, and ignores it if
 * so. Two entries, diaCar and vipUpgrade, both open MemberUpgradeAct with the same extras except
 * "vip", which is "1" for diaCar and "0" for vipUpgrade. The layout's status bar area is filled by
 * mHolerview, which is configured in onContentAdded.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;

public class HapperAct extends BaseAct {
    /**
     * Rebuilt on every click that needs extras; it only carries extras to the next screen and
     * holds no state between clicks.
     */
    private Intent intent;
    /**
     * Given to ImmersionBar as the status bar view, so it has to be bound before onContentAdded
     * runs.
     */
    @BindView(R.id.holerview)
    View mHolerview;
    @Override
    protected void setListener() {
        }

    @Override
    protected void initData() {
        }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_happer);
        }

    @Override
    protected void onContentAdded() {
        // The base header is turned off, and the status bar is set up directly here with light
        // text, a fixed color and mHolerview as its spacer.
        needHeader(false);
        immerBar(false);
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.gray_0B1D90)
                .statusBarView(mHolerview)
                .init();
        }

    //点击方法
    @OnClick({R.id.memberCenter, R.id.introduction, R.id.medical, R.id.strategic, R.id.hapBack, R.id.vipUpgrade, R.id.diaCar,R.id.membercare})

    public void onClick(View v) {
        // Clicks are routed by view id. The ids listed in @OnClick must match these cases, and an
        // id with no case here, such as membercare, does nothing.
        switch (v.getId()) {
            case R.id.introduction://我的会员
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, PlatForRuleAct.class);
                }
                break;
            case R.id.diaCar://智能诊疗
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Same extras as vipUpgrade below except "vip" = "1", so MemberUpgradeAct
                    // tells the two entries apart only by that value.
                    intent = new Intent();
                    intent.putExtra("vip", "1");
                    intent.putExtra("type", "0");
                    intent.putExtra("userId", "");
                    ActivityUtils.push(this, MemberUpgradeAct.class, intent);
                }
                break;
            case R.id.medical://健康计划
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, ChainSendAiAct.class);
                }
                break;
            case R.id.strategic://就诊指南
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, NearbyHospitalAct.class);
                }
                break;
            case R.id.vipUpgrade://升级vip
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    intent = new Intent();
                    intent.putExtra("vip", "0");
                    intent.putExtra("type", "0");
                    intent.putExtra("userId", "");
                    ActivityUtils.push(this, MemberUpgradeAct.class, intent);
                }
                break;
            case R.id.memberCenter://用户中心
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, UserCenterAct.class);

                }
                break;
            case R.id.hapBack://返回
                // Back has no double-click guard, so every tap pops.
                ActivityUtils.pop(this);
                break;
        }
    }
}
