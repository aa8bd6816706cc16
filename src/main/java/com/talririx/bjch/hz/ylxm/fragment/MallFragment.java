/*
 * Builds a shopping screen from a two-column goods grid whose single header view holds a banner
 * carousel, a scrolling notice strip, a horizontal category bar, a two-column shop grid and three
 * image tiles, each filled by its own signed POST request. initParams inflates that header and
 * creates the adapters before any response can be handled, because every callback clears and
 * refills a list field and then notifies the adapter or view that shows it. The category response
 * selects the first category and requests page 1 of its goods. Later pages come from load-more
 * while the server's next flag is true, and pull-to-refresh starts again at page 1. The fields
 * pageNum, cateNo and next are shared by the refresh, load-more, category-click and goods-response
 * paths.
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
import com.talririx.bjch.hz.ylxm.act.CommodityDetailsAct;
import com.talririx.bjch.hz.ylxm.act.DisplayAct;
import com.talririx.bjch.hz.ylxm.act.DisplayDetailedAct;
import com.talririx.bjch.hz.ylxm.act.HomeShopSearchAct;
import com.talririx.bjch.hz.ylxm.act.MallDetailedListAct;
import com.talririx.bjch.hz.ylxm.act.NewSubjectAct;
import com.talririx.bjch.hz.ylxm.act.ShopCard;
import com.talririx.bjch.hz.ylxm.act.WebAct;
import com.talririx.bjch.hz.ylxm.adapter.DisplayAdapter;
import com.talririx.bjch.hz.ylxm.adapter.HeaderAndFooterWrapper;
import com.talririx.bjch.hz.ylxm.adapter.MallShopAdapter;
import com.talririx.bjch.hz.ylxm.adapter.MallTitleAdapter;
import com.talririx.bjch.hz.ylxm.banner.SuperBanner;
import com.talririx.bjch.hz.ylxm.banner.ZoomOutPageTransformer;
import com.talririx.bjch.hz.ylxm.bean.AdvertBean;
import com.talririx.bjch.hz.ylxm.bean.DisplayBean;
import com.talririx.bjch.hz.ylxm.bean.HotCakeBean;
import com.talririx.bjch.hz.ylxm.bean.MallActiveLstBanner;
import com.talririx.bjch.hz.ylxm.bean.MallClassifyTypeBean;
import com.talririx.bjch.hz.ylxm.bean.MallNoteBean;
import com.talririx.bjch.hz.ylxm.bean.MallShopBean;
import com.talririx.bjch.hz.ylxm.bean.SubsidyBean;
import com.talririx.bjch.hz.ylxm.dialog.ServiceDialog;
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

/**
 * 功能：商城
 */
