/*
 * Lets the user edit their nickname: a counter under the field tracks its length, and the header's
 * right-hand save text sends the name to the server. On success, PerAct is finished along with
 * this screen, so both close. On a server or network error a toast is shown and the screen stays
 * open, so the user can try again.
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
import com.talririx.bjch.hz.ylxm.base.ActManager;
import com.talririx.bjch.hz.ylxm.http.HttpException;
import com.talririx.bjch.hz.ylxm.http.IResponseListener;
import com.talririx.bjch.hz.ylxm.http.Md5Encrypt;
import com.talririx.bjch.hz.ylxm.http.NetManger;
import com.talririx.bjch.hz.ylxm.http.OKHttpRequest;
import com.talririx.bjch.hz.ylxm.http.ParamUtil;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.HashMap;

/**
 * 描述：个人信息 的昵称修改界面
 */
public class NicknameAct extends BaseAct {
    @BindView(R.id.name)
    EditText mName;
    @BindView(R.id.total)
    TextView mTotal;

    @Override
    protected void setListener() {
        mName.addTextChangedListener(new TextUtil.OnTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, e.g. a 7-character name shows "7/15"; this code only
                // shows the count and does not limit input.
                mTotal.setText(TextUtil.format("%s/15", s.length()));
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_change);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.per_nickname);
        // This right-hand header text is the save button, handled by onClick through
        // R.id.right_text.
        setRightText(R.string.pay_save);
    }

    @OnClick({R.id.right_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                String name = mName.getText().toString();
                // Empty input shows a prompt and sends nothing.
                if (TextUtil.isNull(name)) {
                    SysToast.showShort(R.string.please_input_name);
                    return;
                }
                submit(name);
                break;
        }
    }
    /**
     * 修改昵称调用接口逻辑
     */
    private void submit(String name) {
        // Same signed common fields as the other requests, plus the new name and the stored
        // "userId" preference.
        String ts = String.valueOf(System.currentTimeMillis());
        HashMap<String, String> mBody = new HashMap<>();
        mBody.put("appType", "ANDROID");
        mBody.put("version", "1.0.7");
        mBody.put("sign", Md5Encrypt.toMD5High(ts + ("1.0.7")));
        mBody.put("stime", ts);
        mBody.put("token", id(this));
        mBody.put("nickName", name);
        mBody.put("userId", readStringPreference("userId"));
        mBody.put("param", ParamUtil.getParam(ts));
        NetManger.getRequest(OKHttpRequest.class).doPost("http://203.0.113.10/fyapp/updateUserNickName.do", mBody, new IResponseListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject = JSON.parseObject(response);
                Boolean bizSucc = jsonObject.getBoolean("bizSucc");
                if (bizSucc) {
                    SysToast.showShort("设置成功");
                    // PerAct is closed through ActManager before this screen pops, so both leave
                    // the stack.
                    ActManager.getInstance().finishActivity(PerAct.class);
                    ActivityUtils.pop(NicknameAct.this);
                } else {
                    // On business failure the screen stays open with the entered name still in the
                    // field.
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
