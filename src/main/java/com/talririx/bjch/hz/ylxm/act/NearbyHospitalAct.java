/*
 * Shows a paged list of hospitals, first near the stored location and, after a name is confirmed
 * in the search box, the hospitals matching that name. Two request methods build the same signed
 * POST body and handle responses the same way: page 1 clears the shared list, later pages append,
 * the server's "next" flag decides whether more pages are requested, and a failed page moves the
 * counter back. The field sx records which request the pull-up gesture should repeat. The field
 * content keeps the confirmed search text, so later pages use it even if the box is edited.
 * Tapping a row copies its fields into an Intent and opens HospitalDetailsAct.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.NearbyListdapter;
import com.talririx.bjch.hz.ylxm.bean.NearbyHospitalListBean;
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

/**
 * 描述：附近的医院
 */
public class NearbyHospitalAct extends BaseAct {
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    @BindView(R.id.search_name)
    EditText mSearchName;
    /**
     * Page to request next; starts at 1, is reset to 1 whenever a new list or search begins, and
     * is stepped back when a later page fails.
     */
    private int pageNesNum = 1;
    /**
     * The server's "next" flag from the last successful page; it is null before any response, so
     * paging checks use Boolean.TRUE.equals and treat null as no more pages.
     */
    private Boolean next;
    /**
     * "1" means the nearby list is shown and pull-up loads more of it; "2" is set by a confirmed
     * name search so pull-up loads more search results.
     */
    private String sx = "1";
    /**
     * Holds only the most recently parsed page; the adapter reads nearbyHospitalListBeanList
     * instead.
     */
    private List<NearbyHospitalListBean> hospitalListBeanList;
    private NearbyListdapter adapter;
    /**
     * Fallback coordinates, sent when the "longitude" or "latitude" preference is empty.
     */
    private String lng = "120.204695";
    private String lat = "30.206994";
    /**
     * Province, city and area joined for the tapped row, or empty if any of the three is missing.
     */
    private String pca;
    /**
     * Backing list handed to the adapter; responses change it in place and then call
     * notifyDataSetChanged, so it must not be replaced by a new list object.
     */
    private List<NearbyHospitalListBean> nearbyHospitalListBeanList = new ArrayList<>();
    /**
     * Last search text accepted by the confirm button, reused for later search pages.
     */
    private String content = "";
    @Override
    protected void setListener() {
        // Only the end of the list starts a refresh gesture, which routes to onPullUpToRefresh to
        // load the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if ("1".equals(sx)) {
                    pageNesNum = 1;
                    call(pageNesNum);
                    // The refreshing indicator is closed after a fixed 500 ms, not when the
                    // response arrives.
                    mPullToRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete();

                        }
                    }, 500);
                } else {
                    pageNesNum = 1;
                    call(pageNesNum);
                    mPullToRefreshListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mPullToRefreshListView.onRefreshComplete();

                        }
                    }, 500);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if ("1".equals(sx)) {
                    // A next page is requested only when the last response said more exist; e.g.
                    // after page 2 returns next=true, pageNesNum becomes 3 and page 3 is fetched.
                    if (Boolean.TRUE.equals(next)) {
                        pageNesNum++;
                        call(pageNesNum);
                    }
                } else {
                    // Search paging needs a confirmed query; with an empty one a toast is shown
                    // and nothing is requested.
                    if (TextUtil.isNull(content)) {
                        SysToast.showShort("请输入要搜索医院的名字");
                        return;
                    }
                    if (Boolean.TRUE.equals(next)) {
                        pageNesNum++;
                        searchContent(pageNesNum, content);
                    }
                }
                // Runs in both modes, whether or not a page was requested.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();

                    }
                }, 500);

            }
        });

    }

    @OnClick({R.id.hospitalBack, R.id.nameConfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.hospitalBack:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.pop(this);
                }
                break;
            case R.id.nameConfirm:
                // The text is stored before the empty check, so an empty confirm also empties
                // content, and search paging then stops until a new query is confirmed.
                content = mSearchName.getText().toString();
                if (TextUtil.isNull(content)) {
                    SysToast.showShort("请输入要搜索医院的名字");
                    return;
                }
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Switching to search mode and restarting at page 1 makes the response clear
                    // the current list before adding the results.
                    sx = "2";
                    pageNesNum = 1;
                    searchContent(pageNesNum, content);
                }
                break;
        }
    }

    @Override
    protected void initData() {
        // Loads page 1 of the nearby list; the adapter below is bound to the same list object that
        // the response fills.
        call(pageNesNum);
        adapter = new NearbyListdapter(this, nearbyHospitalListBeanList);
        mPullToRefreshListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // All three parts must be non-empty; otherwise pca is sent as an empty string
                // instead of a partial address.
                if (!TextUtil.isNull(nearbyHospitalListBeanList.get(position).getProvince()) && !TextUtil.isNull(nearbyHospitalListBeanList.get(position).getCity())
                        && !TextUtil.isNull(nearbyHospitalListBeanList.get(position).getArea())) {
                    pca = nearbyHospitalListBeanList.get(position).getProvince() + nearbyHospitalListBeanList.get(position).getCity() + nearbyHospitalListBeanList.get(position).getArea();
                } else {
                    pca = "";
                }
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Each field of the tapped row goes in as a named extra for
                    // HospitalDetailsAct.
                    Intent intent = new Intent();
                    intent.putExtra("pingjia", nearbyHospitalListBeanList.get(position).getPingjia());
                    intent.putExtra("hosCate", nearbyHospitalListBeanList.get(position).getHosCate());
                    intent.putExtra("address", nearbyHospitalListBeanList.get(position).getAddress());
                    intent.putExtra("longitude", nearbyHospitalListBeanList.get(position).getLongitude());
                    intent.putExtra("latitude", nearbyHospitalListBeanList.get(position).getLatitude());
                    intent.putExtra("hosName", nearbyHospitalListBeanList.get(position).getHosName());
                    intent.putExtra("hosImg", nearbyHospitalListBeanList.get(position).getHosImg());
                    intent.putExtra("desInfo", nearbyHospitalListBeanList.get(position).getDesInfo());
                    intent.putExtra("distance", nearbyHospitalListBeanList.get(position).getDistance());
                    intent.putExtra("pca", pca);
                    ActivityUtils.push(NearbyHospitalAct.this, HospitalDetailsAct.class, intent);
                }
            }
        });
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_nearby_hospital);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        immerBar(true);
        setTitle(R.string.nearby_hospital);
    }

    /**
     * 附近医院接口调用
     */
    private void call(int pageNesNum) {
        // The millisecond timestamp is sent as stime and also feeds both the sign
        // (Md5Encrypt.toMD5High of the timestamp followed by the version text) and
        // ParamUtil.getParam.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + ("1.0.7")));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        // A stored coordinate is used when present; each one falls back to its default on its own
        // when its preference is empty.
        if (TextUtil.isNull(readStringPreference("longitude"))) {
            mBody.put("lng", lng);
        } else {
            mBody.put("lng", readStringPreference("longitude"));
        }
        if (TextUtil.isNull(readStringPreference("latitude"))) {
            mBody.put("lat", lat);
        } else {
            mBody.put("lat", readStringPreference("latitude"));
        }
        // pageNo comes from the method parameter, which shadows the field of the same name; the
        // failure callback compares the two.
        mBody.put("pageNo", "" + pageNesNum);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectHospitolLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // A false bizSucc leaves the list unchanged and shows the server's errMsg.
                if (bizSucc) {
                    // Page 1 replaces the list and later pages append; the clear happens here, not
                    // before the request, so the old rows stay visible until new data arrives.
                    if (pageNesNum == 1) {
                        nearbyHospitalListBeanList.clear();
                    }
                    next = jsonObject.getBoolean("next");
                    JSONArray hosLst = jsonObject.getJSONArray("hosLst");
                    // A missing hosLst still updates next but adds nothing and does not refresh
                    // the adapter.
                    if (null != hosLst) {
                        hospitalListBeanList = JSON.parseArray(hosLst.toJSONString(), NearbyHospitalListBean.class);
                        nearbyHospitalListBeanList.addAll(hospitalListBeanList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // The increment is undone only for a later page and only if no newer request has
                // moved the counter since; e.g. page 3 fails while the field is still 3, so it
                // goes back to 2 and the next pull-up asks for page 3 again.
                if (pageNesNum > 1 && NearbyHospitalAct.this.pageNesNum == pageNesNum) {
                    NearbyHospitalAct.this.pageNesNum = pageNesNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * 搜索医院接口调用
     */
    private void searchContent(int pageNesNum, String content) {
        // Same signed body as call plus hosName; the response and failure handling match call and
        // fill the same shared list.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + ("1.0.7")));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        if (TextUtil.isNull(readStringPreference("longitude"))) {
            mBody.put("lng", lng);
        } else {
            mBody.put("lng", readStringPreference("longitude"));
        }
        if (TextUtil.isNull(readStringPreference("latitude"))) {
            mBody.put("lat", lat);
        } else {
            mBody.put("lat", readStringPreference("latitude"));
        }
        mBody.put("pageNo", "" + pageNesNum);
        mBody.put("hosName", content);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectHospitolByName.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    if (pageNesNum == 1) {
                        nearbyHospitalListBeanList.clear();
                    }
                    next = jsonObject.getBoolean("next");
                    JSONArray hosLst = jsonObject.getJSONArray("hosLst");
                    if (null != hosLst) {
                        hospitalListBeanList = JSON.parseArray(hosLst.toJSONString(), NearbyHospitalListBean.class);
                        nearbyHospitalListBeanList.addAll(hospitalListBeanList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                if (pageNesNum > 1 && NearbyHospitalAct.this.pageNesNum == pageNesNum) {
                    NearbyHospitalAct.this.pageNesNum = pageNesNum - 1;
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

}
