/*
 * Lists the user's relatives in a two-column grid and lets each one be deleted after confirmation.
 * The list is fetched in onResume, so it loads on first show and again whenever the user returns,
 * for instance from the add screen opened by the addKin button. call replaces the contents of the
 * shared familyLstBeans list and rebuilds the adapter. Tapping an item opens a confirm dialog
 * whose confirm button runs delAddress for that position, which removes the row locally once the
 * server reports success.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.KinsfolAdapter;
import com.talririx.bjch.hz.ylxm.bean.FamilyLstBean;
import com.talririx.bjch.hz.ylxm.dialog.GetDialog;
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

/**
 * 亲属列表
 */
public class KinsfolkAct extends BaseAct {

    @BindView(R.id.recycleViewKin)
    RecyclerView mRecycleViewKin;
    private KinsfolAdapter adapter;
    private Intent intent;
    /**
     * Shared with the adapter; each fetch clears and refills this same list instance.
     */
    private List<FamilyLstBean> familyLstBeans = new ArrayList<>();
    /**
     * Holds the latest confirm dialog so its own click handler can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData refreshes the list each time this screen comes
        // back into view.
        call();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_kinsfolk);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.relatives_lst);
    }

    @OnClick(R.id.addKin)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addKin:
                // Rapid repeat taps are ignored so the add screen opens only once.
                if (!NoDoubleClickUtils.isDoubleClick()) {
//                    添加亲属
                    ActivityUtils.push(this, AddKinsfolAct.class);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Posts the signed request with the user id and token. On success it clears the list before
     * adding the parsed familyLst array, so a reload never duplicates rows.
     */
    private void call() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", KinsfolkAct.this.id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectFamilyLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // The list is cleared only after bizSucc, so a failed reload keeps the rows
                    // already shown.
                    familyLstBeans.clear();
                    JSONArray familyLst = jsonObject.getJSONArray("familyLst");
                    List<FamilyLstBean> addressManageBeans = JSON.parseArray(familyLst.toJSONString(),
                            FamilyLstBean.class);
                    familyLstBeans.addAll(addressManageBeans);
                    // Creates a new grid manager and adapter on every successful fetch, replacing
                    // the previous ones along with their click listener.
                    addressAdapter();
                } else SysToast.showShort(jsonObject.getString("errMsg"));
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    private void addressAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecycleViewKin.setLayoutManager(gridLayoutManager);
        adapter = new KinsfolAdapter(this, familyLstBeans);
        mRecycleViewKin.setAdapter(adapter);

        adapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
//                弹出删除亲属确认框
                dialog = new GetDialog().getHintDialog(KinsfolkAct.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delAddress(familyLstBeans.get(position).getId(), position);
                        dialog.dismiss();
                    }
                }, getString(R.string.del_kin), true, 2);
                dialog.show();
            }
        });
    }

    /**
     * Sends the relative's id under the key "Id", with the same signing fields as the list
     * request. The success callback removes the row at the given position.
     */
    private void delAddress(String id, int position) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", KinsfolkAct.this.id(this));
        mBody.put("Id", id);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/deleteFamilyById.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Notifies the removal, deletes the entry from the list, then rebinds
                    // everything; e.g. deleting position 2 of five rows leaves four, with the
                    // later rows shifted up by one.
                    adapter.notifyItemRemoved(position);
                    familyLstBeans.remove(position);
                    adapter.notifyDataSetChanged();
                } else SysToast.showShort(jsonObject.getString("errMsg"));
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
}
