/*
 * Runs the personal-center screen. Each time the fragment resumes, and on each pull-to-refresh, it
 * sends POST requests for the user profile, the order counts, and the supplier, service-provider
 * and hospital application statuses, then writes the results into the bound views and into a few
 * fields. All requests build the same body: a millisecond timestamp, a sign derived from it, a
 * token, the stored userId and a param value. The response callbacks store status strings and the
 * profile bean, and the single click handler reads them to decide whether to open a screen or show
 * a toast, so a tap made before a response arrives sees the field defaults. Customer-service
 * contact details are fetched in initParams and kept in preferences for the service dialog.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.AccountMoneyAct;
import com.talririx.bjch.hz.ylxm.act.ChainMallAct;
import com.talririx.bjch.hz.ylxm.act.CollectAct;
import com.talririx.bjch.hz.ylxm.act.DoctorAct;
import com.talririx.bjch.hz.ylxm.act.FacilitatorNextAct;
import com.talririx.bjch.hz.ylxm.act.FeedBackAct;
import com.talririx.bjch.hz.ylxm.act.HospitalInfoAct;
import com.talririx.bjch.hz.ylxm.act.InviteFriendsAct;
import com.talririx.bjch.hz.ylxm.act.PerAct;
import com.talririx.bjch.hz.ylxm.act.PhysicalLstAct;
import com.talririx.bjch.hz.ylxm.act.ReceiptAct;
import com.talririx.bjch.hz.ylxm.act.SetAct;
import com.talririx.bjch.hz.ylxm.act.SettleAct;
import com.talririx.bjch.hz.ylxm.act.SupplierAct;
import com.talririx.bjch.hz.ylxm.act.SystemAct;
import com.talririx.bjch.hz.ylxm.bean.UserInfoBean;
import com.talririx.bjch.hz.ylxm.dialog.ServiceDialog;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;

/**
 * 功能：个人
 */
public class MineFragment extends BaseFragment {

