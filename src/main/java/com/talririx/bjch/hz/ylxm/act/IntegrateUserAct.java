/*
 * Shows a paged list of account entries for one of four kinds, chosen by the "type" extra ("1" to
 * "4"), with a header amount taken from the "amout" extra. initData reads both extras, asks for
 * page 1 and binds the shared userTokenBeans list to the adapter. After that, each pull-up asks
 * for the next page, but only while the last response said there is one. call picks the endpoint
 * and the response array key from the type and posts the signed form body; on success it clears
 * the list for page 1, or appends for later pages, then refreshes the adapter. The fields
 * pageNesNum and next carry the paging state between the pull handler and the response callbacks.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gyf.barlibrary.ImmersionBar;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.UserTokenAdapter;
import com.talririx.bjch.hz.ylxm.bean.UserTokenBean;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class IntegrateUserAct extends BaseAct {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.holerview)
    View mHolerview;
    /**
     * Backing list shared with the adapter. Responses change it in place and then notify, so the
     * adapter must keep this same instance.
     */
    private List<UserTokenBean> userTokenBeans = new ArrayList<>();
    private UserTokenAdapter adapter;

    private ImmersionBar immersionBar;
    private String mType;
    /**
     * Page last requested, starting at 1. Pull-up raises it; only the type "1" failure path lowers
     * it again.
     */
    private int pageNesNum = 1;
    /**
     * Set from the "next" flag of each successful response. Pull-up loads another page only while
     * it is true.
     */
    private Boolean next = false;

    @Override
    protected void setListener() {
        //设置拉动模式（仅上拉加载）
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        // Both handlers end the refresh indicator after a fixed 500 ms delay, whether or not the
        // request has answered, so the spinner never waits on the network.
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to page 1 so the response clears the list before adding, replacing the rows
                // rather than appending; the mode set above enables only pulling from the end.
                pageNesNum = 1;
                //下拉刷新从第一页重新加载
                call(mType, pageNesNum);
                //0.5秒后结束刷新状态
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //有下一页时加载下一页
                if (next) {
                    // The field is raised before the request so the next pull carries on from
                    // here; e.g. after pages 1 and 2 are loaded, this asks for page 3.
                    pageNesNum++;
                    call(mType, pageNesNum);
                }
                //0.5秒后结束刷新状态
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }
        });
    }

    @Override
    protected void initData() {
        // The type selects the title, endpoint and JSON array. Any value other than "1" to "4"
        // leaves the title unset and sends no request.
        mType = getIntent().getStringExtra("type");
        String mAmout = getIntent().getStringExtra("amout");
        call(mType, pageNesNum);
        adapter = new UserTokenAdapter(this, userTokenBeans, mType);
        mPullToRefreshListView.setAdapter(adapter);
        // An empty or missing amount extra is shown as "0.00".
        if (!TextUtil.isNull(mAmout)) {
            mAmount.setText(mAmout);
        } else mAmount.setText("0.00");
        if ("1".equals(mType)) {
            mTitle.setText(R.string.user_happiness_interests);
            mTotal.setText("当前余额");
        } else if ("2".equals(mType)) {
            mTitle.setText(R.string.user_happiness);
            mTotal.setText("当前余额");
        } else if ("3".equals(mType)) {
            mTitle.setText(R.string.user_user_point);
            mTotal.setText("当前余额");
        } else if ("4".equals(mType)) {
            mTitle.setText(R.string.user_shellfish);
            mTotal.setText("当前余额");
        }
    }

    /**
     * submit opens AccountsCaiBAct; topIntegrate closes this screen.
     */
    @OnClick({R.id.submit, R.id.topIntegrate})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.submit:
