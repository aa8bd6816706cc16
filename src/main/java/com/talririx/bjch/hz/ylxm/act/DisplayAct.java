/*
 * Shows a pull-to-refresh list of shops loaded page by page from a POST endpoint, and opens a
 * detail screen with the tapped shop's id, avatar URL and name. Every successful response adds to
 * displayBeans, the same list the adapter was given, then notifies the adapter. Pull-down asks
 * again for page 1, whose response empties the list first; pull-up asks for the next page only
 * when the last successful response reported more. pageNesNum holds the last page asked for and
 * steps back when a later page fails.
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
import com.talririx.bjch.hz.ylxm.adapter.DisplayListdapter;
import com.talririx.bjch.hz.ylxm.bean.DisplayBean;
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

public class DisplayAct extends BaseAct {
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    private int pageNesNum = 1;
    /**
     * Null until a response succeeds; Boolean.TRUE.equals treats null as false, so pull-up loads
     * nothing before the first page arrives.
     */
    private Boolean next;
    private DisplayListdapter adapter;

    private List<DisplayBean> displayBeans = new ArrayList<>();

    @Override
    protected void setListener() {
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNesNum = 1;
                call(pageNesNum);
                // The spinner is dismissed on a fixed 500 ms timer, not when the request returns.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (Boolean.TRUE.equals(next)) {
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
        // The request starts before the adapter exists; the success handler calls
        // adapter.notifyDataSetChanged, so it depends on the adapter being set by the time the
        // response is handled.
        call(pageNesNum);

        adapter = new DisplayListdapter(this, displayBeans);
        mPullToRefreshListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps for which NoDoubleClickUtils.isDoubleClick returns true are ignored.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent();
                    intent.putExtra("shopId", displayBeans.get(position).getShopId());
                    intent.putExtra("headUrl", displayBeans.get(position).getHeadUrl());
                    intent.putExtra("shopName", displayBeans.get(position).getShopName());
                    ActivityUtils.push(DisplayAct.this, DisplayDetailedAct.class, intent);
                }
            }
        });

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_display);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.mall_display_list);
    }

    /**
     * The parameter shadows the field: it is the page this request asked for, and the failure
     * callback compares it with the field to tell whether a newer request has changed the page
     * since.
     */
    private void call(final int pageNesNum) {
        String ts = String.valueOf(System.currentTimeMillis());

        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // The signature is the MD5 of the timestamp followed by the version string, and the same
        // timestamp is sent as stime.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(DisplayAct.this));
        mBody.put("pageNo", "" + pageNesNum);
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectShopLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String s) {
                JSONObject jsonObject = JSON.parseObject(s);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Only a page-1 response clears the list, so a refresh replaces the rows while
                    // later pages append to them.
                    if (pageNesNum == 1) {
                        displayBeans.clear();
                    }
                    next = jsonObject.getBoolean("next");
                    JSONArray shopLst = jsonObject.getJSONArray("shopLst");

                    if (shopLst != null) {
                        List<DisplayBean> displayBeanList = JSON.parseArray(shopLst.toJSONString(), DisplayBean.class);
                        displayBeans.addAll(displayBeanList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Rolls the page counter back only for a failed later page that is still the
                // latest request. Example: pull-up moves the field from 2 to 3, page 3 fails, the
                // field returns to 2 and the next pull-up asks for page 3 again; if a pull-down
                // has reset the field to 1 meanwhile, it stays 1.
                if (pageNesNum > 1 && DisplayAct.this.pageNesNum == pageNesNum) {
                    DisplayAct.this.pageNesNum = pageNesNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

}
