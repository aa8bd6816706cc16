/*
 * Builds the home screen as a two-column product grid whose single header view holds a banner
 * pager, a scrolling notice marquee, an ad image, a horizontal nearby-hospital strip and shortcut
 * tiles. initParams wires the header and listeners first, then starts the POST requests. Every
 * request sends the same signed parameter map, and its callback reads the bizSucc flag to either
 * update a fragment-owned list or field or toast errMsg. The lists are handed to adapters and the
 * banner by reference, so responses clear and refill them in place and then notify. pageNum and
 * next connect the refresh and load-more listeners to goodList, while click handlers read the
 * lists and ad fields to launch detail or web screens behind a double-tap guard.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.talririx.bjch.hz.ylxm.act.AdverMoreAct;
import com.talririx.bjch.hz.ylxm.act.CommodityDetailsAct;
import com.talririx.bjch.hz.ylxm.act.HapperAct;
import com.talririx.bjch.hz.ylxm.act.HomeShopSearchAct;
import com.talririx.bjch.hz.ylxm.act.HospitalDetailsAct;
import com.talririx.bjch.hz.ylxm.act.InforAct;
import com.talririx.bjch.hz.ylxm.act.MessageAct;
import com.talririx.bjch.hz.ylxm.act.NearbyHospitalAct;
import com.talririx.bjch.hz.ylxm.act.NewSubjectAct;
import com.talririx.bjch.hz.ylxm.act.PhysicalAct;
import com.talririx.bjch.hz.ylxm.act.WebAct;
import com.talririx.bjch.hz.ylxm.adapter.ChainShopAdapter;
import com.talririx.bjch.hz.ylxm.adapter.HeaderAndFooterWrapper;
import com.talririx.bjch.hz.ylxm.adapter.NearbyHospitalAdapter;
import com.talririx.bjch.hz.ylxm.banner.HomeBanner;
import com.talririx.bjch.hz.ylxm.banner.ZoomOutPageTransformer;
import com.talririx.bjch.hz.ylxm.bean.HomeConsultBanner;
import com.talririx.bjch.hz.ylxm.bean.HomeShopBean;
import com.talririx.bjch.hz.ylxm.bean.NearbyHospitalBean;
import com.talririx.bjch.hz.ylxm.bean.NoteBean;
import com.talririx.bjch.hz.ylxm.bean.banner.HomeActiveLstBanner;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.MarqueeView;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Bound by ButterKnife from the layout; goodList's callbacks also read its state to close a
     * running refresh.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Header views below are looked up on mheader in initHead, not on the fragment root, because
     * they live inside the RecyclerView's header.
     */
    private HomeBanner mBanner;
    private LinearLayout mHomeIndicatorcator;
    private MarqueeView mMarquee;
    /**
     * The lists are passed by reference to adapters, the banner or the marquee and are never
     * reassigned here, only cleared and refilled, so a notify on the adapter is enough to show new
     * data.
     */
    private List<HomeActiveLstBanner> homeActiveLstBanners = new ArrayList<>();
    private List<NoteBean> noteBeans = new ArrayList<>();
    private List<HomeConsultBanner> homeAdvertBanners = new ArrayList<>();
    private List<HomeShopBean> homeShopBeans = new ArrayList<>();
    private List<NearbyHospitalBean> nearbyHospitalBeans = new ArrayList<>();
    /**
     * Shared Intent field that each click handler overwrites with a fresh Intent right before
     * launching a screen.
     */
    private Intent intent;
    /**
     * 1-based page of the product list most recently requested; load-more advances it before the
     * request and goodList rolls it back when that page fails.
     */
    private int pageNum = 1;
    /**
     * Server's "more pages" flag from the last successful goodList reply; it stays a Boolean
     * because the reply may lack the key, and a null then blocks load-more.
     */
    private Boolean next = false;
    /**
     * Fallback coordinates sent by NearbyHospital when the longitude or latitude preference is
     * empty.
     */
    private String lng = "120.204695";
    private String lat = "30.206994";
    /**
     * Province, city and area joined for the hospital most recently clicked, or an empty string
     * when any part is missing.
     */
    private String pca;
    private ChainShopAdapter adapter;
    /**
     * imgUrl, adName, subType, goodId and connectUrl all come from the adverCall reply and are
     * read later by the ad image click handler.
     */
    private String imgUrl = "";
    private String adName = "";
    private String subType = "";
    private String goodId = "";
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private View mheader;
    private NearbyHospitalAdapter nearbyHospitalAdapter;
    private TextView mChainSearch;
    private String connectUrl;
    private ImageView mHomeUrl;
    private TextView mAdvertMore;
    private TextView mPresentMore;
    private RecyclerView mExpertsSay;

    /**
     * Layout inflated for this fragment; it must contain the smartRefreshLayout and recyclerView
     * ids that ButterKnife binds.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initParams() {
        // initHead must run first: it creates the adapters, the wrapper and the header views that
        // every later request callback writes to.
        initHead();
        setListener();
        initData();
        // Starting at page 1 makes goodList clear homeShopBeans before adding, so the grid holds
        // only the first page.
        pageNum = 1;
        goodList(pageNum);
        banner();
        NearbyHospital();
    }

    private void setListener() {
        // Notices are fetched here, after initHead has already bound mMarquee, which the note
        // callback fills.
        note();
        mSmartRefreshLayout.setPrimaryColors(0xff0f26a9, 0xff0f26a9);
        // Auto load-more fires onLoadMore as the grid nears its end, without the user dragging up.
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull refresh reloads the first product page, hospitals, notices and the ad
                // image; the banner and the customer-service info are not fetched again.
                pageNum = 1;
                goodList(pageNum);
                NearbyHospital();
                note();
                adverCall();
                // The refresh indicator itself is closed later by goodList's callback when it sees
                // the Refreshing state.
                refreshLayout.finishLoadMore();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Boolean.TRUE.equals treats both false and null as no more pages, so the footer
                // closes without a request.
                if (!Boolean.TRUE.equals(next)) {
                    refreshLayout.finishLoadMore();
                    return;
                }
                // Advancing before the request means a failure leaves the field one ahead;
                // goodList's callbacks undo that, e.g. field 3 with page 3 failing goes back to 2
                // so the next load-more asks for 3 again.
                pageNum++;
                goodList(pageNum);
                // The footer is closed right away, without waiting for the reply; new items appear
                // when goodList notifies the adapters.
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void initHead() {
        // Two columns for the product cards; the header sits inside the same grid through the
        // wrapper below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new ChainShopAdapter(getActivity(), homeShopBeans);
        // The wrapper puts mheader before ChainShopAdapter's items, so it is the wrapper, not the
        // inner adapter, that the RecyclerView gets.
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // Inflated with a null parent, so the header gets no layout params from a container.
        mheader = LayoutInflater.from(getActivity()).inflate(R.layout.head_home_shop, null);
        headerAndFooterWrapper.addHeaderView(mheader);
        RelativeLayout mReport = mheader.findViewById(R.id.report);
        RelativeLayout mConsultation = mheader.findViewById(R.id.consultation);
        RelativeLayout mInforService = mheader.findViewById(R.id.inforService);
        RelativeLayout mHealthInquiry = mheader.findViewById(R.id.healthInquiry);
        RelativeLayout mHappiness = mheader.findViewById(R.id.happiness);
        mBanner = mheader.findViewById(R.id.homeBanner);
        mHomeIndicatorcator = mheader.findViewById(R.id.homeIndicator);
        mMarquee = (MarqueeView) mheader.findViewById(R.id.marquee_view);
        mChainSearch = (TextView) mheader.findViewById(R.id.chainSearch);
        RelativeLayout mRoleHospital = (RelativeLayout) mheader.findViewById(R.id.roleHospital);
        mHomeUrl = (ImageView) mheader.findViewById(R.id.homeUrl);
        ImageView mChainService = (ImageView) mheader.findViewById(R.id.chainService);
        mAdvertMore = (TextView) mheader.findViewById(R.id.advertMore);
        mPresentMore = (TextView) mheader.findViewById(R.id.presentMore);
        mExpertsSay = mheader.findViewById(R.id.expertsSay);
        // From here on, data changes must be notified to the wrapper as well, as goodList does.
        mRecyclerView.setAdapter(headerAndFooterWrapper);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // The hospital strip scrolls sideways inside the header, independently of the outer grid.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mExpertsSay.setLayoutManager(layoutManager);
        mExpertsSay.setItemAnimator(new DefaultItemAnimator());//设置item动画
        // Shares nearbyHospitalBeans with the click listener below, which indexes the same list by
        // position.
        nearbyHospitalAdapter = new NearbyHospitalAdapter(getActivity(), nearbyHospitalBeans);
        mExpertsSay.setAdapter(nearbyHospitalAdapter);

        // Role "0", "1" or "3" shows the hospital tile and strip and role "2" hides both; an empty
        // or other value leaves the layout's own visibility.
        if (!TextUtil.isNull(readStringPreference("role"))) {
            String role = readStringPreference("role");
            if ("0".equals(role) || "1".equals(role) || "3".equals(role)) {
                mRoleHospital.setVisibility(View.VISIBLE);
                mExpertsSay.setVisibility(View.VISIBLE);
            } else if ("2".equals(role)) {
                mRoleHospital.setVisibility(View.GONE);
                mExpertsSay.setVisibility(View.GONE);
            }
        }
        mChainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each launcher checks NoDoubleClickUtils first so a fast second tap does not push
                // the same screen twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), HomeShopSearchAct.class);
                }
            }
        });
        //预约体检
        mHealthInquiry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), PhysicalAct.class);
                }
            }
        });
        //幸福关爱
        mHappiness.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), HapperAct.class);
                }
            }
        });
        //附近医院更多
        mPresentMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), NearbyHospitalAct.class);
                }
            }
        });
        //广告更多
        mAdvertMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), AdverMoreAct.class);
                }
            }
        });
        nearbyHospitalAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // pca is built only when province, city and area are all non-empty, e.g. three
                // parts give their plain concatenation with no separator; otherwise it becomes "".
                if (TextUtil.isNull(nearbyHospitalBeans.get(position).getProvince()) || TextUtil.isNull(nearbyHospitalBeans.get(position).getCity()) || TextUtil.isNull(nearbyHospitalBeans.get(position).getArea())) {
                    pca = "";
                } else {
                    pca = nearbyHospitalBeans.get(position).getProvince() + nearbyHospitalBeans.get(position).getCity() + nearbyHospitalBeans.get(position).getArea();
                }
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Every field the details screen shows is copied from the clicked bean into
                    // extras, so that screen needs no extra request.
                    intent = new Intent();
                    intent.putExtra("pingjia", nearbyHospitalBeans.get(position).getPingjia());
                    intent.putExtra("hosCate", nearbyHospitalBeans.get(position).getHosCate());
                    intent.putExtra("address", nearbyHospitalBeans.get(position).getAddress());
                    intent.putExtra("longitude", nearbyHospitalBeans.get(position).getLongitude());
                    intent.putExtra("latitude", nearbyHospitalBeans.get(position).getLatitude());
                    intent.putExtra("hosName", nearbyHospitalBeans.get(position).getHosName());
                    intent.putExtra("hosImg", nearbyHospitalBeans.get(position).getHosImg());
                    intent.putExtra("desInfo", nearbyHospitalBeans.get(position).getDesInfo());
                    intent.putExtra("distance", nearbyHospitalBeans.get(position).getDistance());
                    intent.putExtra("pca", pca);
                    ActivityUtils.push(getActivity(), HospitalDetailsAct.class, intent);
                }

            }
        });
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    intent = new Intent();
                    // The same "point" of "1" and goodId pair is sent by the ad image handler when
                    // it opens CommodityDetailsAct.
                    intent.putExtra("point", "1");
                    intent.putExtra("goodId", homeShopBeans.get(position).getGoodId());
                    ActivityUtils.push(getActivity(), CommodityDetailsAct.class, intent);
                }
            }
        });

        //健康报告
        mReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Opens a fixed report page in WebAct, passing the page title in the "title"
                    // extra.
                    intent = new Intent();
                    intent.putExtra("url", "http://report.example/#/login");
                    intent.putExtra("title", "健康报告");
                    ActivityUtils.push(getActivity(), WebAct.class, intent);
                }
            }
        });
        //信息服务
        mInforService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), InforAct.class);
                }
            }
        });
        //连锁服务
        mChainService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(getActivity(), MessageAct.class);
                }
            }
        });
        //健康咨询
        mConsultation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // Consult sends a request and only opens a page once its reply arrives.
                    Consult();
                }
            }
        });
        //首页广告
        mHomeUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ad subType "1" opens the product goodId inside the app; any other subType, or
                // none, opens connectUrl in WebAct, and does nothing if that URL is empty.
                if (!TextUtil.isNull(subType)) {
                    if ("1".equals(subType)) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            intent = new Intent();
                            intent.putExtra("point", "1");
                            intent.putExtra("goodId", goodId);
                            ActivityUtils.push(getActivity(), CommodityDetailsAct.class, intent);
                        }
                    } else {
                        if (!TextUtil.isNull(connectUrl)) {
                            intent = new Intent();
                            intent.putExtra("url", connectUrl);
                            intent.putExtra("title", adName);
                            ActivityUtils.push(getActivity(), WebAct.class, intent);
                        }
                    }
                } else {
                    if (!TextUtil.isNull(connectUrl)) {
                        intent = new Intent();
                        intent.putExtra("url", connectUrl);
                        intent.putExtra("title", adName);
                        ActivityUtils.push(getActivity(), WebAct.class, intent);
                    }

                }
            }
        });
        // Customer-service info is fetched once here; the ad is fetched here and again on each
        // pull refresh.
        service();
        adverCall();


        mMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // Notices with subType "2" open NewSubjectAct and pass connectUrl as the "id"
                // extra; all others open connectUrl in WebAct, and only if it is non-empty.
                if (!TextUtil.isNull(noteBeans.get(position).getSubType())) {//非空判断是否为空
                    String subType = noteBeans.get(position).getSubType();
                    if ("2".equals(subType)) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            // This branch uses a local Intent, unlike the others, which reuse the
                            // shared field.
                            Intent intent = new Intent();
                            intent.putExtra("type", "2");
                            intent.putExtra("id", noteBeans.get(position).getConnectUrl());
                            ActivityUtils.push(getActivity(), NewSubjectAct.class, intent);
                        }
                    } else {
                        // The position indexes noteBeans directly, which works because note builds
                        // the marquee text list in the same order.
                        if (!TextUtil.isNull(noteBeans.get(position).getConnectUrl())) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {
                                intent = new Intent();
                                intent.putExtra("url", noteBeans.get(position).getConnectUrl());
                                intent.putExtra("title", noteBeans.get(position).getActiveName());
                                ActivityUtils.push(getActivity(), WebAct.class, intent);
                            }
                        }
                    }
                } else {
                    if (!TextUtil.isNull(noteBeans.get(position).getConnectUrl())) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            intent = new Intent();
                            intent.putExtra("url", noteBeans.get(position).getConnectUrl());
                            intent.putExtra("title", noteBeans.get(position).getActiveName());
                            ActivityUtils.push(getActivity(), WebAct.class, intent);
                        }
                    }
                }

            }
        });
    }


    private void adverCall() {
        // Every request signs with the current millisecond time: sign is the MD5 of the time
        // string followed by the version string, e.g. ts "12345" gives MD5 of "123451.0.7", and
        // stime carries the same ts so the server can check it.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectAdIndex.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String str) {
                JSONObject jsonObject = JSON.parseObject(str);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    JSONObject adDO = jsonObject.getJSONObject("adDO");
                    // The ad fields persist between calls, so a later reply overwrites what the
                    // image click handler will use.
                    connectUrl = adDO.getString("connectUrl");
                    imgUrl = adDO.getString("imgUrl");
                    adName = adDO.getString("adName");
                    // subType and goodId are stored as "" rather than null when missing, so the
                    // click handler's equals checks get a non-null value.
                    subType = TextUtil.isNull(adDO.getString("subType")) ? "" : adDO.getString("subType");
                    goodId = TextUtil.isNull(adDO.getString("goodId")) ? "" : adDO.getString("goodId");
                    // getActivity is checked because the reply can arrive after the fragment has
                    // detached, and Glide needs a live context.
                    if (!TextUtil.isNull(imgUrl) && getActivity() != null) {
                        Glide.with(getActivity()).load(imgUrl).into(mHomeUrl);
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


    private void service() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("param", ParamUtil.getParam(ts));
        // Returns the customer-service phone and WeChat contact, which are only saved, not shown
        // here.
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectKeFuInfo.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String str) {
                JSONObject jsonObject = JSON.parseObject(str);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String weixin = jsonObject.getString("weixin");
                    String cell = jsonObject.getString("cell");
                    // Stored under the preference keys "cellService" and "weixin"; nothing in this
                    // class reads them back.
                    writeStringPreference("cellService", cell);
                    writeStringPreference("weixin", weixin);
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

    private void NearbyHospital() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        // Saved coordinates take priority; each of lng and lat falls back to its default on its
        // own, so one can be saved and the other default.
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
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectNearHospitol.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String str) {
                JSONObject jsonObject = JSON.parseObject(str);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // The list is cleared before hosLst is checked, so a reply without hosLst
                    // leaves the strip empty rather than stale.
                    nearbyHospitalBeans.clear();
                    JSONArray hosLst = jsonObject.getJSONArray("hosLst");
                    if (hosLst != null) {
                        List<NearbyHospitalBean> nearbyHospitalBeanList = JSON.parseArray(hosLst.toJSONString(), NearbyHospitalBean.class);
                        nearbyHospitalBeans.addAll(nearbyHospitalBeanList);
                    }
                    nearbyHospitalAdapter.notifyDataSetChanged();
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
     * The parameter shadows the field, so the callbacks know which page this reply belongs to;
     * HomeFragment.this.pageNum reads the field.
     */
    private void goodList(int pageNum) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("pageNo", pageNum + "");
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectIndexTuiJianLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String str) {
                if (mSmartRefreshLayout != null) {//非空判断,可防止网络不好时，界面已关闭还回调
                    RefreshState state = mSmartRefreshLayout.getState();
                    if (state == RefreshState.Refreshing) {//正在刷新的时候
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
                JSONObject jsonObject = JSON.parseObject(str);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Page 1 replaces the grid's contents; any later page appends to them.
                    if (pageNum == 1) {
                        homeShopBeans.clear();
                    }
                    // next changes only on a successful reply, so a failed page keeps the previous
                    // flag.
                    next = jsonObject.getBoolean("next");
                    JSONArray goodList = jsonObject.getJSONArray("goodList");
                    if (goodList != null) {
                        List<HomeShopBean> chainMallBeanList = JSON.parseArray(goodList.toJSONString(), HomeShopBean.class);
                        homeShopBeans.addAll(chainMallBeanList);
                    }
                    adapter.notifyDataSetChanged();
                    // Both notifies are needed because the RecyclerView observes the wrapper, not
                    // ChainShopAdapter.
                    headerAndFooterWrapper.notifyDataSetChanged();
                } else {
                    // Undo the load-more increment only if no newer request has moved the field,
                    // e.g. a refresh that set it back to 1 meanwhile leaves it unchanged.
                    if (pageNum > 1 && HomeFragment.this.pageNum == pageNum) {
                        HomeFragment.this.pageNum = pageNum - 1;
                    }
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                // A failure must also end a running refresh, or the pull indicator would keep
                // spinning.
                RefreshState state = mSmartRefreshLayout.getState();
                if (state == RefreshState.Refreshing) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (pageNum > 1 && HomeFragment.this.pageNum == pageNum) {
                    HomeFragment.this.pageNum = pageNum - 1;
                }
                SysToast.showShort(e.errMsg);
            }
        });
    }

    private void Consult() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        // Same endpoint as banner and note; type "10" picks the consultation entry, while "1"
        // picks banners and "2" notices.
        mBody.put("type", "10");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String str) {
                JSONObject jsonObject = JSON.parseObject(str);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    homeAdvertBanners.clear();
                    JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                    List<HomeConsultBanner> noteBeanList = JSON.parseArray(activeLst.toJSONString(), HomeConsultBanner.class);
                    homeAdvertBanners.addAll(noteBeanList);
                    // Both branches return on the first pass, so only the first entry decides: an
                    // empty image URL shows a toast, otherwise its image URL opens in WebAct, and
                    // an empty list does nothing.
                    for (int index = 0; index < homeAdvertBanners.size(); index++) {
                        if (TextUtil.isNull(homeAdvertBanners.get(index).getImgUrl())) {
                            SysToast.showShort("未配置链接");
                            return;
                        }
                        intent = new Intent();
                        intent.putExtra("url", homeAdvertBanners.get(index).getImgUrl());
                        intent.putExtra("title", homeAdvertBanners.get(index).getActiveName());
                        ActivityUtils.push(getActivity(), WebAct.class, intent);
                        return;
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

    private void banner() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        // Type "1" asks the shared endpoint for the banner slides.
        mBody.put("type", "1");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String str) {
                // The banner's timed task is stopped before its data changes; bannerShow's start
                // runs afterwards with the new list.
                if (mBanner != null) {
                    mBanner.killDelayedTask();
                }
                JSONObject jsonObject = JSON.parseObject(str);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // An empty or missing activeLst leaves the current slides and list unchanged,
                    // though the timed task stays stopped.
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

    private void note() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        // Type "2" asks the shared endpoint for the marquee notices.
        mBody.put("type", "2");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String str) {
                JSONObject jsonObject = JSON.parseObject(str);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    noteBeans.clear();
                    JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                    List<NoteBean> noteBeanList = JSON.parseArray(activeLst.toJSONString(), NoteBean.class);
                    noteBeans.addAll(noteBeanList);
                    // The titles are added in the same order as noteBeans, so the marquee's click
                    // position maps back to the right notice.
                    List<String> info = new ArrayList<>();
                    for (int i = 0; i < noteBeans.size(); i++) {
                        info.add(noteBeans.get(i).getActiveName());
                    }
                    mMarquee.startWithList(info);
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
        // The offscreen limit equals the slide count, so every page is kept alive, e.g. 4 slides
        // keep all 4 views.
        mBanner.setOffscreenPageLimit(homeActiveLstBanners.size());
        mBanner.setDataOrigin(homeActiveLstBanners)
                .setSwitchAnimation(new ZoomOutPageTransformer())
                .setIndicatorLayoutParam(mHomeIndicatorcator, R.drawable.indicator_select)
                .setViewPagerScroller(1000)
                .setRoundRadius(0)
                .setOnItemClickListener(new HomeBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A slide opens only when it has both a link and a name, since the name
                        // becomes the WebAct title.
                        if (!TextUtil.isNull(homeActiveLstBanners.get(position).getConnectUrl()) && !TextUtil.isNull(homeActiveLstBanners.get(position).getActiveName())) {
                            intent = new Intent();
                            intent.putExtra("url", homeActiveLstBanners.get(position).getConnectUrl());
                            intent.putExtra("title", homeActiveLstBanners.get(position).getActiveName());
                            ActivityUtils.push(getActivity(), WebAct.class, intent);
                        }
                    }
                })
                .start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scroll resumes when the screen returns, matching the kill in onPause.
        if (mBanner != null)
            mBanner.executeDelayedTask();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-scroll stops while the fragment is not visible.
        if (mBanner != null)
            mBanner.killDelayedTask();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the task once more on destroy, in case it was started after the last pause.
        if (mBanner != null)
            mBanner.killDelayedTask();
    }

    private void initData() {
    }
}
