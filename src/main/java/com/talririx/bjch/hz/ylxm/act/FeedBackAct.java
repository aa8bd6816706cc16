/*
 * Lets the user type a problem description, shows a live "n/300" character count, and posts the
 * text with the stored userId to the feedback endpoint. setListener keeps the counter in step with
 * the EditText. onClick rejects empty input and filters rapid repeat taps before sumit sends
 * anything. A successful response clears the text and resets the counter, and failures toast the
 * server or HTTP error.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

//意见反馈
public class FeedBackAct extends BaseAct {
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.problem)
    EditText mProblem;
    @BindView(R.id.phoneMailbox)
    EditText mPhoneMailbox;

    @Override
    protected void setListener() {
        // Only afterTextChanged is overridden, so the counter updates once per edit.
        mProblem.addTextChangedListener(new TextUtil.OnTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count over 300. For example, 12 typed characters
                // displays "12/300". The 300 exists here only as part of the label.
                mTotal.setText(TextUtil.format("%s/300", s.length()));

            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_feed_back);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.feedback);
    }

    @OnClick({R.id.submit, R.id.clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                String question = mProblem.getText().toString();
                // Empty text gets a prompt instead of a request. Otherwise NoDoubleClickUtils
                // decides whether this tap comes too soon after the last one and should be
                // dropped.
                if (TextUtil.isNull(question)) {
                    SysToast.showShort(R.string.please_describe_problem);
                } else if (!NoDoubleClickUtils.isDoubleClick()) {
                    sumit(question);
                }
                break;
            case R.id.clear:
                break;
        }
    }

    /**
     * Builds the common envelope of timestamp, MD5 sign, stime, token and param from one
     * timestamp, then adds the userId read from preferences and the description as "content".
     */
    private void sumit(String question) {
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("content", question);
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/feedBack.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // setText("") also triggers the watcher, which writes "0/300". The explicit
                    // setText that follows sets the same value.
                    mProblem.setText("");
                    mTotal.setText("0/300");
                    SysToast.showShort("您所描述的问题已经提交");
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
}
