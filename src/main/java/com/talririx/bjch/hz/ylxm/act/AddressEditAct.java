/*
 * Provides a form for creating or editing one saved address: region (from a city picker), street
 * detail, contact name, phone and a default checkbox. The intent extra "type" picks the mode. "1"
 * is add mode and leaves the form blank. "2" is edit mode: it pre-fills the form from extras,
 * keeps the record's Id and shows a delete action in the header. On save, onClick validates the
 * fields and derives flg from the checkbox, then address() posts to the add or update endpoint
 * chosen by type. A successful reply closes the screen; delAddress() does the same after deletion.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.dialog.CityPick.CityPicker;
import com.talririx.bjch.hz.ylxm.dialog.GetDialog;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

/**
 * The mode and record fields below are set once in initData and later read by address() and
 * delAddress(). The request callbacks therefore rely on state captured when the screen opened.
 */
public class AddressEditAct extends BaseAct {
    @BindView(R.id.ed_address)
    EditText mAddress;
    @BindView(R.id.ed_name)
    EditText mName;
    @BindView(R.id.ed_phone)
    EditText mPhone;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.check_select)
    CheckBox mCheck;
    /**
     * Only "1" and "2" have meaning here; any other value leaves the form empty, and address()
     * then builds a body but sends no request.
     */
    private String type;
    private Dialog dialog;
    private String address;
    private String cell;
    private String userName;
    /**
     * Filled only in edit mode; it is the key sent to the update and delete requests.
     */
    private String Id;
    /**
     * Starts as "0" and is overwritten twice: once from the extra when editing, then from the
     * checkbox on every save.
     */
    private String flg = "0";
    /**
     * Created on the first province tap and reused afterwards, so the picker keeps its own state
     * between openings.
     */
    private CityPicker mCityPicker;
    /**
     * These three receive the picked province, city and county names, not the numeric ids the
     * picker also reports.
     */
    private String provinceid;
    private String cityId;
    private String areaid;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            setTitle(R.string.add_new_address);
        } else if ("2".equals(type)) {
            setTitle(R.string.edit_address);
            // Only edit mode sets a header right text, and onClick treats a tap on it as a delete
            // request.
            setRightText(R.string.del_address);
            address = getIntent().getStringExtra("address");
            cell = getIntent().getStringExtra("cell");
            userName = getIntent().getStringExtra("userName");
            Id = getIntent().getStringExtra("Id");
            flg = getIntent().getStringExtra("flg");
            if (!TextUtil.isNull(address)) {
                mAddress.setText(address);
            }
            if (!TextUtil.isNull(userName)) {
                mName.setText(userName);
            }
            if (!TextUtil.isNull(cell)) {
                mPhone.setText(cell);
            }
            // Exactly "0" unchecks the box. Any other value, including a missing extra that leaves
            // flg null, checks it.
            if ("0".equals(flg)) {
                mCheck.setChecked(false);
            } else {
                mCheck.setChecked(true);
            }
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_address_edit);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        // initData writes into the bound views, so it runs here once the content view exists.
        initData();
    }

    @OnClick({R.id.rl_new_address, R.id.right_text, R.id.province})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.province:
                // The soft keyboard is closed before the picker opens, using the region TextView's
                // window token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mCity.getWindowToken(), 0);
                if (mCityPicker == null) {
                    mCityPicker = new CityPicker(this, findViewById(R.id.province)).
                            setOnCitySelectListener(new CityPicker.OnCitySelectListener() {
                                @Override
                                public void onCitySelect(String province, int pid, String city, int cityid, String county, int cid) {
                                    // The region label is plain concatenation. For example, picks
                                    // "A", "B" and "C" show "ABC", while pid, cityid and cid are
                                    // dropped.
                                    mCity.setText(province + city + county);
                                    provinceid = province;
                                    cityId = city;
                                    areaid = county;
                                }
                            });
                }
                mCityPicker.show();
                break;
            case R.id.right_text:
                // The dialog is kept in a field so the confirm callback can dismiss it after
                // starting the delete request.
                dialog = new GetDialog().getHintDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delAddress();
                        dialog.dismiss();
                    }
                }, getString(R.string.del_edit_address), true, 1);
                dialog.show();
                break;
            case R.id.rl_new_address:
                // The checks run in a fixed order: region, then detail, then name, then phone. The
                // first failure shows a toast and returns before any request is built.
                String cityAddress = mCity.getText().toString();
                String infoAddress = mAddress.getText().toString();
                if (TextUtil.isNull(cityAddress)) {
                    SysToast.showShort("请选择省、市、区、乡镇/街道");
                    return;
                } else {
                    if (TextUtil.isNull(infoAddress)) {
                        SysToast.showShort("请输入详细地址");
                        return;
                    }
                }
                if (TextUtil.isNull(mName.getText().toString())) {
                    SysToast.showShort("请输入姓名");
                    return;
                }
                if (TextUtil.isNull(mPhone.getText().toString())) {
                    SysToast.showShort("请输入手机号");
                    return;
                }
                // This checks the character count only. A 10-character entry is rejected, while 11
                // or more characters pass.
                if (mPhone.length() < 11) {
                    SysToast.showShort("请输入正确的手机号");
                    return;
                }
                if (mCheck.isChecked()) {
                    flg = "1";
                } else {
                    flg = "0";
                }
                // The region is prepended unless the detail already starts with it. With region
                // "AB", the detail "AB 5th St" is kept as is, and "5th St" becomes "AB5th St".
                String totalAddress = infoAddress.startsWith(cityAddress) ? infoAddress : cityAddress + infoAddress;
                address(totalAddress);
                break;
        }
    }

    /**
     * The same ts feeds sign, stime and param, so all three describe one moment. sign hashes ts
     * followed by the same "1.0.7" sent as version.
     */
    private void address(String totalAddress) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("userName", mName.getText().toString());
        mBody.put("cell", mPhone.getText().toString());
        mBody.put("address", totalAddress);
        mBody.put("flg", flg);
        mBody.put("param", ParamUtil.getParam(ts));
        // Only edit mode adds Id, which the update request uses to pick the record to overwrite.
        if ("2".equals(type)) {
            mBody.put("Id", Id);
        }
        if ("1".equals(type)) {
            // On bizSucc the screen shows a toast and pops; otherwise the reply's errMsg is shown
            // and the form stays open for another try.
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/addUserAddress.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        SysToast.showShort("保存成功");
                        ActivityUtils.pop(AddressEditAct.this);
                    } else {
                        SysToast.showShort(jsonObject.getString("errMsg"));
                    }
                }

                @Override
                public void onFail(HttpException e) {
                    SysToast.showShort(e.errMsg);
                }
            });
        } else if ("2".equals(type)) {
            // This is the edit-mode twin of the add request, with the same reply handling but a
            // different success toast.
            NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/updateUserAddress.do", mBody, new IResponseListener() {
                @Override
                public void onResponse(String response) {
                    JSONObject jsonObject = JSON.parseObject(response);
                    boolean bizSucc = jsonObject.getBoolean("bizSucc");
                    if (bizSucc) {
                        SysToast.showShort("编辑成功");
                        ActivityUtils.pop(AddressEditAct.this);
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

    /**
     * The body carries only the common fields plus Id, with no userId or form values. It runs only
     * from the header's delete confirmation.
     */
    private void delAddress() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("Id", Id);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/deleteUserAddress.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // A successful delete closes the screen without a toast.
                    ActivityUtils.pop(AddressEditAct.this);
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
