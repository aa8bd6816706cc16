/*
 * Shows a two-column grid of goods for the category passed as the "type" extra, loading pages from
 * a remote endpoint with pull-to-refresh and load-more. initData reads the type, requests page 1,
 * sets the title and binds the adapter, while setListener wires refresh to restart at page 1 and
 * load-more to advance only when the last reply allowed it. call posts signed parameters; its
 * callback clears the list for page 1, appends parsed goods and records the next flag, and on
 * failure steps the page counter back. The goods list, pageNum and next are shared between the
 * listeners and the callback.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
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
import com.talririx.bjch.hz.ylxm.adapter.MallShopAdapter;
import com.talririx.bjch.hz.ylxm.bean.MallShopBean;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MallDetailedListAct extends BaseAct {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * The adapter is given this same list, so the reply callback clears and appends in place and
     * then calls notifyDataSetChanged instead of handing over a new list.
     */
    private List<MallShopBean> mallShopBeans = new ArrayList<>();
    private MallShopAdapter adapter;
    private Intent intent;
    /**
     * Page of the most recent request; load-more raises it before calling, and onFail lowers it
     * again if that request was the latest one.
     */
    private int pageNum=1;
    private String mType;
    /**
     * Set from the "next" field of each successful reply; it stays false until then, so load-more
     * before any success ends with no more data.
     */
    private Boolean next=false;
    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(16777215,16777215);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout
                .setEnableRefresh(true);
        mSmartRefreshLayout
                .setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Refresh restarts at page 1, which makes the reply handler clear the list
                        // before appending.
                        pageNum=1;
                        call(mType,pageNum);
                        refreshLayout.finishLoadMore();
                    }
                });
        mSmartRefreshLayout
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // Example: after a page 2 reply with next true, load-more asks for page 3;
                        // with next false the footer shows no more data and pageNum stays 2.
                        if (next) {
                            pageNum++;
                            call(mType, pageNum);
                            refreshLayout.finishLoadMore();
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        mType = getIntent().getStringExtra("type");
        call(mType,pageNum);
        // Only types "1", "2" and "3" set a title; any other value leaves the title as it was.
        if ("1".equals(mType)) {
            setTitle(R.string.mall_hot);
        } else if ("2".equals(mType)) {
            setTitle(R.string.mall_sub);
        } else if ("3".equals(mType)) {
            setTitle(R.string.mall_jx);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MallShopAdapter(this,mallShopBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rapid repeat taps are filtered out so one tap opens one detail screen.
                if (!NoDoubleClickUtils.isDoubleClick()){
                    intent=new Intent();
                    intent.putExtra("point","4");
                    // position indexes mallShopBeans, the same list the adapter displays.
                    intent.putExtra("goodId",mallShopBeans.get(position).getGoodId());
                    ActivityUtils.push(MallDetailedListAct.this,CommodityDetailsAct.class,intent);
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_mall_detailed_list);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
    }


    /**
     * pageNesNum is final so the callback knows which page this reply answers, even if pageNum has
     * changed since.
     */
    private void call(String type, final int pageNesNum) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // The sign is an MD5 of the timestamp joined to the version string; the same ts goes out
        // as stime and into ParamUtil.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(MallDetailedListAct.this));
        mBody.put("type", type);
        mBody.put("pageNo", ""+pageNesNum);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectGoodsLstByType.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // Only a running refresh is finished here; the load-more footer is finished by its
                // listener.
                if (mSmartRefreshLayout!=null){
                    RefreshState refreshState =  mSmartRefreshLayout.getState();
                    if (refreshState == RefreshState.Refreshing){
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
                JSONObject jsonObject = JSON.parseObject(response);
                String errMsg = "";
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNesNum==1) {
                        mallShopBeans.clear();
                    }
                    next=jsonObject.getBoolean("next");
                    JSONArray goodLst = jsonObject.getJSONArray("goodList");
                    if (goodLst != null) {
                        List<MallShopBean> chainMallBeanList = JSON.parseArray(goodLst.toJSONString(), MallShopBean.class);
                        mallShopBeans.addAll(chainMallBeanList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // When bizSucc is false the server's message is shown, and the list and next
                    // flag are left unchanged.
                    errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }
            }

            @Override
            public void onFail(HttpException e) {
                RefreshState refreshState =  mSmartRefreshLayout.getState();
                if (refreshState == RefreshState.Refreshing){
                    mSmartRefreshLayout.finishRefresh();
                }
                // Example: a page 3 request fails while pageNum is 3, so pageNum returns to 2 and
                // the next load-more retries page 3; if a refresh has reset pageNum to 1, or this
                // was page 1, nothing is lowered.
                if (pageNesNum > 1 && pageNum == pageNesNum) {
                    pageNum--;
                }
                SysToast.showShort(e.errMsg);
            }
        });
    }
}
