/*
 * Shows a paged list of one kind of item, chosen by the "type" extra of the starting intent;
 * pulling down reloads it and pulling up loads more. initData reads the type, sets the title and
 * requests page 1. call posts the request, and its listener either replaces (page 1) or extends
 * the shared msgListBeans list and then notifies the adapter. pageNesNum holds the current page
 * and next records whether the server reported more, so the pull-up handler asks for another page
 * only while next is true.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.MsgListAdapter;
import com.talririx.bjch.hz.ylxm.bean.MsgListBean;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class SystemAct extends BaseAct {

    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;

    /**
     * Type from the intent; "0" to "3" pick a title, and "3" also switches call to the help-list
     * request.
     */
    private String mType;
    /**
     * Set only from the message-list response, so for type "3" it stays false and pulling up
     * requests nothing.
     */
    private Boolean next = false;
    /**
     * Page number of the last requested page, starting at 1; pull-down resets it and pull-up
     * increments it before requesting.
     */
    private int pageNesNum = 1;
    private MsgListAdapter adapter;
    /**
     * Passed to the adapter in initData; responses change it in place and then notify the adapter.
     */
    private List<MsgListBean> msgListBeans = new ArrayList<>();

    @Override
    protected void setListener() {

        // BOTH enables both gestures: pull down reloads page 1, pull up loads the next page.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                pageNesNum=1;
                call(mType, pageNesNum);
                // The refresh indicator is closed after a fixed 500 ms rather than when the
                // response arrives, so it can vanish before the list updates.
                mPullToRefreshListView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPullToRefreshListView.onRefreshComplete();
                    }
                }, 500);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When next is false the page counter is left unchanged and only the indicator is
                // closed.
                if (next){
                    pageNesNum++;
                    call(mType, pageNesNum);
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

    @Override
    protected void initData() {

        mType = getIntent().getStringExtra("type");
        // With no type, no title is set and no request is made, yet the adapter is still attached
        // to the empty list.
        if (!TextUtil.isNull(mType)) {
            if ("0".equals(mType)) {
                setTitle(R.string.message_account_message);
            } else if ("1".equals(mType)) {
                setTitle(R.string.message_message_movement);
            } else if ("2".equals(mType)) {
                setTitle(R.string.message_order);
            } else if ("3".equals(mType)) {
                setTitle(R.string.mine_help_user);
            }
            // Requests the first page; pageNesNum is still 1 at this point.
            call(mType, pageNesNum);
        }
        adapter = new MsgListAdapter(SystemAct.this, msgListBeans, mType);
        mPullToRefreshListView.setAdapter(adapter);

    }

    @Override
    protected View getContentView() {

        return inflate(R.layout.act_system);
    }

    @Override
    protected void onContentAdded() {

        needHeader(true);
        immerBar(true);
    }

    /**
     * Parameters shadow the fields of the same names, so the callbacks can compare the requested
     * page (pageNesNum) with the current one (SystemAct.this.pageNesNum).
     */
    private void call(final String mType, final int pageNesNum) {

        // One timestamp feeds sign, stime and param, so all three describe the same moment.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();

        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign is computed by Md5Encrypt from ts followed by the version string sent in the same
        // body.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("pageNo", ""+pageNesNum);
        // type "3" is the help list, every other type is a message list
        if ("3".equals(mType)) {
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectHelpLst.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        // Page 1 replaces the list and later pages append; for example, page 2
                        // with 10 items after page 1 with 10 gives 20 rows.
                        if (pageNesNum==1){
                            msgListBeans.clear();
                        }
                        JSONArray helpLst = jsonObject.getJSONArray("helpLst");

                        // A missing helpLst adds nothing, but page 1 has already been cleared
                        // above, so the list then shows empty.
                        if (helpLst != null) {
                            List<MsgListBean> msgListBeanList = JSON.parseArray(helpLst.toJSONString(), MsgListBean.class);
                            msgListBeans.addAll(msgListBeanList);
                        }
                        adapter.notifyDataSetChanged();

                    } else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }

                }

                @Override
                public void onFail(HttpException httpException) {
// Rolls the counter back only when this request is still the latest and above page 1: a failed
// page 3 with pageNesNum still 3 sets it to 2, so the next pull-up asks for 3 again.
if (pageNesNum > 1 && SystemAct.this.pageNesNum == pageNesNum) {
    SystemAct.this.pageNesNum = pageNesNum - 1;
}

                    SysToast.showShort(httpException.errMsg);
                }
            });
        } else {
            // Only the message-list request carries type; the help request omits it.
            mBody.put("type", mType);
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectMsgLst.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        if (pageNesNum==1){
                            msgListBeans.clear();
                        }
                        // Updated before the items are read; this value gates the next pull-up.
                        next = jsonObject.getBoolean("next");
                        JSONArray msgList = jsonObject.getJSONArray("msgList");
                        if (msgList != null) {
                            List<MsgListBean> msgListBeanList = JSON.parseArray(msgList.toJSONString(), MsgListBean.class);
                            msgListBeans.addAll(msgListBeanList);
                        }
                        adapter.notifyDataSetChanged();

                    } else {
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
