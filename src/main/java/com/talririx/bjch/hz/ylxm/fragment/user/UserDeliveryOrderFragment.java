/*
 * Shows the current user's orders with status PAY_SUCCESS in a pull-to-refresh list, loading them
 * page by page from the order-list endpoint. initParams builds the adapter and listeners and then
 * requests page 1. Pulling down reloads page 1, and pulling up asks for the next page only while
 * the server's last answer set next to true. Each successful response clears the list on page 1 or
 * appends to it otherwise. A failed page request moves the shared pageNum back so the same page is
 * asked for again, and tapping a PAY_SUCCESS row opens a service dialog with contact values read
 * from preferences.
 */
package com.talririx.bjch.hz.ylxm.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.UserAllOrderAdapter;
import com.talririx.bjch.hz.ylxm.bean.UerAllOrderBean;
import com.talririx.bjch.hz.ylxm.dialog.ServiceDialog;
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

public class UserDeliveryOrderFragment extends BaseFragment {
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    private UserAllOrderAdapter allOrderAdapter;
    private Intent intent;
    /**
     * Page most recently requested, starting at 1; pull-down resets it, pull-up increments it, and
     * a failed request for a page above 1 moves it back by one.
     */
    private int pageNum = 1;
    private List<UerAllOrderBean> allOrderBeans = new ArrayList<>();
    /**
     * Copied from the server's next field after each successful load; while false, a pull-up sends
     * no request and only closes the spinner.
     */
    private Boolean next = false;


    /**
     * Android recreates fragments through a public no-argument constructor, so parameters travel
     * in the Bundle set by newInstance rather than through constructor arguments.
     */
    public UserDeliveryOrderFragment() {//必须保留,不能删除
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_order;
    }

    /**
     * The type value is stored under the key "type" in the arguments Bundle so it survives
     * fragment recreation.
     */
    public static UserDeliveryOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        UserDeliveryOrderFragment fragment = new UserDeliveryOrderFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initParams() {
        // initData must run first because the response callback of call updates allOrderAdapter,
        // which initData creates.
        initData();
        pageNum = 1;
        call(pageNum);
    }

    private void initData() {
        allOrderAdapter = new UserAllOrderAdapter(getActivity(), allOrderBeans);
        mPullToRefreshListView.setAdapter(allOrderAdapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                call(pageNum);
                // The spinner is closed on a fixed 500 ms timer, independent of when the response
                // arrives.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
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
                String status = allOrderBeans.get(position).getStatus();
                // Only orders in PAY_SUCCESS react to a tap; rows with any other status ignore it.
                if ("PAY_SUCCESS".equals(status)) {
                    ServiceDialog.ServiceDialog(getActivity(), readStringPreference("cellService"), readStringPreference("weixin"));
                }

            }
        });

    }

    private void call(final int pageNum) {
        // One timestamp feeds stime, sign and param, so all three values in a request come from
        // the same instant.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("status", "PAY_SUCCESS");//待发货
        mBody.put("pageNo", pageNum + "");
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.1/fyapp/yc/selectOrderLst.do", mBody, new IResponseListener() {

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    next = jsonObject.getBoolean("next");
                    // Page 1 replaces the list and later pages append, e.g. 10 rows from page 1
                    // then 10 from page 2 give 20 rows.
                    if (pageNum == 1) {
                        allOrderBeans.clear();
                    }
                    JSONArray vipOrderLst = jsonObject.getJSONArray("vipOrderLst");
                    if (vipOrderLst != null) {
                        List<UerAllOrderBean> allOrderBeanList = JSON.parseArray(vipOrderLst.toJSONString(), UerAllOrderBean.class);
                        allOrderBeans.addAll(allOrderBeanList);
                        allOrderAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Roll back only if the shared counter still equals the page this request
                    // asked for. After a failed page 3 it returns to 2, so the next pull-up
                    // retries page 3; if a pull-down has meanwhile reset it to 1, it is left
                    // alone.
                    if (pageNum > 1 && UserDeliveryOrderFragment.this.pageNum == pageNum) {
                        UserDeliveryOrderFragment.this.pageNum = pageNum - 1;
                    }
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                if (pageNum > 1 && UserDeliveryOrderFragment.this.pageNum == pageNum) {
                    UserDeliveryOrderFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }


}
