/*
 * Shows a paged list of information items from the server; pulling up loads the next page while
 * the server reports more. The page number, the next flag and the item list are shared between the
 * refresh listener and call. A call for page 1 replaces the list, and any other page appends to
 * it. Tapping an item opens NewSubjectAct with that item's fields in the intent.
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
import com.talririx.bjch.hz.ylxm.adapter.NewAdapter;
import com.talririx.bjch.hz.ylxm.bean.InfoListBean;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class InforAct extends BaseAct {

    /**
     * Wraps infoListBeans directly, so changes to that list appear after notifyDataSetChanged.
     */
    private NewAdapter adapter;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    /**
     * Current page, starting at 1; raised only on pull-up when next is true, and reset to 1 on
     * pull-down.
     */
    private int pageNesNum = 1;
    private String mType;
    private List<InfoListBean> infoListBeans = new ArrayList<>();
    /**
     * The server's next flag from the last successful response; it stays false until the first
     * page arrives, so an early pull-up sends no request.
     */
    private Boolean next = false;

    @Override
    protected void setListener() {
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes the response clear the list before adding, so a
                // refresh replaces the items instead of duplicating them.
                pageNesNum = 1;
                call(pageNesNum, mType);
                // The refresh indicator closes after a fixed second, not when the response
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
                // Example: after page 1 with next true, a pull-up requests page 2 and appends it.
                // If next is false, the page stays and nothing is sent, but the indicator still
                // closes.
                if (next) {
                    pageNesNum = pageNesNum + 1;
                    call(pageNesNum, mType);
                }
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void initData() {
        setTitle(R.string.home_infor_service);
        adapter = new NewAdapter(this, infoListBeans);
        mPullToRefreshListView.setAdapter(adapter);
        adapter.setOnLickItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // position indexes infoListBeans, the same list the adapter shows.
                    InfoListBean subjectInfoListBean = infoListBeans.get(position);
                    // The gmtCreate timestamp is turned into text with this pattern before it is
                    // passed to the detail screen.
                    String time = TextUtil.timestampTotime(subjectInfoListBean.getGmtCreate(), "yyyy-MM-dd HH:mm:ss");
                    Intent intent = new Intent();
                    intent.putExtra("type", "1");
                    intent.putExtra("title", subjectInfoListBean.getTitle());
                    intent.putExtra("getGmtCreate", time);
                    intent.putExtra("content", subjectInfoListBean.getContent());
                    intent.putExtra("contentUrl", subjectInfoListBean.getContentUrl());
                    intent.putExtra("thumbSum", subjectInfoListBean.getThumbSum());
                    intent.putExtra("collectId", subjectInfoListBean.getId());
                    ActivityUtils.push(InforAct.this, NewSubjectAct.class, intent);
                }
            }
        });
        // The first page is requested only after the adapter is attached, so the response has a
        // list to fill.
        call(pageNesNum, mType);
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_new_detailde);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
    }


    /**
     * Posts the signed request with pageNo set to the given page; on success it merges the
     * returned infoList into infoListBeans and updates next.
     */
    private void call(int pageNesNum, String mType) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("pageNo", pageNesNum + "");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectInfoLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // This pageNesNum is call's parameter, so the clear depends on the page this
                    // request asked for, not on the field's value when the reply arrives.
                    if (pageNesNum == 1) {
                        infoListBeans.clear();
                    }
                    next = jsonObject.getBoolean("next");
                    JSONArray infoList = jsonObject.getJSONArray("infoList");
                    if (infoList != null) {
                        // Items are converted through their JSON text into InfoListBean; when
                        // infoList is absent, the list and the adapter are left unchanged.
                        List<InfoListBean> listBeanList = JSON.parseArray(infoList.toJSONString(), InfoListBean.class);
                        infoListBeans.addAll(listBeanList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // On failure only the toast appears; the page counter keeps any increase made
                // before the request.
                SysToast.showShort(httpException.errMsg);

            }
        });
    }
}