//               贝壳流水
                ActivityUtils.push(this, AccountsCaiBAct.class);
                break;
            case R.id.topIntegrate:
                ActivityUtils.pop(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_integrate_user_token);
    }

    @Override
    protected void onContentAdded() {
        immersionBar = ImmersionBar.with(this);
        // Colors the status bar and pads it with the placeholder view, since the default header
        // and immersive mode are switched off just below.
        immersionBar.statusBarDarkFont(false).statusBarColor(R.color.gray_127FFE).statusBarView(mHolerview)
                .init();
        needHeader(false);
        immerBar(false);
    }

    //    按类型分页查询明细
    private void call(String mType, int pageNesNum) {
        // The current millisecond time serves as stime and as the input to sign, which is the MD5
        // of this time followed by "1.0.7". The param value is derived from the same time.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", IntegrateUserAct.this.id(this));
        mBody.put("userId", readStringPreference("userId"));
        // The page number is sent as a decimal string.
        mBody.put("pageNo", pageNesNum + "");
        mBody.put("param", ParamUtil.getParam(ts));
        // The branches differ only in endpoint and response array key. The callbacks read the
        // parameter pageNesNum, the page this request asked for, not the field, which later pulls
        // may already have moved.
        if ("1".equals(mType)) {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectQuanyiLst.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        // Only a page 1 response replaces the list. Later pages append, so entries
                        // pile up in request order.
                        if (pageNesNum == 1) {
                            userTokenBeans.clear();
                        }
                        next = jsonObject.getBoolean("next");
                        JSONArray quanyiLst = jsonObject.getJSONArray("quanyiLst");
                        // A missing array leaves the list and adapter untouched, though next has
                        // still been updated above.
                        if (quanyiLst != null) {
                            List<UserTokenBean> ccaBeanList = JSON.parseArray(quanyiLst.toJSONString(), UserTokenBean.class);
                            userTokenBeans.addAll(ccaBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else SysToast.showShort(jsonObject.getString("errMsg"));
                }

                @Override
                public void onFail(HttpException httpException) {
                    // Undoes the page raise of a failed pull so the same page is asked for again;
                    // e.g. a failed page 3 sets the field back to 2. It is skipped for page 1, and
                    // when a later pull has already moved the field past this request.
                    if (pageNesNum > 1 && IntegrateUserAct.this.pageNesNum == pageNesNum) {
                        IntegrateUserAct.this.pageNesNum = pageNesNum - 1;
                    }
                    SysToast.showShort(httpException.errMsg);
                }
            });
        } else if ("2".equals(mType)) {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectXingFuPointLst.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        if (pageNesNum == 1) {
                            userTokenBeans.clear();
                        }
                        next = jsonObject.getBoolean("next");
                        JSONArray xingfuPointLst = jsonObject.getJSONArray("xingfuPointLst");
                        if (xingfuPointLst != null) {
                            List<UserTokenBean> ccaBeanList = JSON.parseArray(xingfuPointLst.toJSONString(), UserTokenBean.class);
                            userTokenBeans.addAll(ccaBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else SysToast.showShort(jsonObject.getString("errMsg"));

                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });
        } else if ("3".equals(mType)) {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectCanUsePointLst.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        if (pageNesNum == 1) {
                            userTokenBeans.clear();
                        }
                        next = jsonObject.getBoolean("next");
                        JSONArray canUsePointLst = jsonObject.getJSONArray("canUsePointLst");
                        if (canUsePointLst != null) {
                            List<UserTokenBean> ccaBeanList = JSON.parseArray(canUsePointLst.toJSONString(), UserTokenBean.class);
                            userTokenBeans.addAll(ccaBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else SysToast.showShort(jsonObject.getString("errMsg"));
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });
        } else if ("4".equals(mType)) {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectCashLst.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        if (pageNesNum == 1) {
                            userTokenBeans.clear();
                        }
                        // This endpoint lists its entries under "cashLst" rather than a
                        // type-specific name.
                        next = jsonObject.getBoolean("next");
                        JSONArray caibeiLst = jsonObject.getJSONArray("cashLst");
                        if (caibeiLst != null) {
                            List<UserTokenBean> ccaBeanList = JSON.parseArray(caibeiLst.toJSONString(), UserTokenBean.class);
                            userTokenBeans.addAll(ccaBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else SysToast.showShort(jsonObject.getString("errMsg"));
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });
        }
    }
}
