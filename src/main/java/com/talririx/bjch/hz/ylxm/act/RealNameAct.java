/*
 * Collects a real-name verification made up of the person's name, ID card number and one uploaded
 * card photo. Tapping the image requests storage read permission if needed, opens a one-photo
 * picker, and uploads the chosen file at once. The server's image URL is kept in imgUrl and shown
 * in the image view. Submit goes ahead only when the name, card number and imgUrl are all
 * non-empty, then posts them; on success it closes PerAct and this screen.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.base.ActManager;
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
 * 实名认证
 */
public class RealNameAct extends BaseAct {

    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.card)
    EditText mCard;
    @BindView(R.id.url)
    ImageView mUrl;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.submit)
    TextView mSubmit;

    /**
     * Empty until an upload succeeds, which blocks submit. A successful upload sets it to whatever
     * imgUrl the response holds.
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
        return inflate(R.layout.act_real_name);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.real);
    }

    @OnClick({R.id.url, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.url:
                // Stops a quick double tap from opening the picker twice.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                requestRead();
                break;
            case R.id.submit:
                String inputName = mName.getText().toString();
                String inputCard = mCard.getText().toString();
                // Checks run in the order name, card, photo and stop at the first missing one,
                // each with its own hint.
                if (TextUtil.isNull(inputName)) {
                    SysToast.showShort(R.string.please_input_self_name);
                    return;
                }
                if (TextUtil.isNull(inputCard)) {
                    SysToast.showShort(R.string.please_input_real_card);
                    return;
                }
                if (TextUtil.isNull(imgUrl)) {
                    SysToast.showShort(R.string.please_upload_real);
                    return;
                }
                // The double-click guard is consulted only after validation, so the hints for
                // missing fields always show.
                if (NoDoubleClickUtils.isDoubleClick()) return;
                submit(inputName, inputCard, imgUrl);
                break;
        }
    }

    private void requestRead() {
        // If permission is denied, nothing happens: no picker opens and no message is shown.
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

    void addPhotos() {
        // At most one photo can be chosen, so onActivityResult only needs the first entry; camera
        // capture and GIFs are allowed.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, 0x000000E9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code must match the literal passed to start in addPhotos; results for other
        // codes, and cancelled picks, are ignored.
        if(resultCode == RESULT_OK && requestCode == 0x000000E9) {
            if(data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if(photos != null && !photos.isEmpty()) {
                    String urlPhoto = photos.get(0);
                    // Shown before the upload starts and hidden by either upload callback.
                    mProgressbar.setVisibility(View.VISIBLE);
                    changeImage(urlPhoto);
                }
            }
        }
    }

    private void changeImage(final String image) {
        String ts = String.valueOf(System.currentTimeMillis());
        // Uploads through xUtils, sending the photo as a File body part alongside the same signing
        // fields the other requests send.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("appType", "ANDROID");
        params.addBodyParameter("version", "1.0.7");
        // MD5 of the timestamp followed by "1.0.7"; the same ts is sent as stime and fed to
        // ParamUtil.
        params.addBodyParameter("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        params.addBodyParameter("stime", ts);
        params.addBodyParameter("token", id(this));
        params.addBodyParameter("userId", readStringPreference("userId"));
        params.addBodyParameter("fileImage", new File(image));
        params.addBodyParameter("param", ParamUtil.getParam(ts));
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/fyapp/uploadImage.do", params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        mProgressbar.setVisibility(View.GONE);
                        String result = responseInfo.result;
                        JSONObject jsonObject = JSON.parseObject(result);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // If the server reports a failure, the earlier imgUrl and image stay
                            // as they were, so a previously uploaded photo still counts for
                            // submit.
                            imgUrl = jsonObject.getString("imgUrl");
                            if (!TextUtil.isNull(imgUrl)) {
                                UserUtils.showAvatar(RealNameAct.this, imgUrl, mUrl);
                            }
                        } else {
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        mProgressbar.setVisibility(View.GONE);
                        // s is the failure message xUtils passes in; this HttpException is the
                        // xUtils type, not the app's own.
                        SysToast.showShort(s);
                    }
                });
    }

    /**
     * The imgUrl parameter shadows the field; onClick passes the field's value after checking it
     * is non-empty.
     */
    private void submit(String inputName, String inputCard, String imgUrl) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("realName", inputName);
        mBody.put("cardNo", inputCard);
        mBody.put("cardUrl", imgUrl);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/updateUserRealInfo.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    SysToast.showShort("设置成功");
                    // Asks ActManager to finish PerAct and then pops this screen, so the user
                    // leaves both.
                    ActManager.getInstance().finishActivity(PerAct.class);
                    ActivityUtils.pop(RealNameAct.this);
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(com.talririx.bjch.hz.ylxm.http.HttpException httpException) {
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
}
