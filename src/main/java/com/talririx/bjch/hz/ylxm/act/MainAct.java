/*
 * Hosts the main five-tab screen: onContentAdded builds the five fragments, and initData puts them
 * in a ViewPager tied to a bottom navigation bar built from parallel text and icon arrays. The
 * status bar is repainted on every page change, white with dark font for the fourth tab and
 * gray_224ED4 with light font for the rest. Every onResume posts a version check, and a failed
 * check that carries a download URL raises a blocking dialog whose button opens that URL in a
 * browser. Back must be pressed twice within two seconds to close every activity.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.next.easynavigation.adapter.ViewPagerAdapter;
import com.next.easynavigation.view.EasyNavigationBar;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.base.ActManager;
import com.talririx.bjch.hz.ylxm.fragment.BusinessFragment;
import com.talririx.bjch.hz.ylxm.fragment.ChainSendAiFragment;
import com.talririx.bjch.hz.ylxm.fragment.HomeFragment;
import com.talririx.bjch.hz.ylxm.fragment.MallFragment;
import com.talririx.bjch.hz.ylxm.fragment.MineFragment;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class MainAct extends BaseAct {
    @BindView(R.id.navigationBar)
    EasyNavigationBar navigationBar;
    @BindView(R.id.vp_setup)
    ViewPager mViewPager;
    @BindView(R.id.holerview)
    View mHolerview;
    /**
     * Filled in onContentAdded in the same order as tabText and the icon arrays; initData hands it
     * to the adapter, so it must be filled before initData runs or the adapter receives null.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Replaced by a fresh ImmersionBar on every status-bar change and always applied to
     * mHolerview.
     */
    private ImmersionBar immersionBar;
    /**
     * The version dialog shown most recently, kept so a later check can dismiss it before showing
     * another.
     */
    private Dialog versionDialog;



    @Override
    protected void setListener() {
        // The starting bar matches every tab except index 3, so it suits the first page.
        immersionBar = ImmersionBar.with(this);
        immersionBar
                .statusBarDarkFont(false)
                .statusBarColor(R.color.gray_224ED4)
                .statusBarView(mHolerview)
                .init();
    }

    @Override
    protected void initData() {

        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragments));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the fourth fragment, ChainSendAiFragment under the AI tab, and it
                // alone gets a white bar with dark font. The same branch is repeated in
                // onTabSelectEvent, so both must change together or swiping and tapping will color
                // the bar differently.
                if (position == 3){
                    immersionBar = ImmersionBar.with(MainAct.this);
                    immersionBar
                            .statusBarDarkFont(true)
                            .statusBarColor(R.color.gray_white)
                            .statusBarView(mHolerview)
                            .init();
                }else {
                    immersionBar = ImmersionBar.with(MainAct.this);
                    immersionBar
                            .statusBarDarkFont(false)
                            .statusBarColor(R.color.gray_224ED4)
                            .statusBarView(mHolerview)
                            .init();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tabs are built by index from tabText, normalIcon and selectIcon, so all three arrays and
        // mFragments must keep the same length and order. setupWithViewPager then links the bar to
        // mViewPager.
        navigationBar.titleItems(tabText)
                .normalTextColor(Color.parseColor("#A6A9AF"))             //Tab未选择时字体的颜色
                .selectTextColor(Color.parseColor("#127FFE"))             //Tab选中时字体的颜色
                .navigationBackground(Color.parseColor("#ffffff"))        //Tab背景色
                .lineColor(Color.parseColor("#000000"))                   //Tab顶部分割线颜色
                .normalIconItems(normalIcon)
                .selectIconItems(selectIcon)
                .setupWithViewPager(mViewPager)
                .canScroll(true)
                .setOnTabClickListener(new EasyNavigationBar.OnTabClickListener() {
                    @Override
                    public boolean onTabSelectEvent(View view, int position) {
                        if (position == 3){
                            immersionBar = ImmersionBar.with(MainAct.this);
                            immersionBar
                                    .statusBarDarkFont(true)
                                    .statusBarColor(R.color.gray_white)
                                    .statusBarView(mHolerview)
                                    .init();
                        }else {
                            immersionBar = ImmersionBar.with(MainAct.this);
                            immersionBar
                                    .statusBarDarkFont(false)
                                    .statusBarColor(R.color.gray_224ED4)
                                    .statusBarView(mHolerview)
                                    .init();
                        }
                        return false;
                    }

                    @Override
                    public boolean onTabReSelectEvent(View view, int position) {
                        return false;
                    }
                })
                .build();

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_main);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        immerBar(false);
        // Capacity 5 matches the five tabs, and a new fragment needs entries at the same index in
        // tabText, normalIcon and selectIcon.
        mFragments = new ArrayList<>(5);
        mFragments.add(new HomeFragment());
        mFragments.add(new MallFragment());
        mFragments.add(new BusinessFragment());
        mFragments.add(new ChainSendAiFragment());
        mFragments.add(new MineFragment());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs each time the screen returns to the foreground, not just once,
        // which is why dialogVersion first dismisses any dialog still showing.
        Version();
    }
    /**
     * 版本更新
     */
    private void Version() {
        //当前时间戳
        String ts = String.valueOf(System.currentTimeMillis());
        //请求体
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign and param are both derived from ts, which is also sent as stime, matching the login
        // request.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token", id(this));
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.1/fyapp/selectVersion.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // A false bizSucc marks an outdated app, but the dialog appears only when
                // doawLoadUrl is non-empty. A false result without a URL is ignored, and a true
                // result does nothing.
                if (!bizSucc){
                    String doawLoadUrl = jsonObject.getString("doawLoadUrl");
                    String errMsg = jsonObject.getString("errMsg");
                    if (!TextUtil.isNull(doawLoadUrl)){
                        dialogVersion(doawLoadUrl,errMsg);
                    }
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    private void dialogVersion(String doawLoadUrl, String errMsg) {
        // Because onResume repeats the check, closing the old dialog first keeps at most one
        // version dialog on screen.
        if (versionDialog != null && versionDialog.isShowing()) {
            versionDialog.dismiss();
        }
        Dialog dialog = new Dialog(this,R.style.DialogNoTitleStyleTranslucentBg);
        versionDialog = dialog;
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_version, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // Neither Back nor an outside touch closes this dialog, and the upgrade button only opens
        // the browser, so nothing here dismisses it except a later check.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        TextView mMsg = contentView.findViewById(R.id.msg);
        TextView mUpgrade = contentView.findViewById(R.id.upgrade);
        // Keeps the layout's default message when the server sends no errMsg.
        if (!TextUtil.isNull(errMsg)){
            mMsg.setText(errMsg);
        }
        mUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBrowser(MainAct.this, doawLoadUrl);
            }
        });
    }
    /**
     * 打开浏览器
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        // resolveActivity returns null when no installed app handles a VIEW intent for this URI.
        // Checking first keeps startActivity from throwing, and the user sees a toast instead.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            // The chooser lets the user pick a browser on each open.
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            SysToast.showShort(R.string.please_download_browser);
        }
    }

    /**
     * These arrays are set when MainAct is constructed, so they exist before initData reads them
     * even though they appear after the methods.
     */
    private int[] normalIcon = {R.mipmap.tab_icon_home, R.mipmap.tab_icon_mall, R.mipmap.tab_icon_business,  R.mipmap.tab_icon_message, R.mipmap.tab_icon_user};
    private int[] selectIcon = {R.mipmap.tab_icon_home_select, R.mipmap.tab_icon_mall_select, R.mipmap.tab_icon_business_select,R.mipmap.tab_icon_message_select, R.mipmap.tab_icon_user_select};
    private String tabText[] = {"首页", "商城", "商学院","AI", "我的"};

    private long exitTime = 0;

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last hint shows the hint again and restarts the
            // window, while a press inside the window finishes all activities. Returning true
            // consumes both presses.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(),"再按一次返回键退出程序",Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                ActManager.getInstance().finishAllActivity(null);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
