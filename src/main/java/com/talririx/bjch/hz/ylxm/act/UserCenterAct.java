/*
 * Shows the signed-in user's profile page. It fetches the user's info when the page loads, fills
 * the avatar, name, invitation code and four balance fields, and keeps the parsed result in bean.
 * Taps open other screens; the balance entries pass a type code and the matching value from bean,
 * while the relatives entry refetches the info to check the member level first. Every navigation
 * except back is filtered by NoDoubleClickUtils.isDoubleClick, and the entries that read bean do
 * nothing until a successful response has set it.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.UserCenterBean;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * 个人中心页面
 */
public class UserCenterAct extends BaseAct {
    @BindView(R.id.circle)
    CircleImageView mCircle;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.code)
    TextView mCode;
    @BindView(R.id.interestsNumber)
    TextView mInterestsNumber;
    @BindView(R.id.happinessNumber)
    TextView mHappinessNumber;
    @BindView(R.id.pointNumber)
    TextView mPointNumber;
    @BindView(R.id.shellfish)
    TextView mShellfish;
    /**
     * Handed to ImmersionBar in onContentAdded as the view to use for the status bar.
     */
    @BindView(R.id.holerview)
    View mHolerview;

    /**
     * Reused for each launch that needs extras; a fresh Intent is created every time, so extras
     * from an earlier tap never carry over.
     */
    private Intent intent;
    /**
     * Last successful user-info response; null until one arrives and replaced by each later one,
     * including the check made for the relatives entry.
     */
    private UserCenterBean bean;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

        // Type "1" fetches the info and fills the page fields.
        userInfo("1");
    }

    @Override
    protected View getContentView() {

        return inflate(R.layout.act_user_center);
    }

    @Override
    protected void onContentAdded() {

        // The shared header and bar setup are switched off so this page can configure its own
        // status bar below: light font, color R.color.gray_298BFD, drawn through mHolerview.
        needHeader(false);
        immerBar(false);
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false).statusBarColor(R.color.gray_298BFD).statusBarView(mHolerview).init();
    }

    /**
     * The hap, happiness, point and shell cases open a balance screen with type "1", "2", "3" and
     * "4" and pass the shown amount under the key "amout"; point goes to IntegrateUserAct, the
     * other three to UserTokenAct.
     */
    @OnClick({R.id.hap, R.id.policyOrder, R.id.kinsfolk, R.id.promotion, R.id.structure, R.id.shell, R.id.point, R.id.experience, R.id.happiness, R.id.query, R.id.userBack})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.policyOrder:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, UserOrderAct.class);
                }
                break;
            case R.id.kinsfolk:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Does not open the relatives page directly; the response to this request
                    // decides from the member level.
                    userInfo("2");
                }
                break;
            case R.id.promotion:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, PromotionAct.class);
                }
                break;
            case R.id.structure:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, StructureAct.class);
                }
                break;
            case R.id.point:
                // The bean check comes first, so before any info has loaded the tap is ignored
                // without consulting isDoubleClick.
                if (bean != null && !NoDoubleClickUtils.isDoubleClick()) {
                    this.intent = new Intent();
                    this.intent.putExtra("type", "3");
                    this.intent.putExtra("amout", bean.getCanUsePoint());
                    ActivityUtils.push(this, IntegrateUserAct.class, this.intent);
                }
                break;
            case R.id.shell:
                if (bean != null && !NoDoubleClickUtils.isDoubleClick()) {
                    this.intent = new Intent();
                    this.intent.putExtra("type", "4");
                    this.intent.putExtra("amout", bean.getCaibei());
                    ActivityUtils.push(this, UserTokenAct.class, this.intent);
                }
                break;

            case R.id.experience:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, ExperienceAct.class);
                }
                break;
            case R.id.hap:
                if (bean != null && !NoDoubleClickUtils.isDoubleClick()) {
                    this.intent = new Intent();
                    this.intent.putExtra("type", "1");
                    this.intent.putExtra("amout", bean.getXingfuQuan());
                    ActivityUtils.push(this, UserTokenAct.class, this.intent);

                }
                break;
            case R.id.happiness:
                if (bean != null && !NoDoubleClickUtils.isDoubleClick()) {
                    this.intent = new Intent();
                    this.intent.putExtra("type", "2");
                    this.intent.putExtra("amout", bean.getXingPoint());
                    ActivityUtils.push(this, UserTokenAct.class, this.intent);

                }
                break;
            case R.id.query:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, QueryAct.class);
                }
                break;
            case R.id.userBack:
                // Back closes the page without the double-click filter.
                ActivityUtils.pop(this);
                break;

        }

    }

    // type "1" fills the page, type "2" checks the member level before opening the relatives page
    private void userInfo(final String type) {

        // Signed body with timestamp, a sign from ts plus the version string, token, stored userId
        // and param; unlike the list requests it sends no page number.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token",id(this));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectUserInfoByUserId.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // The whole response object is mapped onto UserCenterBean, so its fields are
                    // read from the response's top level.
                    bean = JSON.parseObject(jsonObject.toJSONString(), UserCenterBean.class);
                    if ("1".equals(type)) {
                        // An empty head URL leaves whatever avatar mCircle already shows.
                        if (!TextUtil.isNull(bean.getHeadUrl())) {
                            UserUtils.showAvatar(UserCenterAct.this, bean.getHeadUrl(), mCircle);
                        }
                        if (!TextUtil.isNull(bean.getNickName())) {
                            mUserName.setText(bean.getNickName());
                        } else {
                            // A missing nickname shows a prompt asking the user to set one, while
                            // a missing code or balance below shows empty text.
                            mUserName.setText("请设置您的昵称");
                        }

                        if (!TextUtil.isNull(bean.getUserCode())) {
                            mCode.setText("邀请码：" + bean.getUserCode());
                        } else {
                            mCode.setText("");
                        }
                        if (!TextUtil.isNull(bean.getXingfuQuan())) {
                            mInterestsNumber.setText(bean.getXingfuQuan());
                        } else {
                            mInterestsNumber.setText("");
                        }
                        if (!TextUtil.isNull(bean.getXingPoint())) {
                            mHappinessNumber.setText(bean.getXingPoint());
                        } else {
                            mHappinessNumber.setText("");
                        }
                        if (!TextUtil.isNull(bean.getCanUsePoint())) {
                            mPointNumber.setText(bean.getCanUsePoint());
                        } else {
                            mPointNumber.setText("");
                        }
                        if (!TextUtil.isNull(bean.getCaibei())) {
                            mShellfish.setText(bean.getCaibei());
                        } else {
                            mShellfish.setText("");
                        }
                    } else if ("2".equals(type)) {
                        String userLevel = bean.getUserLevel();
                        // Only user level "2" opens the relatives page; any other level, including
                        // null, shows a toast saying only diamond members can add relatives.
                        if ("2".equals(userLevel)) {
                            ActivityUtils.push(UserCenterAct.this, KinsfolkAct.class);
                        } else {
                            SysToast.showShort("只有钻石会员才能添加亲属");
                        }
                    }

                } else {
                    // When bizSucc is false, bean keeps its previous value and only errMsg is
                    // shown.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // On a transport failure nothing on the page changes; for type "2" the relatives
                // page simply does not open.
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
}
