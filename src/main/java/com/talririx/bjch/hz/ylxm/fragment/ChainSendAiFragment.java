/*
 * Sends the text typed in the question box to a chat endpoint and shows the reply in the answer
 * view, with a frame animation running while the request is out. A send click checks the input and
 * hides the keyboard, then cateLst builds a signed form body and posts it through OKHttpRequest.
 * Both callbacks stop and hide the animation before handling the result. mAnimationDrawable is the
 * state shared by startAnim, stopAnim and onDestroyView.
 */
package com.talririx.bjch.hz.ylxm.fragment;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.act.ChainSendAiAct;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;
import com.talririx.bjch.hz.ylxm.utils.TiaoZiUtil;

import java.util.HashMap;

/**
 * 功能：智能诊疗（MainAct 的第 4 个 tab），与 ChainSendAiAct 相同：向 AI 健康助手提问，回答逐字显示
 */
public class ChainSendAiFragment extends BaseFragment {

    @BindView(R.id.iv_login_anim)
    ImageView mAnim;
    @BindView(R.id.contentSend)
    EditText mContentSend;
    @BindView(R.id.content)
    TextView mContent;
    /**
     * Set by startAnim and read by stopAnim; null until the first send.
     */
    private AnimationDrawable mAnimationDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chain_send_ai;
    }

    @Override
    protected void initParams() {
        // Applies the same setEditTextInputSpace setting that ChainSendAiAct uses, so the question
        // box behaves as it does there.
        ChainSendAiAct.setEditTextInputSpace(mContentSend);
    }

    /**
     * ChainSendAiFragment_ViewBinding routes sendAi clicks here through a debouncing listener.
     */
    @OnClick({R.id.sendAi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendAi:
                String content = mContentSend.getText().toString();
                // Input that TextUtil.isNull rejects shows a prompt, and no request goes out.
                if (TextUtil.isNull(content)) {
                    SysToast.showShort(R.string.please_input_disabuse);
                } else {
                    closeInputMethod();
                    cateLst(content);
                }
                break;
        }
    }

    private void cateLst(String content) {
        // The animation is shown before the request starts; onResponse and onFail both hide it
        // again.
        mAnim.setVisibility(View.VISIBLE);
        startAnim();
        // One timestamp feeds stime, the sign and ParamUtil.getParam, so all three describe the
        // same request; sign hashes ts followed by "1.0.7", the same string sent as version.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        // The token comes from BaseFragment.id, which passes the hosting activity to BaseAct.id.
        mBody.put("token", id(getActivity()));
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("key", content);
        // With no stored userId, the value sent is an empty string.
        mBody.put("userId", readStringPreference("userId"));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/chatGpt.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // Stopping the animation first in both callbacks means it ends whether the call
                // succeeds or fails.
                stopAnim();
                mAnim.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                // bizSucc separates a business failure, whose errMsg is shown as a toast, from a
                // reply that carries chatMsg.
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    String chatMsg = jsonObject.getString("chatMsg");
                    // If TextUtil.isNull rejects chatMsg, the earlier answer stays on screen
                    // unchanged.
                    if (!TextUtil.isNull(chatMsg)) {
                        // Only the constructor is called, with the answer view, the text and 100;
                        // the instance is not stored.
                        new TiaoZiUtil(mContent, chatMsg, 100);
                    }
                } else {
                    SysToast.showShort(jsonObject.getString("errMsg"));
                }
            }

            @Override
            public void onFail(HttpException e) {
                stopAnim();
                mAnim.setVisibility(View.GONE);
                SysToast.showShort(e.errMsg);
            }
        });
    }

    private void closeInputMethod() {
        // Returns early when the fragment is detached or its views are unbound, because both are
        // needed to reach the window token.
        if (getActivity() == null || mContentSend == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive()) {
            // HIDE_NOT_ALWAYS hides the keyboard only when it was not forced open.
            imm.hideSoftInputFromWindow(mContentSend.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void startAnim() {
        // The drawable is the ImageView's background, fetched again on each send and kept so that
        // stopAnim can reach it.
        mAnimationDrawable = (AnimationDrawable) mAnim.getBackground();
        // The isRunning check stops a second send from restarting an animation that is already
        // playing.
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    private void stopAnim() {
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the animation before the view goes away; stopAnim does nothing if no animation was
        // started.
        stopAnim();
        super.onDestroyView();
    }
}
