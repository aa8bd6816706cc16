/*
 * Shows one provider's detail page: a header with name, subject, profession, counts, description
 * and avatar, above a paged list of their videos. The userId extra from the launching intent is
 * sent with a page number by call. Its response refills the header views built in initHead and
 * appends video beans to businessDetailedBeans, the list shared with MallAdapter. Pull-down
 * refresh goes back to page 1, while load-more moves to the next page only while the last response
 * said there is one.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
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
import com.talririx.bjch.hz.ylxm.adapter.HeaderAndFooterWrapper;
import com.talririx.bjch.hz.ylxm.adapter.MallAdapter;
import com.talririx.bjch.hz.ylxm.bean.BusinessDetailedBean;
import com.talririx.bjch.hz.ylxm.bean.PhysicianInfoBean;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//商家详情
public class BusinessDetailedAct extends BaseAct {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Page most recently requested: starts at 1, is reset to 1 by refresh, grows by one per
     * load-more and is sent as pageNo.
     */
    private int pageNesNum = 1;


    private HeaderAndFooterWrapper headerAndFooterWrapper;
    private MallAdapter adapter;
    private View mheader;

    // 内容头部 控件
    private TextView mBusinessName, mKemu, mProfession;
    // 讲师头像
    private CircleImageView mBusinessDesCircle;
    // 讲师收藏，视频
    private TextView mCollect, mVideos, mAbstractContent;
    // 用户id
    private String userId;
    // 是否还有下一页
    private Boolean next;

    /**
     * Backing list for MallAdapter; it holds every page loaded since the last page-1 response.
     */
    private List<BusinessDetailedBean> businessDetailedBeans = new ArrayList<>();

    @Override
    protected void setListener() {
        // Both colours have a zero alpha byte, so the refresh header and footer are drawn
        // transparent.
        mSmartRefreshLayout.setPrimaryColors(0x00ffffff, 0x00ffffff);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        // 开启下拉刷新
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The old rows are cleared only when the page-1 response arrives, and
                // finishRefresh is called there.
                pageNesNum = 1;
                call(userId,pageNesNum);
                refreshLayout.finishLoadMore();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // next is null until a successful response sets it, and Boolean.TRUE.equals treats
                // null as false, so an early load-more or a last page ends with the no-more-data
                // footer and no request is sent.
                if (Boolean.TRUE.equals(next)){
                    pageNesNum = pageNesNum + 1;
                    call(userId,pageNesNum);
                    // The load-more indicator is closed as soon as the request is sent, not when
                    // its response comes back.
                    refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        //获取用户id
        userId = getIntent().getStringExtra("userId");
        // Loads page 1 for the provider id passed under the key userId; a missing extra leaves
        // userId null.
        call(userId,pageNesNum);
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_business_detailed);
    }

    @Override
    protected void onContentAdded() {
        initHead();
        needHeader(true);
        immerBar(true);
        setTitle(R.string.business_more_info);
    }

    private void initHead() {
        // A grid with span count 1 lays the videos out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);

        adapter = new MallAdapter(this, businessDetailedBeans);

        headerAndFooterWrapper = new HeaderAndFooterWrapper(adapter);

        // Inflated without a parent, so the lookups below search this header view rather than the
        // activity layout.
        mheader = LayoutInflater.from(this).inflate(R.layout.head_business_detailed, null);
        headerAndFooterWrapper.addHeaderView(mheader);

        mBusinessName = mheader.findViewById(R.id.businessName);
        mKemu = mheader.findViewById(R.id.kemu);
        mBusinessDesCircle = mheader.findViewById(R.id.businessDesCircle);
        mProfession = mheader.findViewById(R.id.profession);
        mCollect = mheader.findViewById(R.id.businessCollect);
        mVideos = mheader.findViewById(R.id.videos);
        mAbstractContent = mheader.findViewById(R.id.abstractContent);

        mRecyclerView.setAdapter(headerAndFooterWrapper);
    }


    /**
     * Posts one page request built around a fresh timestamp: stime is that timestamp, sign is the
     * MD5 of the timestamp followed by the version string, and param comes from ParamUtil with the
     * same timestamp. The page parameter shadows the field and is final, so the callback sees the
     * page this request asked for, not a later field value.
     */
    private void call(String userId, final int pageNesNum) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", userId);
        mBody.put("pageNo",  pageNesNum + "");
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectYishiInfoById.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {

                // Only an active pull-down refresh is finished here; the first load and load-more
                // responses leave the refresh state alone.
                RefreshState state = mSmartRefreshLayout.getState();
                if (state == RefreshState.Refreshing){
                    mSmartRefreshLayout.finishRefresh();
                }
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Page 1 replaces the list so a refresh does not append copies of rows already
                    // shown; later pages append.
                    if (pageNesNum == 1){
                        businessDetailedBeans.clear();
                    }
                    next = jsonObject.getBoolean("next");
                    // 视频列表
                    JSONArray videoLst = jsonObject.getJSONArray("videoLst");
                    List<BusinessDetailedBean> beanList = JSON.parseArray(videoLst.toJSONString(), BusinessDetailedBean.class);
                    businessDetailedBeans.addAll(beanList);
                    // Notified on the wrapper because it, not MallAdapter, is the adapter attached
                    // to mRecyclerView.
                    headerAndFooterWrapper.notifyDataSetChanged();

                    JSONObject yishiDO = jsonObject.getJSONObject("yishiDO");
                    PhysicianInfoBean bean = JSON.parseObject(yishiDO.toJSONString(), PhysicianInfoBean.class);
                    // Each field is set to an empty string when TextUtil.isNull reports it empty,
                    // so a value from an earlier response does not stay on screen.
                    if (!TextUtil.isNull(bean.getUserName())) {
                        mBusinessName.setText(bean.getUserName());
                    } else {
                        mBusinessName.setText("");
                    }
                    if (!TextUtil.isNull(bean.getKemu())) {
                        mKemu.setText(bean.getKemu());
                    } else {
                        mKemu.setText("");
                    }
                    if (!TextUtil.isNull(bean.getProfession())) {
                        mProfession.setText(bean.getProfession());
                    } else {
                        mProfession.setText("");
                    }
                    if (!TextUtil.isNull(jsonObject.getString("shoucangCount"))) {
                        mCollect.setText(jsonObject.getString("shoucangCount"));
                    } else {
                        mCollect.setText("");
                    }

                    if (!TextUtil.isNull(jsonObject.getString("fabuCount"))) {
                        mVideos.setText(jsonObject.getString("fabuCount"));
                    } else {
                        mVideos.setText("");
                    }

                    if (!TextUtil.isNull(bean.getHosDesc())) {
                        mAbstractContent.setText(bean.getHosDesc());
                    } else {
                        mAbstractContent.setText("");
                    }

                    // The avatar loads only with a non-empty URL and while the activity is not
                    // destroyed, since the response can arrive after the page has been left; with
                    // no URL the previous image stays.
                    if (!TextUtil.isNull(bean.getImgUrl()) && !isDestroyed()) {
                        Glide.with(mContext)
                                .load(bean.getImgUrl())
                                .into(mBusinessDesCircle);
                    }
                } else {
                    // With bizSucc false the list and header stay unchanged and only the server's
                    // errMsg is shown.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {

                // A failed request still closes an active refresh so its indicator does not stay
                // open.
                RefreshState state = mSmartRefreshLayout.getState();
                if (state == RefreshState.Refreshing){
                    mSmartRefreshLayout.finishRefresh();
                }
                SysToast.showShort(e.errMsg);
            }
        });
    }
}
