/*
 * Lists checkup goods by category with paging. onContentAdded requests the category list.
 * TypeTitle then builds the horizontal title bar, selects the first category and loads its first
 * page, and tapping a title resets to page 1 of that category. goodList posts the page number and
 * category. On success it replaces paysicalBeans for page 1, appends for later pages, and stores
 * next to allow further load-more. cateNo, pageNum and next are shared by the title clicks, the
 * refresh and load-more listeners and the response handlers. A failed page request steps pageNum
 * back, so the same page is asked for again.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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
import com.talririx.bjch.hz.ylxm.adapter.MallTitleAdapter;
import com.talririx.bjch.hz.ylxm.adapter.Physical.PhysicalAdapter;
import com.talririx.bjch.hz.ylxm.bean.MallClassifyTypeBean;
import com.talririx.bjch.hz.ylxm.bean.paysical.PaysicalBean;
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
 * 体检界面
 */

public class PhysicalAct extends BaseAct {
    @BindView(R.id.physicalRecycleTitle)
    RecyclerView mRecycleTitle;
    @BindView(R.id.physicalRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.physicalSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private PhysicalAdapter adapter;
    private MallTitleAdapter titleAdapter;
    private List<MallClassifyTypeBean> classifyTypeBeans = new ArrayList<>();
    /**
     * PhysicalAdapter is built over this list, so changes here show after notifyDataSetChanged.
     */
    private List<PaysicalBean> paysicalBeans = new ArrayList<>();
    /**
     * Empty until the category list arrives and TypeTitle picks the first entry.
     */
    private String cateNo = "";
    /**
     * Page to request. It is reset to 1 on refresh or a title change, raised on load-more, and
     * lowered when that page fails.
     */
    private int pageNum = 1;
    /**
     * Boxed flag set from the response's next value; Boolean.TRUE.equals treats a null from the
     * response as false.
     */
    private Boolean next = false;

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(16777215, 16777215);
        //开启刷新
        mSmartRefreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能
        mSmartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Without categories there is no cateNo to reload, so the refresh is ended at
                // once.
                if(classifyTypeBeans.size() !=0){
                    pageNum =1;
                    PhysicalAct.this.goodList(pageNum, cateNo);
                } else {
                    refreshlayout.finishRefresh();
                }
            }
        });
        // 加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // A page is asked for only when the last response said more exist. The load-more
                // indicator is finished right away, and the list updates later when the response
                // arrives.
                if(classifyTypeBeans.size() !=0 && Boolean.TRUE.equals(next)){
                    pageNum ++ ;
                    PhysicalAct.this.goodList(pageNum, cateNo);
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        // A grid with one column lays the goods out as a single list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter is built over paysicalBeans, and goodList's response handler calls adapter,
        // so this must be set before a page response arrives.
        adapter = new PhysicalAdapter(this, paysicalBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent();
                    intent.putExtra("point", "6");
                    // The goodId of the tapped item is read from paysicalBeans by position and
                    // sent to PhysicalDetailsAct with "point" set to "6".
                    intent.putExtra("goodId", paysicalBeans.get(position).getGoodId());
                    ActivityUtils.push(PhysicalAct.this, PhysicalDetailsAct.class, intent);
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_physical);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.home_health_inquiry);
        // Only the category request starts here; the first goods request follows once categories
        // arrive.
        shopClassify();
    }

    /**
     * 分类和标题
     */
    private void shopClassify() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("type", "2");
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("userId", readStringPreference("userId"));
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/selectCateLst.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // The old list is cleared only on success. If cateList is empty, the
                            // title bar is not built and no goods are requested.
                            classifyTypeBeans.clear();
                            if (!TextUtil.isNull(jsonObject.getString("cateList"))) {
                                JSONArray cateList = jsonObject.getJSONArray("cateList");
                                List<MallClassifyTypeBean> homeAllBanners = JSON.parseArray(cateList.toJSONString(), MallClassifyTypeBean.class);
                                classifyTypeBeans.addAll(homeAllBanners);
                                // 分类前面界面处理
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
     * 分类标题
     */
    private void TypeTitle() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleTitle.setLayoutManager(layoutManager);
        mRecycleTitle.setItemAnimator(new DefaultItemAnimator());
        titleAdapter = new MallTitleAdapter(this, classifyTypeBeans);
        mRecycleTitle.setAdapter(titleAdapter);

        // 默认选中第一个分类
        for (int i = 0; i < classifyTypeBeans.size(); i++) {
            if (i == 0) {
                cateNo = classifyTypeBeans.get(0).getCateNo();
                classifyTypeBeans.get(i).isSelected = true;
                //获取商品列表
                goodList(pageNum, cateNo);
            } else {
                classifyTypeBeans.get(i).isSelected = false;
            }
        }

        titleAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 标题数据联动
                pageNum = 1;
                cateNo = classifyTypeBeans.get(position).getCateNo();
                for (int j = 0; j < classifyTypeBeans.size(); j++) {
                    if (position == j) {
                        classifyTypeBeans.get(j).isSelected = true;
                    } else {
                        classifyTypeBeans.get(j).isSelected = false;
                    }
                }
                // Redraws the titles so only the tapped one shows as selected.
                titleAdapter.notifyDataSetChanged();
                PhysicalAct.this.goodList(pageNum, cateNo);
            }
        });
    }

    /**
     * 体检商品列表
     * @param pageNum 下拉、上拉
     * @param cateNo 点击id
     */
    private void goodList(int pageNum ,String cateNo){
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        // The page is sent as a decimal string; for example, 3 becomes "3".
        mBody.put("pageNo", ""+pageNum);
        mBody.put("cateId", cateNo);

        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/selectTiJianGoodsLst.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // The refresh layout field is nulled when the view binding is cleared, so
                        // it is checked before its state is read.
                        if (mSmartRefreshLayout != null) {
                            //状态
                            RefreshState state = mSmartRefreshLayout.getState();
                            if (state == RefreshState.Refreshing){
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // This pageNum is the parameter captured when the request was made,
                            // not the field. A page 1 response clears the list even if the field
                            // has changed since.
                            if(pageNum ==1){
                                paysicalBeans.clear();
                            }
                            // Records whether more pages exist; load-more checks it before asking
                            // for the next page.
                            next = jsonObject.getBoolean("next");
                            JSONArray goodList = jsonObject.getJSONArray("goodList");
                            if (goodList != null) {
                                List<PaysicalBean> chainMallBeanList = JSON.parseArray(goodList.toJSONString(), PaysicalBean.class);
                                paysicalBeans.addAll(chainMallBeanList);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            // Sets the field to one below the page that failed. A failed page 3
                            // sets pageNum to 2, so the next load-more asks for page 3 again; page
                            // 1 is never stepped back.
                            if (pageNum > 1) {
                                PhysicalAct.this.pageNum = pageNum - 1;
                            }
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFail(HttpException httpException) {
                        //状态
                        RefreshState state = mSmartRefreshLayout.getState();
                        if (state == RefreshState.Refreshing){
                            mSmartRefreshLayout.finishRefresh();
                        }
                        // Same step-back as for a business failure, so the failed page is asked
                        // for again on the next load-more.
                        if (pageNum > 1) {
                            PhysicalAct.this.pageNum = pageNum - 1;
                        }
                        SysToast.showShort(httpException.errMsg);
                    }
                });
    }

}
