/*
 * Shows one shop's goods in a two-column grid with pull-to-refresh and paged load-more, plus a
 * button for whether the user has collected that shop. initData reads shopId, headUrl and shopName
 * from the launching intent, asks the server for the collect state and fetches page 1. setListener
 * wires refresh to refetch page 1, and load-more to fetch the next page while the last response
 * reported more. call() fills the shared mallShopBeans list that the adapter displays, and flg
 * holds the collect state that the collect button reads to choose between adding and removing.
 * Every request carries the same timestamp, sign, token and param fields.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.MallShopAdapter;
import com.talririx.bjch.hz.ylxm.bean.MallShopBean;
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
import com.talririx.bjch.hz.ylxm.utils.UserUtils;
import com.talririx.bjch.hz.ylxm.widget.ItemClickLinearLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商家出售商品展示
 */
public class DisplayDetailedAct extends BaseAct {
    @BindView(R.id.circleDetails)
    CircleImageView mCircleDetails;
    @BindView(R.id.displayName)
    TextView mDisplayName;
    @BindView(R.id.displayNumber)
    TextView mDisplayNumber;
    @BindView(R.id.disPlayCollect)
    ImageView mDisPlayCollect;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Backing list shared with the adapter. call() clears it on page 1, appends later pages, then
     * notifies the adapter.
     */
    private List<MallShopBean> mallShopBeans = new ArrayList<>();
    /**
     * Page most recently requested. It starts at 1, is reset by refresh, raised by load-more, and
     * stepped back by a failed load-more in call().
     */
    private int pageNum = 1;
    /**
     * Copied from the "next" field of each successful page response. While false, load-more ends
     * in the no-more-data state, which also holds before the first response arrives.
     */
    private Boolean next = false;
    private MallShopAdapter adapter;
    /**
     * Collect state: 0 makes the next tap add the shop to collections, 1 makes it remove it. Only
     * server responses in isCollect() and collect() set it.
     */
    private Integer flg = 0;
    private Intent intent;
    /**
     * Shop whose goods and collect state are loaded. It is read once in initData and reused by
     * refresh, load-more and collect().
     */
    private String shopId;

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(0xffffff,0xffffff);
        mSmartRefreshLayout.setEnableAutoLoadMore(true);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 so that the response clears the list instead of
                // appending to it.
                pageNum = 1;
                call(shopId,pageNum);
                refreshLayout.finishLoadMore();
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: with next true and pageNum 2, this requests page 3. If that request
                // fails, call() sets pageNum back to 2, so the next load-more asks for page 3
                // again.
                if (next){
                    pageNum ++;
                    call(shopId,pageNum);
                    refreshLayout.finishLoadMore();
                }else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        // Any extra may be absent. headUrl and shopName only change the header when non-empty.
        shopId = getIntent().getStringExtra("shopId");
        String headUrl = getIntent().getStringExtra("headUrl");
        String shopName = getIntent().getStringExtra("shopName");
        // The collect state is requested even when shopId is empty, but goods are only fetched
        // when it is present.
        isCollect(shopId);
        if (!TextUtil.isNull(shopId)){
            call(shopId,pageNum);
        }
        if (!TextUtil.isNull(headUrl)){
            UserUtils.showAvatar(this,headUrl,mCircleDetails);
        }
        if (!TextUtil.isNull(shopName)){
            mDisplayName.setText(shopName);
        }else {
            mDisplayName.setText("");
        }
        if (!TextUtil.isNull(shopName)){
            mDisplayNumber.setText(shopName);
        }else {
            mDisplayNumber.setText("商品数量0");
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter holds the same list instance that call() mutates, so notifyDataSetChanged
        // alone is enough to redraw the grid.
        adapter = new MallShopAdapter(this,mallShopBeans);
        mRecyclerView.setAdapter(adapter);
        //点击商品
        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mallShopBeans directly, which matches the adapter because
                // both use the same list. The chosen good's id and a "point" extra go to the
                // details screen.
                if (! NoDoubleClickUtils.isDoubleClick()){
                    intent = new Intent();
                    intent.putExtra("point","3");
                    intent.putExtra("goodId",mallShopBeans.get(position).getGoodId());
                    ActivityUtils.push(DisplayDetailedAct.this,CommodityDetailsAct.class,intent);
                }
            }
        });
    }

    @OnClick({R.id.searchBack, R.id.search_content,R.id.disPlayCollect})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.searchBack: // 返回
                if (! NoDoubleClickUtils.isDoubleClick()){
                    ActivityUtils.pop(this);
                }
                break;
            case R.id.disPlayCollect: // 收藏
                if (! NoDoubleClickUtils.isDoubleClick()){
                    // Both branches pass the current flg. collect() picks the add or remove
                    // request from it, and any other value does nothing.
                    if (flg == 0){
                        collect(flg);
                    }else if (flg == 1){
                        collect(flg);
                    }
                }
                break;
            case R.id.search_content: // 跳入搜索页面
                if (! NoDoubleClickUtils.isDoubleClick()){
                    ActivityUtils.push(this,HomeShopSearchAct.class);
                }
                break;
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_display_detailed);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        immerBar(true);
        setTitle(R.string.mall_display_detailed);
    }

    /**
     * 商家物品
     */
    private void call(String shopId,final int pageNesNum) {
        // Fetches one page of the shop's goods. A successful page 1 replaces the list and any
        // later page appends to it. The response's "next" decides whether load-more continues, and
        // a failure shows the error toast.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign is computed from stime followed by the version string, so it pairs with the stime
        // field sent beside it.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("shopId",shopId);
        mBody.put("pageNo", pageNesNum + "");
        mBody.put("param",ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectShopInFoById.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // Only an active refresh animation is ended here; load-more is finished by its own
                // listener.
                if (mSmartRefreshLayout != null) {
                    RefreshState state = mSmartRefreshLayout.getState();
                    if (state == RefreshState.Refreshing) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Clearing only for page 1 means refresh shows fresh results while later pages
                    // accumulate.
                    if (pageNesNum == 1){
                        mallShopBeans.clear();
                    }
                    // next is updated only on success, so a failed or rejected page leaves the
                    // previous value in force.
                    next = jsonObject.getBoolean("next");
                    JSONArray goodLst = jsonObject.getJSONArray("goodLst");
                    if (goodLst != null) {
                        List<MallShopBean> chainMallBeanList = JSON.parseArray(goodLst.toJSONString(), MallShopBean.class);
                        mallShopBeans.addAll(chainMallBeanList);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Example: pageNum is 3 and page 3 fails, so pageNum drops to 2. If a refresh
                // reset pageNum to 1 before the failure arrived, the values differ and nothing
                // changes. A failure on page 1 never rolls back.
                if (pageNesNum > 1 && DisplayDetailedAct.this.pageNum == pageNesNum) {
                    DisplayDetailedAct.this.pageNum = pageNesNum - 1;
                }
                RefreshState state = mSmartRefreshLayout.getState();
                if (state == RefreshState.Refreshing) {
                    mSmartRefreshLayout.finishRefresh();
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * 是否收藏
     */
    private void isCollect(String shopId) {
        // Asks whether the user has already collected this shop and sets flg and the icon from the
        // answer. A successful check gives flg 0 with the plain icon, and any other result gives
        // flg 1 with the selected icon. A network failure leaves flg and the icon untouched.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("collectId",shopId);
        mBody.put("type","2");
        mBody.put("param",ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/ifCheck.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc){
                    flg = 0;
                    mDisPlayCollect.setBackgroundResource(R.mipmap.product_icon_collect);
                }else {
                    flg = 1;
                    mDisPlayCollect.setBackgroundResource(R.mipmap.product_icon_collect_selected);
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * 收藏
     */
    private void collect(final Integer flgCollect) {
        // Adds or removes the shop from the user's collections depending on flgCollect. 0 posts to
        // the collect endpoint with a type field, and 1 posts to the delete endpoint without one.
        // On success, flg and the icon flip so the next tap does the opposite. A rejected request
        // shows errMsg and leaves flg unchanged.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("collectId",shopId);
        mBody.put("param",ParamUtil.getParam(ts));
        // flgCollect is an Integer, and comparing it with an int literal unboxes it, so the test
        // is by value rather than by reference.
        if (flgCollect == 0) {
            mBody.put("type","2");
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/collectCheck.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc){
                        flg = 1;
                        mDisPlayCollect.setBackgroundResource(R.mipmap.product_icon_collect_selected);
                        SysToast.showShort("收藏成功");
                    }else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });
        }else if (flgCollect == 1){
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/deleteCollect.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc){
                        flg = 0;
                        mDisPlayCollect.setBackgroundResource(R.mipmap.product_icon_collect);
                        SysToast.showShort("取消收藏");
                    }else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException httpException) {
                    SysToast.showShort(httpException.errMsg);
                }
            });
        }
    }
}
