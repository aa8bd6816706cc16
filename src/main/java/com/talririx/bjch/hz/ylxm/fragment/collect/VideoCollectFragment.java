/*
 * Shows the user's collected videos in a pull-to-refresh list that pages through the collection
 * endpoint with query type 1. Pull-down reloads page 1, and pull-up loads the next page only while
 * the last successful reply reported more pages. Tapping a row sends a separate read-count update
 * for that item and, without waiting for its result, opens the video screen with the row's collect
 * id. Every request builds the same signed base parameters from one timestamp, and list replies
 * append into the shared colllectBeans list that backs the adapter.
 */
package com.talririx.bjch.hz.ylxm.fragment.collect;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.SchoolVideoAct;
import com.talririx.bjch.hz.ylxm.adapter.collect.VideoCollectAdapter;
import com.talririx.bjch.hz.ylxm.bean.ColllectBean;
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
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class VideoCollectFragment extends BaseFragment {
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    private VideoCollectAdapter adapter;
    /**
     * Current page: set back to 1 by pull-down, raised by pull-up, and lowered again only when
     * that page's request fails at the HTTP level.
     */
    private int pageNesNum = 1;
    /**
     * Null until the first successful list reply, which makes pull-up a no-op until then.
     */
    private Boolean next;
    /**
     * The adapter reads this list directly, so it is only cleared and appended, never reassigned.
     */
    private List<ColllectBean> colllectBeans = new ArrayList<>();

    public static VideoCollectFragment newInstance(int type) {
        Bundle args = new Bundle();
        VideoCollectFragment fragment = new VideoCollectFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initParams() {
        setListener();
        // The adapter has to exist before the first reply arrives, since the response handler
        // notifies it.
        initData();
        call(pageNesNum);
    }

    private void initData() {
        adapter = new VideoCollectAdapter(getActivity(), colllectBeans);
        mPullToRefreshListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The read-count update is keyed by the row's getId, while the extras below
                    // carry getCollectId. It is posted asynchronously, and the screen opens at
                    // once without waiting for it.
                    updatevide(colllectBeans.get(position).getId());
                    Intent intent = new Intent();
                    // Both extras are filled from the same collect id value.
                    intent.putExtra("videoId", colllectBeans.get(position).getCollectId());
                    intent.putExtra("Id", colllectBeans.get(position).getCollectId());
                    ActivityUtils.push(getActivity(), SchoolVideoAct.class, intent);
                }
            }
        });
    }

    /**
     * Its reply changes nothing in the list: a success is ignored, and only a rejected reply or a
     * failed request shows a toast.
     */
    private void updatevide(String Id) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("Id", Id);
        mBody.put("userId", readStringPreference("userId"));
        // Besides the base fields and the item Id, this request adds param, which is derived from
        // the same ts used for sign and stime.
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/updateVideoReadSum.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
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

    private void setListener() {
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);//上拉下拉都支持
        mPullToRefreshListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshListener2<ListView>() {
                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        pageNesNum = 1;
                        call(pageNesNum);
                        // Dismisses the spinner after a fixed 500 ms whether or not page 1 has
                        // loaded by then.
                        mPullToRefreshListView.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                mPullToRefreshListView.onRefreshComplete();
                            }
                        }, 500);
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // A null next counts as no more pages, and the spinner is dismissed
                        // regardless.
                        if (Boolean.TRUE.equals(next)){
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

    /**
     * The parameter shadows the field, so each callback compares against the page it requested
     * rather than whatever the field holds at reply time.
     */
    private void call(int pageNesNum) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("appType", "ANDROID");
        mMap.put("version", "1.0.7");
        // sign hashes this ts followed by the version string, and stime sends the same ts, so both
        // must be built from one timestamp.
        mMap.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mMap.put("stime", ts);
        mMap.put("token", id(getActivity()));
        mMap.put("userId", readStringPreference("userId"));
        // Type 1 requests the collected-video list from the same endpoint the shop list queries
        // with type 2.
        mMap.put("type", "1");
        mMap.put("pageNo", "" + pageNesNum);
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectCollectLst.do", mMap, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // The list is cleared only on a successful page-1 reply, so a failed pull-down
                    // keeps the existing rows.
                    if (pageNesNum ==1) {
                        colllectBeans.clear();
                    }
                    next = jsonObject.getBoolean("next");
                    JSONArray collectList = jsonObject.getJSONArray("collectList");
                    if (collectList != null) {
                        List<ColllectBean> colllectBeanList = JSON.parseArray(collectList.toJSONString(), ColllectBean.class);
                        colllectBeans.addAll(colllectBeanList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A rejected reply only shows errMsg, and the page counter is not rolled back
                    // here, so it stays at the page that was asked for.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Rolls back only if the field still equals the failed page. Example: the field is
                // 4 and call(4) fails, so the field becomes 3. If a pull-down has already set it
                // to 1, it is left alone. Page 1 is never lowered.
                if (pageNesNum > 1 && VideoCollectFragment.this.pageNesNum == pageNesNum) {
                    VideoCollectFragment.this.pageNesNum = pageNesNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
}
