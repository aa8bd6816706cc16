/*
 * Collects a doctor application of five text fields and one photo and posts it to the server.
 * Tapping the photo checks read-storage permission and opens PhotoPicker for one image, and
 * onActivityResult uploads that image through xUtils. A successful upload stores the returned
 * imgUrl and shows it. Submit validates the fields in form order, stopping at the first empty one
 * with its toast, and requires imgUrl to be set. It then posts everything and closes the screen on
 * success. The progress bar is shown during both the upload and the submit, and each response and
 * failure callback hides it.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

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

/**
 * 成为医师
 */
public class DoctorAct extends BaseAct {

    @BindView(R.id.partnerName)
    EditText mPartnerName;
    @BindView(R.id.partnerPhone)
    EditText mPartnerPhone;
    @BindView(R.id.post)
    EditText mPost;
    @BindView(R.id.technical)
    EditText mTechnical;
    @BindView(R.id.summary)
    EditText mSummary;
    @BindView(R.id.doctorPhoto)
    ImageView mDoctorPhoto;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    /**
     * Server URL of the uploaded photo. It stays empty until changeImage() succeeds, and submit
     * refuses to run while it is empty. A later successful upload replaces it.
     */
    private String imgUrl = "";

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_doctor);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.mine_doctor);
    }

    @OnClick({R.id.doctorPhoto, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.doctorPhoto:// 医师照片
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    requestRead();
                }
                break;
            case R.id.submit: // 提交
                String name = mPartnerName.getText().toString();
                String mInputPhone = mPartnerPhone.getText().toString();
                String postDotor = mPost.getText().toString();
                String chnical = mTechnical.getText().toString();
                String summaryContent = mSummary.getText().toString();
                // Checks run in order: name, phone, post, technical, summary, then photo. Only the
                // first empty one is reported, and the tap stops there.
                if (TextUtil.isNull(name)) {
                    SysToast.showShort(R.string.please_partner_name);
                    return;
                }
                if (TextUtil.isNull(mInputPhone)) {
                    SysToast.showShort(R.string.register_input_user_name);
                    return;
                }
                if (TextUtil.isNull(postDotor)) {
                    SysToast.showShort(R.string.please_input_doctor);
                    return;
                }
                if (TextUtil.isNull(chnical)) {
                    SysToast.showShort(R.string.please_input_technical);
                    return;
                }
                if (TextUtil.isNull(summaryContent)) {
                    SysToast.showShort(R.string.please_input_summary);
                    return;
                }
                if (TextUtil.isNull(imgUrl)) {
                    SysToast.showShort(R.string.please_doctor_photo);
                    return;
                }
                // The double-click guard comes after validation, so an incomplete form always gets
                // its toast and only real submissions are throttled.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    submit(name, mInputPhone, postDotor, chnical, summaryContent);
                }
                break;
        }
    }

    /**
     * 提交申请成为医师
     */
    private void submit(String name, String mInputPhone, String postDotor, String chnical, String summaryContent) {
        // The progress bar stays visible until either callback hides it. The post sends the form
        // fields, imgUrl and the stored userId. On success it toasts and closes the screen; a
        // rejected request shows errMsg and keeps the form for another try.
        mProgressbar.setVisibility(View.VISIBLE);
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // Same sign scheme as the other requests: derived from stime followed by the version
        // string.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userName", name);
        mBody.put("cell", mInputPhone);
        mBody.put("zhiwu", postDotor);
        mBody.put("keshi", chnical);
        mBody.put("des", summaryContent);
        mBody.put("imgUrl", imgUrl);
        mBody.put("userId",readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/addYiShi.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc){
                    SysToast.showShort(R.string.agency_success);
                    ActivityUtils.pop(DoctorAct.this);
                }else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                mProgressbar.setVisibility(View.GONE);
                SysToast.showShort(httpException.errMsg);
            }
        });
    }


    /**
     * 检查权限
     */
    private void requestRead() {
        // Opens the picker at once if read-storage permission is held; otherwise it requests the
        // permission and opens the picker only once it is granted. A denial does nothing, so the
        // tap has no further effect.
        if (!PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    addPhotos();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            addPhotos();
        }
    }

    /**
     * Starts PhotoPicker limited to one photo, with camera, GIFs and preview enabled. Its result
     * comes back to onActivityResult under PhotoPicker.REQUEST_CODE.
     */
    void addPhotos() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks get only the superclass handling.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos == null || photos.isEmpty())
                    return;
                // Only the first path is used, matching the one-photo limit set in addPhotos().
                // The progress bar shown here is hidden by changeImage()'s callbacks.
                String urlPhoto = photos.get(0);
                mProgressbar.setVisibility(View.VISIBLE);
                changeImage(urlPhoto);
            }
        }
    }

    /**
     * 成为医师(图片)
     */
    private void changeImage(String image) {
        // Uploads the picked file with xUtils HttpUtils, sending the common signed fields plus the
        // file under fileImage. On bizSucc it stores the returned imgUrl, which submit() later
        // sends, and shows it in the photo view; otherwise the previous imgUrl is kept.
        String ts = String.valueOf(System.currentTimeMillis());
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("appType", "ANDROID");
        params.addBodyParameter("version", "1.0.7");
        params.addBodyParameter("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        params.addBodyParameter("stime", ts);
        params.addBodyParameter("token", id(this));
        params.addBodyParameter("userId",readStringPreference("userId"));
        params.addBodyParameter("fileImage", new File(image));
        params.addBodyParameter("param",ParamUtil.getParam(ts));
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/fyapp/uploadImage.do", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Hidden before parsing, so it clears whatever the response says.
                mProgressbar.setVisibility(View.GONE);
                String result = responseInfo.result;
                JSONObject jsonObject = JSON.parseObject(result);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc){
                    imgUrl = jsonObject.getString("imgUrl");
                    if (! TextUtil.isNull(imgUrl)){
                        UserUtils.showAvatar(DoctorAct.this, imgUrl, mDoctorPhoto);
                    }
                }else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            // Fully qualified because the app's own HttpException is imported under the same
            // simple name. The message s becomes the toast text.
            @Override
            public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
                mProgressbar.setVisibility(View.GONE);
                SysToast.showShort(s);
            }
        });
    }
}
