/*
 * Shows a paged, pull-to-refresh list of receipt records requested with flg "0", and a tap on a
 * row opens OpenReceiptAct with that row's order number. initParams runs initData, which attaches
 * the adapter to receiptBeans and installs the pull listeners, and then requests page 1. Each
 * reply from call either replaces (page 1) or extends the shared list before notifying the
 * adapter, while pageNum and next decide which page the following pull-up asks for.
 */
package com.talririx.bjch.hz.ylxm.fragment.receipt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.OpenReceiptAct;
import com.talririx.bjch.hz.ylxm.adapter.ReceiptAllOrderAdapter;
import com.talririx.bjch.hz.ylxm.bean.ReceiptBean;
import com.talririx.bjch.hz.ylxm.fragment.BaseFragment;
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

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class UnpaidReceiptFragment extends BaseFragment {

    /**
     * Page of the latest request; reset to 1 on pull-down, incremented on pull-up when next is
     * true, moved back one when a page above 1 fails.
     */
    private int pageNum = 1;
    private ReceiptAllOrderAdapter allOrderAdapter;
    /**
     * The adapter reads this same list, so replies must change it in place rather than assign a
     * new one.
     */
    private List<ReceiptBean> receiptBeans = new ArrayList<>();
    private Intent intent;
    /**
     * Remains false until a successful reply supplies "next", so an early pull-up sends nothing.
     */
    private Boolean next = false;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_receipt;
    }

    @Override
    protected void initParams() {
        initData();
        // Runs after initData because the response handler relies on the adapter that initData
        // creates.
        pageNum = 1;
        call(pageNum);
    }

    private void initData() {
        allOrderAdapter = new ReceiptAllOrderAdapter(getActivity(), receiptBeans);
        mPullToRefreshListView.setAdapter(allOrderAdapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                call(pageNum);
                // Fixed 500 ms close of the refresh indicator, independent of the network reply.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If next is false, the page is not advanced and no request is sent; the indicator
                // still closes.
                if (next) {
                    pageNum++;
                    call(pageNum);
                }
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }
        });
        allOrderAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A second tap within the double-click window falls into this empty branch and is
                // ignored.
                if (NoDoubleClickUtils.isDoubleClick()) {
                } else {
                    intent = new Intent();
                    // The tapped position indexes receiptBeans directly, so the adapter rows must
                    // follow the list order.
                    intent.putExtra("orderNo", receiptBeans.get(position).getOrderNo());
                    ActivityUtils.push(getActivity(), OpenReceiptAct.class, intent);
                }
            }
        });
    }

    public static UnpaidReceiptFragment newInstance(int type) {
        Bundle args = new Bundle();
        UnpaidReceiptFragment fragment = new UnpaidReceiptFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The parameter shadows the field, so each callback sees the page it requested. sign hashes ts
     * with the version appended (ts "123" gives the hash of "1231.0.7"), and stime repeats that
     * ts, so both come from one clock reading.
     */
    private void call(final int pageNum) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("flg", "0");//开票状态
        mBody.put("pageNo", "" + pageNum);//分页参数 当前页码（默认为1）
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectFapiaoLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    next = jsonObject.getBoolean("next");
                    // Page 1 clears old rows before adding the new ones; any later page is
                    // appended after them.
                    if (pageNum == 1) {
                        receiptBeans.clear();
                    }
                    JSONArray kaipiaoLst = jsonObject.getJSONArray("kaipiaoLst");
                    // An absent array adds nothing, yet the adapter is still refreshed, so a
                    // page-1 reply without it leaves the list empty.
                    if (kaipiaoLst != null) {
                        List<ReceiptBean> allOrderBeanList = JSON.parseArray(kaipiaoLst.toJSONString(), ReceiptBean.class);
                        receiptBeans.addAll(allOrderBeanList);
                    }
                    allOrderAdapter.notifyDataSetChanged();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Sets the field to one below the failed page (a failed page 4 gives 3), so the
                // next pull-up retries that page; a page-1 failure changes nothing.
                if (pageNum > 1) {
                    UnpaidReceiptFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });

    }
}
