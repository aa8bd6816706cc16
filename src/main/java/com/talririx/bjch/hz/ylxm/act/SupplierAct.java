/*
 * Runs a supplier application form. On start it fetches any earlier application and fills the
 * fields, the five image slots and a rejection reason, while a second request loads the goods
 * categories for a bottom-sheet picker. Each image slot opens a one-photo picker after a storage
 * permission check, uploads the file, and stores the returned URL in the field chosen by the
 * shared upload marker. The code button posts the phone and starts a 60-second countdown once the
 * server confirms. Submit checks text and image fields in a fixed order, posts them all and closes
 * the screen on success.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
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
import com.talririx.bjch.hz.ylxm.adapter.SellAdapter;
import com.talririx.bjch.hz.ylxm.bean.SupplierGoodBean;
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
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * 代理商入驻-供应商
 */

public class SupplierAct extends BaseAct {

    /**
     * The divider and the rebut block are only made visible by call(), and only when the saved
     * application carries non-empty remarks.
     */
    @BindView(R.id.lineRebut)
    View mLineRebut;
    @BindView(R.id.rebutContent)
    TextView mRebutContent;
    @BindView(R.id.rebut)
    RelativeLayout mRebut;
    @BindView(R.id.partnerName)
    EditText mPartnerName;
    @BindView(R.id.partnerPhone)
    EditText mPartnerPhone;
    @BindView(R.id.partnerSms)
    EditText mPartnerSms;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.address)
    EditText mAddress;
    @BindView(R.id.mainGood)
    TextView mMainGood;
    /**
     * Five image views each show one document. Submit checks and sends the matching URL fields
     * below, not these views.
     */
    @BindView(R.id.photo)
    ImageView mPhoto;
    @BindView(R.id.picture)
    ImageView mPicture;
    @BindView(R.id.licence)
    ImageView mLicence;
    @BindView(R.id.accountOpening)
    ImageView mAccountOpening;
    @BindView(R.id.industry)
    ImageView mIndustry;
    // 加载进度
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    // 记录调用类型
    private int type = 1;
    // 手机号
    private String mInputPhone = "";
    // 姓名
    private String name = "";
    // 验证码
    private String sms = "";
    // 地址
    private String supplinerAddress;
    // 区分上传图片
    private String upload = "";
    // 营业执照
    private String imgUrlLicence = "";
    // 开户许可证
    private String Opening = "";
    // 商品类型
    private List<SupplierGoodBean> supplierGoodBeans = new ArrayList<>();
    // 适配器
    private SellAdapter adapter;

    // 头像
    private String imgUrlPhoto;
    // 门头照
    private String imgUrlPicture;
    // 行业资质
    private String imgUrlIndustry;

    /**
     * Kept in a field so time() can cancel a running countdown before starting another, and
     * onDestroy can stop it.
     */
    private CountDownTimer timer;

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_supplier);
    }

    @Override
    protected void onContentAdded() {
        // The header, bar and title are set before call() starts the request. That request's
        // callback may later overwrite any field for which it finds a non-empty saved value.
        needHeader(true);
        immerBar(true);
        setTitle(R.string.mine_agent_supplier);
        call();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The category list starts empty and is filled only by this request's callback. Until it
        // arrives, tapping mainGood opens nothing.
        supplier();
    }

    /**
     * One handler serves all eight tappable views. Image taps record in upload which slot the next
     * uploaded file will fill, and only then open the picker.
     */
    @OnClick({R.id.submit, R.id.mainGood, R.id.bind_phone, R.id.photo, R.id.picture, R.id.licence, R.id.accountOpening, R.id.industry})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind_phone:
                // The phone is read fresh on each tap, so the code goes to whatever number is in
                // the field at that moment.
                mInputPhone = mPartnerPhone.getText().toString();
                if (TextUtil.isNull(mInputPhone)) {
                    SysToast.showShort(R.string.register_input_user_name);
                } else {
                    smsSend(mInputPhone);
                }
                break;
            case R.id.submit:
                // 提交
                name = mPartnerName.getText().toString();
                // 手机号
                mInputPhone = mPartnerPhone.getText().toString();
                // 地址
                supplinerAddress = mAddress.getText().toString();
                // 商品类型
                String supplinermGood = mMainGood.getText().toString();
                // 验证码
                sms = mPartnerSms.getText().toString();
                // Checks run top to bottom and stop at the first empty value, so only one message
                // shows per tap. Image checks look at the URL fields, which are set only by a
                // successful upload or by the pre-fill in call().
                if (TextUtil.isNull(name)) {
                    SysToast.showShort(R.string.please_partner_name);
                } else if (TextUtil.isNull(mInputPhone)) {
                    SysToast.showShort(R.string.register_input_user_name);
                } else if (TextUtil.isNull(supplinerAddress)) {
                    SysToast.showShort("请输入地址");
                } else if (TextUtil.isNull(supplinermGood)) {
                    SysToast.showShort("请选择商品类型");
                } else if (TextUtil.isNull(imgUrlPhoto)) {
                    SysToast.showShort("请上传代理商头像");
                } else if (TextUtil.isNull(imgUrlPicture)) {
                    SysToast.showShort("请上传门头图片");
                } else if (TextUtil.isNull(imgUrlLicence)) {
                    SysToast.showShort("请上传营业执照");
                } else if (TextUtil.isNull(Opening)) {
                    SysToast.showShort("请上传开户许可证");
                } else if (TextUtil.isNull(imgUrlIndustry)) {
                    SysToast.showShort("请上传行业资质");
                } else {
                    // The double-click guard comes after validation, so a tap that fails a check
                    // still shows its message every time.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        submit(name, mInputPhone, sms, supplinerAddress, supplinermGood);
                    }
                }
                break;
            case R.id.mainGood:
                // 主营商品选择
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // An empty list means the categories have not loaded or came back empty. In
                    // that case the tap is ignored rather than opening an empty dialog.
                    if (supplierGoodBeans.size() != 0) {
                        showDialog();
                    }
                }
                break;
            case R.id.photo:
                // 代理商头像
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    // The upload callback reads this marker only when the response arrives. Its
                    // value at that moment decides which URL field and which view receive the
                    // returned image.
                    upload = "1";
                    requestRead();
                }
                break;
            case R.id.picture:
                // 门头照
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    upload = "2";
                    requestRead();
                }
                break;
            case R.id.licence:
                // 营业执照
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    upload = "3";
                    requestRead();
                }
                break;
            case R.id.accountOpening:
                // 开户许可证
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    upload = "4";
                    requestRead();
                }
                break;
            case R.id.industry:
                // 行业资质
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    upload = "5";
                    requestRead();
                }
                break;
        }
    }


    /**
     * Opens the picker at once if read access is already held. Otherwise it asks for access and
     * opens the picker from the grant callback. On denial nothing happens, and upload keeps the
     * slot that was tapped.
     */
    private void requestRead() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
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
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    void addPhotos() {
        // Allows exactly one photo, with camera and GIF entries shown. The request code passed to
        // start must equal the one checked in onActivityResult, or the result is ignored.
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, 0x00000e9);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent mIntent) {
        super.onActivityResult(requestCode, resultCode, mIntent);
        // All three conditions must hold. A cancelled pick, a result for another request code, or
        // a missing intent leaves the current image and URL untouched.
        if (resultCode == RESULT_OK && requestCode == 0x00000e9 && mIntent != null) {
            List<String> sList = mIntent.getStringArrayListExtra("SELECTED_PHOTOS");
            // An empty selection returns before the progress bar is shown, so the bar never stays
            // stuck without an upload running.
            if (sList == null || sList.isEmpty()) {
                return;
            }
            // Only the first path is used, which matches the photo count of one set in addPhotos.
            String urlPhoto = sList.get(0);
            // Shown here and hidden again in both upload callbacks, whether the upload succeeds or
            // fails.
            mProgressbar.setVisibility(View.VISIBLE);
            changeImage(urlPhoto);
        }
    }

    private void changeImage(String image) {
        // The upload sends the same signing fields as the JSON requests. sign is the MD5 of the
        // timestamp text followed by the version text, so stime and sign must come from this one
        // ts. For example, ts "1000" signs "10001.0.7".
        String ts = String.valueOf(System.currentTimeMillis());
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("appType", "ANDROID");
        params.addBodyParameter("version", "1.0.7");
        params.addBodyParameter("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        params.addBodyParameter("stime", ts);
        params.addBodyParameter("token", id(this));
        params.addBodyParameter("userId", readStringPreference("userId"));

        // The file is read from the local path the picker returned, and sent as a multipart body
        // part beside the text fields.
        params.addBodyParameter("fileImage", new File(image));
        params.addBodyParameter("param", ParamUtil.getParam(ts));

        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/fyapp/uploadImage.do",
                params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        mProgressbar.setVisibility(View.GONE);
                        String result = responseInfo.result;
                        JSONObject jsonObject = JSON.parseObject(result);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        // On success, imgUrl goes into the field chosen by the marker, and the
                        // view is redrawn only when that URL is non-empty. On failure errMsg is
                        // shown and the earlier URL stays in place.
                        if (bizSucc) {
                            // Marker values 1 to 5 map to avatar, shop front, business licence,
                            // account opening permit and industry qualification, in the same order
                            // the click handler assigns them.
                            if ("1".equals(upload)) {
                                imgUrlPhoto = jsonObject.getString("imgUrl");
                                if (!TextUtil.isNull(imgUrlPhoto)) {
                                    UserUtils.showAvatar(SupplierAct.this, imgUrlPhoto, mPhoto);
                                }
                            } else if ("2".equals(upload)) {
                                imgUrlPicture = jsonObject.getString("imgUrl");
                                if (!TextUtil.isNull(imgUrlPicture)) {
                                    UserUtils.showAvatar(SupplierAct.this, imgUrlPicture, mPicture);
                                }
                            } else if ("3".equals(upload)) {
                                imgUrlLicence = jsonObject.getString("imgUrl");
                                if (!TextUtil.isNull(imgUrlLicence)) {
                                    UserUtils.showAvatar(SupplierAct.this, imgUrlLicence, mLicence);
                                }
                            } else if ("4".equals(upload)) {
                                Opening = jsonObject.getString("imgUrl");
                                if (!TextUtil.isNull(Opening)) {
                                    UserUtils.showAvatar(SupplierAct.this, Opening, mAccountOpening);
                                }
                            } else if ("5".equals(upload)) {
                                imgUrlIndustry = jsonObject.getString("imgUrl");
                                if (!TextUtil.isNull(imgUrlIndustry)) {
                                    UserUtils.showAvatar(SupplierAct.this, imgUrlIndustry, mIndustry);
                                }
                            }
                        } else {
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }


                    @Override
                    public void onFailure(HttpException e, String s) {
                        // s is the HTTP library's failure message, shown as is. The stored URL for
                        // the slot is not changed.
                        mProgressbar.setVisibility(View.GONE);
                        SysToast.showShort(s);
                    }
                });
    }

    // 二次编辑
    private void call() {
        // Asks for the saved application with type "2". The image URLs read here go into the same
        // fields that uploads fill, so a pre-filled image already passes submit's checks without
        // being uploaded again.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("type", "2");
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectApplyInfo.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // shopInfo is first read as a string, so a missing or empty object skips all
                    // pre-filling and leaves the form blank.
                    if (!TextUtil.isNull(jsonObject.getString("shopInfo"))) {
                        JSONObject shopInfo = jsonObject.getJSONObject("shopInfo");
                        // 供应商名字
                        if (!TextUtil.isNull(shopInfo.getString("shopName"))) {
                            mPartnerName.setText(shopInfo.getString("shopName"));
                        }
                        // 手机号
                        if (!TextUtil.isNull(shopInfo.getString("cell"))) {
                            mPartnerPhone.setText(shopInfo.getString("cell"));
                        }
                        // 供应商地址
                        if (!TextUtil.isNull(shopInfo.getString("address"))) {
                            mAddress.setText(shopInfo.getString("address"));
                        }
                        // 主营商品
                        if (!TextUtil.isNull(shopInfo.getString("goodCate"))) {
                            mMainGood.setText(shopInfo.getString("goodCate"));
                        }
                        // 供应商头像
                        if (!TextUtil.isNull(shopInfo.getString("headUrl"))) {
                            imgUrlPhoto = shopInfo.getString("headUrl");
                            UserUtils.showAvatar(SupplierAct.this, imgUrlPhoto, mPhoto);
                        }
                        // 门头照
                        if (!TextUtil.isNull(shopInfo.getString("shopUrl"))) {
                            imgUrlPicture = shopInfo.getString("shopUrl");
                            UserUtils.showAvatar(SupplierAct.this, imgUrlPicture, mPicture);
                        }
                        // 营业执照
                        if (!TextUtil.isNull(shopInfo.getString("businessLicense"))) {
                            imgUrlLicence = shopInfo.getString("businessLicense");
                            UserUtils.showAvatar(SupplierAct.this, imgUrlLicence, mLicence);
                        }
                        // 开户许可证
                        if (!TextUtil.isNull(shopInfo.getString("kaihuXuke"))) {
                            Opening = shopInfo.getString("kaihuXuke");
                            UserUtils.showAvatar(SupplierAct.this, Opening, mAccountOpening);
                        }
                        // 行业资质
                        if (!TextUtil.isNull(shopInfo.getString("zizhi"))) {
                            imgUrlIndustry = shopInfo.getString("zizhi");
                            UserUtils.showAvatar(SupplierAct.this, imgUrlIndustry, mIndustry);
                        }
                        // 驳回原因
                        if (!TextUtil.isNull(shopInfo.getString("remarks"))) {
                            mRebut.setVisibility(View.VISIBLE);
                            mLineRebut.setVisibility(View.VISIBLE);
                            mRebutContent.setText(shopInfo.getString("remarks"));
                        }
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(com.talririx.bjch.hz.ylxm.http.HttpException httpException) {
                // A failed request only shows the error. The form stays as the layout left it,
                // ready for fresh input.
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    // 供应商入驻
    private void submit(String name, String mInputPhone, String sms, String supplinerAddress, String supplinermGood) {
        // The progress bar stays visible until one of the two callbacks hides it. Submit uses key
        // names that differ from those read in call(): the licence goes out as busLicense and the
        // industry file as zizhiFile, while the pre-fill reads businessLicense and zizhi.
        mProgressbar.setVisibility(View.VISIBLE);
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        // 姓名
        mBody.put("userName", name);
        // 手机号
        mBody.put("cell", mInputPhone);
        // 验证码
        mBody.put("checkCode", sms);
        // 营业执照
        mBody.put("busLicense", imgUrlLicence);
        // 开户许可证
        mBody.put("kaihuXuke", Opening);
        // 地址
        mBody.put("address", supplinerAddress);
        // 商品类型
        mBody.put("goodCate", supplinermGood);
        // 头像
        mBody.put("headUrl", imgUrlPhoto);
        // 门头照
        mBody.put("shopUrl", imgUrlPicture);
        // 行业资质
        mBody.put("zizhiFile", imgUrlIndustry);
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/addDaiLiShang.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // On success the screen is closed through ActivityUtils.pop. On failure every
                    // field keeps its value, so the user can correct and send again.
                    SysToast.showShort(R.string.agency_success);
                    ActivityUtils.pop(SupplierAct.this);
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(com.talririx.bjch.hz.ylxm.http.HttpException httpException) {
                mProgressbar.setVisibility(View.GONE);
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    // 获取验证码
    private void smsSend(String mInputPhone) {
        // The request carries only the signing fields, the phone and userId. The countdown starts
        // only after bizSucc comes back true, so a rejected or failed send leaves the button
        // enabled for another try.
        mProgressbar.setVisibility(View.VISIBLE);
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("cell", mInputPhone);
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("userId", readStringPreference("userId"));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/smsSend.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressbar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    type = 2;
                    time();
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(com.talririx.bjch.hz.ylxm.http.HttpException httpException) {
                mProgressbar.setVisibility(View.GONE);
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    public void time() {
        // The earlier timer is cancelled first so two countdowns never write to the button at
        // once. This matters when a new code is requested after a countdown ends and the button is
        // tapped again.
        if (timer != null) {
            timer.cancel();
        }
        // The countdown runs 60000 ms in 1000 ms ticks. onTick shows the whole seconds left, so
        // 59400 ms remaining shows 59.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The button is disabled on every tick and enabled again only in onFinish. It
                // cannot be tapped again until the full minute has passed.
                mBindPhone.setEnabled(false);
                mBindPhone.setText("发送" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                mBindPhone.setEnabled(true);
                mBindPhone.setText("重新获取验证码");
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops further ticks and the final callback from touching the button
        // after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    // 获取主营商品类型列表
    private void supplier() {
        // Unlike the other requests, this one sends no userId, only the signing fields and token.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectZhuYingLst.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // The shared list is cleared before refilling, so a repeated load never
                    // duplicates categories. fastjson maps each bigCateLst entry to a
                    // SupplierGoodBean.
                    supplierGoodBeans.clear();
                    JSONArray bigCateLst = jsonObject.getJSONArray("bigCateLst");
                    List<SupplierGoodBean> homeCurrencyBeanList = JSON.parseArray(bigCateLst.toJSONString(), SupplierGoodBean.class);
                    supplierGoodBeans.addAll(homeCurrencyBeanList);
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

    // 点击列表--  显示商品类型
    private void showDialog() {
        // Builds a full-width dialog anchored to the bottom, over the shared category list. Cancel
        // clears the chosen category text. Confirm only closes the dialog, keeping the last
        // category shown.
        final Dialog dialog = new Dialog(this, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_show, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();

        TextView mCancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView mTitle = (TextView) contentView.findViewById(R.id.title);
        TextView mAffirm = (TextView) contentView.findViewById(R.id.affirm);
        ListView mListView = (ListView) contentView.findViewById(R.id.listView);
        // A new adapter is made each time the dialog opens. It is kept in the field so the item
        // click listener can refresh it.
        adapter = new SellAdapter(this, supplierGoodBeans);
        mListView.setAdapter(adapter);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMainGood.setText("");
                dialog.dismiss();
            }
        });
        mAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Opening the dialog always resets the choice to the first category, in both the text view
        // and the isSelected flags. The caller only gets here with a non-empty list. With three
        // entries, the flags become true, false, false and item 0's name is shown.
        for (int i = 0; i < supplierGoodBeans.size(); i++) {
            if (i == 0) {
                mMainGood.setText(supplierGoodBeans.get(0).getCateName());
                supplierGoodBeans.get(i).isSelected = true;
            } else {
                supplierGoodBeans.get(i).isSelected = false;
            }
        }

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Exactly one flag ends true. Tapping position 2 of three gives false, false, true
                // and shows item 2's name, then notifyDataSetChanged redraws the rows.
                for (int i = 0; i < supplierGoodBeans.size(); i++) {
                    if (i == position) {
                        mMainGood.setText(supplierGoodBeans.get(position).getCateName());
                        supplierGoodBeans.get(i).isSelected = true;
                    } else {
                        supplierGoodBeans.get(i).isSelected = false;
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
