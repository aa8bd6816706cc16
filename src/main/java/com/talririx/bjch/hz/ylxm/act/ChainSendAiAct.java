/*
 * Sends the user's typed question to a chat endpoint and shows the reply. The send button checks
 * that the text is non-empty, hides the keyboard and calls cateLst. cateLst runs the frame
 * animation on mAnim while a signed request is posted. On success chatMsg is handed to TiaoZiUtil
 * with mContent, and on failure a toast shows the error. setListener gives the input a filter that
 * discards a lone space or newline, and onDestroy stops the animation.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.graphics.drawable.AnimationDrawable;
import android.text.InputFilter;
import android.text.Spanned;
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

public class ChainSendAiAct extends BaseAct {

    @BindView(R.id.iv_login_anim)
    ImageView mAnim;
    @BindView(R.id.contentSend)
    EditText mContentSend;
    @BindView(R.id.content)
    TextView mContent;
    private AnimationDrawable mAnimationDrawable;
    private TiaoZiUtil tiaoziUtil;

    @Override
    protected void setListener() {
        setEditTextInputSpace(mContentSend);
    }

    /**
     * setFilters replaces every filter already on editText, so any filter set elsewhere is
     * dropped. The whole inserted chunk is compared, so typing a single space or Enter is blocked
     * while pasted text such as "a b" still passes.
     */
    public static void setEditTextInputSpace(EditText editText) {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                    // Returning empty text discards the insertion; returning null accepts it
                    // unchanged.
                    return "";
                } else {
                    return null;
                }

            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_chain_send_ai);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.happiness_medical);


    }

    @OnClick({R.id.sendAi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sendAi:
                String content = mContentSend.getText().toString();
                if (TextUtil.isNull(content)) {
                    SysToast.showShort(R.string.please_input_disabuse);
                } else {
                    // The keyboard is hidden and the request sent only for non-empty input; empty
                    // input stops at the toast.
                    closeInputMethod();
                    cateLst(content);
                }

                break;
        }
    }

    /**
     * Builds the same signed body as the order screen, with one timestamp for stime, sign and
     * param, plus the question under "key".
     */
    private void cateLst(String content) {
        mAnim.setVisibility(View.VISIBLE);
        startAnim();
        String ts = String.valueOf(System.currentTimeMillis());
        final HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + "1.0.7"));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("param", ParamUtil.getParam(ts));
        mBody.put("key", content);
        mBody.put("userId", readStringPreference("userId"));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/chatGpt.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                // The animation stops and its view is hidden on both outcomes before the response
                // is examined.
                stopAnim();
                mAnim.setVisibility(View.GONE);
                JSONObject jsonObject = JSON.parseObject(response);
                boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    // An empty chatMsg on success leaves the previous reply on screen.
                    String chatMsg = jsonObject.getString("chatMsg");
                    if(!TextUtil.isNull(chatMsg)){
                        // Each reply creates a new TiaoZiUtil over mContent, and only the latest
                        // instance is kept in the field.
                        tiaoziUtil = new TiaoZiUtil(mContent,chatMsg, 100);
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
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        //得到InputMethodManager的实例
        boolean isOpen = imm.isActive();
        if (isOpen) {
            //如果开启
            imm.hideSoftInputFromWindow(mContentSend.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void startAnim() {
        // mAnim's background must be an AnimationDrawable or null, or the cast throws; start is
        // skipped while it is already running, so repeated sends don't restart it.
        mAnimationDrawable = (AnimationDrawable) mAnim.getBackground();
        if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
            mAnimationDrawable.start();
        }
    }

    public void stopAnim() {
        // Does nothing when no animation was fetched or it has already stopped, which lets
        // onDestroy and both request callbacks call it unconditionally.
        if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
            mAnimationDrawable.stop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAnim();
    }

}
