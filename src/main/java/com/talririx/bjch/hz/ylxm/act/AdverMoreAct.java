/*
 * Shows a single-column list of advertisements fetched from the server, with pull-to-refresh and a
 * manual load-more gesture on a SmartRefreshLayout. The activity hooks kick off the first fetch
 * through adverCall, and both refresh listeners call it again. Each successful response replaces
 * the contents of adverBeans, the same list handed to the adapter, and then notifies the adapter.
 * A tapped item opens the goods detail screen when its subType is "1". Any other item opens its
 * connectUrl in WebAct, or shows a toast when no link is set.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.AdverMoreAdapter;
import com.talririx.bjch.hz.ylxm.bean.AdverBean;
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
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  广告更多
 */
public class AdverMoreAct extends BaseAct {
    @BindView(R.id.advertRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.advertSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private AdverMoreAdapter adapter;
    /**
     * Page counter passed to adverCall; starts at 1, is raised by load-more and is reused
     * unchanged by refresh.
     */
    private int pageNum=1;
    /**
     * List instance given to the adapter in initData; adverCall clears and refills this same
     * object rather than assigning a new list.
     */
    private List<AdverBean> adverBeans = new ArrayList<>();
    /**
     * Reused across clicks; each navigation builds a fresh Intent and stores it here before
     * pushing.
     */
    private Intent intent;

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(Color.WHITE,Color.WHITE);
        // With auto load-more off, the footer fetch only runs when the user drags up past the end,
        // not when the list merely scrolls to the bottom.
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh fetches the current pageNum again without resetting it, so after two
                // load-mores a refresh asks for page 3.
                adverCall(pageNum);
                refreshLayout.finishLoadMore();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the call, so the first load-more requests page 2.
                pageNum++;
                adverCall(pageNum);
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        // A span count of 1 gives one item per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AdverMoreAdapter(this, adverBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A non-empty subType selects between goods detail and web link; an empty or null
                // one falls through to the link-only branch at the bottom.
                if (!TextUtil.isNull(adverBeans.get(position).getSubType())){
                    String subType = adverBeans.get(position).getSubType();
                    // Only subType "1" leads to CommodityDetailsAct, passing the item's goodId and
                    // a fixed point value of "1".
                    if ("1".equals(subType)){
                        // The double-click check wraps only the navigation, so a rapid second tap
                        // is dropped while the "no link" toasts are never throttled.
                        if (!NoDoubleClickUtils.isDoubleClick()){
                            intent = new Intent();
                            intent.putExtra("point","1");
                            intent.putExtra("goodId",adverBeans.get(position).getGoodId());
                            ActivityUtils.push(AdverMoreAct.this, CommodityDetailsAct.class,intent);
                        }
                    }else {
                        // Any subType other than "1" is handled like an item with no subType: open
                        // the link if one exists, otherwise toast.
                        if (TextUtil.isNull(adverBeans.get(position).getConnectUrl())){
                            SysToast.showShort("未配置链接");
                        }else {
                            if (!NoDoubleClickUtils.isDoubleClick()){
                                intent = new Intent();
                                intent.putExtra("url",adverBeans.get(position).getConnectUrl());
                                // The ad name becomes the title shown by WebAct.
                                intent.putExtra("title",adverBeans.get(position).getAdName());
                                ActivityUtils.push(AdverMoreAct.this, WebAct.class,intent);
                            }
                        }
                    }
                }else {
                    if (TextUtil.isNull(adverBeans.get(position).getConnectUrl())){
                        SysToast.showShort("未配置链接");
                    }else {
                        if (!NoDoubleClickUtils.isDoubleClick()){
                            intent = new Intent();
                            intent.putExtra("url",adverBeans.get(position).getConnectUrl());
                            intent.putExtra("title",adverBeans.get(position).getAdName());
                            ActivityUtils.push(AdverMoreAct.this, WebAct.class,intent);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_adver_more);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.home_more_advert);
        // Initial load, using pageNum as it stands when the content is added (1 on a fresh
        // activity).
        adverCall(pageNum);
    }

    /**
     * Builds the shared signed request body and posts it; the response handler owns both stopping
     * the refresh header and replacing the list.
     */
    private void adverCall(final int pageNum) {
        String ts = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        // The sign is an MD5 of the timestamp joined with the version string, and stime carries
        // the same timestamp.
        mBody.put("sign", Md5Encrypt.toMD5High(ts+"1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token",id(this));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.7/fyapp/selectAdLst.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        if (mSmartRefreshLayout != null){
                            RefreshState state = mSmartRefreshLayout.getState();
                            // Only a header that is actually refreshing is finished; load-more was
                            // already closed right after the request was started.
                            if (state == RefreshState.Refreshing){
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc){
                            // Clearing first makes each successful response replace the list
                            // rather than append to it.
                            adverBeans.clear();
                            JSONArray adLst = jsonObject.getJSONArray("adLst");
                            // When adLst is missing, the list stays empty and the adapter is still
                            // notified, so the screen shows no items.
                            if (adLst!=null){
                                List<AdverBean> noteBeanList = JSON.parseArray(adLst.toJSONString(),AdverBean.class);
                                adverBeans.addAll(noteBeanList);
                            }
                            adapter.notifyDataSetChanged();
                        }else {
                            // On a business failure the list is left as it was and the server's
                            // errMsg is shown.
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFail(HttpException httpException) {
                        // Failure also stops a running refresh header, so the spinner does not
                        // stay visible after a network error.
                        if (mSmartRefreshLayout != null){
                            RefreshState state = mSmartRefreshLayout.getState();
                            if (state == RefreshState.Refreshing){
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                        SysToast.showShort(httpException.errMsg);
                    }
                });
    }
}
