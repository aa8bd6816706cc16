/*
 * Shows one hospital's details taken entirely from intent extras: image, name, category, region,
 * description, distance, and a score drawn as up to five star icons. A bottom dialog is built in
 * setListener and shown by the submit button, and it offers two map apps. Each map button parses
 * the stored latitude and longitude strings, joins pca and address, passes them to PackageUtil and
 * closes the dialog. The screen makes no network request.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.PackageUtil;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;

/**
 * 功能：医院详情
 */
public class HospitalDetailsAct extends BaseAct {
    @BindView(R.id.nearbyUrl)
    ImageView mNearbyUrl;
    @BindView(R.id.flaunt)
    TextView mFlaunt;
    @BindView(R.id.nearName)
    TextView mNearName;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.hostDistance)
    TextView mHostDistance;
    @BindView(R.id.des)
    TextView mDes;
    @BindView(R.id.fraction)
    TextView mFraction;
    @BindView(R.id.one)
    ImageView mOne;
    @BindView(R.id.two)
    ImageView mTwo;
    @BindView(R.id.three)
    ImageView mThree;
    @BindView(R.id.four)
    ImageView mFour;
    @BindView(R.id.five)
    ImageView mFive;

    /**
     * Built once in initShareDialog and reused; onClick only shows it, so it has to exist before
     * submit is pressed.
     */
    private Dialog mDialog;
    /**
     * The coordinate extras are kept as text and parsed only when a map button is pressed.
     */
    private String longitude = "";//经度
    private String latitude = "";//纬度
    private String address = "";//地址
    /**
     * Parsed coordinates: each stays 0 while its extra is empty and otherwise holds the last
     * parsed value.
     */
    private double mLatitude = 0;
    private double mlongitude = 0;
    /**
     * Region text, shown as the title and put in front of address when the map destination is
     * built.
     */
    private String pca = "";

    @Override
    protected void setListener() {
        initShareDialog();

    }

    @Override
    protected void initData() {
        String pingjia = getIntent().getStringExtra("pingjia");
        String hosCate = getIntent().getStringExtra("hosCate");
        address = getIntent().getStringExtra("address");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
        String hosName = getIntent().getStringExtra("hosName");
        String hosImg = getIntent().getStringExtra("hosImg");
        String desInfo = getIntent().getStringExtra("desInfo");
        String distance = getIntent().getStringExtra("distance");
        pca = getIntent().getStringExtra("pca");
        // Each text field falls back to an empty string when its extra is missing.
        if (!TextUtil.isNull(desInfo)) {
            mDes.setText(desInfo);
        } else {
            mDes.setText("");
        }
        if (!TextUtil.isNull(pca)) {
            mTitle.setText(pca);
        } else {
            mTitle.setText("");
        }
        if (!TextUtil.isNull(distance)) {
            // The distance extra is shown as given with the km string resource appended, so "2.5"
            // shows as 2.5 followed by that suffix.
            mHostDistance.setText(distance + getString(R.string.nearby_km));
        } else {
            mHostDistance.setText("");
        }
        //医院图片
        if (!TextUtil.isNull(hosImg)) {
            UserUtils.showAvatarWithRectangle(this, hosImg, mNearbyUrl);
        }
        //医院名称
        if (!TextUtil.isNull(hosName)) {
            mNearName.setText(hosName);
        } else {
            mNearName.setText("");
        }
        //医院类别
        if (!TextUtil.isNull(hosCate)) {
            mFlaunt.setText(hosCate);
        } else {
            mFlaunt.setText("");
        }

        // With no score extra neither the score text nor the star icons are touched, so they keep
        // their layout state.
        if (!TextUtil.isNull(pingjia)) {
            // Text that cannot be parsed counts as the 0.0 fallback and therefore shows as an
            // empty score.
            double appraise = TextUtil.convertToDouble(pingjia, 0.0);
            if (0 == appraise) {
                mFraction.setText("");//分数
            } else {
                mFraction.setText(pingjia);
            }

            // The star count is the score rounded up and capped at five: 0.5 shows one, 2.0 shows
            // two, 3.5 shows four, 7 shows five; zero or a negative score hides all five.
            if (0 < appraise && appraise <= 1) {
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.GONE);
                mThree.setVisibility(View.GONE);
                mFour.setVisibility(View.GONE);
                mFive.setVisibility(View.GONE);
            } else if (1 < appraise && appraise <= 2) {
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.VISIBLE);
                mThree.setVisibility(View.GONE);
                mFour.setVisibility(View.GONE);
                mFive.setVisibility(View.GONE);
            } else if (2 < appraise && appraise <= 3) {
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.VISIBLE);
                mThree.setVisibility(View.VISIBLE);
                mFour.setVisibility(View.GONE);
                mFive.setVisibility(View.GONE);
            } else if (3 < appraise && appraise <= 4) {
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.VISIBLE);
                mThree.setVisibility(View.VISIBLE);
                mFour.setVisibility(View.VISIBLE);
                mFive.setVisibility(View.GONE);
            } else if (4 < appraise && appraise <= 5) {
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.VISIBLE);
                mThree.setVisibility(View.VISIBLE);
                mFour.setVisibility(View.VISIBLE);
                mFive.setVisibility(View.VISIBLE);
            } else if (5 < appraise) {
                mOne.setVisibility(View.VISIBLE);
                mTwo.setVisibility(View.VISIBLE);
                mThree.setVisibility(View.VISIBLE);
                mFour.setVisibility(View.VISIBLE);
                mFive.setVisibility(View.VISIBLE);
            } else {
                mOne.setVisibility(View.GONE);
                mTwo.setVisibility(View.GONE);
                mThree.setVisibility(View.GONE);
                mFour.setVisibility(View.GONE);
                mFive.setVisibility(View.GONE);
            }

        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_hospital_details);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.hospital_info);
    }


    @OnClick({R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit://地址
                mDialog.show();
                break;

        }
    }


    private void initShareDialog() {
        // The dialog can be closed by a back press or a tap outside it, and its window is anchored
        // to the bottom with its own animation style.
        mDialog = new Dialog(this, R.style.dialogStyle);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setCancelable(true);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_share);
        View inflate = View.inflate(this, R.layout.dialog_retrieve_password, null);
        inflate.findViewById(R.id.dialog_cancel).setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });
        inflate.findViewById(R.id.amap).setOnClickListener(new View.OnClickListener() {//高德地图
            @Override
            public void onClick(View v) {
                // Parsing happens at press time; an empty string leaves the coordinate at its
                // earlier value, which starts at 0.
                if (!TextUtil.isNull(latitude)) {
                    mLatitude = TextUtil.convertToDouble(latitude, 0.0);
                }
                if (!TextUtil.isNull(longitude)) {
                    mlongitude = TextUtil.convertToDouble(longitude, 0.0);
                }
                String totalAddress = pca + address;
                // The map app is opened only while the dialog is showing, and the dialog is closed
                // right after.
                if (mDialog != null && mDialog.isShowing()) {
                    PackageUtil.goGaodeMap(HospitalDetailsAct.this, mLatitude, mlongitude, totalAddress);
                    mDialog.dismiss();
                }
            }
        });
        inflate.findViewById(R.id.baiduMap).setOnClickListener(new View.OnClickListener() {//百度地图
            @Override
            public void onClick(View v) {
                if (!TextUtil.isNull(latitude)) {
                    mLatitude = TextUtil.convertToDouble(latitude, 0.0);
                }
                if (!TextUtil.isNull(longitude)) {
                    mlongitude = TextUtil.convertToDouble(longitude, 0.0);
                }
                String totalAddress = pca + address;
                if (mDialog != null && mDialog.isShowing()) {
                    PackageUtil.goBaiduMap(HospitalDetailsAct.this, mLatitude, mlongitude, totalAddress);
                    mDialog.dismiss();
                }
            }
        });


        window.setContentView(inflate);
        // Set after setContentView so the dialog spans the full screen width with its height
        // fitted to the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);//设置横向全屏
    }
}
