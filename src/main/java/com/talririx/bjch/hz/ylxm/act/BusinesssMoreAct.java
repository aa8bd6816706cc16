/*
 * Lists providers page by page and opens BusinessDetailedAct for the one tapped, passing the
 * userId extra that screen reads to load its details. call posts the page number, clears
 * lecturerBeans on page 1 and appends each page from yishiLst. The pull-up handler asks for the
 * next page only while the last response reported one. The first page is requested from
 * onContentAdded after the title bar is set up.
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
import com.talririx.bjch.hz.ylxm.adapter.BusinessListdapter;
import com.talririx.bjch.hz.ylxm.bean.LecturerBean;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class BusinesssMoreAct extends BaseAct {

    private BusinessListdapter adapter;

    /**
     * Page last requested; passed to call and raised by one on each pull-up while a next page
     * exists.
     */
    private int pageNesNum = 1;

    // 是否还有下一页
    private Boolean next;

    /**
     * Shared with BusinessListdapter; item clicks look up the tapped row here by its position.
     */
    private List<LecturerBean> lecturerBeans = new ArrayList<>();

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;


    @Override
    protected void setListener() {

        // Sets the list to pull from its end, the direction handled by onPullUpToRefresh below.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNesNum = 1;
                call(pageNesNum);
                // The indicator is closed after a fixed 500 ms delay, whether or not the response
                // has arrived.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // next is null before the first successful response, and Boolean.TRUE.equals
                // treats that as no next page; then no request is sent and the indicator is only
                // closed.
                if (Boolean.TRUE.equals(next)){
                    pageNesNum = pageNesNum + 1;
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

        adapter = new BusinessListdapter(this,lecturerBeans);
        mPullToRefreshListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Repeat taps within NoDoubleClickUtils' window are ignored, so one tap opens a
                // single detail screen.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent();
                    // The key userId matches the one BusinessDetailedAct reads in initData.
                    intent.putExtra("userId",lecturerBeans.get(position).getUserId());
                    ActivityUtils.push(BusinesssMoreAct.this, BusinessDetailedAct.class, intent);
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_business_more);
    }

    @Override
    protected void onContentAdded() {
        needHeader( true);
        immerBar(true);
        setTitle(R.string.business_list);

        call(pageNesNum);
    }

    /**
     * Builds the same signed body as the detail screen but without userId; stime, sign and param
     * all come from one timestamp. The final page parameter lets the callback check the page this
     * request asked for.
     */
    private void call(final int pageNesNum) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("pageNo",  pageNesNum + "");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectYishiLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Page 1 replaces the list so a refresh does not repeat rows; later pages
                    // append.
                    if (pageNesNum == 1){
                        lecturerBeans.clear();
                    }
                    next = jsonObject.getBoolean("next");
                    JSONArray yishiLst = jsonObject.getJSONArray("yishiLst");
                    // A missing yishiLst leaves the list as it is (already emptied when this was
                    // page 1) and skips the adapter update.
                    if (yishiLst != null){
                        List<LecturerBean> beanList = JSON.parseArray(yishiLst.toJSONString(),LecturerBean.class);
                        lecturerBeans.addAll(beanList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // With bizSucc false the list is unchanged and only the server's errMsg is
                    // shown.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                SysToast.showShort(e.errMsg);
            }
        });
    }
}
