/*
 * Shows a settlement detail screen: a header with five totals and a paged list of entries loaded
 * from the server, which can switch to a list filtered by month and type. The field sx picks the
 * mode. "1" sends call, which fills both the header totals and the list; "2" sends mothSubmit,
 * which fills only the list, for the mothSettle and TypePay chosen in a bottom dialog.
 * Pull-to-refresh and load-more share pageNum and next with both requests: page 1 replaces the
 * list and later pages append to it. Cancelling the dialog returns to mode "1" and reloads page 1.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.AccountMoneyAdapter;
import com.talririx.bjch.hz.ylxm.adapter.HeaderAndFooterWrapper;
import com.talririx.bjch.hz.ylxm.adapter.MothAdapter;
import com.talririx.bjch.hz.ylxm.bean.AccoountMoneyBean;
import com.talririx.bjch.hz.ylxm.bean.MothBean;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 结算明细
 */

public class SettleAct extends BaseAct {

    @BindView(R.id.settleRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.settleSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Whether the server reports another page; it stays null until the first successful reply, and
     * load-more treats null the same as false.
     */
    private Boolean next;
    private Intent intent;
    private String amount;
    private TextView mWithdrawBalance;
    private TextView mMoth;
    private TextView mSettleAvailable;
    private TextView mSettleWithdrawal;
    private TextView mSettlePromote;
    private TextView mSettleMerchant;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private AccountMoneyAdapter adapter;
    /**
     * Backing list shared with AccountMoneyAdapter; both replies clear it on page 1, append to it
     * on later pages, and then redraw through the header wrapper.
     */
    private List<AccoountMoneyBean> accoountMoneyBeans = new ArrayList<>();
    /**
     * Page last requested, starting at 1; load-more raises it before sending and a failed request
     * lowers it back.
     */
    private int pageNum = 1;
    private View mheader;
    @BindView(R.id.holerview)
    View mHolerview;
    private ImmersionBar immersionBar;
    private static final int ADD = 0;
    private static final int CUT = 1;
    /**
     * Type choice for month requests, ADD (0) or CUT (1); showDialog resets it to ADD each time it
     * opens.
     */
    private int TypePay = 4;
    /**
     * Entries named "1" to "12", built in initData and listed in the dialog; isSelected marks the
     * one currently chosen.
     */
    private List<MothBean> mothBeans = new ArrayList<>();
    /**
     * Name of the entry chosen in the dialog, sent as the month parameter; it stays empty until
     * the dialog first opens.
     */
    private String mothSettle = "";
    /**
     * Request mode: "1" for the summary request in call, "2" for the filtered request in
     * mothSubmit.
     */
    private String sx = "1";

    @Override
    protected void setListener() {
        // Both colors passed here are the same value.
        mSmartRefreshLayout.setPrimaryColors(0xff127ffe, 0xff127ffe);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);

        // The refresh spinner is not ended in this listener; each reply or failure calls
        // finishRefresh once it arrives.
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // a refresh starts again from the first page
                pageNum = 1;
                if ("1".equals(sx)) {
                    call(pageNum);
                    refreshLayout.finishLoadMore();
                } else {
                    mothSubmit(mothSettle);
                    refreshLayout.finishLoadMore();
                }

            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if ("1".equals(sx)) {
                    // next is a Boolean that may still be null, so comparing against TRUE avoids
                    // unboxing and counts null as no more data.
                    if (Boolean.TRUE.equals(next)) {
                        // The page is raised before the request is sent, and onFail lowers it
                        // again. Example: page 2 is loaded, load-more asks for 3, the request
                        // fails and pageNum goes back to 2.
                        pageNum++;
                        call(pageNum);
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                } else {
                    // Same paging rule for the month request, which reads pageNum from the field
                    // instead of taking it as an argument.
                    if (Boolean.TRUE.equals(next)) {
                        pageNum++;
                        mothSubmit(mothSettle);
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }

            }
        });
    }

    @Override
    protected void initData() {
        // Entries are added in order "1" to "12"; index 0 is the one showDialog preselects each
        // time it opens.
        MothBean mothBean1 = new MothBean();
        mothBean1.setName("1");
        mothBeans.add(mothBean1);

        MothBean mothBean2 = new MothBean();
        mothBean2.setName("2");
        mothBeans.add(mothBean2);

        MothBean mothBean3 = new MothBean();
        mothBean3.setName("3");
        mothBeans.add(mothBean3);

        MothBean mothBean4 = new MothBean();
        mothBean4.setName("4");
        mothBeans.add(mothBean4);

        MothBean mothBean5 = new MothBean();
        mothBean5.setName("5");
        mothBeans.add(mothBean5);

        MothBean mothBean6 = new MothBean();
        mothBean6.setName("6");
        mothBeans.add(mothBean6);

        MothBean mothBean7 = new MothBean();
        mothBean7.setName("7");
        mothBeans.add(mothBean7);

        MothBean mothBean8 = new MothBean();
        mothBean8.setName("8");
        mothBeans.add(mothBean8);

        MothBean mothBean9 = new MothBean();
        mothBean9.setName("9");
        mothBeans.add(mothBean9);

        MothBean mothBean10 = new MothBean();
        mothBean10.setName("10");
        mothBeans.add(mothBean10);

        MothBean mothBean11 = new MothBean();
        mothBean11.setName("11");
        mothBeans.add(mothBean11);

        MothBean mothBean12 = new MothBean();
        mothBean12.setName("12");
        mothBeans.add(mothBean12);
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_settle);
    }

    @Override
    protected void onContentAdded() {
        // The header views must exist before the first request, because call's reply writes the
        // totals into them; so initListViewHead runs before call(1).
        initListViewHead();
        needHeader(false);
        immerBar(false);
        immersionBar = ImmersionBar.with(this);
        // mHolerview is handed to ImmersionBar as the status bar view, alongside the status bar
        // color.
        immersionBar.statusBarDarkFont(false).statusBarColor(R.color.gray_127FFE)
                .statusBarView(mHolerview)
                .init();
        call(pageNum);
    }

    private void initListViewHead() {
        //第二个参数跨度的大小，列数
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        // A span count of 1 lays the entries out as a single column.
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new AccountMoneyAdapter(this, accoountMoneyBeans, "2");
        // The adapter is wrapped so the head_settle layout sits above the entries; both replies
        // notify the wrapper rather than the inner adapter.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        //添加Header View
        mheader = LayoutInflater.from(this).inflate(R.layout.head_settle, null);
        headerAndFooterWrapper.addHeaderView(mheader);
        // The header's text views are kept as fields because call writes the totals into them and
        // showDialog writes the chosen month into mMoth.
        mWithdrawBalance = (TextView) mheader.findViewById(R.id.withdrawBalance);
        mMoth = (TextView) mheader.findViewById(R.id.month);
        mSettleAvailable = (TextView) mheader.findViewById(R.id.settleAvailable);
        mSettleWithdrawal = (TextView) mheader.findViewById(R.id.settleWithdrawal);
        mSettlePromote = (TextView) mheader.findViewById(R.id.settlePromote);
        mSettleMerchant = (TextView) mheader.findViewById(R.id.settleMerchant);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        mMoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mode switches to "2" before the dialog opens; cancelling the dialog sets it back
                // to "1".
                sx = "2";
                showDialog();
            }
        });
    }

    @OnClick({R.id.settleBack})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.settleBack:
                //退出当前页面
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.pop(this);
                }
                break;
        }
    }

    /**
     * 显示条件Dialog
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_moth_show, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // This later true overrides the false set above, so a tap outside the dialog cancels it
        // and runs the cancel listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // Cancel (outside tap, back key, or the cancel button, which calls cancel) leaves month
        // mode: it resets sx, the header label and pageNum, then reloads page 1 of the summary.
        // Confirming uses dismiss, which does not fire this listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                sx = "1";
                mMoth.setText(R.string.account_month);
                pageNum = 1;
                call(pageNum);
            }
        });
        dialog.show();
        final TextView mCancel = (TextView) contentView.findViewById(R.id.cancel);
        final TextView mTitle = (TextView) contentView.findViewById(R.id.title);
        final TextView mAffirm = (TextView) contentView.findViewById(R.id.affirm);


        final RelativeLayout mAddMoth = (RelativeLayout) contentView.findViewById(R.id.addMoth);
        final ImageView mAddSelect = (ImageView) contentView.findViewById(R.id.addSelect);
        final RelativeLayout mCutMoth = (RelativeLayout) contentView.findViewById(R.id.cutMoth);
        final ImageView mCutSelect = (ImageView) contentView.findViewById(R.id.cutSelect);

        // Each opening starts with ADD selected, whatever was chosen last time.
        mAddSelect.setSelected(true);
        mCutSelect.setSelected(false);
        TypePay = ADD;
        mAddMoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddSelect.setSelected(true);
                mCutSelect.setSelected(false);
                TypePay = ADD;
            }
        });
        mCutMoth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddSelect.setSelected(false);
                mCutSelect.setSelected(true);
                TypePay = CUT;
            }
        });

        ListView mListView = (ListView) contentView.findViewById(R.id.listView);
        final MothAdapter adapter = new MothAdapter(this, mothBeans);
        mListView.setAdapter(adapter);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        mAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop below preselects the first entry on every opening, so mothSettle
                // already holds its name before any item is tapped.
                if (TextUtil.isNull(mothSettle)) {
                    SysToast.showShort(R.string.please_select_type);
                } else {
                    sx = "2";
                    // Page 1 makes the reply replace the list instead of appending to it.
                    pageNum = 1;
                    mothSubmit(mothSettle);
                    dialog.dismiss();
                }
            }
        });
        // Selects entry 0, copies its name into mothSettle and shows it in the header label.
        for (int i = 0; i < mothBeans.size(); i++) {
            if (i == 0) {
                mMoth.setText(mothBeans.get(0).getName() + "月份");
                mothSettle = mothBeans.get(0).getName();
                mothBeans.get(i).isSelected = true;
            } else {
                mothBeans.get(i).isSelected = false;
            }
        }
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps only the tapped entry selected and copies its name into mothSettle and the
                // header label; notifyDataSetChanged redraws the list so the marks follow.
                for (int i = 0; i < mothBeans.size(); i++) {
                    if (i == position) {
                        mMoth.setText(mothBeans.get(position).getName() + "月份");
                        mothSettle = mothBeans.get(position).getName();
                        mothBeans.get(i).isSelected = true;
                    } else {
                        mothBeans.get(i).isSelected = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 条件结算明细
     */
    private void mothSubmit(String mothSettle) {
        // The same timestamp is sent as stime and, joined with the version string, hashed into
        // sign, so both parameters must come from this one value.
        String timestamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("appType", "ANDROID");
        params.put("version", "1.0.7");
        params.put("sign", Md5Encrypt.toMD5High(timestamp + "1.0.7"));
        params.put("stime", timestamp);
        params.put("token", id(this));
        params.put("userId", readStringPreference("userId"));
        params.put("month", mothSettle);
        // 0 sends ADD and 1 sends CUT; any other value sends no type.
        if (TypePay == 0) {
            params.put("type", "ADD");
        } else if (TypePay == 1) {
            params.put("type", "CUT");
        }

        // pageNo comes from the field pageNum, which load-more has already raised.
        params.put("pageNo", pageNum + "");
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/selectJieSuanByUserId.do", params, new IResponseListener() {
                    @Override
                    public void onResponse(String result) {
                        // The binding nulls this field on unbind, so a reply that arrives after
                        // the view is gone skips the refresh handling.
                        if (mSmartRefreshLayout != null) {
                            RefreshState state = mSmartRefreshLayout.getState();
                            // Only an active pull-to-refresh is finished here; load-more is ended
                            // in the listeners.
                            if (state == RefreshState.Refreshing) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // Page 1 replaces the list and later pages append to it.
                            if (pageNum == 1) {
                                accoountMoneyBeans.clear();
                            }
                            // Unlike call, this reply leaves the header totals as they were.
                            next = jsonObject.getBoolean("next");
                            JSONArray cashLst = jsonObject.getJSONArray("cashLst");
                            if (cashLst != null) {
                                // cashLst is reparsed into beans; when the array is missing, the
                                // list is neither changed nor redrawn.
                                List<AccoountMoneyBean> allOrderBeanList = JSON.parseArray(cashLst.toJSONString(), AccoountMoneyBean.class);
                                accoountMoneyBeans.addAll(allOrderBeanList);
                                headerAndFooterWrapper.notifyDataSetChanged();
                            }
                        } else {
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFail(HttpException e) {
                        if (mSmartRefreshLayout != null) {
                            RefreshState state = mSmartRefreshLayout.getState();
                            if (state == RefreshState.Refreshing) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                        SysToast.showShort(e.errMsg);
                        // Undo the raise made by load-more so the next attempt asks for the same
                        // page; page 1 is left as it is.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                    }
                });
    }


    /**
     * The parameter shadows the field pageNum: reads in the callbacks use the value passed in,
     * while the failure branch writes the field through SettleAct.this.
     */
    private void call(final int pageNum) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> params = new HashMap<>();
        params.put("appType", "ANDROID");
        params.put("version", "1.0.7");
        params.put("sign", Md5Encrypt.toMD5High(timestamp + "1.0.7"));
        params.put("stime", timestamp);
        params.put("token", id(this));
        params.put("userId", readStringPreference("userId"));
        params.put("pageNo", pageNum + "");
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/selectJieSuanByUserId.do", params, new IResponseListener() {
                    @Override
                    public void onResponse(String result) {
                        if (mSmartRefreshLayout != null) {
                            RefreshState state = mSmartRefreshLayout.getState();
                            if (state == RefreshState.Refreshing) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                        JSONObject jsonObject = JSON.parseObject(result);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // Page 1 replaces the list; later pages append, while the header
                            // totals are overwritten on every successful reply.
                            if (pageNum == 1) {
                                accoountMoneyBeans.clear();
                            }

                            String allAmont = jsonObject.getString("allAmont");//总金额
                            String banlanceAmont = jsonObject.getString("banlanceAmont");//可提现或可结算金额
                            String withdrawAmont = jsonObject.getString("withdrawAmont");//已提现金额
                            String tuiguangAmont = jsonObject.getString("tuiguangAmont");//推广结算金额
                            String shopAmont = jsonObject.getString("shopAmont");//店铺结算金额

                            // Each total shows the text 0.00 when TextUtil.isNull holds for it,
                            // and otherwise shows the server's string unchanged.
                            if (TextUtil.isNull(allAmont)) {
                                mWithdrawBalance.setText("0.00");
                            } else {
                                mWithdrawBalance.setText(allAmont);
                            }

                            if (TextUtil.isNull(banlanceAmont)) {
                                mSettleAvailable.setText("0.00");
                            } else {
                                mSettleAvailable.setText(banlanceAmont);
                            }

                            if (TextUtil.isNull(withdrawAmont)) {
                                mSettleWithdrawal.setText("0.00");
                            } else {
                                mSettleWithdrawal.setText(withdrawAmont);
                            }

                            if (TextUtil.isNull(tuiguangAmont)) {
                                mSettlePromote.setText("0.00");
                            } else {
                                mSettlePromote.setText(tuiguangAmont);
                            }

                            if (TextUtil.isNull(shopAmont)) {
                                mSettleMerchant.setText("0.00");
                            } else {
                                mSettleMerchant.setText(shopAmont);
                            }
                            // next decides whether the following load-more sends another request
                            // or ends with no more data.
                            next = jsonObject.getBoolean("next");
                            JSONArray cashLst = jsonObject.getJSONArray("cashLst");
                            if (cashLst != null) {
                                List<AccoountMoneyBean> allOrderBeanList = JSON.parseArray(cashLst.toJSONString(), AccoountMoneyBean.class);
                                accoountMoneyBeans.addAll(allOrderBeanList);
                                headerAndFooterWrapper.notifyDataSetChanged();
                            }

                        } else {
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFail(HttpException e) {
                        if (mSmartRefreshLayout != null) {
                            RefreshState state = mSmartRefreshLayout.getState();
                            if (state == RefreshState.Refreshing) {
                                mSmartRefreshLayout.finishRefresh();
                            }
                        }
                        SysToast.showShort(e.errMsg);
                        if (pageNum > 1) {
                            // Example: load-more sent page 3 and it failed, so the field goes back
                            // to 2 and the next load-more asks for 3 again.
                            SettleAct.this.pageNum = pageNum - 1;
                        }
                    }
                });
    }

}
