/*
 * Shows a paged list of the current user's referred members, fetched from the server and added to
 * page by page as the user pulls at the list end. call's response handler fills three pieces of
 * shared state: the page counter, the next flag and the bean list. The refresh listener and the
 * adapter read that state. onContentAdded requests page 1, and later pages are requested only
 * while the last response set next. Tapping either button on a row opens MemberUpgradeAct for that
 * member, with vip set to "1" or "0" depending on which button was pressed.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.PromotionAdapter;
import com.talririx.bjch.hz.ylxm.bean.PromotionDetailBean;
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
import com.talririx.bjch.hz.ylxm.widget.ItemBtnClickLinearLayout;
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

/**
 * 推广（我的推广）
 */
public class PromotionAct extends BaseAct {

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Reused by both row listeners; each click builds a fresh Intent into it before pushing.
     */
    private Intent intent;
    private PromotionAdapter adapter;
    /**
     * Copied from the last successful response; while false, a pull-up only ends the refresh
     * animation and requests nothing.
     */
    private Boolean next = false;
    /**
     * Handed to the adapter by reference, so call changes it in place and then calls
     * notifyDataSetChanged instead of building a new adapter.
     */
    private List<PromotionDetailBean> promotionDetailBeanList = new ArrayList<>();
    /**
     * Page last requested: starts at 1, grows on each pull-up while next is true, and is rolled
     * back by onFail.
     */
    private int pageNesNum = 1;

    @Override
    protected void setListener() {
        // The list is set to pull from its end, which is where loading more pages is triggered.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNesNum = 1;
                call(pageNesNum);
                // The spinner is closed after a fixed 500 ms, not when the request finishes, so it
                // can close before or after the data arrives.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Example: after page 2 returned next=true, the field becomes 3 and call(3)
                // appends its rows; if page 3 returns next=false, later pulls send nothing.
                if (next) {
                    pageNesNum++;
                    call(pageNesNum);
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
        adapter = new PromotionAdapter(this, promotionDetailBeanList);
        mPullToRefreshListView.setAdapter(adapter);
        adapter.setOnItemBtnClickListener(new ItemBtnClickLinearLayout.OnItemBtnClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                // The upgrade screen opens only for members whose level TextUtil.isNull does not
                // reject; clicks on other rows do nothing.
                if (!TextUtil.isNull(promotionDetailBeanList.get(position).getUserLevel())) {
                    intent = new Intent();
                    intent.putExtra("vip", "1");
                    intent.putExtra("type", "1");
                    intent.putExtra("userId", promotionDetailBeanList.get(position).getUserId());
                    ActivityUtils.push(PromotionAct.this, MemberUpgradeAct.class, intent);
                }
            }
        });
        adapter.setOnItemDelClickListener(new ItemDelClickLinearLayout.OnItemDelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (NoDoubleClickUtils.isDoubleClick()) return;
                if (!TextUtil.isNull(promotionDetailBeanList.get(position).getUserLevel())) {
                    intent = new Intent();
                    // Same as the button listener above except that vip is "0".
                    intent.putExtra("vip", "0");
                    intent.putExtra("type", "1");
                    intent.putExtra("userId", promotionDetailBeanList.get(position).getUserId());
                    ActivityUtils.push(PromotionAct.this, MemberUpgradeAct.class, intent);
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_promotion);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.user_area);
        call(pageNesNum);
    }

    /**
     * The parameter shadows the field; both callbacks use the page captured here and reach the
     * field through PromotionAct.this.
     */
    private void call(final int pageNesNum) {
        // One timestamp feeds sign, stime and param, so all three describe the same instant.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("pageNo", pageNesNum + "");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectZhiTuiUserInfo.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Page 1 replaces the list instead of appending to it; the old rows stay on
                    // screen until this response arrives.
                    if (pageNesNum == 1) {
                        promotionDetailBeanList.clear();
                    }
                    next = jsonObject.getBoolean("next");
                    JSONArray teamUserLst = jsonObject.getJSONArray("teamUserLst");
                    // A missing array still counts as success: next is updated and the adapter
                    // refreshed with the rows already held.
                    if (teamUserLst != null) {
                        List<PromotionDetailBean> ccaBeanList = JSON.parseArray(teamUserLst.toJSONString(), PromotionDetailBean.class);
                        promotionDetailBeanList.addAll(ccaBeanList);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Undoes the pull-up increment so the same page is asked for again. For example,
                // the field is 3, call(3) fails, the field returns to 2, and the next pull sends 3
                // again. If the field has moved on meanwhile, such as a pull-down resetting it to
                // 1, it is left alone, and page 1 is never rolled back.
                if (pageNesNum > 1 && PromotionAct.this.pageNesNum == pageNesNum) {
                    PromotionAct.this.pageNesNum = pageNesNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
}
