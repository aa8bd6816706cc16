/*
 * Shows seven people, each as a round avatar with a name, filled in from one POST request sent
 * with type "0". initParams runs initData, setListener and call, and only call does any work. It
 * builds the same signed form map as StructureMaxFragment and posts it through the OKHttpRequest
 * from NetManger. When bizSucc is true, the objects userOne to userSeven fill the matching views;
 * otherwise, and on transport failure, the error message is toasted.
 * StructureSmallFragment_ViewBinding assigns the view fields.
 */
package com.talririx.bjch.hz.ylxm.fragment.structure;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.fragment.BaseFragment;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.UserUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

/**
 * Uses layout fragment_structure_two and sends type "0". Apart from that and the step order in
 * initParams, it matches StructureMaxFragment line for line.
 */
public class StructureSmallFragment extends BaseFragment {


    /**
     * Seven avatar and name pairs, One to Seven, each filled from the response object with the
     * same suffix. They are null outside the bound period, so only touch them while the view
     * exists.
     */
    @BindView(R.id.circlePhotoOne)
    CircleImageView mCirclePhotoOne;
    @BindView(R.id.userNameOne)
    TextView mUserNameOne;
    @BindView(R.id.circlePhotoTwo)
    CircleImageView mCirclePhotoTwo;
    @BindView(R.id.userNameTwo)
    TextView mUserNameTwo;
    @BindView(R.id.circlePhotoThree)
    CircleImageView mCirclePhotoThree;
    @BindView(R.id.userNameThree)
    TextView mUserNameThree;
    @BindView(R.id.circlePhotoFour)
    CircleImageView mCirclePhotoFour;
    @BindView(R.id.userNameFour)
    TextView mUserNameFour;
    @BindView(R.id.circlePhotoFive)
    CircleImageView mCirclePhotoFive;
    @BindView(R.id.userNameFive)
    TextView mUserNameFive;
    @BindView(R.id.circlePhotoSix)
    CircleImageView mCirclePhotoSix;
    @BindView(R.id.userNameSix)
    TextView mUserNameSix;
    @BindView(R.id.circlePhotoSeven)
    CircleImageView mCirclePhotoSeven;
    @BindView(R.id.userNameSeven)
    TextView mUserNameSeven;

    /**
     * All fourteen ids bound above must exist here with the right view types, or binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_structure_two;
    }

    /**
     * setListener runs before call here, but both it and initData are empty, so the order has no
     * effect.
     */
    @Override
    protected void initParams() {
        initData();
        setListener();
        call();
    }

    private void setListener() {

    }


