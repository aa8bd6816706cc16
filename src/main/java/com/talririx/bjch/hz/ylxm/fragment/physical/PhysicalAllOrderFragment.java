/*
 * Shows every order of the user in a paged, pull-to-refresh list, and adds actions on each row.
 * Pull-down and pull-up paging work through call, which shares pageNum, next and allOrderBeans
 * with the adapter's callbacks. The delete control on a row cancels an unpaid order or deletes a
 * cancelled one through cancel. Tapping a row opens the payment screen for an unpaid order, or the
 * service dialog for a paid one. pwdDialog and affirm check a payment password on the server and,
 * if it is accepted, open the same payment screen. Row positions are indexes into allOrderBeans,
 * so that list must match what the adapter shows.
 */
package com.talririx.bjch.hz.ylxm.fragment.physical;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talririx.bjch.hz.ylxm.dialog.ServiceDialog;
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

public class PhysicalAllOrderFragment extends BaseFragment {

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * One-based number of the last page requested; it is reset by pull-down, raised by pull-up and
     * moved back when a request fails.
     */
    private int pageNum = 1;
    private List<PaysicalLstBean> allOrderBeans = new ArrayList<>();
    private PhysicalAllOrderAdapter allOrderAdapter;
    /**
     * Holds the "next" flag from the last successful response. Pull-up only loads another page
     * while it is true.
     */
    private Boolean next = false;
    /**
     * Reused for each navigation to the payment screen; a new Intent is built every time.
     */
    private Intent intent;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initParams() {
        // The adapter and listeners are set up before the first request, because the response
        // handler updates that adapter.
        initData();
        pageNum = 1;
        call(pageNum);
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
                // The indicator closes after a fixed 1000 ms, independent of when the response
                // arrives.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When no further page exists, pageNum is not changed and only the delayed close
                // runs.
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

        allOrderAdapter.setOnItemDelClickListener(new ItemDelClickLinearLayout.OnItemDelClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // Status decides the action: WAIT_PAY leads to a cancel request (type 0), CANCELED
                // leads to a delete request (type 1), and any other status does nothing.
                String status = allOrderBeans.get(pos).getStatus();
                if ("WAIT_PAY".equals(status)) {
                    cancel(pos, 0);
                } else if ("CANCELED".equals(status)) {
                    cancel(pos, 1);
                }
            }
        });
        allOrderAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                // A second tap that NoDoubleClickUtils judges too quick is ignored, so the payment
                // screen is not pushed twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                String status = allOrderBeans.get(pos).getStatus();
                // WAIT_PAY opens PayOrderAct with the order's actual amount, its order number and
                // the point "7". PAY_SUCCESS shows ServiceDialog using the stored cellService and
                // weixin preferences. Other statuses do nothing.
                if ("WAIT_PAY".equals(status)) {
                    intent = new Intent();
                    intent.putExtra("orderAmont", allOrderBeans.get(pos).getActualAmount());
                    intent.putExtra("orderNo", allOrderBeans.get(pos).getOrderNo());
                    intent.putExtra("point", "7");
                    ActivityUtils.push(getActivity(), PayOrderAct.class, intent);
                } else if ("PAY_SUCCESS".equals(status)) {
                    ServiceDialog.ServiceDialog(getActivity(), readStringPreference("cellService"), readStringPreference("weixin"));
                }

            }
        });
    }


    public static PhysicalAllOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        PhysicalAllOrderFragment fragment = new PhysicalAllOrderFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sends the same signed body as the cancelled-order list, but with an empty status value. The
     * parameter pageNum hides the field, so each callback knows which page it answered.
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
        mBody.put("status", "");
        mBody.put("pageNo", pageNum + "");
        mBody.put("param", ParamUtil.getParam(stime));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectTiJianOrderLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {

                JSONObject jsonObject = JSON.parseObject(response);
                // The list and the "next" flag change only when bizSucc is true; otherwise the
                // server's errMsg is shown and the rows stay as they were.
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    next = jsonObject.getBoolean("next");

                    // A response for page 1 clears the list before adding rows, so a pull-down
                    // replaces the rows instead of adding duplicates.
                    if (pageNum == 1) {
                        allOrderBeans.clear();
                    }
                    JSONArray tiJianOrderLst = jsonObject.getJSONArray("tiJianOrderLst");
                    if (tiJianOrderLst != null) {
                        List<PaysicalLstBean> lstBeans = JSON.parseArray(tiJianOrderLst.toJSONString(), PaysicalLstBean.class);
                        allOrderBeans.addAll(lstBeans);
                    }
                    allOrderAdapter.notifyDataSetChanged();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException exception) {
                // The field is moved back only while it still equals the failed page. Example: a
                // request for page 3 fails after a pull-down has already set the field to 1, so
                // the field stays 1.
                if (pageNum > 1 && PhysicalAllOrderFragment.this.pageNum == pageNum) {
                    PhysicalAllOrderFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(exception.errMsg);
            }


        });
    }

    /**
     * Takes the order number and the bean from allOrderBeans at call time. Type 0 posts to the
     * cancel endpoint and any other type posts to the delete endpoint; both use the same signed
     * body.
     */
    private void cancel(final int position, final int type) {
        String stime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(stime + "1.0.7"));
        mBody.put("stime", stime);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("orderNo", allOrderBeans.get(position).getOrderNo());
        mBody.put("param", ParamUtil.getParam(stime));
        // Keeping the bean itself means the callback updates this order even if positions shift
        // before the response arrives.
        final PaysicalLstBean bean = allOrderBeans.get(position);
        // type 0 cancels an unpaid order, any other type deletes a cancelled one
        if (type == 0) {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/cancelTiJianOrder.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject.getBoolean("bizSucc")) {
                        SysToast.showShort("取消成功");
                        // The status is changed locally instead of reloading, so the next
                        // delete-click on this row goes to the delete branch.
                        bean.setStatus("CANCELED");
                        allOrderAdapter.notifyDataSetChanged();
                    } else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException exception) {
                    SysToast.showShort(exception.errMsg);
                }


            });
        } else {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/deleteTiJianOrder.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    if (jsonObject.getBoolean("bizSucc")) {
                        SysToast.showShort("删除成功");
                        // The row is removed by object rather than by the saved position, so a
                        // changed index cannot remove a different row.
                        allOrderBeans.remove(bean);
                        allOrderAdapter.notifyDataSetChanged();
                    } else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException exception) {
                    SysToast.showShort(exception.errMsg);
                }


            });
        }

    }

    /**
     * Shows a full-width, centred dialog with a payment password field that can be dismissed by a
     * tap outside it. Confirm calls affirm and closes the dialog only when TextUtil.isNull(pwd) is
     * false; otherwise the dialog stays open.
     */
    private void pwdDialog(final int position) {
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogNoTitleStyleTranslucentBg);
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_base_pwd, null);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        final EditText mPayPwd = contentView.findViewById(R.id.payPwd);
        TextView mCancel = contentView.findViewById(R.id.tv_cancel);
        TextView mAffirm = contentView.findViewById(R.id.tv_affirm);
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
                if (!TextUtil.isNull(pwd)) {
                    affirm(position, pwd);
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Posts the password with the usual signed fields to the password-check endpoint. Only when
     * bizSucc is true does it open PayOrderAct, with the same extras as tapping an unpaid row;
     * otherwise it shows errMsg.
     */
    private void affirm(final int position, final String pwd) {

        String stime = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(stime + "1.0.7"));
        mBody.put("stime", stime);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("payPsw", pwd);
        mBody.put("param", ParamUtil.getParam(stime));
        // The bean is read before the request so the extras come from the order chosen in the
        // dialog, even if the list changes meanwhile.
        final PaysicalLstBean bean = allOrderBeans.get(position);
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/userPayPswCheack.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    intent = new Intent();
                    intent.putExtra("orderAmont", bean.getActualAmount());
                    intent.putExtra("orderNo", bean.getOrderNo());
                    intent.putExtra("point", "7");
                    ActivityUtils.push(getActivity(), PayOrderAct.class, intent);
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException exception) {
                SysToast.showShort(exception.errMsg);
            }


        });
    }

}
