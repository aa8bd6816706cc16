/*
 * Shows a paged, pull-to-refresh list of orders with status WAIT_PAY, fetched from the server, and
 * lets the user cancel or pay them. initParams builds the adapter and listeners, then loads page
 * 1. Pulling down or up calls call() with pageNum, and a successful response fills the shared
 * allOrderBeans list that the adapter renders. A row's delete click posts a cancel request and
 * marks that row CANCELED in place. A row click on an unpaid order opens PayOrderAct, and
 * pwdDialog and affirm check a payment password with the server before opening the same screen.
 */
package com.talririx.bjch.hz.ylxm.fragment.physical;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.PayOrderAct;
import com.talririx.bjch.hz.ylxm.adapter.Physical.PhysicalAllOrderAdapter;
import com.talririx.bjch.hz.ylxm.bean.paysical.PaysicalLstBean;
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
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

/**
 * A fragment holding a list of unpaid orders. Paging state and row data live in fields that the
 * network callbacks change on the UI side.
 */
public class PhysicalUnpaidOrderFragment extends BaseFragment {

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Built over allOrderBeans. Every change made to that list is followed by notifyDataSetChanged
     * so the rows redraw.
     */
    private PhysicalAllOrderAdapter allOrderAdapter;

    private Intent intent;

    /**
     * The page most recently requested. It is reset to 1 on pull-down, raised on pull-up, and
     * lowered by one when a later-page request fails.
     */
    private int pageNum = 1;
    /**
     * Rows gathered across all loaded pages. Only a successful page-1 response clears it; other
     * pages append.
     */
    private List<PaysicalLstBean> allOrderBeans = new ArrayList<>();
    /**
     * The server's "next" flag from the last successful list response. It is null until then, and
     * pull-up loads more only when it is exactly TRUE, so null or false stops paging.
     */
    private Boolean next;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initParams() {
        // initData must run first so the adapter and listeners exist before the first response
        // arrives.
        initData();
        pageNum = 1;
        call(pageNum);
    }

