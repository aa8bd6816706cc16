/*
 * Shows one of four paged lists of balance details, chosen by the "type" intent extra, with the
 * current amount taken from the "amout" extra. initData reads both extras, sends the request for
 * the first page and connects the adapter to the shared userTokenBeans list. setListener makes a
 * pull-up at the end of the list request the next page while the server's next flag allows it.
 * call chooses an endpoint and a JSON key by type; its response handler clears the list on page 1
 * and otherwise appends, then notifies the adapter. The fields mType, pageNesNum and next are
 * shared between the pull handlers and the response callbacks.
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

public class UserTokenAct extends BaseAct {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.amount)
    TextView mAmount;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    private ImmersionBar immersionBar;
    @BindView(R.id.holerview)
    View mHolerview;
    /**
     * Created in initData over userTokenBeans. The response handlers change that same list and
     * then notify this adapter, so the list must never be replaced with a new instance.
     */
    private UserTokenAdapter adapter;
    /**
     * Type code "1" to "4" from the intent. Any other value leaves the title unset and makes call
     * send no request.
     */
    private String mType;
    private List<UserTokenBean> userTokenBeans = new ArrayList<>();
    /**
     * The server's flag for whether more pages exist. It starts false and each successful response
     * overwrites it.
     */
    private Boolean next = false;
    /**
     * The page last requested, counted from 1. A pull-up increments it before calling, and a
     * pull-down resets it to 1.
     */
    private int pageNesNum = 1;

    @Override
    protected void setListener() {
        // PULL_FROM_END enables the pull-up gesture at the bottom of the list, which is how
        // further pages are loaded.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes the response handler clear the list before adding
                // rows.
                pageNesNum = 1;
                call(mType, pageNesNum);
                // The refresh indicator closes after a fixed 500 ms, whether or not the request
                // has finished.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // If the last page reported next as false, no request is sent and the pull only
                // shows and closes the indicator. Example: page 2 returns next=true, so a pull-up
                // sets pageNesNum to 3 and requests page 3.
                if (next) {
                    pageNesNum++;
                    call(mType, pageNesNum);
                }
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
        mType = getIntent().getStringExtra("type");
        String mAmout = getIntent().getStringExtra("amout");
        // The first request uses the field's initial page, 1.
        call(mType, pageNesNum);
        adapter = new UserTokenAdapter(UserTokenAct.this, userTokenBeans, mType);
        mPullToRefreshListView.setAdapter(adapter);
        // Falls back to the text 0.00 when TextUtil.isNull reports the amount extra as missing or
        // empty.
        if (!TextUtil.isNull(mAmout)) {
            mAmount.setText(mAmout);
        } else {
            mAmount.setText("0.00");
        }

        // Each known type sets its own title string; the balance caption is the same for all four.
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

    @OnClick(R.id.ccaBack)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ccaBack:
                ActivityUtils.pop(UserTokenAct.this);
                break;
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_user_token);
    }

    @Override
    protected void onContentAdded() {
        // Colors the status bar and uses mHolerview to take up its height; the base class header
        // and immersive mode are turned off.
        immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(false).statusBarColor(R.color.gray_127FFE).statusBarView(mHolerview).init();
        needHeader(false);
        immerBar(false);
    }

    /**
     * 按类型分页获取明细列表
     */
    private void call(String mType, int pageNesNum) {
        // One timestamp feeds stime, the sign and the param value, so all three match within a
        // single request.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // The sign is an MD5 of the timestamp followed by the same version string sent in the
        // version field. Changing one without the other breaks the pair.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        // The page number is sent as a decimal string; for example, page 3 is sent as "3".
        mBody.put("pageNo", "" + pageNesNum);
        mBody.put("param", ParamUtil.getParam(ts));
        // 幸福权益
        if ("1".equals(mType)) {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectQuanyiLst.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        // This pageNesNum is the method parameter captured by the callback, not
                        // the field. The check therefore reflects the page this request asked for,
                        // even if the field has changed since.
                        if (pageNesNum == 1) {
                            userTokenBeans.clear();
                        }
                        // Stores the server's next flag, which decides whether the following
                        // pull-up requests another page.
                        next = jsonObject.getBoolean("next");
                        JSONArray quanyiLst = jsonObject.getJSONArray("quanyiLst");
                        // If the array is missing, the list and the adapter are left untouched.
                        if (quanyiLst != null) {
                            List<UserTokenBean> ccaBeanList = JSON.parseArray(quanyiLst.toJSONString(), UserTokenBean.class);
                            userTokenBeans.addAll(ccaBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException httpException) {
                    // Rolls the field back only when it still equals the failed page and that page
                    // is above 1. Example: page 3 fails while the field is 3, so the field becomes
                    // 2 and the next pull-up asks for page 3 again. If a refresh has reset the
                    // field to 1 in the meantime, the field is left alone.
                    if (pageNesNum > 1 && UserTokenAct.this.pageNesNum == pageNesNum) {
                        UserTokenAct.this.pageNesNum = pageNesNum - 1;
                    }
                    SysToast.showShort(httpException.errMsg);
                }
            });
        // 幸福值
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
                        // Same flow as type 1, but reads the xingfuPointLst array.
                        JSONArray xingfuPointLst = jsonObject.getJSONArray("xingfuPointLst");
                        if (xingfuPointLst != null) {
                            List<UserTokenBean> ccaBeanList = JSON.parseArray(xingfuPointLst.toJSONString(), UserTokenBean.class);
                            userTokenBeans.addAll(ccaBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });
        // 用户积分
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
                        // Same flow, but reads the canUsePointLst array.
                        JSONArray canUsePointLst = jsonObject.getJSONArray("canUsePointLst");
                        if (canUsePointLst != null) {
                            List<UserTokenBean> ccaBeanList = JSON.parseArray(canUsePointLst.toJSONString(), UserTokenBean.class);
                            userTokenBeans.addAll(ccaBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });
        // 扇贝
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
                        next = jsonObject.getBoolean("next");
                        // This branch reads the cashLst key into a local named caibeiLst.
                        JSONArray caibeiLst = jsonObject.getJSONArray("cashLst");
                        if (caibeiLst != null) {
                            List<UserTokenBean> ccaBeanList = JSON.parseArray(caibeiLst.toJSONString(), UserTokenBean.class);
                            userTokenBeans.addAll(ccaBeanList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // When bizSucc is false, the server's errMsg is shown and the list is left
                        // unchanged.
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
}
