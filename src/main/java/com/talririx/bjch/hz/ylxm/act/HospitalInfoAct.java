/*
 * Lets the user view and edit a hospital registration. On start it fetches any earlier application
 * and fills the form; the user can then pick a region, upload one photo and post the form back.
 * The region text and the image address live in the fields provinceid, cityId, areaid and imgUrl.
 * The first fetch, the city picker or the upload callback fill them, and submit reads them.
 * Choosing a picture runs requestRead, then addPhotos (request code 233), then onActivityResult,
 * then changeImage. Submitting is refused until imgUrl is non-empty, and every request carries the
 * same signed fields built from the current time.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.dialog.CityPick.CityPicker;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

public class HospitalInfoAct extends BaseAct {

    /**
     * Created on the first region click and reused afterwards, so one picker and one listener
     * serve every later opening.
     */
    private CityPicker mCityPicker;
    /**
     * Set from the server's hosImg on load or from the upload response; submit sends it as img,
     * and the submit click stops while it is empty.
     */
    private String imgUrl = "";//临时用来记录图片地址
    /**
     * These three hold the province, city and county text, from either the picker callback or the
     * fetched record; submit sends them as province, city and area.
     */
    private String provinceid = "";//记录省
    private String cityId = "";//记录市
    private String areaid = "";//记录区域
    /**
     * Made visible only when the fetched record has a non-empty remarks field, whose text goes
     * into mRebutContent.
     */
    @BindView(R.id.rebut)
    RelativeLayout mRebut;
    @BindView(R.id.rebutContent)
    TextView mRebutContent;
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.level)
    EditText mLevel;
    @BindView(R.id.city)
    TextView mCity;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.describe)
    EditText mDescribe;
    /**
     * Both the click target that starts photo selection and the view where the current image is
     * shown.
     */
    @BindView(R.id.url)
    ImageView mUrl;
    /**
     * Shown when an upload starts and hidden again on both upload success and upload failure.
     */
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_hospital_info);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.mine_hospital_register);
        // The saved application is fetched after the header and title are set up, so the form is
        // filled before the user starts editing.
        call();
    }

    @OnClick({R.id.province, R.id.submit, R.id.url})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.province:
                // Hides the soft keyboard before the picker opens, using the window token of
                // mCity, which sits in the same window as any focused field.
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mCity.getWindowToken(), 0);
                if (mCityPicker == null) {
                    mCityPicker = new CityPicker(this, findViewById(R.id.province)).setOnCitySelectListener(new CityPicker.OnCitySelectListener() {
                        @Override
                        public void onCitySelect(String province, int pid, String city, int cityid, String county, int cid) {
                            // Names are joined with no separator for display. The numeric pid,
                            // cityid and cid are not used; the three names are what gets stored
                            // and later submitted.
                            mCity.setText(province + city + county);
                            HospitalInfoAct.this.provinceid = province;
                            HospitalInfoAct.this.cityId = city;
                            HospitalInfoAct.this.areaid = county;
                        }
                    });
                }
                mCityPicker.show();
                break;
            case R.id.submit:
                String name = mName.getText().toString();
                String level = mLevel.getText().toString();
                // The region check below reads mCity's text, so it passes once either the picker
                // or the fetched record has set it.
                String cityAddress = mCity.getText().toString();
                String infoAddress = mAddress.getText().toString();
                String des = mDescribe.getText().toString();
                // Checks run in form order and stop at the first empty value with a toast, so only
                // one message appears per tap.
                if (TextUtil.isNull(name)) {
                    SysToast.showShort(R.string.please_input_hospital_info_name);
                    return;
                }
                if (TextUtil.isNull(level)) {
                    SysToast.showShort(R.string.please_input_hospital_info_level);
                    return;
                }
                if (TextUtil.isNull(cityAddress)) {
                    SysToast.showShort("请选择省、市、区、乡镇/街道");
                    return;
                }
                if (TextUtil.isNull(infoAddress)) {
                    SysToast.showShort("请输入详细地址");
                    return;
                }
                if (TextUtil.isNull(des)) {
                    SysToast.showShort(R.string.please_input_hospital_info_describe);
                    return;
                }
                // imgUrl is set only after a successful upload or from the fetched record, so this
                // blocks submitting before any picture exists.
                if (TextUtil.isNull(imgUrl)) {
                    SysToast.showShort(R.string.please_hospital_info_up_picture);
                    return;
                }

                // The region values are not passed in; submit reads them from the fields.
                submit(name, level, infoAddress, des);
                break;
            case R.id.url:
                // The double-click guard keeps a quick second tap from starting the permission
                // request and the picker twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    requestRead();
                }
                break;
        }
    }

    /**
     * Posts the signed request with type 3. On success, each non-empty field of hospitolDO is
     * copied into the form; an absent or empty hospitolDO leaves the form as it is.
     */
    private void call() {
        // This one millisecond timestamp is sent as stime and is also the input to sign and
        // ParamUtil.getParam, so all three must come from the same value.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("type", "3");
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectApplyInfo.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    if (!TextUtil.isNull(jsonObject.getString("hospitolDO"))) {
                        JSONObject hospitolDO = jsonObject.getJSONObject("hospitolDO");
                        if (!TextUtil.isNull(hospitolDO.getString("hosName"))) {
                            mName.setText(hospitolDO.getString("hosName"));
                        }
                        if (!TextUtil.isNull(hospitolDO.getString("hosCate"))) {
                            mLevel.setText(hospitolDO.getString("hosCate"));
                        }
                        // Unlike the other fields, the region parts are copied without an empty
                        // check, so mCity shows the three strings joined as they come.
                        provinceid = hospitolDO.getString("province");
                        cityId = hospitolDO.getString("city");
                        areaid = hospitolDO.getString("area");
                        mCity.setText(provinceid + cityId + areaid);
                        if (!TextUtil.isNull(hospitolDO.getString("address"))) {
                            mAddress.setText(hospitolDO.getString("address"));
                        }
                        if (!TextUtil.isNull(hospitolDO.getString("desInfo"))) {
                            mDescribe.setText(hospitolDO.getString("desInfo"));
                        }
                        // Loading the saved picture also sets imgUrl, so an existing application
                        // can be submitted again without a new upload.
                        if (!TextUtil.isNull(hospitolDO.getString("hosImg"))) {
                            imgUrl = hospitolDO.getString("hosImg");
                            UserUtils.showAvatar(HospitalInfoAct.this, imgUrl, mUrl);
                        }
                        if (!TextUtil.isNull(hospitolDO.getString("remarks"))) {
                            mRebut.setVisibility(View.VISIBLE);
                            mRebutContent.setText(hospitolDO.getString("remarks"));
                        }
                    }
                } else {
                    // When bizSucc is false, the server's errMsg is shown and the form keeps
                    // whatever it had.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * Posts the form under the keys hosName, levalName, province, city, area, adress, des and img.
     * This screen closes only when the server reports success; otherwise it stays open with a
     * toast so the user can try again.
     */
    private void submit(String name, String level, String infoAddress, String des) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("hosName", name);
        mBody.put("levalName", level);
        mBody.put("province", provinceid);
        mBody.put("city", cityId);
        mBody.put("area", areaid);
        mBody.put("adress", infoAddress);
        mBody.put("des", des);
        mBody.put("img", imgUrl);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/addHospitol.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    SysToast.showShort("保存成功");
                    // Pops this activity only after the server confirms the save.
                    ActivityUtils.pop(HospitalInfoAct.this);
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

    /**
     * Opens the picker at once if read-storage permission is already held; otherwise it asks and
     * opens the picker only when permission is granted. A denial does nothing.
     */
    private void requestRead() {
        String storagePermission = Manifest.permission.READ_EXTERNAL_STORAGE;
        boolean hasPermission = PermissionsUtil.hasPermission(this, storagePermission);
        if (hasPermission) {
            addPhotos();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    addPhotos();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {
                }
            }, storagePermission);
        }
    }


    /**
     * Limits the choice to one photo, with camera, GIFs and preview allowed; request code 233 must
     * match the check in onActivityResult.
     */
    void addPhotos() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, 233);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 233 is the request code used when starting the photo picker
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                final ArrayList<String> photos =
                        data.getStringArrayListExtra("SELECTED_PHOTOS");
                // A cancelled or empty selection ends here; only the first path is used, matching
                // the one-photo limit.
                if (photos == null || photos.isEmpty()) {
                    return;
                }
                String urlPhoto = photos.get(0);
                // The progress bar goes up before the upload, and changeImage's callbacks hide it.
                mProgressbar.setVisibility(View.VISIBLE);
                changeImage(urlPhoto);
            }
        }
    }

    /**
     * Uploads the chosen local file as the multipart part fileImage through xUtils HttpUtils,
     * alongside the same signed fields as the other requests. On success, the server's imgUrl
     * replaces the previous one and is shown in mUrl.
     */
    private void changeImage(String image) {
        String ts = String.valueOf(System.currentTimeMillis());
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("appType", "ANDROID");
        params.addBodyParameter("version", "1.0.7");
        params.addBodyParameter("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        params.addBodyParameter("stime", ts);
        params.addBodyParameter("token", id(this));
        params.addBodyParameter("userId", readStringPreference("userId"));
        params.addBodyParameter("fileImage", new File(image));
        params.addBodyParameter("param", ParamUtil.getParam(ts));
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/fyapp/uploadImage.do",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        mProgressbar.setVisibility(View.GONE);
                        String result = responseInfo.result;
                        JSONObject jsonObject = JSON.parseObject(result);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // Overwritten even when the response has no imgUrl, in which case the
                            // image is not shown and the submit check blocks again.
                            imgUrl = jsonObject.getString("imgUrl");
                            if (!TextUtil.isNull(imgUrl)) {
                                UserUtils.showAvatar(HospitalInfoAct.this, imgUrl, mUrl);
                            }
                        } else {
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
                        mProgressbar.setVisibility(View.GONE);
                        // On failure, the xUtils message is shown and imgUrl keeps its previous
                        // value.
                        SysToast.showShort(s);
                    }
                });
    }
}
