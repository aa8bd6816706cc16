/*
 * Screen listing training videos in a two-column grid, with a horizontal category strip above it.
 * onContentAdded fetches the categories. When they arrive, TypeTitle builds the strip, selects the
 * first category and loads page 1 of its videos. Picking a category or pulling to refresh reloads
 * page 1, and loading more advances pageNum. goodList clears the list for page 1, appends later
 * pages, drops responses for a category that is no longer selected, and rolls pageNum back when a
 * page fails. Tapping a video posts a view-count update and opens SchoolVideoAct with the video's
 * ids.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.talririx.bjch.hz.ylxm.adapter.BussinessAdapter;
import com.talririx.bjch.hz.ylxm.adapter.CheckTitleAdapter;
import com.talririx.bjch.hz.ylxm.bean.BusinessBean;
import com.talririx.bjch.hz.ylxm.bean.CheckClassifyTypeBean;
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

public class CheckMoreAct extends BaseAct {

    @BindView(R.id.checkRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.checkTitleRecyclerView)
    RecyclerView mTitleRecyclerView;
    @BindView(R.id.checkSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    private Intent intent;
    private BussinessAdapter adapter;
    private CheckTitleAdapter titleAdapter;

    /**
     * 1-based page of the selected category. It is changed by refresh, load-more and category
     * taps, and decremented by goodList on a failed page.
     */
    private int pageNum = 1;
    /**
     * Stays null until the category list loads; goodList compares responses against it.
     */
    private String cateNo;
    private Boolean next = false;

    /**
     * The same list instance is handed to the grid adapter, so each change to it needs a notify
     * call to show.
     */
    private List<BusinessBean> businessBeans = new ArrayList<>();
    /**
     * The strip adapter draws from this list. Exactly one item has isSelected true once TypeTitle
     * or a tap has run.
     */
    private List<CheckClassifyTypeBean> classifyTypeBeans = new ArrayList<>();

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(0xFFFFFFFF, 0xFFFFFFFF);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新
        //下拉刷新

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh always restarts at page 1 of the current category. The refresh indicator
                // is ended in goodList's callbacks when the reply arrives.
                pageNum=1;
                goodList(pageNum,cateNo);
                refreshLayout.finishLoadMore();
            }
        });
        //上拉加载

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
               // The page is advanced before the request. goodList's onFail restores it if this
               // page fails.
               pageNum++;
                goodList(pageNum,cateNo);
                // The load-more indicator is ended right away rather than when the reply arrives.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        // Grid with two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BussinessAdapter(this, businessBeans);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The view-count update is sent without waiting for it. Navigation happens
                    // whatever its result.
                    updatevide(businessBeans.get(position).getId());
                    intent = new Intent();
                    intent.putExtra("videoId", businessBeans.get(position).getVideoId());

                    intent.putExtra("Id", businessBeans.get(position).getId());
                    ActivityUtils.push(CheckMoreAct.this, SchoolVideoAct.class, intent);
                }
            }
        });

    }

    /**
     * Reports one view of the video with the given Id. Only failures are shown, as toasts, and
     * success has no visible effect.
     */
    private void updatevide(String id) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");  /**APP的类型  安卓 是   String*/
        mBody.put("version", "1.0.7");  /**当前APP的版本号   是   String*/
        mBody.put("sign", Md5Encrypt.toMD5High(ts+ "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("Id", id);
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("param",ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.1/fyapp/updateVideoReadSum.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (!bizSucc) {

                    SysToast.showShort(jsonObject.getString("errMsg"));
                }

            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);

            }
        });


    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_check_more);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.business_training_course);

        // Starts the chain: categories first, then TypeTitle, then the first page of videos.
        shopClassify();
    }

    private void shopClassify() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");  /**APP的类型  安卓 是   String*/
        mBody.put("version", "1.0.7");  /**当前APP的版本号   是   String*/
        mBody.put("sign", Md5Encrypt.toMD5High(ts+ "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("type", "1");
        mBody.put("param",ParamUtil.getParam(ts));
        mBody.put("userId",readStringPreference("userId"));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.1/fyapp/selectVideoCateLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // A successful reply replaces the categories. If videoLst is empty the list stays
                // cleared and TypeTitle is not called, so no videos are requested.
                if (bizSucc) {
                    classifyTypeBeans.clear();

                    if (!TextUtil.isNull(jsonObject.getString("videoLst"))) {

                        JSONArray videoLst = jsonObject.getJSONArray("videoLst");

                        List<CheckClassifyTypeBean> homeAllBanners = JSON.parseArray(videoLst.toJSONString(), CheckClassifyTypeBean.class);
                        classifyTypeBeans.addAll(homeAllBanners);
                        TypeTitle();
                    }
                } else {

                    SysToast.showShort(jsonObject.getString("errMsg"));

                }

            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);

            }
        });

    }

    /**
     * Creates a new layout manager and adapter on every call. The loop selects index 0, which sets
     * cateNo and requests its current page, and deselects every other item. An empty list sends no
     * video request.
     */
    private void TypeTitle() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mTitleRecyclerView.setLayoutManager(layoutManager);
        mTitleRecyclerView.setItemAnimator(new DefaultItemAnimator());
        titleAdapter = new CheckTitleAdapter(this, classifyTypeBeans);
        mTitleRecyclerView.setAdapter(titleAdapter);
        for (int i = 0; i < classifyTypeBeans.size(); i++) {
            if (i==0){
                cateNo = classifyTypeBeans.get(0).getCateNo();
                classifyTypeBeans.get(i).isSelected = true;
                // Uses the field pageNum, which is still 1 on the first load.
                goodList(pageNum,cateNo);
            }else {
                classifyTypeBeans.get(i).isSelected = false;
            }
        }

        titleAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A category switch always starts from page 1.
                pageNum=1;
                cateNo = classifyTypeBeans.get(position).getCateNo();
                for(int j=0;j<classifyTypeBeans.size();j++) {
                    if(position==j){
                        classifyTypeBeans.get(j).isSelected=true;
                    }else {

                        classifyTypeBeans.get(j).isSelected=false;
                    }
                }
                // Redraws the strip so only the tapped item shows as selected.
                titleAdapter.notifyDataSetChanged();
                goodList(pageNum,cateNo);

            }
        });


    }

    /**
     * The parameters shadow the fields of the same names. The callbacks compare the two to see
     * whether this reply is still the current one.
     */
    private void goodList(int pageNum, String cateNo) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");  /**APP的类型  安卓 是   String*/
        mBody.put("version", "1.0.7");  /**当前APP的版本号   是   String*/
        mBody.put("sign", Md5Encrypt.toMD5High(ts+ "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("pageNo", ""+pageNum);
        mBody.put("cateNo", cateNo);
        mBody.put("param",ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.1/fyapp/selectVideoLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // The refresh indicator is ended before the stale check, so it stops even when
                // this reply is thrown away.
                RefreshState state = mSmartRefreshLayout.getState();
                if (state == RefreshState.Refreshing) {
                    mSmartRefreshLayout.finishRefresh();
                }
                // Drops replies for a category the user has left. For example, if A's request is
                // pending when B is tapped, A's reply arrives with cateNo A while the field holds
                // B, so it is ignored.
                if (!TextUtils.equals(cateNo, CheckMoreAct.this.cateNo)) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {

                    // Page 1 replaces the list, and later pages append to it.
                    if (pageNum==1){

                        businessBeans.clear();
                        adapter.notifyDataSetChanged();
                    }

                    // When hotLst is missing or empty, the list is left as it is.
                    if (!TextUtil.isNull(jsonObject.getString("hotLst"))) {

                        JSONArray hotLst = jsonObject.getJSONArray("hotLst");
                        List<BusinessBean> businessBeanList = JSON.parseArray(hotLst.toJSONString(), BusinessBean.class);
                        businessBeans.addAll(businessBeanList);
                        if (hotLst!=null){
                            adapter.notifyDataSetChanged();
                        }

                    }
                } else {

                    SysToast.showShort(jsonObject.getString("errMsg"));

                }

            }

            @Override
            public void onFail(HttpException httpException) {
                // Rolls back only the page this request advanced to. For example, if load-more
                // moved the field to 3 and page 3 fails, the field returns to 2, so the next
                // load-more asks for 3 again. The equality check keeps a later refresh that reset
                // the field to 1 from being overwritten.
                if (pageNum > 1 && CheckMoreAct.this.pageNum == pageNum) {
                    CheckMoreAct.this.pageNum = pageNum - 1;
                }
                RefreshState state = mSmartRefreshLayout.getState();
                if (state == RefreshState.Refreshing) {
                    mSmartRefreshLayout.finishRefresh();
                }
                SysToast.showShort(httpException.errMsg);

            }
        });

    }
}
