/*
 * Queries the team's sales totals for a chosen time range and shows the small-area and big-area
 * amounts. Both time fields start at the current minute and are changed through two date pickers,
 * whose handlers write the chosen text back into the fields. Tapping submit checks both fields and
 * asks for confirmation in a dialog. Only after confirmation is the range posted, and the response
 * fills the two amount views.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.data.CustomDatePicker;
import com.talririx.bjch.hz.ylxm.dialog.GetDialog;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * 业绩查询
 */
public class QueryAct extends BaseAct {

    @BindView(R.id.startTime)
    TextView mStartTime;
    @BindView(R.id.endTime)
    TextView mEndTime;
    @BindView(R.id.smallQuery)
    TextView mSmallQuery;
    @BindView(R.id.maxQuery)
    TextView mMaxQuery;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    /**
     * Built in initDatePicker and initEndPicker; onClick calls show on them, so both setup methods
     * must have run before a select button is tapped.
     */
    private CustomDatePicker customStratDatePicker, customEndDatePicker;
    /**
     * Kept in a field so the dialog's own click listener can dismiss it.
     */
    private Dialog dialog;

    @Override
    protected void setListener() {
        initDatePicker();
    }

    @Override
    protected void initData() {
        initEndPicker();
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_query);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.user_perfor_query);
    }

    @OnClick({R.id.selectEndTime, R.id.selectStartTime, R.id.submitQuery})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.selectEndTime:
                // The picker opens at the time currently shown in the field.
                customEndDatePicker.show(mEndTime.getText().toString());
                break;
            case R.id.selectStartTime:
                customStratDatePicker.show(mStartTime.getText().toString());
                break;
            case R.id.submitQuery:
                // Final because the confirm listener reads them later; the range sent is the one
                // shown when submit was tapped, even if a picker changes a field before
                // confirming.
                final String startTime = mStartTime.getText().toString();
                final String endTime = mEndTime.getText().toString();
                // Both fields are prefilled with the current time, so these checks fail only if
                // the text was cleared.
                if (TextUtil.isNull(startTime)) {
                    SysToast.showShort(R.string.please_select_start_time);
                    return;
                }
                if (TextUtil.isNull(endTime)) {
                    SysToast.showShort(R.string.please_select_end_time);
                    return;
                }
                // The message asks whether to query; submit runs only from the confirm action, and
                // the dialog is dismissed after the request is started.
                dialog = new GetDialog().getHintDialog(QueryAct.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submit(startTime, endTime);
                        dialog.dismiss();
                    }
                }, "是否查询", true, 2);
                dialog.show();
                break;
        }
    }

    private void initDatePicker() {
        // Same pattern as the text the pickers hand back, so prefilled and picked values share one
        // format and either can be passed back into show.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        mStartTime.setText(now);
        // 日期格式为yyyy-MM-dd HH:mm
        customStratDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mStartTime.setText(time);
            }
        }, "2010-01-01 00:00", "2040-01-01 00:00");
        // The picker was built with a range from 2010-01-01 00:00 to 2040-01-01 00:00; these calls
        // switch on its specific-time and loop options.
        customStratDatePicker.showSpecificTime(true);
        customStratDatePicker.setIsLoop(true);
    }

    private void initEndPicker() {
        // Mirrors initDatePicker for the end field, with the same format, range and options.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        String now = sdf.format(new Date());
        mEndTime.setText(now);
        // 日期格式为yyyy-MM-dd HH:mm
        customEndDatePicker = new CustomDatePicker(this, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                mEndTime.setText(time);
            }
        }, "2010-01-01 00:00", "2040-01-01 00:00");
        customEndDatePicker.showSpecificTime(true);
        customEndDatePicker.setIsLoop(true);
    }

    private void submit(String startTime, String endTime) {
        // Hidden again in both onResponse and onFail, so it shows only while a request is
        // outstanding.
        mProgressBar.setVisibility(View.VISIBLE);
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        // sign is the MD5 of the timestamp followed by the version string; for example, ts
        // "1700000000000" signs "17000000000001.0.7", and stime carries the same ts.
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("startTime", startTime);
        mBody.put("endTime", endTime);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/yc/selectTeamAmont.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                mProgressBar.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String bigAreaAmont = jsonObject.getString("bigAreaAmont");
                    String smallAreaAmont = jsonObject.getString("smallAreaAmont");
                    // Each amount is checked on its own; an empty or missing one is shown as "0"
                    // rather than left blank.
                    if (!TextUtil.isNull(smallAreaAmont)) {
                        mSmallQuery.setText(smallAreaAmont);
                    } else {
                        mSmallQuery.setText("0");
                    }
                    if (!TextUtil.isNull(bigAreaAmont)) {
                        mMaxQuery.setText(bigAreaAmont);
                    } else {
                        mMaxQuery.setText("0");
                    }
                } else {
                    // A business failure leaves the previously shown amounts on screen.
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException httpException) {
                mProgressBar.setVisibility(View.GONE);
                SysToast.showShort(httpException.errMsg);
            }
        });
    }
}
