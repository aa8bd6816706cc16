/*
 * Builds a screen with a paged two-column video grid below a header that holds an image carousel,
 * one promotional image, a horizontal lecturer strip and shortcut buttons. initParams wires the
 * header and listeners, then sends four independent POST requests: a video page, the promotional
 * image, the carousel and the lecturers. Their callbacks parse the reply with fastjson, refill
 * shared lists in place and notify the adapters or rebuild the banner. Pull-to-refresh and
 * load-more both go through goodList, and they share the pageNum and next fields with it, so
 * paging state persists between calls. Item taps open other screens through ActivityUtils.push,
 * and a video tap also posts an update request for the tapped item first.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.BusinessDetailedAct;
import com.talririx.bjch.hz.ylxm.act.BusinesssMoreAct;
import com.talririx.bjch.hz.ylxm.act.CheckMoreAct;
import com.talririx.bjch.hz.ylxm.act.HomeVideoSearchAct;
import com.talririx.bjch.hz.ylxm.act.SchoolVideoAct;
import com.talririx.bjch.hz.ylxm.act.WebAct;
import com.talririx.bjch.hz.ylxm.adapter.BusinessLecturerAdapter;
import com.talririx.bjch.hz.ylxm.adapter.BussinessAdapter;
import com.talririx.bjch.hz.ylxm.adapter.HeaderAndFooterWrapper;
import com.talririx.bjch.hz.ylxm.banner.HomeBanner;
import com.talririx.bjch.hz.ylxm.banner.ZoomOutPageTransformer;
import com.talririx.bjch.hz.ylxm.bean.BusinessBean;
import com.talririx.bjch.hz.ylxm.bean.LecturerBean;
import com.talririx.bjch.hz.ylxm.bean.banner.BusinessTencentLstBanner;
import com.talririx.bjch.hz.ylxm.bean.banner.HomeActiveLstBanner;
import com.talririx.bjch.hz.ylxm.dialog.ServiceDialog;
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

public class BusinessFragment extends BaseFragment {

    /**
     * Filled by ButterKnife from the layout, and initHead and setListener dereference both fields,
     * so binding has to happen before initParams runs.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Page of the video grid most recently asked for. Load-more increments it before requesting,
     * and goodList's failure path steps it back, so it stays the page the next load-more builds
     * on. lecturre also sends this value.
     */
    private int pageNum = 1;
    /**
     * Whether the last successful video reply reported a further page. It starts false, so a
     * load-more before any reply switches the footer to no-more-data.
     */
    private Boolean next = false;
    private List<HomeActiveLstBanner> homeActiveLstBanners = new ArrayList<>();
    private List<BusinessTencentLstBanner> tencentLstBanners = new ArrayList<>();
    /**
     * These lists are handed to the adapters and the banner by reference, so the callbacks clear
     * and refill them in place and never reassign them.
     */
    private List<BusinessBean> businessBeans = new ArrayList<>();
    private List<LecturerBean> lecturerBeans = new ArrayList<>();
    private BussinessAdapter adapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private View mheader;
    private HomeBanner mBanner;
    private LinearLayout mHomeIndicatorcator;
    private RecyclerView mLectureRecyclerView;
    private BusinessLecturerAdapter lecturerAdapter;
    /**
     * Reused by several click handlers, and each handler assigns a fresh Intent before filling it.
     */
    private Intent intent;
    private ImageView mTencentUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_business;
    }

    @Override
    protected void initParams() {
        initHead();
        setListener();
        initData();
        banner();
        lecturre();
    }

    /**
     * Resets to page 1, so goodList's reply clears the grid before adding rows.
     */
    private void initData() {
        pageNum = 1;
        goodList(pageNum);
    }

    private void setListener() {
        mSmartRefreshLayout.setPrimaryColors(0xFF0F26A9, 0xFF0F26A9);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);

        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page 1. goodList's callbacks close the refresh
                // indicator when the reply or the failure arrives.
                pageNum = 1;
                goodList(pageNum);
                // Closes any running load-more footer at once, because the refresh and load-more
                // paths both use this layout.
                refreshLayout.finishLoadMore();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With next true, say after page 2 replied next=true, pageNum becomes 3 and that
                // page is requested. The footer closes right away, not when the reply arrives.
                // With next false, the footer switches to its no-more-data state.
                if (next) {
                    pageNum++;
                    goodList(pageNum);
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // Needs mTencentUrl, which initHead assigns, and initParams calls initHead before this
        // method.
        tencentUrl();
    }

    private void initHead() {
        // Two columns for the video grid. The header view is supplied through
        // HeaderAndFooterWrapper, not through BussinessAdapter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new BussinessAdapter(getActivity(), businessBeans);
        // The RecyclerView gets the wrapper, not BussinessAdapter, so a change to businessBeans
        // has to reach the wrapper too. goodList notifies both.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // Inflated with no parent because the wrapper, not this code, places the header in the
        // list.
        mheader = LayoutInflater.from(getActivity()).inflate(R.layout.head_business_lecturre, null);
        headerAndFooterWrapper.addHeaderView(mheader);
        ImageView mChainService = (ImageView) mheader.findViewById(R.id.businessService);
        mBanner = (HomeBanner) mheader.findViewById(R.id.homeBanner);
        mHomeIndicatorcator = (LinearLayout) mheader.findViewById(R.id.homeIndicator);
        TextView mChainSearch = (TextView) mheader.findViewById(R.id.chainSearch);
        mTencentUrl = (ImageView) mheader.findViewById(R.id.tencentUrl);
        mLectureRecyclerView = (RecyclerView) mheader.findViewById(R.id.lectureRecyclerView);
        TextView mBusinessList = (TextView) mheader.findViewById(R.id.businessList);
        TextView mCheckMore = (TextView) mheader.findViewById(R.id.checkMore);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mLectureRecyclerView.setLayoutManager(layoutManager);
        lecturerAdapter = new BusinessLecturerAdapter(getActivity(), lecturerBeans);
        mLectureRecyclerView.setAdapter(lecturerAdapter);
        mTencentUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches return on the first pass, so only the first entry is ever used.
                // With an empty list the loop does not run and the tap does nothing.
                for (int a = 0; a < tencentLstBanners.size(); a++) {
                    if (tencentLstBanners.size() > 0) {
                        if (TextUtil.isNull(tencentLstBanners.get(a).getConnectUrl())) {
                            SysToast.showShort("未配置链接");
                            return;
                        }
                        intent = new Intent();
                        // The stored userId is appended as a new query part, so a configured link
                        // "a" opens as "a?userId=42".
                        intent.putExtra("url", tencentLstBanners.get(a).getConnectUrl() + "?userId=" + readStringPreference("userId") + "");
                        intent.putExtra("title", tencentLstBanners.get(a).getActiveName());
                        ActivityUtils.push(getActivity(), WebAct.class, intent);
                        return;
                    }
                }
            }
        });
        mChainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {               //连锁生态课程搜索
                // NoDoubleClickUtils filters rapid repeat taps, so one tap opens one screen. The
                // same guard wraps the other header and item clicks.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), HomeVideoSearchAct.class);
                }
            }
        });
        mBusinessList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), BusinesssMoreAct.class);
                }
            }
        });
        lecturerAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    Intent intent = new Intent();
                    // The lecturer position indexes lecturerBeans directly, since that adapter has
                    // no header wrapper.
                    intent.putExtra("userId", lecturerBeans.get(position).getUserId());
                    ActivityUtils.push(getActivity(), BusinessDetailedAct.class, intent);
                }
            }
        });

        mCheckMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), CheckMoreAct.class);
                }

            }
        });
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The update request is fired without waiting for its reply, then the video
                    // screen opens with the item's videoId and Id.
                    updatevide(businessBeans.get(position).getId());
                    intent = new Intent();
                    intent.putExtra("videoId", businessBeans.get(position).getVideoId());
                    intent.putExtra("Id", businessBeans.get(position).getId());
                    ActivityUtils.push(getActivity(), SchoolVideoAct.class, intent);
                }
            }
        });

        mChainService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The dialog gets the phone and WeChat values cached in preferences under
                    // cellService and weixin.
                    ServiceDialog.ServiceDialog(getActivity(), readStringPreference("cellService"), readStringPreference("weixin"));
                }
            }
        });
    }

    /**
     * Builds an ACTION_VIEW intent for the url and starts it through a chooser only when some
     * activity can resolve it. Otherwise it shows a toast asking the user to install a browser.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            SysToast.showShort(R.string.please_download_browser);
        }
    }

    private void tencentUrl() {
        // One timestamp feeds sign, stime and param, so the three agree. sign is
        // Md5Encrypt.toMD5High of ts followed by the version string, so ts "123" hashes
        // "1231.0.7". The other request methods build their bodies the same way.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High((ts + "1.0.7")));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        // Same endpoint as banner(), but type 6 instead of 5, so the two requests fill separate
        // lists.
        mBody.put("type", "6");
        mBody.put("param", ParamUtil.
                getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // A missing or empty activeLst leaves the previous entries and the image as
                    // they were.
                    if (!TextUtil.isNull(jsonObject.getString("activeLst"))) {
                        tencentLstBanners.clear();
                        JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                        List<BusinessTencentLstBanner> homeAllBanners = JSON.parseArray(activeLst.toJSONString(), BusinessTencentLstBanner.class);
                        tencentLstBanners.addAll(homeAllBanners);
                        for (int a = 0; a < tencentLstBanners.size(); a++) {
                            // Loads the first entry that has an image URL, and only while
                            // getActivity() is non-null, because Glide.with needs it.
                            if (!TextUtil.isNull(tencentLstBanners.get(a).getImgUrl()) && getActivity() != null) {
                                Glide.with(getActivity()).load(tencentLstBanners.get(a).getImgUrl()).into(mTencentUrl);
                                break;
                            }
                        }
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                SysToast.showShort(e.errMsg);
            }
        });
    }


    /**
     * Posts the item Id and the stored userId. The reply is only checked for failure, which shows
     * errMsg, and success changes nothing on this screen.
     */
    private void updatevide(String id) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High((ts + "1.0.7")));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("Id", id);
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param",
                ParamUtil.getParam(ts));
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
            public void onFail(HttpException e) {
                SysToast.showShort(e.errMsg);
            }
        });
    }

    private void lecturre() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High((ts + "1.0.7")));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        // Sends the shared pageNum, which initData has just set to 1 when initParams calls this,
        // so the reply clears lecturerBeans before filling it.
        mBody.put("pageNo", pageNum + "");
        mBody.put("param", ParamUtil.
                getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectIndexYishiLst.do", mBody, new IResponseListener() {

            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    if (pageNum == 1) {
                        lecturerBeans.clear();
                    }
                    if (!TextUtil.isNull(jsonObject.getString("yishiLst"))) {
                        JSONArray yishiLst = jsonObject.getJSONArray("yishiLst");
                        List<LecturerBean> homeAllBanners = JSON.parseArray(yishiLst.toJSONString(), LecturerBean.class);
                        // Rows are appended, so without the page-1 clear above, a repeat request
                        // would duplicate the lecturer strip.
                        lecturerBeans.addAll(homeAllBanners);
                        if (yishiLst != null) {
                            lecturerAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                SysToast.showShort(e.errMsg);
            }
        });
    }

    //列表
    private void goodList(final int pageNum) {
        // Inside the callbacks, pageNum means this parameter, so each reply is judged by the page
        // it asked for even if the field has moved on since.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High((ts + "1.0.7")));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("pageNo", pageNum + "");
        mBody.put("param", ParamUtil.
                getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectIndexVideoLst.do", mBody, new IResponseListener() {

            @Override
            public void onResponse(String response) {
                // The refresh indicator is closed for every reply, including business failures,
                // before the body is parsed.
                RefreshState state = mSmartRefreshLayout.getState();
                if (state == RefreshState.Refreshing) {
                    mSmartRefreshLayout.finishRefresh();
                }
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Page 1 replaces the grid and later pages append to it.
                    if (pageNum == 1) {
                        businessBeans.clear();
                    }
                    // Updated only on success, so a failed reply keeps the previous answer for the
                    // load-more check.
                    next = jsonObject.getBoolean("next");
                    if (!TextUtil.isNull(jsonObject.getString("hotLst"))) {
                        JSONArray hotLst = jsonObject.getJSONArray("hotLst");
                        List<BusinessBean> businessBeanList = JSON.parseArray(hotLst.toJSONString(), BusinessBean.class);
                        businessBeans.addAll(businessBeanList);
                        if (hotLst != null) {
                            adapter.notifyDataSetChanged();
                            // Both the inner adapter and the wrapper the RecyclerView holds are
                            // notified, so the grid redraws with the header in place.
                            headerAndFooterWrapper.notifyDataSetChanged();
                        }
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                RefreshState state = mSmartRefreshLayout.getState();
                if (state == RefreshState.Refreshing) {
                    mSmartRefreshLayout.finishRefresh();
                }
                // A failed later page steps the field back: failing page 3 leaves pageNum at 2, so
                // the next load-more asks for page 3 again. A failure on page 1 needs no rollback.
                if (pageNum > 1) {
                    BusinessFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(e.errMsg);
            }
        });
    }

    //广告咨询
    private void banner() {
        // Requests the carousel entries, type 5, from the same banner endpoint that tencentUrl
        // uses.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High((ts + "1.0.7")));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("type", "5");
        mBody.put("param", ParamUtil.
                getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {

            @Override
            public void onResponse(String response) {
                // Calls killDelayedTask on the banner before any parsing, whatever the reply
                // holds, and only if the banner view exists.
                if (mBanner != null) {
                    mBanner.killDelayedTask();
                }
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Only a non-empty activeLst replaces the entries and rebuilds the carousel.
                    // Otherwise the old entries stay.
                    if (!TextUtil.isNull(jsonObject.getString("activeLst"))) {
                        homeActiveLstBanners.clear();
                        JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                        List<HomeActiveLstBanner> homeAllBanners = JSON.parseArray(activeLst.toJSONString(), HomeActiveLstBanner.class);
                        homeActiveLstBanners.addAll(homeAllBanners);
                        bannerShow();
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                SysToast.showShort(e.errMsg);
            }
        });
    }

    private void bannerShow() {
        // The off-screen page limit equals the entry count, so 4 entries give a limit of 4.
        mBanner.setOffscreenPageLimit(homeActiveLstBanners.size());
        // Binds the refreshed list, sets the page transformer, the indicator container and
        // drawable, the scroller value and the corner radius, adds the tap handler, then starts
        // the banner. bannerShow runs again on every successful reply.
        mBanner.setDataOrigin(homeActiveLstBanners).setSwitchAnimation(new ZoomOutPageTransformer())
                .setIndicatorLayoutParam(mHomeIndicatorcator, R.drawable.indicator_select)
                .setViewPagerScroller(1000).setRoundRadius(0)
                .setOnItemClickListener(new HomeBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A tap opens WebAct only when the entry has both a link and a name.
                        // Otherwise nothing happens.
                        if (!TextUtil.isNull(homeActiveLstBanners.get(position).getConnectUrl()) && !TextUtil.isNull(homeActiveLstBanners.get(position).getActiveName())) {
                            intent = new Intent();
                            intent.putExtra("url", homeActiveLstBanners.get(position).getConnectUrl());
                            intent.putExtra("title", homeActiveLstBanners.get(position).getActiveName());
                            ActivityUtils.push(getActivity(), WebAct.class, intent);
                        }
                    }
                }).start();
    }
}
