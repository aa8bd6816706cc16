/*
 * Shows the user's orders of every status in a pull-to-refresh list and lets the user act on each
 * order according to its status. initParams installs the adapter and listeners through initData,
 * then loads page 1 through call. Pull-down reloads page 1, and pull-up loads the next page only
 * while the last successful response's next flag was true. Each request posts a form map carrying
 * the same app, version, timestamp, sign, token and user fields. Each success callback edits the
 * shared allOrderBeans list in place and then redraws allOrderAdapter; row taps and delete taps
 * lead to payment, the service dialog, receipt confirmation, cancel or delete.
 */
package com.talririx.bjch.hz.ylxm.fragment.user;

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
import com.talririx.bjch.hz.ylxm.act.PayMemberOrderAct;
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

public class UserAllOrderFragment extends BaseFragment{

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Last page requested: reset to 1 on pull-down, advanced on pull-up, and stepped back by one
     * when that page's request fails.
     */
    private int pageNum = 1;
    private Intent intent;
    /**
     * The same list instance is handed to the adapter, so it is only mutated in place (clear,
     * addAll, remove) and never reassigned; a new list would not reach the adapter.
     */
    private List<UerAllOrderBean> allOrderBeans = new ArrayList<>();
    /**
     * Starts false, so pull-up sends nothing until a successful response sets it from the server's
     * next flag.
     */
    private Boolean next = false;
    private UserAllOrderAdapter allOrderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_order;
    }

    /**
     * initData runs before call so allOrderAdapter exists when the first response calls
     * notifyDataSetChanged.
     */
    @Override
    protected void initParams() {
        initData();
        pageNum = 1;
        call(pageNum);
    }

    private void initData() {

        allOrderAdapter = new UserAllOrderAdapter(getActivity(),allOrderBeans);
        mPullToRefreshListView.setAdapter(allOrderAdapter);
        // BOTH enables the pull-down and pull-up gestures, which reach the two callbacks of the
        // OnRefreshListener2 below.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes call's success handler clear the list, so a refresh
                // replaces the rows instead of appending to them.
                pageNum =1;
                call(pageNum);
                //下拉刷新操作
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The spinner is stopped on a fixed 1000 ms timer, not from the response,
                        // so it can close before or after the data arrives.
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉加载更多，与下拉刷新原理是一样的
                if (next){
                    // Advanced before the request; if the request fails, onFail steps it back so
                    // the next pull-up retries the same page. When next is false no request is
                    // sent, but the timer below still ends the gesture.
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

        // Delete taps act only on WAIT_PAY orders, which are cancelled with type 0, and CANCELED
        // orders, which are deleted with type 1; taps on rows with any other status are ignored.
        allOrderAdapter.setOnItemDelClickListener(new ItemDelClickLinearLayout.OnItemDelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                String status = allOrderBeans.get(position).getStatus();
                if ("WAIT_PAY".equals(status)){
                   cancel(position,0);
                }else if ("CANCELED".equals(status)){
                   cancel(position,1);
                }
            }
        });
        allOrderAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap that follows another too quickly returns early, so one gesture cannot open
                // the payment screen or send confirmOrder twice.
                if (NoDoubleClickUtils.isDoubleClick()){
                    return;
                }
                // WAIT_PAY opens PayMemberOrderAct with the amount and order number, PAY_SUCCESS
                // shows the service dialog built from the stored cellService and weixin
                // preferences, and IN_DISTRIBUTION confirms receipt; other statuses do nothing.
                String status = allOrderBeans.get(position).getStatus();
                if ("WAIT_PAY".equals(status)){
                    intent = new Intent();
                    intent.putExtra("orderAmont",allOrderBeans.get(position).getOrderAmount());
                    intent.putExtra("orderNo",allOrderBeans.get(position).getOrderNo());
                    intent.putExtra("point","3");
                    intent.putExtra("type","0");
                    ActivityUtils.push(getActivity(), PayMemberOrderAct.class,intent);
                }else if ("PAY_SUCCESS".equals(status)){
                    ServiceDialog.ServiceDialog(getActivity(),readStringPreference("cellService"),readStringPreference("weixin"));
                }else if ("IN_DISTRIBUTION".equals(status)){
                    goods(position);
                }
            }
        });

    }


    /**
     * Factory that stores type in the arguments Bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static UserAllOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        UserAllOrderFragment fragment = new UserAllOrderFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Posts a page request with an empty status value; UserCompleteOrderFragment sends
     * CONFIRM_RECEIPT here instead. The pageNum parameter shadows the field, so the callbacks
     * reach the field through UserAllOrderFragment.this.
     */
    private void call(final int pageNum){

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String,String> mBody=new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        // sign is computed from the same ts that is sent as stime, joined to the version string,
        // so both fields must come from this single timestamp.
        mBody.put("sign",Md5Encrypt.toMD5High(ts+"1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token",id(getActivity()));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("status","");
        mBody.put("pageNo",pageNum+"");
        mBody.put("param",ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectOrderLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc){

                    next = jsonObject.getBoolean("next");
                    // Page 1 replaces the rows and later pages append. For example, a refresh that
                    // returns 10 rows leaves 10, and page 2 with 10 more leaves 20. Because the
                    // clear happens only on success, a failed refresh keeps the old rows.
                    if (pageNum == 1) allOrderBeans.clear();
                    JSONArray vipOrderLst = jsonObject.getJSONArray("vipOrderLst");
                    // A success without vipOrderLst still updates next and redraws, leaving the
                    // list either cleared (page 1) or unchanged.
                    if (vipOrderLst != null) {
                        List<UerAllOrderBean> allOrderBeanList = JSON.parseArray(vipOrderLst.toJSONString(),UerAllOrderBean.class);
                        allOrderBeans.addAll(allOrderBeanList);
                    }
                    allOrderAdapter.notifyDataSetChanged();
                }else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Only a failed later page is rolled back, and only if no newer request has moved
                // the field since. For example, page 3 fails while the field is 3, so it becomes
                // 2. If a refresh has already reset the field to 1, the check 1 == 3 fails and it
                // stays 1.
                if (pageNum > 1 && UserAllOrderFragment.this.pageNum == pageNum) {
                    UserAllOrderFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }


    // type 0 cancels an unpaid order, any other type deletes a cancelled one
    private void cancel(final int position,int type){

        // Both branches post this same body; only the endpoint and the success handling depend on
        // type.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String,String> mBody=new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign",Md5Encrypt.toMD5High(ts+"1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token",id(getActivity()));
        mBody.put("userId",readStringPreference("userId"));
        // The bean is captured now, so the callback edits or removes the object that was tapped,
        // not whatever sits at position when the response arrives.
        final UerAllOrderBean bean = allOrderBeans.get(position);
        mBody.put("orderNo",allOrderBeans.get(position).getOrderNo());
        mBody.put("param",ParamUtil.getParam(ts));
        if(type == 0){
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/cancelOrder.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc){
                        SysToast.showShort("取消成功");
                        // The row is marked CANCELED locally without a refetch, so its next delete
                        // tap takes the delete branch.
                        bean.setStatus("CANCELED");
                        allOrderAdapter.notifyDataSetChanged();
                    }else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });
        }else{
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/deleteOrder.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc){
                        SysToast.showShort("删除成功");
                        // Removal is by object, not by index. If a refresh replaced the list while
                        // the request was pending, the bean is absent and nothing is removed.
                        allOrderBeans.remove(bean);
                        allOrderAdapter.notifyDataSetChanged();
                    }else {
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



    /**
     * Confirms receipt of an IN_DISTRIBUTION order and, on success, marks the captured row
     * CONFIRM_RECEIPT, which is the status UserCompleteOrderFragment requests; that list is not
     * refreshed from here.
     */
    private void goods(final int position){

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String,String> mBody=new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign",Md5Encrypt.toMD5High(ts+"1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token",id(getActivity()));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("orderNo",allOrderBeans.get(position).getOrderNo());
        mBody.put("param",ParamUtil.getParam(ts));
        final UerAllOrderBean bean = allOrderBeans.get(position);
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/confirmOrder.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc){
                    SysToast.showShort("已确认收货");
                    bean.setStatus("CONFIRM_RECEIPT");
                    allOrderAdapter.notifyDataSetChanged();
                }else {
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
     * Builds a payment-password dialog. Affirm calls affirm and then dismisses only when the text
     * passes TextUtil.isNull and the tap is not a double tap. Cancel only dismisses, and so does a
     * touch outside the dialog or the back key.
     */
    private void pwdDialog(final int position){
        final Dialog dialog = new Dialog(getActivity(), R.style.DialogNoTitleStyleTranslucentBg);
        final View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_base_pwd,null);
        dialog.setContentView(contentView);
        // The window fills the screen width, takes the content's height and is centred.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        final EditText mPayPwd = (EditText) contentView.findViewById(R.id.payPwd);
        final TextView mCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        final TextView mAffirm = (TextView) contentView.findViewById(R.id.tv_affirm);


        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        mAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String pwd = mPayPwd.getText().toString();
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!TextUtil.isNull(pwd)){
                        affirm(position,pwd);
                        dialog.dismiss();
                    }
                }
            }
        });

    }

    /**
     * Sends the entered password to the server for checking. Only when bizSucc is true does it
     * open PayMemberOrderAct for the order captured from position; unlike the direct WAIT_PAY tap,
     * it puts no type extra.
     */
    private void affirm(final int position, String pwd){

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String,String> mBody=new HashMap<>();
        mBody.put("appType","ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign",Md5Encrypt.toMD5High(ts+"1.0.7"));
        mBody.put("stime",ts);
        mBody.put("token",id(getActivity()));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("payPsw",pwd);
        mBody.put("param",ParamUtil.getParam(ts));
        final UerAllOrderBean bean = allOrderBeans.get(position);
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/userPayPswCheack.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc){
                    // Replaces whatever Intent an earlier tap left in the shared field.
                    intent = new Intent();
                    intent.putExtra("orderAmont",bean.getOrderAmount());
                    intent.putExtra("orderNo",bean.getOrderNo());
                    intent.putExtra("point","3");
                    ActivityUtils.push(getActivity(), PayMemberOrderAct.class,intent);
                }else {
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
