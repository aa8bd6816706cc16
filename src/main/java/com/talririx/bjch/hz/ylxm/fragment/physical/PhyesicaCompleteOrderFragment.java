/*
 * Shows a paged, pull-to-refresh list of the user's orders whose status is CANCELED, loaded from
 * the server. initParams attaches the adapter and then loads page 1. Pulling down reloads from
 * page 1. Pulling up asks for the next page only when the last response's "next" flag was true. A
 * response for page 1 replaces the shared allOrderBeans list, a later page appends to it, and a
 * failed later page moves pageNum back one so the same page is requested again.
 */
package com.talririx.bjch.hz.ylxm.fragment.physical;

import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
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

public class PhyesicaCompleteOrderFragment extends BaseFragment {
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * One-based number of the last page requested; pull actions change it, and a failed request
     * can move it back.
     */
    private int pageNum = 1;
    private List<PaysicalLstBean> allOrderBeans = new ArrayList<>();
    private PhysicalAllOrderAdapter allOrderAdapter;
    /**
     * Holds the server's "next" flag from the latest response. It starts false, so pull-up loads
     * nothing until a response reports more pages.
     */
    private Boolean next = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initParams() {
        // initData has to run before call, because the response handler calls notifyDataSetChanged
        // on the adapter that initData creates.
        initData();
        pageNum = 1;
        call(pageNum);
    }


    public static PhyesicaCompleteOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        PhyesicaCompleteOrderFragment fragment = new PhyesicaCompleteOrderFragment();
        // The type is stored in the argument Bundle under the key "type".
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
                // The refresh indicator is closed after a fixed 1000 ms, whether or not the
                // request has finished.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Without a further page the pull-up still runs the delayed close below, so the
                // indicator only spins briefly.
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

    /**
     * Builds a form body where stime is the current time in milliseconds and sign is the MD5 of
     * stime followed by the version string; the same stime is passed to ParamUtil.getParam. The
     * parameter pageNum hides the field, so the callbacks see the page this request asked for.
     */
    private void call(int pageNum) {
        String stime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(stime + "1.0.7"));
        mBody.put("stime", stime);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("status", "CANCELED");
        mBody.put("pageNo", pageNum + "");
        mBody.put("param", ParamUtil.getParam(stime));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectTiJianOrderLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                JSONArray orderList = jsonObject.getJSONArray("tiJianOrderLst");
                // getBooleanValue gives false when the key is absent, so a response without "next"
                // ends paging.
                next = jsonObject.getBooleanValue("next");
                // The requested page decides the outcome: page 1 replaces the list, and any other
                // page is appended.
                if (pageNum == 1) {
                    allOrderBeans.clear();
                }
                if (orderList != null) {
                    // The array is serialised back to text and parsed into beans.
                    List<PaysicalLstBean> allOrderBeanList = JSON.parseArray(orderList.toJSONString(), PaysicalLstBean.class);
                    allOrderBeans.addAll(allOrderBeanList);
                }
                allOrderAdapter.notifyDataSetChanged();

            }

            @Override
            public void onFail(HttpException exception) {
                // Example: if a request for page 3 fails, the field becomes 2, so the next pull-up
                // asks for page 3 again. A failure on page 1 leaves the field unchanged.
                if (pageNum > 1) {
                    PhyesicaCompleteOrderFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(exception.errMsg);
            }


        });
    }
}