    /**
     * Stores the int under key "type" in the arguments Bundle, which the framework restores when
     * it recreates the fragment.
     */
    public static StructureSmallFragment newInstance(int type) {
        Bundle args = new Bundle();
        StructureSmallFragment fragment = new StructureSmallFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    private void initData() {
    }


    /**
     * Posts the request. The views change only in the callback, so the layout defaults stay
     * visible until the response arrives.
     */
    private void call() {

        // Read once and reused for sign, stime and param, so all three share the same millisecond
        // value.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // Signs the timestamp text with the version literal appended; for ts "123" the input is
        // "1231.0.7". That literal repeats the one under "version", so keep the two equal.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        // Token is the value id returns for the host activity.
        mBody.put("token", id(getActivity()));

        // userId is whatever readStringPreference returns for that key.
        mBody.put("userId", readStringPreference("userId"));
        // "0" is the only field that differs from StructureMaxFragment's request, which sends "1"
        // to the same address.
        mBody.put("type", "0");
        // param is derived from the same ts by ParamUtil.getParam.
        mBody.put("param", ParamUtil.getParam(ts));

        // The listener receives either the raw response text or an HttpException.
        NetManger.getRequest(OKHttpRequest.class)
                .doPost("http://203.0.113.10/fyapp/yc/selectMyJieGou.do", mBody, new IResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        // Parses the body with fastjson. bizSucc chooses between filling the slots
                        // and toasting errMsg.
                        JSONObject jsonObject = JSON.parseObject(response);
                        boolean bizSucc = jsonObject.getBoolean("bizSucc");
                        if (bizSucc) {
                            // Each slot takes userName, or the fixed placeholder text when
                            // TextUtil.isNull reports it absent. The avatar loads only when
                            // headUrl is present, so a slot without one keeps its layout image.
                            JSONObject userOne = jsonObject.getJSONObject("userOne");

                            if (!TextUtil.isNull(userOne.getString("userName"))) {
                                mUserNameOne.setText(userOne.getString("userName"));
                            } else {
                                mUserNameOne.setText("暂无");
                            }

                            if (!TextUtil.isNull(userOne.getString("headUrl"))) {
                                UserUtils.showAvatar(getActivity(), userOne.getString("headUrl"), mCirclePhotoOne);
                            }


                            JSONObject userTwo = jsonObject.getJSONObject("userTwo");

                            if (!TextUtil.isNull(userTwo.getString("userName"))) {
                                mUserNameTwo.setText(userTwo.getString("userName"));
                            } else {
                                mUserNameTwo.setText("暂无");
                            }
                            if (!TextUtil.isNull(userTwo.getString("headUrl"))) {
                                UserUtils.showAvatar(getActivity(), userTwo.getString("headUrl"), mCirclePhotoTwo);
                            }

                            JSONObject userThree = jsonObject.getJSONObject("userThree");

                            if (!TextUtil.isNull(userThree.getString("userName"))) {
                                mUserNameThree.setText(userThree.getString("userName"));
                            } else {
                                mUserNameThree.setText("暂无");
                            }

                            if (!TextUtil.isNull(userThree.getString("headUrl"))) {
                                UserUtils.showAvatar(getActivity(), userThree.getString("headUrl"), mCirclePhotoThree);
                            }


                            JSONObject userFour = jsonObject.getJSONObject("userFour");

                            if (!TextUtil.isNull(userFour.getString("userName"))) {
                                mUserNameFour.setText(userFour.getString("userName"));
                            } else {
                                mUserNameFour.setText("暂无");
                            }

                            if (!TextUtil.isNull(userFour.getString("headUrl"))) {
                                UserUtils.showAvatar(getActivity(), userFour.getString("headUrl"), mCirclePhotoFour);
                            }



                            JSONObject userFive = jsonObject.getJSONObject("userFive");

                            if (!TextUtil.isNull(userFive.getString("userName"))) {
                                mUserNameFive.setText(userFive.getString("userName"));
                            } else {
                                mUserNameFive.setText("暂无");
                            }

                            if (!TextUtil.isNull(userFive.getString("headUrl"))) {
                                UserUtils.showAvatar(getActivity(), userFive.getString("headUrl"), mCirclePhotoFive);
                            }


                            JSONObject userSix = jsonObject.getJSONObject("userSix");

                            if (!TextUtil.isNull(userSix.getString("userName"))) {
                                mUserNameSix.setText(userSix.getString("userName"));
                            } else {
                                mUserNameSix.setText("暂无");
                            }

                            if (!TextUtil.isNull(userSix.getString("headUrl"))) {
                                UserUtils.showAvatar(getActivity(), userSix.getString("headUrl"), mCirclePhotoSix);
                            }


                            // Last of the seven slots. Adding another would need new views, new
                            // binding and unbind lines, and another block like this.
                            JSONObject userSeven = jsonObject.getJSONObject("userSeven");

                            if (!TextUtil.isNull(userSeven.getString("userName"))) {
                                mUserNameSeven.setText(userSeven.getString("userName"));
                            } else {
                                mUserNameSeven.setText("暂无");
                            }

                            if (!TextUtil.isNull(userSeven.getString("headUrl"))) {
                                UserUtils.showAvatar(getActivity(), userSeven.getString("headUrl"), mCirclePhotoSeven);
                            }



                        } else {
                            // Business failure: errMsg from the response is toasted and the views
                            // stay unchanged.
                            SysToast.showShort(jsonObject.getString("errMsg"));
                        }
                    }

                    @Override
                    public void onFail(HttpException httpException) {
                        // Transport failure: the exception's errMsg is toasted and every slot
                        // keeps its layout defaults.
                        SysToast.showShort(httpException.errMsg);
                    }
                });
    }
}
