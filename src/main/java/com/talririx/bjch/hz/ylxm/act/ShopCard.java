/*
 * Shows the user's shopping cart. It fetches cart rows from a server into `list`, which a
 * CardAdapter renders, and tracks which rows are ticked in the adapter's `flag` array, indexed by
 * the same positions as `list`. Select-all, the delete and clear buttons, the header's right text
 * and the settle button all read `flag` against `list` to collect ids. Deletions post the ids and
 * then reload the cart, while settle hands the goods ids to CarShopPayAct. The quantity buttons
 * post an ADD or CUT edit and, on success, change the row's count locally, and the total label is
 * recomputed from adapter.getSum1() after changes that can alter it.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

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
import com.talririx.bjch.hz.ylxm.adapter.card.CardAdapter;
import com.talririx.bjch.hz.ylxm.bean.ShopCardBean;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ShopCard extends BaseAct {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.clear)
    TextView mClear;
    @BindView(R.id.priceall)
    TextView mPriceall;
    @BindView(R.id.delect)
    TextView mDelect;
    @BindView(R.id.cardRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.checkBoxall)
    CheckBox selectAll;
    private CardAdapter adapter;
    private boolean selected[];
    /**
     * Passed to the adapter in initData and later refilled in place with clear then addAll, so the
     * reference the adapter was given stays the same object.
     */
    private List<ShopCardBean> list = new ArrayList<ShopCardBean>();
    /**
     * Goods ids, from getGoodId, of the ticked rows. Rebuilt on each settle.
     */
    private List<String> gooIdLst = new ArrayList<String>();//商品ID
    /**
     * Cart-row ids, from getId, of the ticked rows. Rebuilt by each delete path before it posts.
     */
    private List<String> gooodId = new ArrayList<>();
    private Intent intent;

    @Override
    protected void setListener() {
        mSmartRefreshLayout.setPrimaryColors(0xffffffff, 0xffffffff);//全局设置主题颜色
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                goodList();//加载完成后在回调中结束刷新
            }
        });

        //取消加载更多
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Nothing is paged, so the load-more gesture is ended at once and the footer does
                // not keep spinning.
                refreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    protected void initData() {
        // A grid with one column lays the rows out as a plain vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CardAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        selectAll();//全选
        selectAll();
        delete();//删除
        clear();

        // The item listeners are set on the adapter, so this must run after the adapter is created
        // above.
        setEventListener();
    }


    @Override
    protected View getContentView() {
        return inflate(R.layout.act_shop_card);
    }

    @Override
    protected void onContentAdded() {  //页面显示
        needHeader(true);
        immerBar(true);
        setTitle(R.string.commodity_card_con);
        setRightText(R.string.commodity_del);
        selected = new boolean[100];
        // Fetches the cart when the page is shown; pull-to-refresh later calls the same method.
        goodList();
    }


    /**
     * Item clicks only refresh the total label, while the add and cut buttons forward the row's
     * holder and position to number().
     */
    private void setEventListener() {
        adapter.setOnItemClickListener(new CardAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(View view, int position) {
                // The label is getSum1's string form followed by ".0元", so a sum that prints as 25
                // reads "25.0元".
                mPriceall.setText(adapter.getSum1() + ".0" + "元");

            }

            @Override
            public void photo_addClick(CardAdapter.ViewHolder holder, View v, int position) {  //商品数量添加
                number("ADD", holder, position);
            }

            @Override
            public void photo_downClick(CardAdapter.ViewHolder holder, View v, int position) {//商品数量减小
                number("CUT", holder, position);
            }
        });
    }


    /**
     * Only registers a listener on the select-all box. On each change it sets every adapter flag
     * to the box's new state and then refreshes the total. Calling it again replaces the earlier
     * listener.
     */
    public void selectAll() {  //全选
        selectAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    // The loop runs over the whole flag array, which can be longer than list, so
                    // slots past the last row are set as well.
                    for (int i = 0; i < adapter.flag.length; i++) {
                        adapter.flag[i] = true;
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    for (int i = 0; i < adapter.flag.length; i++) {
                        adapter.flag[i] = false;
                        adapter.notifyDataSetChanged();
                    }
                }
                mPriceall.setText(adapter.getSum1() + ".0" + "元");
            }
        });
    }

    /**
     * Posts the signed cart request. On success it replaces the contents of list and makes sure
     * adapter.flag has a slot for every row; on failure it shows the server's message. Both the
     * response and the failure path end the refresh animation first.
     */
    private void goodList() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // The same ts feeds sign, stime and param, so all three describe one moment. sign is
        // toMD5High of the timestamp followed by the version string.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectBuyCarLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String json) {
                mSmartRefreshLayout.finishRefresh();//加载完成
                JSONObject jsonObject = JSON.parseObject(json);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Cleared only on success, so a failed response leaves the previous rows on
                    // screen.
                    list.clear();
                    JSONArray buyCarLst = jsonObject.getJSONArray("buyCarLst");
                    // A missing buyCarLst leaves the cart empty.
                    if (buyCarLst != null) {
                        List<ShopCardBean> mallShopBeanList = JSON.parseArray(buyCarLst.toJSONString(), ShopCardBean.class);
                        list.addAll(mallShopBeanList);
                    }
                    // The array only grows, never shrinks. Arrays.copyOf keeps the existing ticks
                    // by position and pads the new slots with false: for example 100 flags and 120
                    // rows become 120 flags, with the last 20 false.
                    if (adapter.flag.length < list.size()) {
                        adapter.flag = Arrays.copyOf(adapter.flag, list.size());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                mSmartRefreshLayout.finishRefresh();
                SysToast.showShort(e.errMsg);
            }
        });
    }


    /**
     * settle goes to submit(). right_text removes the ticked rows the same way the delete button
     * does.
     */
    @OnClick({R.id.settle, R.id.right_text})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.settle:
                submit();
                break;
            case R.id.right_text:
                gooodId.clear();  //删除选中商品ID
                for (int i = 0; i < list.size(); i++) {
                    if (adapter.flag[i]) {
                        String goodId = list.get(i).getId();
                        gooodId.add(goodId);
                    }
                }
                int i = gooodId.size();
                if (list.size() == 0) {  //商品数量为零时的处理
                    SysToast.showShort(R.string.SysToast_select_shop);
                } else {

                    if (i == 0) {
                        SysToast.showShort(R.string.SysToast_select_shop);
                    } else {
                        // List.toString gives "[7, 9]". Dropping its first and last characters
                        // leaves "7, 9", which is then passed through TextUtil.replaceBlank before
                        // del posts it.
                        String Lst = "" + gooodId;
                        //去掉列表字符串首尾的括号
                        String strNo1 = Lst.substring(1);
                        String strNo2 = strNo1.substring(0, strNo1.length() - 1);
                        del(TextUtil.replaceBlank(strNo2));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Collects the goods ids of the ticked rows, joins them the same way the delete paths do, and
     * opens CarShopPayAct with that string in the "gooIdLst" extra.
     */
    private void submit() {
        gooIdLst.clear();  //商品ID
        for (int i = 0; i < list.size(); i++) {
            if (adapter.flag[i]) {
                String goodId = list.get(i).getGoodId();
                gooIdLst.add(goodId);
            }
        }
        int i = gooIdLst.size();
        if (list.size() == 0) {  //商品数量为零时的处理
            SysToast.showShort(R.string.SysToast_select_shop);
        } else {
            if (i == 0) {
                SysToast.showShort(R.string.SysToast_select_shop);
            } else {
                String Lst = "" + gooIdLst;
                //去掉列表字符串首尾的括号
                String strNo1 = Lst.substring(1);
                String strNo2 = strNo1.substring(0, strNo1.length() - 1);
                // When isDoubleClick reports true, no page is opened, although the id list has
                // already been rebuilt.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    intent = new Intent();
                    intent.putExtra("gooIdLst", TextUtil.replaceBlank(strNo2));
                    ActivityUtils.push(this, CarShopPayAct.class, intent);
                }
            }
        }
    }


    /**
     * Registers the delete button. It collects the ticked row ids, checks for an empty cart or
     * empty selection, and joins the ids just like the right_text case before calling del.
     */
    public void delete() {  //删除事件
        mDelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gooodId.clear();  //删除选中商品ID
                for (int i = 0; i < list.size(); i++) {
                    if (adapter.flag[i]) {
                        String goodId = list.get(i).getId();
                        gooodId.add(goodId);
                    }
                }
                int i = gooodId.size();
                if (list.size() == 0) {  //商品数量为零时的处理
                    SysToast.showShort(R.string.SysToast_select_shop);
                } else {
                    if (i == 0) {
                        SysToast.showShort(R.string.SysToast_select_shop);
                    } else {
                        String Lst = "" + String.valueOf(gooodId);
                        //去掉列表字符串首尾的括号
                        String strNo1 = Lst.substring(1);
                        String strNo2 = strNo1.substring(0, strNo1.length() - 1);
                        del(TextUtil.replaceBlank(strNo2));
                    }
                }
            }
        });
    }

    /**
     * The clear label runs the same handler body as delete, so it removes only the ticked rows,
     * not the whole cart.
     */
    public void clear() {
        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gooodId.clear();  //删除选中商品ID
                for (int i = 0; i < list.size(); i++) {
                    if (adapter.flag[i]) {
                        String goodId = list.get(i).getId();
                        gooodId.add(goodId);
                    }
                }
                int i = gooodId.size();
                if (list.size() == 0) {  //商品数量为零时的处理
                    SysToast.showShort(R.string.SysToast_select_shop);
                } else {
                    if (i == 0) {
                        SysToast.showShort(R.string.SysToast_select_shop);
                    } else {
                        String Lst = "" + String.valueOf(gooodId);
                        //去掉列表字符串首尾的括号
                        String strNo1 = Lst.substring(1);
                        String strNo2 = strNo1.substring(0, strNo1.length() - 1);
                        del(TextUtil.replaceBlank(strNo2));
                    }
                }
            }
        });

    }


    /**
     * Posts the joined cart-row ids under "Id". On success it resets the ticks, refreshes the
     * total and reloads the cart; on failure it shows the message.
     */
    private void del(String id) {  //购物车删除
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("Id", id);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/deleteBuyCar.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // A fresh array of 100 false flags drops every tick, because positions no
                    // longer match once rows are gone. goodList grows the array again if the
                    // reloaded cart has more rows than that.
                    adapter.flag = new boolean[100];
                    mPriceall.setText(adapter.getSum1() + ".0" + "元");
                    goodList();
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
     * Sends ADD or CUT for one row's id. Only after the server confirms does it change the bean's
     * goodSum and the holder's number text, so a failed request leaves the shown count unchanged.
     */
    private void number(String type, CardAdapter.ViewHolder holder, int position) {  //商品数量加减
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        // The position is read now, and the callback uses the same position and holder when the
        // response arrives.
        mBody.put("Id", list.get(position).getId());
        mBody.put("type", type);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/editBuyCarCount.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    if ("ADD".equals(type)) {
                        ShopCardBean shop = list.get(position);
                        int x = shop.getGoodSum();
                        x++;
                        shop.setGoodSum(x);
                        holder.num.setText("" + x);

                        // For an unticked row the total label is left as it is.
                        if (adapter.flag[position]) {  //当前选中状态下
                            mPriceall.setText(adapter.getSum1() + ".0" + "元");
                        }

                    } else if ("CUT".equals(type)) {
                        ShopCardBean shop = list.get(position);
                        int x = shop.getGoodSum();
                        x--;
                        // Clamps the count at zero, so cutting a count of 0 still shows 0.
                        if (x < 0) {
                            x = 0;
                        }
                        shop.setGoodSum(x);
                        holder.num.setText("" + x);
                        if (adapter.flag[position]) {  //当前选中状态下
                            mPriceall.setText(adapter.getSum1() + ".0" + "元");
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
     * Removes one row from list and tells the adapter about the removal.
     */
    public void removeItem(int position) {
        list.remove(position);
        adapter.notifyItemRemoved(position);
        // Rebinds the rows from position onward so their holders see their shifted positions.
        adapter.notifyItemRangeChanged(position, list.size());
    }

}
