/*
 * Runs the screen where a user applies to become a partner of one of three kinds: it prefills the
 * form from the server, checks the inputs for the chosen kind, and posts the application. Each
 * request carries the same base fields: app type, version, a timestamp, an MD5 sign built from
 * that timestamp, the token, the user id and a param built from the timestamp. The region pickers
 * form a chain: each chosen province or city leaves its id in pid, and the next level sends it as
 * the parent. Two document photos go through the photo picker, are uploaded, and their returned
 * URLs are stored for the final submit. Sending the SMS code starts a 60-second countdown on the
 * send button.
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
import android.view.WindowManager;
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
import com.talririx.bjch.hz.ylxm.adapter.BankAdapter;
import com.talririx.bjch.hz.ylxm.bean.BankLst;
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

public class FacilitatorAct extends BaseAct {
    /**
     * Partner kinds; the chosen one is sent as the "type" field on submit.
     */
    private static final int USER = 1;
    private static final int AGENT = 2;
    private static final int HOSPITAL = 3;
    /**
     * Holds the chosen partner kind; 4 is the value meaning none chosen, which the submit check
     * rejects.
     */
    private int TypePay = 4;

    @BindView(R.id.userSelect)
    ImageView mUserSelect;
    @BindView(R.id.agentSelect)
    ImageView mAgentSelect;
    @BindView(R.id.hospitalSelect)
    ImageView mHospitalSelect;
    @BindView(R.id.selectProvince)
    TextView mSelectProvince;
    @BindView(R.id.selectCity)
    TextView mSelectCity;
    @BindView(R.id.selectArea)
    TextView mSelectArea;
    @BindView(R.id.partnerName)
    EditText mPartnerName;
    @BindView(R.id.partnerPhone)
    EditText mPartnerPhone;
    @BindView(R.id.partnerSms)
    EditText mPartnerSms;
    @BindView(R.id.licence)
    ImageView mLicence;
    @BindView(R.id.accountOpening)
    ImageView mAccountOpening;
    @BindView(R.id.progressbar)
    ProgressBar mProgressbar;
    @BindView(R.id.rebutContent)
    TextView mRebutContent;
    @BindView(R.id.bind_phone)
    TextView mBindPhone;
    @BindView(R.id.rebut)
    RelativeLayout mRebut;
    @BindView(R.id.lineRebut)
    View mLineRebut;

    /**
     * Region level being picked: 1 province, 2 city, 3 area. showDialog reads this field to choose
     * its title and the text view it fills.
     */
    private int getType = 1;
    /**
     * Id of the region picked most recently. It is sent as the parent for the next level's lookup
     * and as "id" on submit. It is cleared to "" when a picker dialog is cancelled.
     */
    private String pid = "";
    private BankAdapter adapter;
    private String mInputPhone = "";
    private String name = "";
    private String sms = "";
    private int type = 1;
    /**
     * Countdown for the SMS button; kept so it can be cancelled on resend and on destroy.
     */
    private CountDownTimer timer;
    /**
     * Marks which image the next upload is for: "1" is the licence slot and "2" is the
     * account-opening slot. The upload callback reads it when the response arrives, not when the
     * request is sent.
     */
    private String upload = "";

    /**
     * Server URLs of the two uploaded images. They come from an upload or from the prefill in
     * call(). Submit is blocked while either is empty.
     */
    private String imgUrlLicence = "";
    private String Opening = "";

    /**
     * Starts with the first kind selected, so TypePay is USER rather than the none-chosen value
     * when the screen opens.
     */
    @Override
    protected void setListener() {
        mUserSelect.setSelected(true);
        mAgentSelect.setSelected(false);
        mHospitalSelect.setSelected(false);
        TypePay = this.USER;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_facilitator);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.mine_agent_facilitator);

        // Loads any earlier application so the form opens prefilled.
        call();
    }

    /**
     * One handler for all bound views, dispatched by view id.
     */
    @OnClick({R.id.accountOpening, R.id.agent, R.id.area, R.id.bind_phone, R.id.city, R.id.hospital, R.id.licence, R.id.province, R.id.submit, R.id.user})
    public void onClick(View v) {
        switch (v.getId()) {
            // Needs a phone number before asking the server to send a code; the field is re-read
            // on each tap.
            case R.id.bind_phone:
                mInputPhone = mPartnerPhone.getText().toString();
                if (TextUtil.isNull(mInputPhone)) {
                    SysToast.showShort(R.string.register_input_user_name);
                    return;
                }else{
                    smsSend(mInputPhone);
                }
                break;
            // Sets the upload slot before the picker opens, so the later upload response is stored
            // in the right field.
            case R.id.accountOpening:
                //上传开户许可证
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                upload = "2";
                requestRead();
                break;
            case R.id.licence:
                //上传营业执照
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                upload = "1";
                requestRead();
                break;
            // Each region button sets getType first, because showDialog reads the field, not
            // select's argument.
            case R.id.area:
                getType = 3;
                select(getType);
                break;
            case R.id.city:
                getType = 2;
                select(getType);
                break;
            case R.id.province:
                getType = 1;
                select(getType);
                break;
            // Validates in a fixed order and stops at the first missing value with a toast. The
            // SMS code is read but not checked here.
            case R.id.submit:
                name = mPartnerName.getText().toString();
                mInputPhone = mPartnerPhone.getText().toString();
                sms = mPartnerSms.getText().toString();

                String province = mSelectProvince.getText().toString();
                String city = mSelectCity.getText().toString();
                String area = mSelectArea.getText().toString();

                // The kind decides how many region levels are required. USER needs only a
                // province, AGENT also needs a city, and HOSPITAL also needs an area.
                if (TypePay == 4) {
                    SysToast.showShort(R.string.please_agent_type);
                    return;
                } else if (TypePay == USER) {
                    if (TextUtil.isNull(province)) {
                        SysToast.showShort(R.string.please_select_province);
                        return;
                    }
                } else if (TypePay == AGENT) {
                    if (TextUtil.isNull(province)) {
                        SysToast.showShort(R.string.please_select_province);
                        return;
                    } else if (TextUtil.isNull(city)) {
                        SysToast.showShort(R.string.please_select_city);
                        return;
                    }
                } else if (TypePay == HOSPITAL) {
                    if (TextUtil.isNull(province)) {
                        SysToast.showShort(R.string.please_select_province);
                        return;
                    } else if (TextUtil.isNull(city)) {
                        SysToast.showShort(R.string.please_select_city);
                        return;
                    } else if (TextUtil.isNull(area)) {
                        SysToast.showShort(R.string.agency_select_area);
                        return;
                    }
                }

                // Name, phone and both image URLs are required for every kind. Prefilled image
                // URLs from call() count, so the images need not be uploaded again.
                if (TextUtil.isNull(name)) {
                    SysToast.showShort(R.string.please_partner_name);
                    return;
                } else if (TextUtil.isNull(mInputPhone)) {
                    SysToast.showShort(R.string.register_input_user_name);
                    return;
                } else if (TextUtil.isNull(imgUrlLicence)) {
                    SysToast.showShort("请上传营业执照");
                    return;
                }else if (TextUtil.isNull(Opening)){
                    SysToast.showShort("请上传开户许可证");
                    return;
                }

                // The double-click guard runs after validation, so error toasts still show on
                // quick repeated taps.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }

                submit(name, mInputPhone, sms);
                break;
            // The three kind buttons act as radio buttons: exactly one is selected, and TypePay
            // follows it.
            case R.id.user:
                mUserSelect.setSelected(true);
                mAgentSelect.setSelected(false);
                mHospitalSelect.setSelected(false);
                TypePay = USER;
                break;
            case R.id.agent:
                mUserSelect.setSelected(false);
                mAgentSelect.setSelected(true);
                mHospitalSelect.setSelected(false);
                TypePay = AGENT;
                break;
            case R.id.hospital:
                mUserSelect.setSelected(false);
                mAgentSelect.setSelected(false);
                mHospitalSelect.setSelected(true);
                TypePay = HOSPITAL;
                break;
        }
    }

    /**
     * Opens the picker at once if storage read permission is already held. Otherwise it asks first
     * and opens the picker only once permission is granted.
     */
    private void requestRead() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            addPhotos();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    addPhotos();
                }

                // On denial nothing happens; the upload slot stays set until the next tap changes
                // it.
                @Override
                public void permissionDenied(@NonNull String[] permission) {

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Allows a single photo and uses request code 233, which onActivityResult checks to recognise
     * the picker's result.
     */
    void addPhotos() {
        PhotoPicker.builder()
                .setPhotoCount(1)
                .setShowCamera(true)
                .setShowGif(true)
                .setPreviewEnabled(true)
                .start(this, 233);
    }

    // 获取图片路径 响应startActivityForResult
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result from the picker's request code. A null intent or an
        // empty list is ignored, and the progress bar stays hidden.
        if (resultCode == RESULT_OK && requestCode == 233) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                if (photos == null || photos.isEmpty()) {

                } else {
                    // The picker is limited to one photo, so only the first path is used. The
                    // progress bar is shown here and hidden in both upload callbacks.
                    String urlPhoto = photos.get(0);
                    mProgressbar.setVisibility(View.VISIBLE);
                    changeImage(urlPhoto);
                }
            }
        }
    }

    /**
     * Uploads the local file as a multipart POST with the common signed fields. On success, the
     * returned "imgUrl" is stored in the slot named by upload and shown in that slot's image view.
     */
    private void changeImage(String image) {
        // The timestamp string is used three times: as "stime", inside the sign, and as input to
        // ParamUtil. All three must come from the same value.
        String ts = System.currentTimeMillis() + "";
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("appType", "ANDROID");
        params.addBodyParameter("version", "1.0.7");
        // The sign is the upper-case MD5 helper applied to the timestamp digits followed directly
        // by the version string, for example "123" plus the version gives "123" then the version
        // text before hashing.
        params.addBodyParameter("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        params.addBodyParameter("stime", ts);
        params.addBodyParameter("token", id(this));
        params.addBodyParameter("userId", readStringPreference("userId"));
        params.addBodyParameter("fileImage", new File(image));
        params.addBodyParameter("param", ParamUtil.getParam(ts));
        /*上传图像*/
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.10/fyapp/uploadImage.do", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                mProgressbar.setVisibility(View.GONE);
                String result = responseInfo.result;
                final JSONObject jsonObject = JSON.parseObject(result);
                final boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // An upload slot other than "1" or "2" stores nothing, even when the server
                    // reports success.
                    if ("1".equals(upload)) {
                        imgUrlLicence = jsonObject.getString("imgUrl");
                        if (!TextUtil.isNull(imgUrlLicence)) {
                            UserUtils.showAvatar(FacilitatorAct.this, imgUrlLicence, mLicence);
                        }
                    } else if ("2".equals(upload)) {
                        Opening = jsonObject.getString("imgUrl");
                        if (!TextUtil.isNull(Opening)) {
                            UserUtils.showAvatar(FacilitatorAct.this, Opening, mAccountOpening);
                        }
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            // Transport failure hides the progress bar and shows the library's message; neither
            // stored URL changes.
            @Override
            public void onFailure(HttpException e, String s) {
                mProgressbar.setVisibility(View.GONE);
                SysToast.showShort(s);
            }
        });
    }

    /**
     * Asks the server for an existing application (type "1") and copies each non-empty field into
     * the form. The images are copied into both the stored URLs and the image views.
     */
    private void call() {
        String ts = System.currentTimeMillis() + "";
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("type", "1");

        NetManger.<OKHttpRequest>getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/selectApplyInfo.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // agentInfo is read only when its string form is non-empty, so a
                            // missing or empty object leaves the form blank.
                            if(!TextUtil.isNull(jsonObject.getString("agentInfo"))){
                                JSONObject agentInfo = jsonObject.getJSONObject("agentInfo");
                                if (!TextUtil.isNull( agentInfo.getString("userName"))){
                                    mPartnerName.setText(agentInfo.getString("userName"));
                                }
                                if (!TextUtil.isNull( agentInfo.getString("userCell"))){
                                    mPartnerPhone.setText(agentInfo.getString("userCell"));
                                }
                                if (!TextUtil.isNull( agentInfo.getString("businessLicense"))){
                                    imgUrlLicence = agentInfo.getString("businessLicense");
                                    UserUtils.showAvatar(FacilitatorAct.this, imgUrlLicence, mLicence);
                                }
                                if (!TextUtil.isNull( agentInfo.getString("kaihuXuke"))){
                                    Opening = agentInfo.getString("kaihuXuke");
                                    UserUtils.showAvatar(FacilitatorAct.this, Opening, mAccountOpening);
                                }
                                // Non-empty remarks reveal the hidden rejection row and its
                                // divider, showing the reason text.
                                if (!TextUtil.isNull(agentInfo.getString("remarks"))){
                                    mRebut.setVisibility(View.VISIBLE);
                                    mLineRebut.setVisibility(View.VISIBLE);
                                    mRebutContent.setText(agentInfo.getString("remarks"));
                                }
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

    /**
     * Posts the application with the stored image URLs, the chosen kind and the last picked region
     * id. On success it shows a toast and closes the screen; on a business error it shows the
     * server's message.
     */
    private void submit(String name, String mInputPhone, String sms) {
        mProgressbar.setVisibility(View.VISIBLE);
        String ts = System.currentTimeMillis() + "";
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userName", name);
        mBody.put("cell", mInputPhone);
        mBody.put("checkCode", sms);
        mBody.put("busLicense", imgUrlLicence);
        mBody.put("kaihuXuke", Opening);
        mBody.put("userId", readStringPreference("userId"));
        // TypePay is sent as its number, e.g. AGENT goes as "2".
        mBody.put("type", "" + TypePay);
        // pid is the id last chosen in any region dialog, so the region sent is whichever picker
        // was used most recently.
        mBody.put("id", pid);
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.<OKHttpRequest>getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/addAgent.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        mProgressbar.setVisibility(View.GONE);
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            SysToast.showShort(R.string.agency_success);
                            ActivityUtils.pop(FacilitatorAct.this);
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

    /**
     * Asks the server to send a code to the given phone; the countdown starts only when the server
     * reports success.
     */
    private void smsSend(String mInputPhone) {
        mProgressbar.setVisibility(View.VISIBLE);
        String ts = System.currentTimeMillis() + "";
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("cell", mInputPhone);
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));

        NetManger.<OKHttpRequest>getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/smsSend.do", mBody, new IResponseListener() {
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

    /**
     * Cancels any running countdown before starting a new one, so repeated sends never leave two
     * timers writing to the button.
     */
    public void time() {
        if (timer != null) {
            timer.cancel();
        }
        // Sixty seconds with one-second ticks. The button stays disabled during the countdown and
        // is re-enabled when it finishes.
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBindPhone.setEnabled(false);
                // Shows whole seconds left by integer division, e.g. 59400 ms gives 59.
                mBindPhone.setText("发送" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                // Re-enables the button and changes its label so the user can request a new code.
                mBindPhone.setEnabled(true);
                mBindPhone.setText("重新获取验证码");
            }
        }.start();
    }

    /**
     * Stops the countdown so its callbacks do not touch views after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Shared list behind the region picker. Each successful lookup refills it, and the dialog's
     * adapter and selection flags work on it directly.
     */
    private List<BankLst> bankLsts = new ArrayList<>();

    /**
     * Fetches one level of regions. Level 1 sends only the type, while levels 2 and 3 also send
     * pid as the parent. For example, after a province is picked, pid holds its id, and tapping
     * city sends type "2" with that id.
     */
    private void select(final int getType) {

        String ts = System.currentTimeMillis() + "";
        HashMap<String, String> mBody = new HashMap<String, String>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));

        if (getType == 1) {
            mBody.put("type", "" + getType);
        } else if (getType == 2) {
            mBody.put("type", "" + getType);
            mBody.put("pid", pid);
        } else if (getType == 3) {
            mBody.put("type", "" + getType);
            mBody.put("pid", pid);
        }

        NetManger.<OKHttpRequest>getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/selectShengShiqu.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // The list is cleared only on success, so a failed lookup keeps the
                            // previous entries.
                            bankLsts.clear();
                            if (getType == 1) {
                                JSONArray bankLst = jsonObject.getJSONArray("shengCityAreaLst");
                                List<BankLst> bankLstList = JSON.parseArray(bankLst.toJSONString(), BankLst.class);
                                bankLsts.addAll(bankLstList);
                                // The dialog opens only when the server returns at least one
                                // entry. An empty list leaves the dialog closed and the current
                                // text unchanged.
                                if (bankLst.size() != 0) {
                                    showDialog();
                                }
                            } else if (getType == 2) {
                                JSONArray bankLst = jsonObject.getJSONArray("shengCityAreaLst");
                                List<BankLst> bankLstList = JSON.parseArray(bankLst.toJSONString(), BankLst.class);
                                bankLsts.addAll(bankLstList);
                                if (bankLst.size() != 0) {
                                    showDialog();
                                }
                            } else if (getType == 3) {
                                JSONArray bankLst = jsonObject.getJSONArray("shengCityAreaLst");
                                List<BankLst> bankLstList = JSON.parseArray(bankLst.toJSONString(), BankLst.class);
                                bankLsts.addAll(bankLstList);
                                if (bankLst.size() != 0) {
                                    showDialog();
                                }
                            }
                        } else {
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFail(final com.talririx.bjch.hz.ylxm.http.HttpException httpException) {
                        SysToast.showShort(httpException.errMsg);
                    }
                });

    }

    /**
     * Shows the bottom-sheet picker over bankLsts. It picks the first entry at once, so closing
     * with confirm or by tapping outside keeps that entry unless another is tapped.
     */
    private void showDialog() {
        final Dialog dialog = new Dialog(this, R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_show, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(contentView);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // The later calls take effect, so tapping outside or pressing back dismisses the dialog
        // and keeps the current pick.
        dialog.setCanceledOnTouchOutside(true);   //点击Dialog外部消失
        dialog.setCancelable(true);
        dialog.show();

        final TextView mCancel = contentView.findViewById(R.id.cancel);
        final TextView mTitle = contentView.findViewById(R.id.title);
        TextView mAffirm = contentView.findViewById(R.id.affirm);
        final ListView mListView = contentView.findViewById(R.id.listView);

        // A new adapter is created for each dialog; the item click handler notifies this instance.
        adapter = new BankAdapter(this, bankLsts);
        mListView.setAdapter(adapter);
        // The title follows the level in the getType field.
        if (getType == 1) {
            mTitle.setText(R.string.agency_select_province);
        } else if (getType == 2) {
            mTitle.setText(R.string.agency_select_city);
        } else if (getType == 3) {
            mTitle.setText(R.string.agency_select_area);
        }

        // Cancel clears only this level's text and resets pid to "". After that, the next lookup
        // at a deeper level sends an empty parent.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getType == 1) {
                    mSelectProvince.setText("");
                } else if (getType == 2) {
                    mSelectCity.setText("");
                } else if (getType == 3) {
                    mSelectArea.setText("");
                }
                pid = "";
                dialog.dismiss();
            }
        });

        // Confirm only dismisses; pid and the text were already set when the entry was picked.
        mAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Preselects index 0: it stores the entry's id in pid, writes its name into this level's
        // text view, and sets only its isSelected flag.
        for (int i = 0; i < bankLsts.size(); i++) {
            if (i == 0) {
                pid = bankLsts.get(i).getId();
                if (getType == 1) {
                    mSelectProvince.setText(bankLsts.get(0).getCname());
                } else if (getType == 2) {
                    mSelectCity.setText(bankLsts.get(0).getCname());
                } else if (getType == 3) {
                    mSelectArea.setText(bankLsts.get(0).getCname());
                }
                bankLsts.get(i).isSelected = true;
            } else {
                bankLsts.get(i).isSelected = false;
            }
        }

        // On tap, the tapped row becomes the only selected one, and its id and name replace pid
        // and the level's text. For example, tapping row 2 of 5 clears the flags on rows 0, 1, 3
        // and 4.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int j = 0; j < bankLsts.size(); j++) {
                    if (j == i) {
                        pid = bankLsts.get(i).getId();
                        if (getType == 1) {
                            mSelectProvince.setText(bankLsts.get(i).getCname());
                        } else if (getType == 2) {
                            mSelectCity.setText(bankLsts.get(i).getCname());
                        } else if (getType == 3) {
                            mSelectArea.setText(bankLsts.get(i).getCname());
                        }
                        bankLsts.get(j).isSelected = true;
                    } else {
                        bankLsts.get(j).isSelected = false;
                    }
                }
                // Redraws the rows so the adapter shows the new selection flags.
                adapter.notifyDataSetChanged();
            }
        });
    }
}
