/*
 * Searches products by name against a remote endpoint, one page at a time, and shows the results
 * in a single-column list. A search starts from the confirm button, the keyboard enter key or
 * pull-to-refresh, and each of these resets pageNum to 1. Load-more requests the next page, but
 * only while the last successful response said "next" was true. Responses fill homeShopBeans in
 * place: page 1 replaces its contents and later pages append. The adapter holds that same list, so
 * notifyDataSetChanged shows the change. Tapping a row opens CommodityDetailsAct with that
 * product's goodId.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.HomSearchAdapter;
import com.talririx.bjch.hz.ylxm.bean.HomeShopBean;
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

public class HomeShopSearchAct extends BaseAct {
    private HomSearchAdapter adapter;
    @BindView(R.id.search_content)
    EditText mService;
    @BindView(R.id.searchRecycle)
    RecyclerView mSearchRecycle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.ll_data)
    RelativeLayout mdata;
    /**
     * One-based page of the current search. A new search resets it to 1, load-more increments it
     * before the request, and onFail may roll it back.
     */
    private int pageNum = 1;
    /**
     * Set from the server's "next" flag on each non-empty successful response. It starts false, so
     * load-more before any search just reports no more data.
     */
    private Boolean next = false;
    private String searchName = "";
    /**
     * Passed by reference to the adapter in initData. It is only cleared or appended, never
     * reassigned, or the adapter would keep showing a stale list.
     */
    private List<HomeShopBean> homeShopBeans = new ArrayList<>();
    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(0xFF0F26A9, 0xFF0F26A9);//设置刷新标题颜色
        mSmartRefreshLayout.setEnableAutoLoadMore(true);//设置自动加载更多
        mSmartRefreshLayout.setEnableRefresh(true);
        //下拉刷新
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 with whatever text is in the box.
                pageNum = 1;
                SerchGoodList(pageNum,mService.getText().toString());
                // The refresh indicator closes at once; the list updates later, when the response
                // arrives.
                refreshLayout.finishRefresh();
            }
            });
        //上拉加载
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reflects the most recent page received, not the page about to be requested.
                if (next) {
                    pageNum++;
                    SerchGoodList(pageNum,mService.getText().toString());
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
            });
        }

    @Override
    protected void initData() {
        // A span count of 1 makes the grid a plain single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mSearchRecycle.setLayoutManager(gridLayoutManager);
        adapter = new HomSearchAdapter(this, homeShopBeans);
        mSearchRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if(!NoDoubleClickUtils.isDoubleClick()){
                    Intent intent = new Intent();
                    intent.putExtra("point","8");
                    // position indexes homeShopBeans directly, which works because the adapter
                    // renders that same list.
                    intent.putExtra("goodId",homeShopBeans.get(position).getGoodId());
                    ActivityUtils.push(HomeShopSearchAct.this,CommodityDetailsAct.class,intent);}
                }
            });
        }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_home_search);
        }

    @Override
    protected void onContentAdded() {
        // Installs the enter-key search handler on the search box.
        listener();
        needHeader(false);
        immerBar(true);
        }

    @OnClick({R.id.frameConfirm, R.id.searchBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frameConfirm:
                String content = mService.getText().toString();
                // The confirm button refuses an empty query; the refresh and load-more paths do
                // not check.
                if (TextUtil.isNull(content)) {
                    SysToast.showShort("请输入内容");
                } else {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        pageNum = 1;
                        SerchGoodList(pageNum, mService.getText().toString());
                    }
                }
                break;
            case R.id.searchBack:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.pop(this);
                }
                break;
        }
    }

    private void listener() {
        mService.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of enter is handled, so one press triggers one search
                // rather than two.
                if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                pageNum = 1;
                searchName=mService.getText().toString();
                if (!TextUtil.isNull(searchName)) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            SerchGoodList(pageNum,mService.getText().toString());
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Hides the soft keyboard once the search has been sent.
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                } else {
                    SysToast.showShort("请输入内容");
                }
                // Returns false even after handling, so the EditText still gets its normal key
                // processing.
                return false;
            }
        });
    }

    //热搜商品
    private void SerchGoodList( final int pageNum,String name) {
        // The same timestamp feeds sign, stime and param, so all three agree within one request.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // The signature is the hash of the timestamp followed by the version text; for example, ts
        // "12345" hashes "123451.0.7".
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("goodName", name);
        mBody.put("pageNo", pageNum + "");
        mBody.put("param", ParamUtil.getParam(ts));
        // doPost is asynchronous; the result arrives in onResponse or onFail below, which use the
        // final pageNum parameter captured here rather than the field.
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/hotSearchGoodsLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // A missing or empty goodList leaves the list, the flag and the visibility
                    // unchanged.
                    if(!TextUtil.isNull(jsonObject.getString("goodList"))){
                        // Only a first-page response discards earlier results, so pages 2 and
                        // later accumulate under page 1.
                        if (pageNum == 1) {
                            homeShopBeans.clear();
                        }
                        next = jsonObject.getBoolean("next");
                        JSONArray goodListsJson = jsonObject.getJSONArray("goodList");
                        List<HomeShopBean> sarchBeans=JSON.parseArray(goodListsJson.toJSONString(), HomeShopBean.class);
                        homeShopBeans.addAll(sarchBeans);
                        if (goodListsJson != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // The empty-state choice is made on page 1 only. Results show the list; no
                        // results hide it, show mdata, clear the search box and show a toast.
                        if(pageNum==1){
                            if (!TextUtil.isEmpty(sarchBeans)) {
                                mdata.setVisibility(View.GONE);
                                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            }else{
                                mdata.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                mService.setText("");
                                SysToast.showShort("未搜到指定商品");
                            }
                        }
                    }
                } else {
                    // A business failure shows the server's errMsg and leaves the list as it was.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }
            @Override
            public void onFail(HttpException httpException) {
                // Rolls the page back only if no newer request has changed the field. For example,
                // if load-more asked for page 3 and it failed while the field is still 3, the
                // field goes back to 2 and the next load-more asks for page 3 again. A failed page
                // 1 stays at 1.
                if (pageNum > 1 && HomeShopSearchAct.this.pageNum == pageNum) {
                    HomeShopSearchAct.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
}
