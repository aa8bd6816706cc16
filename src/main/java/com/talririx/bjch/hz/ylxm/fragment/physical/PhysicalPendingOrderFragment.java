/*
 * Shows a paged, pull-to-refresh list of the current user's orders with status IN_DISTRIBUTION,
 * and rows have no tap handler. initParams builds the adapter and refresh listener in initData,
 * then loads page 1 through call. The refresh listeners and the asynchronous callbacks share
 * pageNum, next and allOrderBeans. A page-1 response replaces the rows, later pages append, and a
 * failed later page moves pageNum back by one.
 */
package com.talririx.bjch.hz.ylxm.fragment.physical;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.Physical.PhysicalAllOrderAdapter;
import com.talririx.bjch.hz.ylxm.bean.paysical.PaysicalLstBean;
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

public class PhysicalPendingOrderFragment extends BaseFragment {
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * The page most recently requested. Pull-down sets it to 1, pull-up raises it by one only
     * while next is true, and onFail lowers it again if that page fails.
     */
    private int pageNum = 1;
    /**
     * The more-pages flag from the latest successful response. It is null before the first one,
     * which blocks pull-up paging.
     */
    private Boolean next;
    private PhysicalAllOrderAdapter allOrderAdapter;
    /**
     * Backing rows for the adapter. call empties the list on page 1 and adds each later page's
     * orders to the end.
     */
    private List<PaysicalLstBean> allOrderBeans = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initParams() {
        // The adapter must exist before call starts, because the response handler notifies it.
        initData();
        pageNum = 1;
        call(pageNum);
    }

    public static PhysicalPendingOrderFragment newInstance(int type) {

        Bundle args = new Bundle();
        PhysicalPendingOrderFragment fragment = new PhysicalPendingOrderFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        allOrderAdapter = new PhysicalAllOrderAdapter(getActivity(), allOrderBeans);
        mPullToRefreshListView.setAdapter(allOrderAdapter);
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                call(pageNum);
                // The refresh indicator closes after one second no matter when, or whether, the
                // response comes back.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A null or false next skips the request, but the indicator below is still closed.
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
    }

    /**
     * Callbacks use this captured page number, not the field, to decide whether to clear rows and
     * whether to roll back.
     */
    private void call(final int pageNum) {
        // The same millisecond timestamp goes into sign, stime and param.
        String stime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(stime + "1.0.7"));
        mBody.put("stime", stime);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        // Asks only for orders with this status. The rest of the request matches the
        // delivery-order fragment.
        mBody.put("status", "IN_DISTRIBUTION");
        mBody.put("pageNo", "" + pageNum);
        mBody.put("param", ParamUtil.getParam(stime));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectTiJianOrderLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {

                com.alibaba.fastjson.JSONObject jsonObject;
                jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    next = jsonObject.getBoolean("next");
                    // Clearing only on page 1 makes pull-down a full reload. For example, page 2
                    // of five orders on top of a page 1 of ten gives fifteen rows.
                    if (pageNum == 1) {
                        allOrderBeans.clear();
                    }
                    com.alibaba.fastjson.JSONArray tiJianOrderLst = jsonObject.getJSONArray("tiJianOrderLst");
                    if (tiJianOrderLst != null) {
                        List<PaysicalLstBean> lstBeans = JSON.parseArray(tiJianOrderLst.toJSONString(), PaysicalLstBean.class);
                        allOrderBeans.addAll(lstBeans);
                        allOrderAdapter.notifyDataSetChanged();
                    }
                } else
                    SysToast.showShort(jsonObject.getString("errMsg"));

            }

            @Override
            public void onFail(HttpException httpException) {
                // Roll back only when the field still equals the failed page. A request for page 4
                // that fails leaves the field at 3, so page 4 is retried on the next pull-up. A
                // failed page 1 needs no rollback.
                if (pageNum > 1 && PhysicalPendingOrderFragment.this.pageNum == pageNum) {
                    PhysicalPendingOrderFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
}
