/*
 * Settings screen. It shows the cache size and the stored phone number, clears the cache or logs
 * out after a hint dialog is confirmed, and opens the pages for changing the phone number, the
 * login password and the payment password. Logging out blanks four stored preferences, closes this
 * screen and opens the login screen.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.base.ActManager;
import com.talririx.bjch.hz.ylxm.base.AppManager;
import com.talririx.bjch.hz.ylxm.dialog.GetDialog;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

/**
 * 设置
 */
public class SetAct extends BaseAct {
    private Intent intent;
    /**
     * Holds the latest hint dialog so that its confirm listener can dismiss it; each clean or
     * logout tap replaces it.
     */
    private Dialog dialog;
    @BindView(R.id.cleanNumber)
    TextView mCleanNumber;
    @Override
    protected void setListener() {
        // If computing the cache size throws, the trace is printed and the label keeps its layout
        // text.
        try {
            String dataSize = AppManager.getTotalCacheSize(this);
            mCleanNumber.setText(dataSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        // A missing or empty "cell" preference shows an empty string.
        if(!TextUtil.isNull(readStringPreference("cell"))){
            mPhone.setText(readStringPreference("cell"));
        }else{
            mPhone.setText("");
        }
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_set);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.set);
    }

    @OnClick({R.id.changePhone,R.id.loginBtn,R.id.payBtn,R.id.about,R.id.submit,R.id.clean})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clean:
                dialog = new GetDialog().getHintDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming deletes all cached data and sets the label to "0" directly
                        // instead of measuring again.
                        AppManager.clearAllCache(SetAct.this);
                        mCleanNumber.setText("0");
                        dialog.dismiss();
                    }
                }, "清除缓存", true, 3);
                dialog.show();

                break;
            case R.id.submit:
                dialog = new GetDialog().getHintDialog(this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Blanks the user id, phone and location preferences, closes this screen
                        // through ActManager and opens LoginAct, all before the dialog is
                        // dismissed.
                        writeStringPreference("userId","");
                        writeStringPreference("cell","");
                        writeStringPreference("latitude","");
                        writeStringPreference("longitude","");
                        ActManager.getInstance().finishActivity(SetAct.class);
                        ActivityUtils.push(SetAct.this, LoginAct.class);
                        dialog.dismiss();
                    }
                }, getString(R.string.exit_whether), true, 3);
                dialog.show();
                break;
            case R.id.changePhone://更换手机号码
                // Only acts when a phone number is stored, and passes it on as the "phone" extra.
                if(!TextUtil.isNull(readStringPreference("cell"))){
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        intent=new Intent();
                        intent.putExtra("phone",readStringPreference("cell"));
                        ActivityUtils.push(this,VerifyAct.class,intent);
                    }
                }
                break;
            case R.id.loginBtn://更换登录密码
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    intent=new Intent();
                    // ForgetPwdAct is opened with type "2" for the login-password change.
                    intent.putExtra("type","2");
                    ActivityUtils.push(this,ForgetPwdAct.class,intent);
                }
                break;
            case R.id.payBtn://更换支付密码
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    ActivityUtils.push(this,PayPwdAct.class);
                }
                break;
            case R.id.about://关于
                // Apart from the double-click check, this tap does nothing.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                }
                break;
            default:
                break;
        }
    }
    /**
     * Filled from the "cell" preference in initData.
     */
    @BindView(R.id.phone)
    TextView mPhone;
}
