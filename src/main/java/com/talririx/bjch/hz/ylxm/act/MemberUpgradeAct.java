/*
 * Shows a two-column grid of membership goods for one vip level, fetched page by page, and opens
 * MemberDetailsAct for a tapped item. initData reads vip, type and userId from the launching
 * intent, sets the title, wires the adapter to goodBeans and asks for page 1. setListener makes
 * pull-to-refresh reload page 1 and load-more fetch the next page while the server's next flag
 * allows it. call posts a signed request, then replaces the list for page 1 or appends to it for
 * later pages. The three extras are passed on unchanged to the detail screen.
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

/**
 * 会员升级：vip 级别的会员套餐列表（vip "0" VIP升级，"1" 智能诊疗），点击进入 MemberDetailsAct。
 * extras：vip 级别；type "0" 自己升级（HapperAct）/"1" 为推广的用户升级（PromotionAct）；userId 被升级的用户
 */
public class MemberUpgradeAct extends BaseAct {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list for the adapter; it is changed in place, never reassigned, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<MallShopBean> goodBeans = new ArrayList<>();
    private MallShopAdapter adapter;
    private Intent intent;
    private String mVip, mType, mUserId;
    /**
     * Last page requested: starts at 1, is reset to 1 on refresh, is incremented before each
     * load-more call and is stepped back if that call fails.
     */
    private int pageNum = 1;
    /**
     * The server's next flag from the latest successful response; it stays false until a response
     * arrives, so an early load-more just shows no more data.
     */
    private boolean next = false;

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                call(pageNum);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 2 returns next=true, a load-more sets pageNum to 3 and
                // requests page 3; if next was false, no request is sent and the footer shows no
                // more data.
                if (next) {
                    pageNum++;
                    call(pageNum);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Missing extras stay null; vip is still sent in the request as it is, and the title is
        // left unchanged for values other than "0" and "1".
        mVip = getIntent().getStringExtra("vip");//会员级别
        mType = getIntent().getStringExtra("type");//类型
        mUserId = getIntent().getStringExtra("userId");//用户id
        if ("0".equals(mVip)) {
            setTitle(R.string.member_upgrade_vip);
        } else if ("1".equals(mVip)) {
            setTitle(R.string.happiness_medical);
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MallShopAdapter(this, goodBeans);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // A fresh Intent is built for each accepted tap and carries the goods id plus
                    // this screen's type, userId and vip.
                    intent = new Intent();
                    // position indexes goodBeans directly, so the adapter's positions must line up
                    // with this list.
                    intent.putExtra("goodId", goodBeans.get(position).getGoodId());
                    intent.putExtra("type", mType);
                    intent.putExtra("userId", mUserId);
                    intent.putExtra("vip", mVip);
                    ActivityUtils.push(MemberUpgradeAct.this, MemberDetailsAct.class, intent);
                }
            }
        });
        // The first load runs after the adapter is attached, so the response's
        // notifyDataSetChanged reaches it.
        call(pageNum);
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_member_upgrade);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
    }

    /**
     * 会员套餐列表
     *
     * @param page 页码，从 1 开始
     */
    private void call(final int page) {
        // ts feeds both stime and sign, so the two always agree; sign is Md5Encrypt.toMD5High of
        // ts followed by the same literal sent as version, so changing one literal without the
        // other breaks the sign.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");//系统类型  ANDROID，IOS.
        mBody.put("version", "1.0.7");//版本号
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));//sign=MD5(stime+version)
        mBody.put("stime", ts);//请求时间
        mBody.put("token", id(this));//设备id
        // userId comes from stored preferences, not from the userId extra, which only travels on
        // to the detail screen.
        mBody.put("userId", readStringPreference("userId"));//用户id
        mBody.put("vip", mVip);//会员级别
        mBody.put("pageNo", page + "");//页码
        mBody.put("param", ParamUtil.getParam(ts));//校验参数
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectVipGoodsLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // Both finish calls run on every response, so whichever indicator started this
                // request stops, refresh or load-more.
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                JSONObject jsonObject = JSON.parseObject(response);
                if (Boolean.TRUE.equals(jsonObject.getBoolean("bizSucc"))) {
                    // Page 1 replaces the list, for both the first load and a refresh; other pages
                    // append. Example: a refresh returning 10 goods while 20 are shown leaves 10.
                    if (page == 1) {
                        goodBeans.clear();
                    }
                    // A missing next counts as false, which ends further load-more requests.
                    next = Boolean.TRUE.equals(jsonObject.getBoolean("next"));
                    JSONArray goodList = jsonObject.getJSONArray("goodList");
                    // A missing goodList leaves the list as it is, but the adapter is still
                    // notified.
                    if (goodList != null) {
                        goodBeans.addAll(JSON.parseArray(goodList.toJSONString(), MallShopBean.class));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                // A failed load-more rolls pageNum back so the next attempt asks for the same
                // page: pageNum 3 fails, becomes 2, and the next load-more requests 3 again. The
                // page == pageNum check skips the rollback when pageNum has moved since, such as a
                // refresh resetting it to 1.
                if (page > 1 && page == pageNum) {
                    pageNum = page - 1;
                }
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadMore();
                SysToast.showShort(e.errMsg);
            }
        });
    }
}
