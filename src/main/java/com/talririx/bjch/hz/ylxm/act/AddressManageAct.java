/*
 * Shows the user's saved addresses in a RecyclerView and reloads them from the server on every
 * onResume. The header right text toggles a manage mode; the mode lives only in that label, which
 * switches between the literals "管理" and "完成". While the label reads "完成", adding and row taps are
 * refused with a toast. A row tap either returns the address to the caller, when the "address"
 * extra is "2", or opens AddressEditAct in edit mode. The add button opens AddressEditAct in add
 * mode. A row's delete control asks for confirmation, posts the deletion and removes the row
 * locally. addressManageBeanList is the same list object the adapter displays.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.AddressManageAdapter;
import com.talririx.bjch.hz.ylxm.bean.AddressManageBean;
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
import com.talririx.bjch.hz.ylxm.widget.ItemDelClickLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 地址管理界面
 */


public class AddressManageAct extends BaseAct {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;
    @BindView(R.id.right_text)
    TextView right_text;
    private AddressManageAdapter addressManageAdapter;
    /**
     * The adapter holds this same instance, so it is mutated in place and each change must be
     * followed by a notify call.
     */
    private List<AddressManageBean> addressManageBeanList = new ArrayList<AddressManageBean>();
    private Intent intent;
    /**
     * Refreshed from right_text's label on each tap rather than kept as its own state.
     */
    private String rightManage;
    private Dialog dialog;
    /**
     * After onContentAdded this holds the caller's extra, which may be null. Any value other than
     * "2" means edit mode.
     */
    private String address = "";
    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here picks up changes made in AddressEditAct, which closes itself after a save
        // or delete.
        addressList();
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_address_manage);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.address_manage);
        setRightText(R.string.address_manage_right);
        address = getIntent().getStringExtra("address");

    }

    @OnClick({R.id.rl_new_address,R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                rightManage = right_text.getText().toString();
                // The comparison uses literal labels, while the label is set from string
                // resources. The toggle therefore works only if those resources render exactly as
                // these literals. The loop runs only on a non-empty list, which exists only after
                // a load has created the adapter.
                if ("管理".equals(rightManage)){
                    for (int i = 0; i <addressManageBeanList.size() ; i++) {
                        addressManageBeanList.get(i).isSelected = true;
                        addressManageAdapter.notifyDataSetChanged();
                    }
                    right_text.setText(R.string.address_manage_com);
                }else if ("完成".equals(rightManage)){
                    for (int i = 0; i <addressManageBeanList.size() ; i++) {
                        addressManageBeanList.get(i).isSelected = false;
                        addressManageAdapter.notifyDataSetChanged();
                    }
                    right_text.setText(R.string.address_manage_right);
                }
                break;
            case R.id.rl_new_address:
                    rightManage = right_text.getText().toString();
                    // Adding is refused while manage mode is on.
                    if ("完成".equals(rightManage)){
                        SysToast.showShort(R.string.please_address_manage);
                    }else {
                        intent = new Intent();
                        // "1" puts AddressEditAct in add mode.
                        intent.putExtra("type","1");
                        ActivityUtils.push(this, AddressEditAct.class, intent);
                    }
                break;
        }
    }

    /**
     * 获取列表
     */
    private void addressList() {
        // ts is shared by sign, stime and param, and sign hashes ts followed by the version
        // string.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectAddressLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // The list is cleared and refilled rather than replaced, so the adapter's
                    // reference stays valid.
                    addressManageBeanList.clear();
                    JSONArray addressList = jsonObject.getJSONArray("addressList");
                    // The array is turned back into JSON text and parsed again, this time into
                    // AddressManageBean objects.
                    List<AddressManageBean> addressManageBeans = JSON.parseArray(addressList.toJSONString(), AddressManageBean.class);
                    addressManageBeanList.addAll(addressManageBeans);
                    // Every successful load builds a new layout manager, adapter and both
                    // listeners.
                    addressAdapter();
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


    private void addressAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setItemAnimator(new DefaultItemAnimator());
        addressManageAdapter = new AddressManageAdapter(this, addressManageBeanList);
        mRecycleView.setAdapter(addressManageAdapter);
        addressManageAdapter.setOnItemClickListener(new ItemClickLinearLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rightManage = right_text.getText().toString();
                // A tap counted as a double click by NoDoubleClickUtils is ignored entirely.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                if ("完成".equals(rightManage)){
                    SysToast.showShort(R.string.please_address_manage);
                }else {
                        // In pick mode the chosen fields go back to the caller through the result
                        // intent, without Id or type. flg is turned into a String by
                        // concatenation.
                        if ("2".equals(address)){
                            intent = new Intent();
                            intent.putExtra("address", addressManageBeanList.get(position).getAddress());
                            intent.putExtra("cell", addressManageBeanList.get(position).getCell());
                            intent.putExtra("userName", addressManageBeanList.get(position).getUserName());
                            intent.putExtra("flg", "" + addressManageBeanList.get(position).getFlg());
                            ActivityUtils.pop(AddressManageAct.this, intent);
                        }else {
                            // These extras are the ones AddressEditAct.initData reads in edit
                            // mode.
                            intent = new Intent();
                            intent.putExtra("type","2");
                            intent.putExtra("address", addressManageBeanList.get(position).getAddress());
                            intent.putExtra("cell", addressManageBeanList.get(position).getCell());
                            intent.putExtra("userName", addressManageBeanList.get(position).getUserName());
                            intent.putExtra("Id", addressManageBeanList.get(position).getId());
                            intent.putExtra("flg", "" + addressManageBeanList.get(position).getFlg());
                            ActivityUtils.push(AddressManageAct.this, AddressEditAct.class, intent);
                        }
                }
                }
            }
        });
        addressManageAdapter.setOnItemDelClickListener(new ItemDelClickLinearLayout.OnItemDelClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The callback holds on to position and looks up that index only when the user
                // confirms.
                dialog = new GetDialog().getHintDialog(AddressManageAct.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delAddress(addressManageBeanList.get(position).getId(),position);
                        dialog.dismiss();
                    }
                }, getString(R.string.del_edit_address), true, 1);
                dialog.show();

            }
        });
    }

    //删除
    private void delAddress(String id,final int position) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        // Only the record's Id identifies what to delete; no userId is sent.
        mBody.put("Id",id);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/deleteUserAddress.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // On success the row at the index captured at tap time is removed. For
                    // example, deleting index 1 of 3 leaves two rows, and the old index 2 becomes
                    // index 1.
                    addressManageAdapter.notifyItemRemoved(position);
                    addressManageBeanList.remove(position);
                    addressManageAdapter.notifyDataSetChanged();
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
}
