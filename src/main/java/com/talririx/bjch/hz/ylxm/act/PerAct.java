/*
 * Shows the signed-in user's profile screen. initData fetches the user's info, stores it in bean
 * and fills the name and avatar views, and onClick sends each row to its own screen. The real-name
 * row reads bean's status to choose between opening verification and showing a toast, so it has no
 * effect until the info request has succeeded. Changing the avatar runs requestRead, which checks
 * storage read permission. addPhotos then opens a one-photo picker, and onActivityResult passes
 * its result to changeImage for upload. The progress bar is shown before the upload and hidden in
 * both upload callbacks.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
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
import com.talririx.bjch.hz.ylxm.bean.UserInfoBean;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.iwf.photopicker.PhotoPicker;

/**
 * 个人中心页
 */

public class PerAct extends BaseAct {
    @BindView(R.id.perHead)
    CircleImageView mPerHead;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.noBound)
    TextView mNoBound;
    /**
     * Replaced with a new Intent on every address-manage tap, so extras from an earlier tap do not
     * carry over.
     */
    private Intent intent;
    /**
     * Null until call() gets a successful response; the realName branch treats null the same as an
     * unknown status.
     */
    private UserInfoBean bean;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        call();
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_per);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.per);
    }

    /**
     * Each branch skips its action when NoDoubleClickUtils reports a repeat click, so a quick
     * second tap does not push a screen twice.
     */
    @OnClick({R.id.nickname, R.id.bank, R.id.realName, R.id.photo, R.id.addressManage, R.id.bound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nickname:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, NicknameAct.class);
                }
                break;
            case R.id.bank:
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, BankAct.class);
                }
                break;
            case R.id.realName:
                // 实名认证
                String status = bean == null ? null : bean.getStatus();
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if ("0".equals(status)) {
                        ActivityUtils.push(this, RealNameAct.class);
                    } else if ("1".equals(status)) {
                        SysToast.showShort(R.string.mine_review);
                    } else if ("2".equals(status)) {
                        SysToast.showShort(R.string.mine_cer);
                    }
                }
                break;
            case R.id.photo:
                // 头像
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    requestRead();
                }
                break;
            case R.id.addressManage:
                // 地址管理
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    intent = new Intent();
                    intent.putExtra("address", "1");
                    ActivityUtils.push(this, AddressManageAct.class, intent);
                }
                break;
            case R.id.bound:
                // 绑定支付宝
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this, AlipayInfoAct.class);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Opens the picker at once when read permission is already held. Otherwise it asks for the
     * permission and opens the picker only from permissionGranted; a denial does nothing.
     */
    private void requestRead() {
        //判断是否已经赋予权限
        if (PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            this.addPhotos();
        } else {
            //这里就是权限请求框的弹出
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    PerAct.this.addPhotos();
                }

                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    void addPhotos() {
        // Request code 233 must match the check in onActivityResult, and the photo count of 1 is
        // why only the first returned path is used there.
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
        // Cancelled results, other request codes and a missing intent are ignored before any
        // extras are read.
        if (resultCode != RESULT_OK || requestCode != 233 || data == null) {
            return;
        }
        //返回图片的路径的数组
        ArrayList<String> images = data.getStringArrayListExtra("SELECTED_PHOTOS");
        if (images == null || images.isEmpty()) {
            return;
        }
        String urlPhoto = images.get(0).toString();
        // Shown here and hidden again by both the success and failure callbacks in changeImage.
        mProgressbar.setVisibility(View.VISIBLE);
        changeImage(urlPhoto);
    }

    // 修改头像
    private void changeImage(String image) {
        // One timestamp feeds stime, the MD5 sign and ParamUtil's param, so all three match within
        // one request. The sign is the MD5 of ts followed by "1.0.7"; for ts 1000 the signed text
        // is "10001.0.7".
        String ts = String.valueOf(System.currentTimeMillis());
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("appType", "ANDROID");
        params.addBodyParameter("version", "1.0.7");
        params.addBodyParameter("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        params.addBodyParameter("stime", ts);
        params.addBodyParameter("token", id(this));
        params.addBodyParameter("userId", readStringPreference("userId"));
        // The picked image is attached as a File under userImage, alongside the text fields.
        params.addBodyParameter("userImage", new File(image));
        String param = ParamUtil.getParam(ts);
        params.addBodyParameter("param", param);
        // The callback parses result with fastjson, and bizSucc decides between showing the
        // returned image and toasting errMsg.
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/fyapp/uploadHeadImg.do", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                mProgressbar.setVisibility(View.GONE);
                String result = responseInfo.result;
                JSONObject jsonObject = JSON.parseObject(result);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String imgUrl = jsonObject.getString("imgUrl");
                    // An empty imgUrl leaves the old avatar in place, and bean is not updated with
                    // the new address.
                    if (!TextUtil.isNull(imgUrl)) {
                        UserUtils.showAvatar(PerAct.this, imgUrl, mPerHead);
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                mProgressbar.setVisibility(View.GONE);
                // s is the failure message handed over by xUtils and is shown as it is.
                SysToast.showShort(s);
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void call() {
        // Builds the same signed field set as changeImage, as a string map posted through
        // NetManger's OKHttpRequest.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        String param = ParamUtil.getParam(ts);
        mBody.put("param", param);
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/selectUserInfoByUserId.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // The whole response object is mapped onto UserInfoBean, so the bean's
                            // fields come from the top level of the JSON.
                            bean = JSON.parseObject(jsonObject.toJSONString(), UserInfoBean.class);
                            // Name and avatar are overwritten only when the server sends non-empty
                            // values.
                            if (!TextUtil.isNull(bean.getNickName())) {
                                // 昵称
                                mName.setText(bean.getNickName());
                            }
                            if (!TextUtil.isNull(bean.getHeadUrl())) {
                                // 头像
                                UserUtils.showAvatar(PerAct.this, bean.getHeadUrl(), mPerHead);
                            }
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