    private void initData() {
        allOrderAdapter = new PhysicalAllOrderAdapter(getActivity(), allOrderBeans);
        mPullToRefreshListView.setAdapter(allOrderAdapter);

        // BOTH turns on pull-down refresh and pull-up loading.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);//刷新模式
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNum = 1;
                call(pageNum);
                // The refresh indicator is closed after a fixed 1000 ms, whether or not the
                // request has finished by then.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Boolean.TRUE.equals compares without unboxing, so a null next simply means no
                // further page is requested.
                if (Boolean.TRUE.equals(next)) {
                    pageNum++;
                    call(pageNum);
                }
                // The indicator is closed even when no request was sent, so the pull gesture
                // always ends.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });

        allOrderAdapter.setOnItemDelClickListener(new ItemDelClickLinearLayout.OnItemDelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes allOrderBeans directly, and only rows still in WAIT_PAY
                // trigger a cancel.
                String status = allOrderBeans.get(position).getStatus();
                if ("WAIT_PAY".equals(status)) {
                    cancel(position);
                }


            }
        });


        allOrderAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String status = allOrderBeans.get(position).getStatus();
                // Repeated taps that NoDoubleClickUtils flags are dropped before any navigation.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                if ("WAIT_PAY".equals(status)) {
                    intent = new Intent();
                    // The same three extras (amount, order number, point "7") are built in affirm,
                    // so PayOrderAct gets identical input from both paths.
                    intent.putExtra("orderAmont",allOrderBeans.get(position).getActualAmount());
                    intent.putExtra("orderNo",allOrderBeans.get(position).getOrderNo());
                    intent.putExtra("point","7");
                    ActivityUtils.push(getActivity(), PayOrderAct.class,intent);
                }
            }
        });
    }

    /**
     * Creates the fragment with the given type stored in its arguments.
     *
     * @param type type
     * @return PhysicalUnpaidOrderFragment
     */
    public static PhysicalUnpaidOrderFragment newInstance(int type) {
        // The type is stored under the key "type" in the fragment's arguments bundle.
        Bundle args = new Bundle();
        PhysicalUnpaidOrderFragment fragment = new PhysicalUnpaidOrderFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Builds a signed form body and posts it. The single timestamp ts feeds sign (an MD5 of ts
     * plus the version string), stime and param, so all three match in one request. The pageNum
     * parameter shadows the field, so the callbacks see the page this request asked for.
     */
    private void call(final int pageNum) {

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("status", "WAIT_PAY");
        // The page number is sent as text; for example, page 3 becomes "3".
        mBody.put("pageNo", "" + pageNum);
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectTiJianOrderLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    next = jsonObject.getBoolean("next");
                    // Page 1 replaces the list while later pages append. Clearing happens only
                    // after a success, so a failed refresh keeps the old rows on screen.
                    if (pageNum == 1) {
                        allOrderBeans.clear();
                    }
                    JSONArray tiJianOrderLst = jsonObject.getJSONArray("tiJianOrderLst");
                    if (tiJianOrderLst != null) {
                        List<PaysicalLstBean> lstBeans = JSON.parseArray(tiJianOrderLst.toJSONString(), PaysicalLstBean.class);
                        allOrderBeans.addAll(lstBeans);
                        allOrderAdapter.notifyDataSetChanged();
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // The counter is rolled back only if the field still equals this request's page. A
                // refresh that reset the field to 1 in the meantime is therefore not overwritten.
                // For example, pull-up moves the field from 2 to 3; if page 3 then fails, the
                // field returns to 2, and the next pull-up asks for page 3 again. Page 1 is never
                // lowered.
                if (pageNum > 1 && PhysicalUnpaidOrderFragment.this.pageNum == pageNum) {
                    PhysicalUnpaidOrderFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });

    }

    /**
     * Posts a cancel request for the order number of the row at position.
     */
    private void cancel(final int position) {

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("orderNo", allOrderBeans.get(position).getOrderNo());
        mBody.put("param", ParamUtil.getParam(ts));

        // The bean is captured now, so the response updates this object instead of indexing
        // position again after the list may have changed.
        final PaysicalLstBean bean = allOrderBeans.get(position);
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/cancelTiJianOrder.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    SysToast.showShort("取消成功");
                    // The status is changed locally, with no reload. The row stays in this list,
                    // now showing CANCELED, until the next page-1 load clears it.
                    bean.setStatus("CANCELED");
                    allOrderAdapter.notifyDataSetChanged();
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
     * Shows a dialog with a password field. Cancel only dismisses it, while confirm hands the
     * typed text and the row position to affirm.
     */
    private void pwdDialog(final int position) {

        final Dialog dialog = new Dialog(getActivity(), R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_base_pwd, null);
        dialog.setContentView(contentView);
        // The window size is set after the content view: full width, with height wrapping the
        // content, and centered.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        final EditText mPayPwd = (EditText) contentView.findViewById(R.id.payPwd);
        final TextView mCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final TextView mAffirm = (TextView) contentView.findViewById(R.id.tv_affirm);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        mAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwd = mPayPwd.getText().toString();
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // When TextUtil.isNull reports the password empty, nothing is sent and the dialog
                // stays open.
                if (TextUtil.isNull(pwd)) {
                    return;
                }

                // The request is sent before the dismiss; its result is handled in the callback,
                // independent of the dialog.
                affirm(position, pwd);
                dialog.dismiss();
            }
        });


    }

    /**
     * Posts the password under payPsw using the same signed fields as call, without an order
     * number. On success it opens PayOrderAct for the row's order; otherwise it shows the server's
     * errMsg.
     */
    private void affirm(final int position, String pwd) {

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("payPsw", pwd);
        mBody.put("param", ParamUtil.getParam(ts));

        // The row is captured before the request so the payment screen gets that order's amount
        // and number when the reply arrives.
        final PaysicalLstBean bean = allOrderBeans.get(position);
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/userPayPswCheack.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    intent = new Intent();
                    intent.putExtra("orderAmont",bean.getActualAmount());
                    intent.putExtra("orderNo",bean.getOrderNo());
                    intent.putExtra("point","7");
                    ActivityUtils.push(getActivity(), PayOrderAct.class,intent);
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
}
