/*
 * Shows a single introduction image taken from a banner list on the server. Once the content is
 * added, call posts a banner request with type "99". A successful response replaces the cached
 * list and loads the entry image URLs into the same ImageView with Glide. Pull-to-refresh is
 * turned off, so the request runs only when onContentAdded runs.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.banner.HomeActiveLstBanner;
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
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshScrollView;

public class PlatForRuleAct extends BaseAct {
    @BindView(R.id.rule)
    ImageView mRule;
    @BindView(R.id.pullToRefreshScrollView)
    PullToRefreshScrollView mPullToRefreshScrollView;
    /**
     * Cleared and refilled on each successful response that has a non-empty activeLst.
     */
    private List<HomeActiveLstBanner> homeActiveLstBanners = new ArrayList<>();

    @Override
    protected void setListener() {
        // DISABLED turns off both pull directions, so no gesture reloads the banner.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    protected void initData() {

    }


    @Override
    protected View getContentView() {
        return inflate(R.layout.act_plat_for_rule);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.happiness_introduction);

        // Started after the header and title are set; the bound views already exist when the
        // response arrives.
        call();
    }


    private void call() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(PlatForRuleAct.this));
        mBody.put("type", "99");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).
                doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {

                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // A missing or empty activeLst leaves the list and the image as they
                            // were.
                            if (!TextUtil.isNull(jsonObject.getString("activeLst"))) {
                                homeActiveLstBanners.clear();
                                JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                                List<HomeActiveLstBanner> homeAllBanners = JSON.parseArray(activeLst.toJSONString(), HomeActiveLstBanner.class);

                                homeActiveLstBanners.addAll(homeAllBanners);


                                // Every entry with a URL loads into the same mRule, so each load
                                // replaces the one before. For URLs "a", "", "c", the image ends
                                // up showing "c".
                                for (int i = 0; i < homeActiveLstBanners.size(); i++) {

                                    // Glide will not start a load for a destroyed Activity, so a
                                    // response that arrives after the screen closes loads nothing.
                                    if (!TextUtil.isNull(homeActiveLstBanners.get(i).getImgUrl()) && !isDestroyed()) {

                                        Glide.with(PlatForRuleAct.this).load(homeActiveLstBanners.get(i).getImgUrl()).into(mRule);
                                    }


                                }


                            }
                        } else {
                            // On a failed response only the server's errMsg is shown, and the
                            // cached list stays unchanged.
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFail(HttpException httpException) {
                        SysToast.showShort(httpException.errMsg);
                    }
                });
    }

}
