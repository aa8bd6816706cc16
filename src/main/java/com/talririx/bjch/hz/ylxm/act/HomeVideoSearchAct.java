/*
 * Searches videos by keyword and shows the results as a paged single-column list, opening a video
 * screen when a row is tapped. A search starts from the confirm button, the keyboard enter key or
 * pull-to-refresh. Each of these resets pageNum to 1 and calls SerchGoodList, while load-more
 * raises pageNum only when the last response set next. SerchGoodList posts the keyword and page,
 * clears colllectBeans on page one, appends the parsed rows and refreshes the adapter, which reads
 * that same list. Tapping a row first posts a read-count update through updatevide and then pushes
 * SchoolVideoAct.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.HomVideoAdapter;
import com.talririx.bjch.hz.ylxm.bean.ColllectBean;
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

/**
 * 功能：视频搜索
 */
public class HomeVideoSearchAct extends BaseAct {
    @BindView(R.id.searchRecycle)
    RecyclerView mSearchRecycle;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.search_content)
    EditText mService;
    @BindView(R.id.ll_data)
    RelativeLayout mdata;

    private HomVideoAdapter adapter;
    /**
     * Page the next request asks for: every new search resets it to 1, load-more raises it, and a
     * failed later page lowers it again.
     */
    private int pageNum = 1;//数据下标
    /**
     * Copied from each successful response; it starts false, so a load-more before any results
     * finishes with no more data.
     */
    private Boolean next = false;
    private String searchName = "";//搜索名称
    /**
     * The adapter holds this same list, so it is changed in place and never replaced, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<ColllectBean> colllectBeans = new ArrayList<>();


    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(0xff0f26a9, 0xff0f26a9);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNum = 1;
                SerchGoodList(pageNum, mService.getText().toString());
                // The refresh indicator is closed as soon as the request is sent, not when its
                // response arrives.
                refreshLayout.finishRefresh();

            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: after page 1 returns next as true, pageNum becomes 2 and the same
                // keyword is searched again; those rows are appended because only page 1 clears
                // the list.
                if (next) {
                    pageNum++;
                    SerchGoodList(pageNum, mService.getText().toString());
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        //初始化rcv
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        // A span count of one makes the grid a plain vertical list.
        mSearchRecycle.setLayoutManager(gridLayoutManager);
        adapter = new HomVideoAdapter(this, colllectBeans);
        mSearchRecycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The read count is posted with the row's getId, while the pushed screen gets
                    // getCollectId under both extra keys.
                    updatevide(colllectBeans.get(position).getId());
                    Intent intent = new Intent();
                    intent.putExtra("videoId", colllectBeans.get(position).getCollectId());
                    intent.putExtra("Id", colllectBeans.get(position).getCollectId());
                    ActivityUtils.push(HomeVideoSearchAct.this, SchoolVideoAct.class, intent);
                }
            }
        });
    }

    /**
     * 视频点击加一接口
     */
    private void updatevide(String Id) {
        // The same timestamp feeds stime, the sign and ParamUtil.getParam, so all three agree
        // within one request.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");

        // The sign is the MD5 of the timestamp followed by the version string, so it differs on
        // every call.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("Id", Id);
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/updateVideoReadSum.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // Only failures are reported; a successful update changes nothing on screen.
                if (!bizSucc) {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);

            }
        });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_home_search);
    }

    @Override
    protected void onContentAdded() {
        this.listener();
        needHeader(false);
        immerBar(true);
    }

    @OnClick({R.id.searchBack, R.id.frameConfirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchBack:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.pop(this);
                }
                break;
            case R.id.frameConfirm:
                String content = mService.getText().toString();
                // Blank input only shows a toast and leaves the current list and pageNum as they
                // are.
                if (TextUtil.isNull(content)) {
                    SysToast.showShort("请输入内容");
                } else {
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        pageNum = 1;
                        SerchGoodList(pageNum, mService.getText().toString());
                    }
                }
                break;
        }
    }

    private void listener() {
        mService.setOnKeyListener(new View.OnKeyListener() {//键盘上面的搜索按键监听
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets every key other than an enter press go on to normal
                // handling; the handled case below also returns false.
                if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_DOWN) {
                    return false;
                }
                pageNum = 1;
                // Only the keyboard path stores the keyword in searchName; the button and refresh
                // paths read the text field directly.
                searchName = mService.getText().toString();
                if (!TextUtil.isNull(searchName)) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            SerchGoodList(pageNum, mService.getText().toString());
                            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            im.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                } else {
                    SysToast.showShort("请输入内容");
                }
                return false;
            }
        });
    }

    /**
     * 搜索视频
     */
    private void SerchGoodList(int pageNum, String name) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");

        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("goodName", name);
        mBody.put("pageNo", pageNum + "");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/hotSearchVideoLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // A missing or empty hotLst leaves the list, next and both views' visibility
                    // untouched.
                    if (!TextUtil.isNull(jsonObject.getString("hotLst"))) {
                        // Page 1 clears earlier rows so a new search or a refresh replaces the
                        // list instead of adding to it.
                        if (pageNum == 1) {
                            colllectBeans.clear();
                        }
                        next = jsonObject.getBoolean("next");
                        JSONArray hotLst = jsonObject.getJSONArray("hotLst");
                        List<ColllectBean> shopBeanList = JSON.parseArray(hotLst.toJSONString(), ColllectBean.class);
                        colllectBeans.addAll(shopBeanList);
                        if (hotLst != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Only the first page chooses between the results list and the empty view;
                        // an empty later page just adds nothing.
                        if (pageNum == 1) {
                            if (!TextUtil.isEmpty(shopBeanList)) {
                                mdata.setVisibility(View.GONE);
                                mSmartRefreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                mdata.setVisibility(View.VISIBLE);
                                mSmartRefreshLayout.setVisibility(View.GONE);
                                // On no results the keyword is cleared, so a refresh afterwards
                                // searches with empty text.
                                mService.setText("");
                                SysToast.showShort("未搜到视频");
                            }
                        }
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Example: if page 3 fails while the field still reads 3, it drops back to 2 so
                // the next load-more asks for page 3 again; if a new search has since reset the
                // field to 1, the field is left alone.
                if (pageNum > 1 && HomeVideoSearchAct.this.pageNum == pageNum) {
                    HomeVideoSearchAct.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(httpException.errMsg);

            }
        });
    }

}