    @BindView(R.id.circle)
    CircleImageView mCircle;
    @BindView(R.id.code)
    TextView mCode;
    @BindView(R.id.userName)
    TextView mUserName;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.collectNumber)
    TextView mCollectNumber;
    @BindView(R.id.reportNumber)
    TextView mReportNumber;
    @BindView(R.id.receiptNumber)
    TextView mReceiptNumber;
    @BindView(R.id.walletMoney)
    TextView mWalletMoney;
    /**
     * Badge counts for unpaid and to-ship orders. red() hides them with INVISIBLE rather than
     * GONE, so the surrounding row keeps the space reserved for the badge and does not shift when
     * a count appears or disappears.
     */
    @BindView(R.id.obligationCount)
    TextView mObligationCount;
    @BindView(R.id.waitCount)
    TextView mWaitCount;
    /**
     * Status labels for the three applications. facilitator(), supplier() and hospital() set them
     * from the server status code, using the same four resources for "0" to "3".
     */
    @BindView(R.id.facilitatorApply)
    TextView mFacilitatorApply;
    @BindView(R.id.supplierApply)
    TextView mSupplierApply;
    @BindView(R.id.hospitalApply)
    TextView mHospitalApply;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.grade)
    ImageView mGrade;
    @BindView(R.id.higherLever)
    TextView mHigherLever;

    /**
     * These four rows are shown or hidden by role in userInfo(). A role outside "0" to "3", or an
     * empty role, leaves their visibility as it was before the response.
     */
    @BindView(R.id.share)
    RelativeLayout mShare;

    @BindView(R.id.hospital)
    RelativeLayout mHospital;

    @BindView(R.id.feedback)
    RelativeLayout mFeedback;

    @BindView(R.id.facilitator)
    RelativeLayout mFacilitator;

    @BindView(R.id.supplier)
    RelativeLayout mSupplier;
    /**
     * Shared by the click cases. Each case that adds extras first assigns a fresh Intent, so a
     * "type" or "amount" from an earlier tap is never carried to the next screen.
     */
    private Intent intent;
    /**
     * Last supplier status from supplier(), one of "0" to "3" after a successful response. It
     * starts at "0", so a tap on the supplier row before the first response arrives opens
     * SupplierAct.
     */
    private String supplierStatus = "0";
    /**
     * Profile from the last successful userInfo() response. It stays null until then, and the
     * wallet and share taps return early while it is null.
     */
    private UserInfoBean bean;

    /**
     * Service-provider status written by facilitator(). It uses the same default and the same
     * codes as supplierStatus and is read by the facilitator tap.
     */
    private String statusFacilitator = "0";
    /**
     * Hospital application status written by hospital(). The hospital tap uses it to choose
     * between opening HospitalInfoAct and showing a toast.
     */
    private String applystatus = "0";

    @Override
    public void onResume() {
        // Each return to the fragment fires these five requests independently. Their callbacks may
        // arrive in any order, and each callback writes only its own views and field, so no
        // request depends on another finishing first.
        super.onResume();
        userInfo();
        supplier();
        facilitator();
        red();
        hospital();
    }

    /**
     * Bitmap that shareImg() inserts into the media store as the image to share.
     */
    private Bitmap qrCodeBitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initParams() {
        // Sets up the refresh listeners and then fetches the customer-service details. The details
        // are stored in preferences rather than in views.
        initData();
        setListener();
        // service() is not repeated in onResume or in onRefresh, so the stored contact details
        // change only when initParams runs again.
        service();
    }

    private void setListener() {
        // Refresh is enabled and load-more is disabled, so pulling down reaches onRefresh. With
        // load-more off, the onLoadMore listener below does not fire unless load-more is turned
        // back on.
        mSmartRefreshLayout.setPrimaryColors(0xff224ed4, 0xff224ed4);
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Re-runs the same five requests as onResume. The refresh indicator is stopped by
                // userInfo()'s callbacks, which call finishRefresh when the layout is in the
                // Refreshing state.
                userInfo();
                red();
                supplier();
                facilitator();
                hospital();
                refreshLayout.finishLoadMore();
            }
        });

        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Reloads only the profile and the order counts, then finishes load-more and marks
                // it as having no more data, so the footer stops offering another load.
                userInfo();
                red();
                refreshLayout.finishLoadMore();
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
        });
    }

    private void initData() {
    }

    /**
     * One handler for all listed ids. Each case first asks NoDoubleClickUtils and returns on a
     * repeated tap, so a quick second tap does not push the same screen twice.
     */
    @OnClick({R.id.per, R.id.doctor, R.id.wallet, R.id.helpUser, R.id.hospital, R.id.share,
            R.id.receipt, R.id.settle, R.id.physical, R.id.set, R.id.track, R.id.treat,
            R.id.obligation, R.id.substitute, R.id.shipped, R.id.complete, R.id.sale,
            R.id.collect, R.id.supplier, R.id.feedback, R.id.facilitator,R.id.mineService})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.per:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent();
                ActivityUtils.push(getActivity(), PerAct.class, intent);
                break;

            case R.id.doctor:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // The doctor entry has no cached status. It queries the server on every tap and
                // decides in the response callback.
                doctor();
                break;

            case R.id.wallet:
                // The balance comes from the profile, so the tap is ignored while bean is null.
                // The extra carries the raw getAmont() value, so an empty balance is passed as the
                // server sent it, not as the "0" shown in mWalletMoney.
                if (NoDoubleClickUtils.isDoubleClick() || bean == null) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("amount", bean.getAmont());
                ActivityUtils.push(getActivity(), AccountMoneyAct.class, intent);
                break;

            // The order tabs all open ChainMallAct and differ only in the "type" extra: obligation
            // "0", shipped "1", substitute "2", complete "3", sale "4".
            case R.id.substitute:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("type", "2");
                ActivityUtils.push(getActivity(), ChainMallAct.class, intent);
                break;

            case R.id.shipped:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("type", "1");
                ActivityUtils.push(getActivity(), ChainMallAct.class, intent);
                break;

            case R.id.complete:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("type", "3");
                ActivityUtils.push(getActivity(), ChainMallAct.class, intent);
                break;

            case R.id.sale:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("type", "4");
                ActivityUtils.push(getActivity(), ChainMallAct.class, intent);
                break;

            case R.id.collect:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent();
                ActivityUtils.push(getActivity(), CollectAct.class, intent);
                break;

            case R.id.share:
                // The whole profile is passed as an extra, so UserInfoBean must be a type that
                // putExtra accepts. NEW_TASK is set on the intent before it is handed to
                // ActivityUtils.push.
                if (NoDoubleClickUtils.isDoubleClick() || bean == null) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("UserInfoBean", bean);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.push(getActivity(), InviteFriendsAct.class, intent);
                break;

            case R.id.facilitator:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Opens the form only when the status is "0" or "3". For "1" or "2" the tap does
                // nothing, unlike the hospital case, which shows a toast for those codes.
                if ("0".equals(statusFacilitator) || "3".equals(statusFacilitator)) {
                    ActivityUtils.push(getActivity(), FacilitatorNextAct.class);
                }
                break;

            case R.id.supplier:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Same rule as the facilitator row, read from supplierStatus, which supplier()
                // refreshes on each resume and pull.
                if ("0".equals(supplierStatus) || "3".equals(supplierStatus)) {
                    ActivityUtils.push(getActivity(), SupplierAct.class);
                }
                break;

            case R.id.hospital:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Example: applystatus "1" shows mine_under_apply, "2" shows mine_has_apply, "0"
                // and "3" both open HospitalInfoAct, and any other value does nothing.
                if ("0".equals(applystatus)) {
                    ActivityUtils.push(getActivity(), HospitalInfoAct.class);
                } else if ("1".equals(applystatus)) {
                    SysToast.showShort(R.string.mine_under_apply);
                } else if ("2".equals(applystatus)) {
                    SysToast.showShort(R.string.mine_has_apply);
                } else if ("3".equals(applystatus)) {
                    ActivityUtils.push(getActivity(), HospitalInfoAct.class);
                }
                break;

            case R.id.receipt:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ActivityUtils.push(getActivity(), ReceiptAct.class);
                break;

            case R.id.physical:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ActivityUtils.push(getActivity(), PhysicalLstAct.class);
                break;

            case R.id.settle:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ActivityUtils.push(getActivity(), SettleAct.class);
                break;

            case R.id.set:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent();
                ActivityUtils.push(getActivity(), SetAct.class, intent);
                break;

            case R.id.treat:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // This entry only shows the not_open_yet toast and opens no screen.
                SysToast.showShort(R.string.not_open_yet);
                break;

            case R.id.obligation:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("type", "0");
                ActivityUtils.push(getActivity(), ChainMallAct.class, intent);
                break;

            case R.id.feedback:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                ActivityUtils.push(getActivity(), FeedBackAct.class);
                break;

            case R.id.helpUser:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                intent = new Intent();
                intent.putExtra("type", "3");
                // Opens SystemAct with "type" set to "3".
                ActivityUtils.push(getActivity(), SystemAct.class, intent);
                break;
            case R.id.mineService:
                if (NoDoubleClickUtils.isDoubleClick()) {
                    return;
                }
                // Reads the contact values that service() saved under "cellService" and "weixin".
                // Before that request succeeds, the dialog gets whatever those preferences already
                // hold.
                ServiceDialog.ServiceDialog(getActivity(),readStringPreference("cellService"),readStringPreference("weixin"));
                break;
        }
    }

    private void doctor() {
        // Common body used by every request here. ts is the current time in milliseconds, and sign
        // is Md5Encrypt.toMD5High of ts followed by the version literal; for example, ts "123"
        // signs "1231.0.7". The version value and the sign suffix are the same literal, so
        // changing one without the other makes them disagree.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        // The token is whatever id(getActivity()) returns, and userId is read from stored
        // preferences. Both are sent on each call.
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectYiShiStatus.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String status = jsonObject.getString("status");
                    // Status "0" or "3" opens DoctorAct, "1" shows the mine_review toast and "2"
                    // the mine_cer toast. Any other value gives no feedback.
                    if ("0".equals(status) || "3".equals(status)) {
                        ActivityUtils.push(getActivity(), DoctorAct.class);
                    } else if ("1".equals(status)) {
                        SysToast.showShort(R.string.mine_review);
                    } else if ("2".equals(status)) {
                        SysToast.showShort(R.string.mine_cer);
                    }
                } else {
                    // A response with bizSucc false shows the server's errMsg. A transport failure
                    // reaches onFail instead and shows the exception's errMsg; the other requests
                    // follow the same pattern.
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
     * FUNCTION:查询供应商
     */
    private void supplier() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectDaiLiStatus.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // The field is stored before the label is set, so a later tap sees the same
                    // status the label shows. A value outside "0" to "3" is still stored but
                    // leaves the label text unchanged.
                    supplierStatus = jsonObject.getString("status");
                    if ("0".equals(supplierStatus)) {
                        mSupplierApply.setText(R.string.mine_no_apply);
                    } else if ("1".equals(supplierStatus)) {
                        mSupplierApply.setText(R.string.mine_under_apply);
                    } else if ("2".equals(supplierStatus)) {
                        mSupplierApply.setText(R.string.mine_has_apply);
                    } else if ("3".equals(supplierStatus)) {
                        mSupplierApply.setText(R.string.mine_has_rejected);
                    }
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
     * FUNCTION:查询服务商
     */
    private void facilitator() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectAgentStatus.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Same status-to-label mapping as supplier(), applied to statusFacilitator and
                    // mFacilitatorApply.
                    statusFacilitator = jsonObject.getString("status");
                    if ("0".equals(statusFacilitator)) {
                        mFacilitatorApply.setText(R.string.mine_no_apply);
                    } else if ("1".equals(statusFacilitator)) {
                        mFacilitatorApply.setText(R.string.mine_under_apply);
                    } else if ("2".equals(statusFacilitator)) {
                        mFacilitatorApply.setText(R.string.mine_has_apply);
                    } else if ("3".equals(statusFacilitator)) {
                        mFacilitatorApply.setText(R.string.mine_has_rejected);
                    }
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
     * FUNCTION:查询医院状态
     */
    private void hospital() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectHosStatus.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // Same mapping again for the hospital row. Only this status also drives toasts
                    // in onClick.
                    applystatus = jsonObject.getString("status");
                    if ("0".equals(applystatus)) {
                        mHospitalApply.setText(R.string.mine_no_apply);
                    } else if ("1".equals(applystatus)) {
                        mHospitalApply.setText(R.string.mine_under_apply);
                    } else if ("2".equals(applystatus)) {
                        mHospitalApply.setText(R.string.mine_has_apply);
                    } else if ("3".equals(applystatus)) {
                        mHospitalApply.setText(R.string.mine_has_rejected);
                    }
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
     * FUNCTION: 获取用户个人信息
     */
    private void userInfo() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectUserInfoByUserId.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // Both callbacks stop the pull indicator when its state is Refreshing. The refresh
                // started in onRefresh therefore ends when this profile request returns, whatever
                // the other four requests do.
                if (mSmartRefreshLayout != null) {
                    RefreshState state = mSmartRefreshLayout.getState();
                    if (state == RefreshState.Refreshing) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // The whole response object is serialized again and mapped onto UserInfoBean,
                    // so the profile fields are read from the top level of the response, next to
                    // bizSucc.
                    bean = JSON.parseObject(jsonObject.toJSONString(), UserInfoBean.class);
                    if (!TextUtil.isNull(bean.getCell())) {
                        // Empty values are written as "" so that a cell or role saved from an
                        // earlier response does not remain in preferences.
                        writeStringPreference("cell", bean.getCell());
                    } else {
                        writeStringPreference("cell", "");
                    }
                    if (!TextUtil.isNull(bean.getRole())) {
                        writeStringPreference("role", bean.getRole());
                        String role = bean.getRole();
                        // The role decides which rows are visible: "0" shows all four, "1" shows
                        // share and supplier, "2" shows hospital only, and "3" shows share and
                        // facilitator.
                        if ("0".equals(role)) {
                            mShare.setVisibility(View.VISIBLE);
                            mFacilitator.setVisibility(View.VISIBLE);
                            mSupplier.setVisibility(View.VISIBLE);
                            mHospital.setVisibility(View.VISIBLE);
                        } else if ("1".equals(role)) {
                            //供应商
                            mShare.setVisibility(View.VISIBLE);
                            mFacilitator.setVisibility(View.GONE);
                            mSupplier.setVisibility(View.VISIBLE);
                            mHospital.setVisibility(View.GONE);
                        } else if ("2".equals(role)) {
                            //医院
                            mShare.setVisibility(View.GONE);
                            mFacilitator.setVisibility(View.GONE);
                            mSupplier.setVisibility(View.GONE);
                            mHospital.setVisibility(View.VISIBLE);
                        } else if ("3".equals(role)) {
                            //服务商
                            mShare.setVisibility(View.VISIBLE);
                            mFacilitator.setVisibility(View.VISIBLE);
                            mSupplier.setVisibility(View.GONE);
                            mHospital.setVisibility(View.GONE);
                        }
                    } else {
                        writeStringPreference("role", "");
                    }
                    if (!TextUtil.isNull(bean.getNickName())) {
                        mUserName.setText(bean.getNickName());
                    } else {
                        mUserName.setText("请设置您的昵称");
                    }
                    // The invite-code labels are cleared when the code is missing, so a previous
                    // code does not stay on screen.
                    if (!TextUtil.isNull(bean.getUserCode())) {
                        mCode.setText("邀请码：" + bean.getUserCode());
                    } else {
                        mCode.setText("");
                    }
                    if (!TextUtil.isNull(bean.getShangjiUserCode())) {
                        mHigherLever.setText("上级邀请码：" + bean.getShangjiUserCode());
                    } else {
                        mHigherLever.setText("");
                    }
                    //icon
                    if (!TextUtil.isNull(bean.getHeadUrl())) {
                        UserUtils.showAvatar(getActivity(), bean.getHeadUrl(), mCircle);
                    }
                    //报告
                    if (!TextUtil.isNull(bean.getBaogaoCount())) {
                        mReportNumber.setText(bean.getBaogaoCount());
                    } else {
                        mReportNumber.setText("0");
                    }
                    //发票
                    if (!TextUtil.isNull(bean.getFapiaoCount())) {
                        mReceiptNumber.setText(bean.getFapiaoCount());
                    } else {
                        mReceiptNumber.setText("0");
                    }
                    //收藏
                    if (!TextUtil.isNull(bean.getCollectCount())) {
                        mCollectNumber.setText(bean.getCollectCount());
                    } else {
                        mCollectNumber.setText("0");
                    }
                    //余额
                    if (!TextUtil.isNull(bean.getAmont())) {
                        mWalletMoney.setText(bean.getAmont());
                    } else {
                        mWalletMoney.setText("0");
                    }
                    //等级
                    if (!TextUtil.isNull(bean.getUserLevel())) {
                        String userLevel = bean.getUserLevel();
                        if ("0".equals(userLevel)) {
                            mLevel.setText(R.string.mine_common);
                        } else if ("1".equals(userLevel)) {
                            mLevel.setText(R.string.mine_VIP);
                        } else if ("2".equals(userLevel)) {
                            mLevel.setText(R.string.mine_diamond);
                        } else if ("3".equals(userLevel)) {
                            mLevel.setText(R.string.mine_are);
                        } else if ("4".equals(userLevel)) {
                            mLevel.setText(R.string.mine_city);
                        } else if ("5".equals(userLevel)) {
                            mLevel.setText(R.string.mine_province);
                        }
                    } else {
                        mLevel.setText(R.string.mine_common);
                    }
                } else {
                    // On bizSucc false, bean keeps its previous value, so the wallet and share
                    // taps still use the last good profile.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                // Stops the indicator on failure as well, so a failed profile request does not
                // leave the pull spinner running.
                if (mSmartRefreshLayout != null) {
                    RefreshState state = mSmartRefreshLayout.getState();
                    if (state == RefreshState.Refreshing) {
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
                SysToast.showShort(httpException.errMsg);
            }
        });
    }

    /**
     * Fetches the unpaid and to-ship order counts for the two badges. No fields are stored, only
     * view state.
     */
    private void red() {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("param", ParamUtil.getParam(ts));
        // The body is a HashMap, so putting userId after param here has no effect on what is sent.
        mBody.put("userId", readStringPreference("userId"));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectOrderCount.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String fahuoCount = jsonObject.getString("fahuoCount");
                    String fukuanCount = jsonObject.getString("fukuanCount");
                    //待付款
                    if ("0".equals(fukuanCount)) {
                        mObligationCount.setVisibility(View.INVISIBLE);
                    } else {
                        mObligationCount.setVisibility(View.VISIBLE);
                        mObligationCount.setText(fukuanCount);
                    }
                    //待发货
                    if ("0".equals(fahuoCount)) {
                        mWaitCount.setVisibility(View.INVISIBLE);
                    } else {
                        mWaitCount.setVisibility(View.VISIBLE);
                        mWaitCount.setText(fahuoCount);
                    }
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
     * 客服信息
     */
    private void service() {
        // Unlike the other requests, this body carries no userId. The cell and weixin values go
        // only into preferences, for the service dialog to read.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(getActivity()));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/selectKeFuInfo.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String weixin = jsonObject.getString("weixin");
                    String cell = jsonObject.getString("cell");
                    writeStringPreference("cellService", cell);
                    writeStringPreference("weixin", weixin);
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
     * 分享图片
     */
    private void shareImg() {
        // Expects a loaded profile, because it reads bean's QR code URL first. It stops with a
        // toast when that URL is missing or when the target package is not installed.
        if (TextUtil.isNull(bean.getQrCodeUrl())) {
            SysToast.showShort("无分享链接");
            return;
        }
        if (!isAppInstall(getActivity(), "com.tencent.mm")) {
            SysToast.showShort("您还没有安装微信");
            return;
        }
        String URL = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), qrCodeBitmap, null, null);
        if (TextUtil.isNull(URL)) {
            Intent share_intent = new Intent();
            share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
            share_intent.setType("text/plain");//设置分享内容的类型
            share_intent.putExtra(Intent.EXTRA_TEXT, bean.getQrCodeUrl());//添加分享内容
            share_intent = Intent.createChooser(share_intent, "分享");
            startActivity(share_intent);
        } else {
            Uri uri = Uri.parse(URL);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent = Intent.createChooser(intent, "分享");
            startActivity(intent);
        }
    }

    /**
     * Compares each installed package name with appPackageName in a linear scan and returns true
     * on the first match. It returns false when the list is null or nothing matches. Because the
     * method is static, it uses only the context passed in.
     */
    public static boolean isAppInstall(Context context, String appPackageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (appPackageName.equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }
}
