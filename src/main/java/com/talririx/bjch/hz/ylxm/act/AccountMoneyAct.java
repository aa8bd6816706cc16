/*
 * Shows the user's withdrawable balance in a list header and pages through cash records fetched
 * from the selectCashLst endpoint. Pull-to-refresh, load-more and the first display all go through
 * call, which posts a signed request. Its callback clears the shared list on page 1, appends the
 * parsed records, writes the header balance and stores the server's next flag, which decides
 * whether load-more asks for another page. The amount from the launching intent is only kept so it
 * can be forwarded to the withdraw screen. When a later page fails, the shared page counter is
 * stepped back so that page is requested again.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.talririx.bjch.hz.ylxm.BuildConfig;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.AccountMoneyAdapter;
import com.talririx.bjch.hz.ylxm.adapter.HeaderAndFooterWrapper;
import com.talririx.bjch.hz.ylxm.bean.AccoountMoneyBean;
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
 * desc   ：提现余额
 */
public class AccountMoneyAct extends BaseAct {

    @BindView(R.id.accountRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.accountSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    private AccountMoneyAdapter adapter;
    @BindView(R.id.holerview)
    View mHolerview;
    private String amount;
    private List<AccoountMoneyBean> accoountMoneyBeans = new ArrayList<>();
    private View mheader;
    private TextView mWithdrawBalance;
    private TextView mFreezeAmount;
    /**
     * The RecyclerView is given this wrapper, not the inner adapter, so change notifications go
     * through the wrapper; both read the same accoountMoneyBeans list.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private ImmersionBar immersionBar;
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh, is incremented on load-more
     * and is stepped back when that page fails.
     */
    private int pageNum = 1;
    /**
     * Boxed, so it stays null until a successful response sets it; load-more treats null the same
     * as false and reports that there is no more data.
     */
    private Boolean next;
    private Intent intent;

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(0xff127FFE,0xff127FFE);
         mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                call(pageNum);
                // Only the load-more indicator is closed here; the refresh indicator stays until
                // the response or failure callback finishes it while the layout is still
                // Refreshing.
                refreshLayout.finishLoadMore();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    if (Boolean.TRUE.equals(next)) {
                        pageNum++;
                        call(pageNum);
                        // The indicator is closed as soon as the request is sent, not when the
                        // page arrives.
                        refreshLayout.finishLoadMore();
                    } else {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    }
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        amount = intent.getStringExtra("amount");
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_account_money);
    }

    @Override
    protected void onContentAdded() {

        initListViewHead();
        needHeader(false);
        immerBar(false);
        immersionBar = ImmersionBar.with(this);//全屏
        immersionBar.statusBarDarkFont(false)
                .statusBarColor(R.color.gray_127FFE)
                .statusBarView(mHolerview)//解决状态栏和布局重叠问题
                .init();
        // The first load uses pageNum as declared, 1, so the list is cleared and filled from the
        // first page.
        call(pageNum);
    }

    private void initListViewHead() {
        // One span makes the grid a single-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new AccountMoneyAdapter(this, accoountMoneyBeans, "1");
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // The header is inflated without a parent; its TextViews are looked up once here and
        // reused by the response callback.
        mheader = LayoutInflater.from(this).inflate(R.layout.head_account_money, null);
        headerAndFooterWrapper.addHeaderView(mheader);
        mWithdrawBalance = mheader.findViewById(R.id.withdrawBalance);
        mFreezeAmount = mheader.findViewById(R.id.freezeAmount);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
    }

    @OnClick({R.id.BalaceBack, R.id.recharge,R.id.withdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BalaceBack:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    ActivityUtils.pop(this);
                }
                break;
            case R.id.recharge:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    ActivityUtils.push(this, RechargeAct.class);
                }
                break;
            case R.id.withdraw:
                if (!NoDoubleClickUtils.isDoubleClick()){
                    // The amount read in initData is passed on under the same key; it is null if
                    // the launching intent carried none.
                    intent = new Intent();
                    intent.putExtra("amount", amount);
                    ActivityUtils.push(this, WithdrawCompleteAct.class, intent);
                }
                break;
        }
    }

    /**
     * 提现余额
     *
     * @param pageNum
     */
    private void call(int pageNum) {

        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", BuildConfig.VERSION_NAME);
        // sign is Md5Encrypt.toMD5High of ts followed by VERSION_NAME, and the same ts value is
        // sent as stime.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + BuildConfig.VERSION_NAME));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("pageNo", "" + pageNum);
        NetManger.getRequest(OKHttpRequest.class).doPost(BuildConfig.API_SERVER_URL + "/selectCashLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                //刷新结束
                if (mSmartRefreshLayout != null) {
                    RefreshState state = mSmartRefreshLayout.getState();
                    if (state==RefreshState.Refreshing){
                        mSmartRefreshLayout.finishRefresh();
                    }
                }

                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    //第一页时清空旧数据
                    if (pageNum == 1) {
                        accoountMoneyBeans.clear();
                    }

                    String banlanceAmont = jsonObject.getString("banlanceAmont");
                    // An empty or missing balance shows as 0.00 instead of leaving the header
                    // blank.
                    if (!TextUtil.isNull(banlanceAmont)) {
                        mWithdrawBalance.setText(banlanceAmont);
                    } else {
                        mWithdrawBalance.setText("0.00");
                    }

                  // next is only updated on success, so after a business error load-more keeps
                  // using the previous value.
                  next = jsonObject.getBoolean("next");
                    JSONArray cashLst = jsonObject.getJSONArray("cashLst");
                    if (cashLst != null) {
                        // The array is serialized again and parsed into beans, which are appended
                        // after the items already loaded.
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
                // The parameter pageNum shadows the field. The field is rolled back only when a
                // later page failed and the field still points at that page. For example, with the
                // field at 3 and page 3 failing, the field becomes 2, so the next load-more asks
                // for 3 again. If a refresh has reset the field to 1 in the meantime, nothing
                // changes.
                if (pageNum > 1 && AccountMoneyAct.this.pageNum == pageNum) {
                    AccountMoneyAct.this.pageNum = pageNum - 1;
                }
                //刷新结束
                if (mSmartRefreshLayout != null) {
                    RefreshState state = mSmartRefreshLayout.getState();
                    if (state==RefreshState.Refreshing){
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
                SysToast.showShort(e.errMsg);
            }
        });
    }
}
