/*
 * Shows a paged, pull-to-refresh list of orders in CONFIRM_RECEIPT status, with no item click
 * handlers. initParams runs initData to build the adapter and pull listeners, then loads page 1
 * through call. Pull-down reloads page 1, and pull-up loads the next page only while the last
 * successful reply set next. Only replies with bizSucc true change allOrderBeans or next.
 */
package com.talririx.bjch.hz.ylxm.fragment.chain;

import android.os.Bundle;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class ChainCompleteShopOrderFragment extends BaseFragment {

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Page last requested. It is reset to 1 on load and on pull-down, raised on pull-up, and
     * rolled back by onFail.
     */
    private int pageNum = 1;
    private Boolean next = false;
    private ChainAllOrderAdapter allOrderAdapter;
    private List<AllOrderBean> allOrderBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initParams() {
        // initData comes first because call's reply writes through allOrderAdapter, which initData
        // creates.
        initData();
        pageNum = 1;
        call(pageNum);
    }

    public static ChainCompleteShopOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        ChainCompleteShopOrderFragment fragment = new ChainCompleteShopOrderFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        allOrderAdapter = new ChainAllOrderAdapter(getActivity(), allOrderBeans);
        mPullToRefreshListView.setAdapter(allOrderAdapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pageNum = 1;
                        call(pageNum);
                        mPullToRefreshListView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mPullToRefreshListView.onRefreshComplete();
                            }
                        }, 1000);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Without next no request is sent; the delayed onRefreshComplete still
                        // closes the spinner after 1000 ms.
                        if (next) {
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
    }

    private void call(final int pageNum) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        // Asks only for CONFIRM_RECEIPT orders, the status that goods in the all-orders fragment
        // sets after a receipt is confirmed.
        mBody.put("status", "CONFIRM_RECEIPT");
        mBody.put("pageNo", pageNum + "");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectOrderLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // When bizSucc is false the reply shows errMsg and leaves both the rows and next
                // unchanged, so a failed page-1 reload keeps the old rows.
                if (bizSucc) {
                    next = jsonObject.getBoolean("next");
                    // Page 1 replaces the rows and later pages append, so the page-1 reply after a
                    // pull-down starts the list afresh.
                    if (pageNum == 1) {
                        allOrderBeans.clear();
                    }
                    JSONArray orderList = jsonObject.getJSONArray("orderList");
                    if (orderList != null) {
                        List<AllOrderBean> allOrderBeanList = JSON.parseArray(orderList.toJSONString(), AllOrderBean.class);
                        allOrderBeans.addAll(allOrderBeanList);
                        allOrderAdapter.notifyDataSetChanged();
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Same rollback rule as the all-orders list. For example, if page 3 fails while
                // the field is still 3, the field is set to 2 and the next pull-up retries page 3.
                // A failed page 1 is never rolled back.
                if (pageNum > 1 && ChainCompleteShopOrderFragment.this.pageNum == pageNum) {
                    ChainCompleteShopOrderFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
}
