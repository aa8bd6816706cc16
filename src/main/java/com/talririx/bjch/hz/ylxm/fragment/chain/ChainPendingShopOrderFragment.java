/*
 * Lists the user's orders that the server reports with status IN_DISTRIBUTION, paged with
 * pull-to-refresh, and lets the user confirm receipt of one. initParams wires the list, then loads
 * page 1. Pull-down reloads page 1, and pull-up loads the next page only when the last response
 * set "next" to true. Tapping an IN_DISTRIBUTION row sends a confirmation request. On success the
 * row is removed locally instead of the list being reloaded. Both requests carry the same
 * timestamp-based signing fields.
 */
package com.talririx.bjch.hz.ylxm.fragment.chain;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.ChainAllOrderAdapter;
import com.talririx.bjch.hz.ylxm.bean.AllOrderBean;
import com.talririx.bjch.hz.ylxm.fragment.BaseFragment;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class ChainPendingShopOrderFragment extends BaseFragment {

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * Page number last requested. Pull-down resets it to 1, pull-up raises it, and a failure on
     * the current page lowers it by one.
     */
    private int pageNum = 1;
    /**
     * Accumulated rows from all pages loaded; both click positions and goods() index into this
     * list.
     */
    private List<AllOrderBean> allOrderBeans = new ArrayList<>();
    private ChainAllOrderAdapter allOrderAdapter;
    /**
     * The "next" flag from the latest list response; pull-up loads more only when it is
     * Boolean.TRUE.
     */
    private Boolean next;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initParams() {
        // The adapter must exist before the first response arrives, because the callback calls
        // notifyDataSetChanged on it.
        initData();
        pageNum = 1;
        call(pageNum);
    }

    public static ChainPendingShopOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        ChainPendingShopOrderFragment fragment = new ChainPendingShopOrderFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        allOrderAdapter = new ChainAllOrderAdapter(getActivity(), allOrderBeans);
        mPullToRefreshListView.setAdapter(allOrderAdapter);
        // BOTH enables pull-down for reload and pull-up for the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                call(pageNum);
                // The refresh indicator closes after a fixed 1000 ms, independent of the response;
                // late data still updates the list when it arrives.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // next stays null until the first page has arrived
                if (Boolean.TRUE.equals(next)) {
                    pageNum++;
                    call(pageNum);
                }
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
        allOrderAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String status = allOrderBeans.get(position).getStatus();
                // Only rows still IN_DISTRIBUTION trigger a confirmation; rows with any other
                // status ignore the tap.
                if ("IN_DISTRIBUTION".equals(status)) {
                    goods(position);
                }
            }
        });
    }

    private void call(final int pageNum) {
        // The same timestamp is used for sign, stime and param.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign is the MD5 (through toMD5High) of the timestamp followed by the version string also
        // sent as "version".
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("status", "IN_DISTRIBUTION");
        mBody.put("pageNo", "" + pageNum);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/selectOrderLst.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        JSONArray orderList = jsonObject.getJSONArray("orderList");
                        // A missing "next" key gives null, which blocks pull-up just as false
                        // does.
                        next = jsonObject.getBoolean("next");
                        {
                            // Page 1 replaces the rows and later pages append: 10 orders on page 1
                            // plus 10 on page 2 gives 20 rows.
                            if (pageNum == 1) {
                                allOrderBeans.clear();
                            }
                            if (orderList != null) {
                                List<AllOrderBean> allOrderBeanList = JSON.parseArray(orderList.toJSONString(), AllOrderBean.class);
                                allOrderBeans.addAll(allOrderBeanList);
                            }
                            // The adapter is notified even when orderList is absent, so an empty
                            // page-1 response clears the list on screen.
                            allOrderAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(HttpException httpException) {
                        // The rollback applies only while the failed page is still current. A
                        // failed page 3 turns pageNum back to 2, so the next pull-up asks for page
                        // 3 again. A pull-down that has since set pageNum to 1 is not undone.
                        if (pageNum > 1 && ChainPendingShopOrderFragment.this.pageNum == pageNum) {
                            ChainPendingShopOrderFragment.this.pageNum = pageNum - 1;
                        }
                        SysToast.showShort(httpException.errMsg);
                    }
                });
    }

    /**
     * Sends a receipt confirmation for the order at the given position. The request is built from
     * the same signing fields as call(), plus that order's orderNo.
     */
    private void goods(final int position) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        // The bean is captured at click time, so the callback deals with this order even if the
        // list changes while the request is in flight.
        final AllOrderBean orderBean = allOrderBeans.get(position);
        mBody.put("orderNo", orderBean.getOrderNo());
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/confirmOrder.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        // Success is judged by the "bizSucc" flag in the body, not by the HTTP
                        // callback. When it is false, the server's "errMsg" is shown.
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            SysToast.showShort("已确认收货");
                            // The row is removed by object rather than by position, since
                            // positions may have shifted by the time the response arrives; no
                            // reload is made.
                            allOrderBeans.remove(orderBean);
                            allOrderAdapter.notifyDataSetChanged();
                        } else {
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFail(HttpException httpException) {
                        // A transport failure only shows the error message; the row stays so the
                        // user can tap it again.
                        SysToast.showShort(httpException.errMsg);
                    }
                });
    }

}