public class MallFragment extends BaseFragment {
    /**
     * Outer goods grid. Its adapter is the header wrapper, so the whole header (banner, notices,
     * categories, shops, tiles) scrolls together with the goods.
     */
    @BindView(R.id.mallRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Wraps the goods grid for pull-to-refresh and load-more. goodList ends its refreshing state
     * when a goods response or failure arrives.
     */
    @BindView(R.id.mallSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Header inflated once in initData. Every header widget below is looked up from it, so these
     * fields stay null until initData has run.
     */
    private View mheader;
    private TextView mDisplayMore;
    private SuperBanner mBanner;
    private LinearLayout mMallIndicatorcator;
    private MarqueeView mMarquee;
    private ImageView mSubsidy;
    /**
     * mRecycleTitle is the category bar; it gets its layout manager and adapter only in TypeTitle,
     * after categories arrive. mDisplay is the shop grid, set up in initData.
     */
    private RecyclerView mRecycleTitle,mDisplay;
    /**
     * Image tiles: hotCake loads into mHot and adver into mUrlAdvert. Clicking either opens
     * MallDetailedListAct with a different type extra.
     */
    private ImageView mHot,mUrlAdvert;


    //适配器
    private MallShopAdapter adapter;
    /**
     * Recreated on every successful category response, because TypeTitle builds a new adapter each
     * time.
     */
    private MallTitleAdapter titleAdapter;
    /**
     * Adds mheader as a header row around adapter. goodList notifies both after appending goods,
     * because the RecyclerView is attached to the wrapper.
     */
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Shop grid adapter over displayBeans. display() refills that list and notifies this adapter.
     */
    private DisplayAdapter displayAdapter;
    //集合
    private List<MallActiveLstBanner> mallActiveLstBanners = new ArrayList<>();
    private List<MallClassifyTypeBean> classifyTypeBeans = new ArrayList<>();
    private List<DisplayBean> displayBeans = new ArrayList<>();
    private List<MallShopBean> mallShopBeans = new ArrayList<>();
    private List<MallNoteBean> mallNoteBeans = new ArrayList<>();
    private List<HotCakeBean> hotCakeBeans = new ArrayList<>();
    private List<SubsidyBean> subsidyBeans = new ArrayList<>();
    private List<AdvertBean> advertBeans = new ArrayList<>();
    /**
     * Category code of the selected title, sent as cateId. It is null until the first category
     * response sets it to the first category's code.
     */
    private String cateNo;
    /**
     * Page to request next. It is 1 after refresh or a category click, which makes goodList
     * replace the goods. Load-more increments it, and a failed load rolls it back.
     */
    private int pageNum = 1;
    /**
     * Reused by several click handlers below; others build a local Intent instead.
     */
    private Intent intent;
    /**
     * "next" flag from the last successful goods response. It is compared with
     * Boolean.TRUE.equals, so a null value blocks load-more exactly like false.
     */
    private Boolean next = false;

    @Override
    protected int getLayoutId() {
        // Layout that must contain the grid and refresh views bound above.
        return R.layout.fragment_mall;
    }

    @Override
    protected void initParams() {
        // initData must run first: it inflates the header, looks up mBanner, mMarquee,
        // mRecycleTitle and mDisplay, and creates the adapters that the banner, shop, notice and
        // category callbacks use.
        initData();
        // The banner request; its success handler configures and starts the carousel through
        // bannerShow.
        banner();
        setListener();
        //商品分类标题
        shopClassify();
    }

    /**
     * Starts the shop-grid and notice requests and sets up the refresh and load-more behaviour.
     */
    private void setListener() {
        // display() notifies displayAdapter, which initData has already created by the time this
        // runs.
        display();

        // The same colour value is passed for both primary colours of the refresh header.
        mSmartRefreshLayout.setPrimaryColors(0xff0f26a9, 0xff0f26a9);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and refetches only the shops, the notices and the
                // goods of the current cateNo. Banner, tiles and categories keep their earlier
                // data. goodList ends the refreshing state when its response or failure comes
                // back.
                pageNum = 1;
                display();
                mallNote();
                goodList(pageNum, cateNo);
                refreshLayout.finishLoadMore();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: pageNum 2 with next true becomes 3 and page 3 is requested. With next
                // false or null, pageNum is unchanged and nothing is fetched.
                if (Boolean.TRUE.equals(next)) {
                    pageNum++;
                    goodList(pageNum, cateNo);
                }
                // Closes the load-more state at once, without waiting for the request; its
                // response later appends to the grid.
                refreshLayout.finishLoadMore();
            }
        });
        // First load of the notice strip; refresh calls mallNote again.
        mallNote();
    }

    private void initData() {

        // Three independent tile requests. Each response loads an image into its own header
        // ImageView.
        hotCake();
        subsidy();
        adver();

        // Goods are shown two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MallShopAdapter(getActivity(), mallShopBeans);
        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        // Inflated without a parent; it becomes a row only through the wrapper's addHeaderView.
        mheader = LayoutInflater.from(getActivity()).inflate(R.layout.head_mall_content, null);
        headerAndFooterWrapper.addHeaderView(mheader);

        ImageView mChainService = mheader.findViewById(R.id.chainService);
        ImageView mCardShop  = mheader.findViewById(R.id.cardShop);
        mBanner = mheader.findViewById(R.id.mallBanner);
        mMallIndicatorcator = mheader.findViewById(R.id.homeIndicator);
        mMarquee = mheader.findViewById(R.id.marquee_view);
        TextView mChainSearch = mheader.findViewById(R.id.chainSearch);

        RelativeLayout mSupplier  =  mheader.findViewById(R.id.supplier);
        RelativeLayout mCakes  = mheader.findViewById(R.id.cakes);

        mDisplay = mheader.findViewById(R.id.display);
        mDisplayMore = mheader.findViewById(R.id.displayMore);
        mHot = mheader.findViewById(R.id.hot);
        mSubsidy = mheader.findViewById(R.id.subsidy);
        mUrlAdvert = mheader.findViewById(R.id.urlAdvert);
        mRecycleTitle = mheader.findViewById(R.id.recycle_title);
        // The wrapper is attached after the header has been added to it.
        mRecyclerView.setAdapter(headerAndFooterWrapper);

        //判断角色身份
        if (!TextUtil.isNull(readStringPreference("role"))) {
            String role = readStringPreference("role");
            if ("0".equals(role)) {
                mCakes.setVisibility(View.VISIBLE);
                mUrlAdvert.setVisibility(View.VISIBLE);
                mSupplier.setVisibility(View.GONE);
            } else if ("1".equals(role)) {
                mCakes.setVisibility(View.GONE);
                mUrlAdvert.setVisibility(View.GONE);
                mSupplier.setVisibility(View.VISIBLE);
            } else if ("2".equals(role)) {
                mCakes.setVisibility(View.GONE);
                mUrlAdvert.setVisibility(View.GONE);
                mSupplier.setVisibility(View.VISIBLE);
            } else if ("3".equals(role)) {
                mCakes.setVisibility(View.GONE);
                mUrlAdvert.setVisibility(View.GONE);
                mSupplier.setVisibility(View.VISIBLE);
            }
        }

        mChainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each navigation in this file that checks NoDoubleClickUtils.isDoubleClick is
                // skipped when that call returns true.
                if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                    ActivityUtils.push(getActivity(), HomeShopSearchAct.class);
                }
            }
        });
        mCardShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                    ActivityUtils.push(getActivity(), ShopCard.class);
                }
            }
        });

        mHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                    intent = new Intent();
                    // The three tiles open the same list screen, told apart only by the type
                    // extra: mHot sends "1", mSubsidy "2" and mUrlAdvert "3".
                    intent.putExtra("type", "1");
                    ActivityUtils.push(getActivity(), MallDetailedListAct.class, intent);
                }
            }
        });
        mSubsidy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                    intent = new Intent();
                    intent.putExtra("type", "2");
                    ActivityUtils.push(getActivity(), MallDetailedListAct.class, intent);
                }
            }
        });

        mUrlAdvert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                    intent = new Intent();
                    intent.putExtra("type", "3");
                    ActivityUtils.push(getActivity(), MallDetailedListAct.class, intent);
                }
            }
        });



        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(),2);
        // Shops are shown two per row inside the header.
        mDisplay.setLayoutManager(layoutManager);
        displayAdapter = new DisplayAdapter(getActivity(),displayBeans);
        mDisplay.setAdapter(displayAdapter);
        //item样式点击事件
        displayAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                    Intent intent = new Intent();
                    // Position indexes displayBeans directly. Shop id, avatar URL and name are
                    // passed so the detail screen can show them.
                    intent.putExtra("shopId",displayBeans.get(position).getShopId());
                    intent.putExtra("headUrl",displayBeans.get(position).getHeadUrl());
                    intent.putExtra("shopName",displayBeans.get(position).getShopName());
                    ActivityUtils.push(getActivity(),DisplayDetailedAct.class,intent);
                }
            }
        });

        mDisplayMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                    // Opens the full shop list screen with no extras.
                    ActivityUtils.push(getActivity(),DisplayAct.class);
                }
            }
        });

        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                     intent = new Intent();
                    intent.putExtra("point", "1");
                    // Position indexes mallShopBeans directly. The goods detail screen receives
                    // the good id and a fixed "point" extra of "1".
                    intent.putExtra("goodId",mallShopBeans.get(position).getGoodId());
                    ActivityUtils.push(getActivity(), CommodityDetailsAct.class,intent);
                }
            }
        });
        mChainService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                    // Contact values are read from preferences at click time, so the dialog shows
                    // whatever is stored when it is opened.
                    ServiceDialog.ServiceDialog(getActivity(),
                            readStringPreference("cellService"),
                            readStringPreference("weixin"));
                }
            }
        });

        mMarquee.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                // A notice whose subType is "2" opens NewSubjectAct, passing its connectUrl as the
                // "id" extra. Any other or empty subType opens WebAct with the URL and the notice
                // name as title, but only when connectUrl is non-empty; otherwise the tap does
                // nothing.
                if (!TextUtil.isNull(mallNoteBeans.get(position).getSubType())) {
                    String subType = mallNoteBeans.get(position).getSubType();
                    if ("2".equals(subType)) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                            Intent intent = new Intent();
                            intent.putExtra("type", "2");
                            intent.putExtra("id", mallNoteBeans.get(position).getConnectUrl());
                            ActivityUtils.push(getActivity(), NewSubjectAct.class, intent);
                        }
                    } else {
                        if (!TextUtil.isNull(mallNoteBeans.get(position).getConnectUrl())) {
                            if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                                intent = new Intent();
                                intent.putExtra("url", mallNoteBeans.get(position).getConnectUrl());
                                intent.putExtra("title", mallNoteBeans.get(position).getActiveName());
                                ActivityUtils.push(getActivity(), WebAct.class, intent);
                            }
                        }
                    }
                } else {
                    if (!TextUtil.isNull(mallNoteBeans.get(position).getConnectUrl())) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {//防止多次点击
                            intent = new Intent();
                            intent.putExtra("url", mallNoteBeans.get(position).getConnectUrl());
                            intent.putExtra("title", mallNoteBeans.get(position).getActiveName());
                            ActivityUtils.push(getActivity(), WebAct.class, intent);
                        }
                    }
                }
            }
        });
    }



    /**
     * Loads the mHot tile image by sending type "7" to the endpoint banner() also uses. Every
     * request in this file builds the same base body: appType, version, a sign from Md5Encrypt
     * over the timestamp followed by the version, the timestamp as stime, a token from id(), and
     * ParamUtil's param for that timestamp. Example: ts "123" gives sign input "1231.0.7".
     */
    private void hotCake() {
        // One timestamp feeds sign, stime and param, so the three values agree.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts +"1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("type", "7");
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                // On success the list is cleared before parsing. On a business failure the
                // server's errMsg is shown and the list keeps its old entries.
                if (bizSucc) {
                    hotCakeBeans.clear();
                    if (!TextUtil.isNull(jsonObject.getString("activeLst"))) {
                        JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                        List<HotCakeBean> homeAllBanners = JSON.parseArray(activeLst.toJSONString(), HotCakeBean.class);
                        hotCakeBeans.addAll(homeAllBanners);
                        // Every entry with a non-empty image URL is loaded into the same mHot
                        // view, so later entries replace earlier ones. A load is skipped when
                        // getActivity() is null.
                        for (int i = 0; i < hotCakeBeans.size(); i++) {
                            if (!TextUtil.isNull(hotCakeBeans.get(i).getImgUrl()) && getActivity() != null) {
                                Glide.with(getActivity()).load(hotCakeBeans.get(i).getImgUrl()).into(mHot);
                            }
                        }
                    }
                } else {
                    String errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }
            }
            @Override
            public void onFail(HttpException httpException) {
                // Network failures only show the message; hotCakeBeans and the tile are left as
                // they were.
                SysToast.showShort(httpException.errMsg);

            }
        });
    }


    /**
     * Same flow as hotCake with type "8": the images go into the mSubsidy tile.
     */
    private void subsidy() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts +"1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("type", "8");
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    subsidyBeans.clear();
                    if (!TextUtil.isNull(jsonObject.getString("activeLst"))) {
                        JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                        List<SubsidyBean> homeAllBanners = JSON.parseArray(activeLst.toJSONString(), SubsidyBean.class);
                        subsidyBeans.addAll(homeAllBanners);
                        for (int i = 0; i < subsidyBeans.size(); i++) {
                            // Later URLs replace earlier ones on the same mSubsidy view. Loading
                            // is skipped while the fragment has no activity.
                            if (!TextUtil.isNull(subsidyBeans.get(i).getImgUrl()) && getActivity() != null) {
                                Glide.with(getActivity()).load(subsidyBeans.get(i).getImgUrl()).into(mSubsidy);
                            }
                        }
                    }
                } else {
                    String errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }
            }
            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);

            }
        });
    }


    /**
     * Same flow as hotCake with type "9": the images go into the mUrlAdvert tile. That tile is
     * visible only for role "0".
     */
    private void adver() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts +"1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("type", "9");
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    advertBeans.clear();
                    if (!TextUtil.isNull(jsonObject.getString("activeLst"))) {
                        JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                        List<AdvertBean> homeAllBanners = JSON.parseArray(activeLst.toJSONString(), AdvertBean.class);
                        advertBeans.addAll(homeAllBanners);
                        for (int i = 0; i < advertBeans.size(); i++) {
                            // Later URLs replace earlier ones on the same mUrlAdvert view.
                            if (!TextUtil.isNull(advertBeans.get(i).getImgUrl()) && getActivity() != null) {
                                Glide.with(getActivity()).load(advertBeans.get(i).getImgUrl()).into(mUrlAdvert);
                            }
                        }
                    }
                } else {
                    String errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }
            }
            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);

            }
        });
    }



    /**
     * Fetches the header shop grid. The body has no type field, and the response replaces
     * displayBeans before displayAdapter is notified.
     */
    private void display() {
        {
            String ts = String.valueOf(System.currentTimeMillis());
            HashMap<String, String> mBody = new HashMap<>();
            mBody.put("appType", "ANDROID");
            mBody.put("version","1.0.7");
            mBody.put("sign", Md5Encrypt.toMD5High(ts +"1.0.7"));
            mBody.put("stime", ts);
            mBody.put("token", id(getActivity()));
            mBody.put("param", ParamUtil.getParam(ts));
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectIndexShopLst.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {

                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        // Cleared on every success, so a refresh cannot duplicate shops.
                        displayBeans.clear();
                        if (!TextUtil.isNull(jsonObject.getString("shopIndexLst"))) {
                            JSONArray shopIndexLst = jsonObject.getJSONArray("shopIndexLst");
                            List<DisplayBean> displayBeanList = JSON.parseArray(shopIndexLst.toJSONString(), DisplayBean.class);
                            displayBeans.addAll(displayBeanList);
                            if (shopIndexLst != null) {
                                displayAdapter.notifyDataSetChanged();
                            }
                        }
                    } else {

                        String errMsg = jsonObject.getString("errMsg");
                        SysToast.showShort(errMsg);
                    }
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);

                }
            });

        }

    }




    /**
     * 加载banner图集合
     */
    private void banner() {
        // Banner images use type "3". A successful non-empty list is handed to bannerShow.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts +"1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("type", "3");
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    mallActiveLstBanners.clear();
                    // bannerShow runs only when activeLst is non-empty.
                    if (!TextUtil.isNull(jsonObject.getString("activeLst"))) {
                        JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                        List<MallActiveLstBanner> homeAllBanners = JSON.parseArray(activeLst.toJSONString(), MallActiveLstBanner.class);
                        mallActiveLstBanners.addAll(homeAllBanners);
                        bannerShow();
                    }
                } else {
                    String errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * banner显示
     */
    private void bannerShow() {
        // An off-screen limit equal to the banner count keeps every page alive; with 5 banners the
        // limit is 5.
        mBanner.setOffscreenPageLimit(mallActiveLstBanners.size());
        // Configures the carousel from mallActiveLstBanners and starts it. The indicator dots go
        // into mMallIndicatorcator.
        mBanner.setDataOrigin(mallActiveLstBanners).setSwitchAnimation(new ZoomOutPageTransformer())
                .setIndicatorLayoutParam(mMallIndicatorcator, R.drawable.indicator_select)
                .setViewPagerScroller(1000)
                .setRoundRadius(0)
                .setOnItemClickListener(new SuperBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // A banner tap opens WebAct only when both the URL and the name are
                        // non-empty; otherwise it is ignored.
                        if (!TextUtil.isNull(mallActiveLstBanners.get(position).getConnectUrl())) {
                            if (!TextUtil.isNull(mallActiveLstBanners.get(position).getActiveName())) {
                                intent = new Intent();
                                intent.putExtra("url", mallActiveLstBanners.get(position).getConnectUrl());
                                intent.putExtra("title", mallActiveLstBanners.get(position).getActiveName());
                                ActivityUtils.push(getActivity(), WebAct.class, intent);
                            }
                        }
                    }
                })
                .start();
    }

    /**
     * 商品列表标题
     */
    private void shopClassify() {
        // Requests the category list with type "1" and also sends the stored userId.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts +"1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("type", "1");
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectCateLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    classifyTypeBeans.clear();
                    // TypeTitle runs only for a non-empty cateList, so an empty list leaves cateNo
                    // unset and loads no goods.
                    if (!TextUtil.isNull(jsonObject.getString("cateList"))) {
                        JSONArray cateList = jsonObject.getJSONArray("cateList");
                        List<MallClassifyTypeBean> homeAllBanners = JSON.parseArray(cateList.toJSONString(), MallClassifyTypeBean.class);
                        classifyTypeBeans.addAll(homeAllBanners);
                        //调用商品分类标题适配器
                        TypeTitle();
                    }
                } else {
                    String errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }
            }
            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }


    /**
     * 商品分类标题
     */
    private void TypeTitle() {
        //改变方向：横向
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Categories scroll horizontally in a single row.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleTitle.setLayoutManager(layoutManager);
        mRecycleTitle.setItemAnimator(new DefaultItemAnimator());
        //初始化适配器
        titleAdapter = new MallTitleAdapter(getActivity(), classifyTypeBeans);
        // The new adapter shows classifyTypeBeans; the loop below sets their isSelected flags.
        mRecycleTitle.setAdapter(titleAdapter);
        // Only index 0 is selected and loads goods. Example: categories [A, B, C] set cateNo to
        // A's code, request goodList(pageNum, A), and leave B and C unselected. At start pageNum
        // is 1.
        for (int i = 0; i < classifyTypeBeans.size(); i++) {
            if (i == 0) {
                cateNo = classifyTypeBeans.get(0).getCateNo();
                classifyTypeBeans.get(i).isSelected = true;
                //调用商品列表数据
                goodList(pageNum, cateNo);
            } else {
                classifyTypeBeans.get(i).isSelected = false;
            }
        }
        //点击事件，改变显示样式和请求数据
        titleAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A category tap goes back to page 1, so goodList clears the old category's goods
                // before adding the new ones.
                pageNum = 1;
                cateNo = classifyTypeBeans.get(position).getCateNo();
                // Exactly one title, the tapped one, stays selected, and the adapter is redrawn
                // before the goods are reloaded.
                for (int j = 0; j < classifyTypeBeans.size(); j++) {
                    if (position == j) {
                        classifyTypeBeans.get(j).isSelected = true;
                    } else {
                        classifyTypeBeans.get(j).isSelected = false;
                    }
                }
                titleAdapter.notifyDataSetChanged();
                goodList(pageNum, cateNo);
            }
        });

    }

    /**
     * 商品列表
     *
     * @param cateNo  分类编码
     */
    private void goodList(int pageNum, String cateNo) {
        // The pageNum parameter hides the field, so the callbacks below use the page this request
        // was made for, not any later value of the field.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts +"1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("pageNo", pageNum + "");
        // The selected category code is sent as cateId.
        mBody.put("cateId", cateNo);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectGoodsLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // Ends a running refresh on any response, before parsing, so a business error also
                // ends it.
                if (mSmartRefreshLayout != null) {//关闭刷新loading
                    RefreshState state = mSmartRefreshLayout.getState();
                    if (state == RefreshState.Refreshing) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Page 1 replaces the goods; higher pages append. Example: page 2 with 10
                    // goods after 10 existing ones gives 20.
                    if (pageNum == 1) {//如果是刷新，清除数据，重新添加
                        mallShopBeans.clear();
                    }
                    // Stored for the load-more listener, which requests another page only when
                    // this is true.
                    next = jsonObject.getBoolean("next") ;
                    JSONArray goodList = jsonObject.getJSONArray("goodList");

                    // A missing goodList adds nothing and skips the notify calls.
                    if (goodList != null) {
                        List<MallShopBean> chainMallBeanList = JSON.parseArray(goodList.toJSONString(), MallShopBean.class);
                        mallShopBeans.addAll(chainMallBeanList);
                        adapter.notifyDataSetChanged();
                        headerAndFooterWrapper.notifyDataSetChanged();
                    }
                } else {
                    String errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Rolls back only if the field still holds the failed page. Example: page 3 fails
                // while the field is 3, so it becomes 2 and the next load-more asks for 3 again.
                // If a refresh already reset the field to 1, it is left alone.
                if (pageNum > 1 && MallFragment.this.pageNum == pageNum) {
                    MallFragment.this.pageNum = pageNum - 1;
                }
                // A failed request also ends a running refresh.
                RefreshState state = mSmartRefreshLayout.getState();
                if (state == RefreshState.Refreshing) {
                    mSmartRefreshLayout.finishRefresh();
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * 商城通知
     */
    private void mallNote() {
        // Notices use type "4". Their names feed the marquee, and mallNoteBeans backs its click
        // handler.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version","1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts +"1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("type", "4");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBannerLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    mallNoteBeans.clear();
                    // A missing activeLst leaves the list empty, and the marquee then gets an
                    // empty list.
                    JSONArray activeLst = jsonObject.getJSONArray("activeLst");
                    if (activeLst != null) {
                        List<MallNoteBean> noteBeanList = JSON.parseArray(activeLst.toJSONString(), MallNoteBean.class);
                        mallNoteBeans.addAll(noteBeanList);
                    }
                    // Names are added in list order, so marquee position i matches mallNoteBeans
                    // index i in the click handler.
                    List<String> info = new ArrayList<>();
                    for (int i = 0; i < mallNoteBeans.size(); i++) {
                        info.add(mallNoteBeans.get(i).getActiveName());
                    }
                    mMarquee.startWithList(info);
                } else {
                    String errMsg = jsonObject.getString("errMsg");
                    SysToast.showShort(errMsg);
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mBanner != null) {
            // Restarts the banner's delayed task when the screen returns.
            mBanner.executeDelayedTask();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanner != null) {
            // Stops the banner's delayed task while the fragment is paused.
            mBanner.killDelayedTask();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also stops the banner's delayed task when the fragment is destroyed.
        if (mBanner != null)
            mBanner.killDelayedTask();
    }
}
