/*
 * Shows the invite screen for the user passed as the serializable "UserInfoBean" extra: the user's
 * code as text and a QR code, with a logo image, built from the share URL. initData builds the
 * bitmap once and keeps it in qrCodeBitmap; the copy and share buttons then reuse that URL and
 * bitmap. Both buttons refuse with a toast when the URL is empty and ignore rapid repeat taps.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.bean.UserInfoBean;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;
import com.talririx.bjch.hz.ylxm.utils.NoDoubleClickUtils;
import com.talririx.bjch.hz.ylxm.utils.QrCodeUtil;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

import java.util.List;

//邀请好友
public class InviteFriendsAct extends BaseAct {


    @BindView(R.id.url)
    ImageView mUrl;
    @BindView(R.id.categoricalCode)
    TextView mCategoricalCode;
    @BindView(R.id.holerview)
    View mHolerview;
    /**
     * Supplied by the launching screen. initData reads it without a null check, so the extra must
     * be present.
     */
    private UserInfoBean bean;

    /**
     * Stays null when the URL is empty. The click handlers return before sharing in that case, so
     * shareImg is only reached with a bitmap set.
     */
    private Bitmap qrCodeBitmap;

    @Override
    protected void setListener() {
        ImmersionBar.with(this).statusBarDarkFont(false).statusBarColor(R.color.gray_1D2089)
                .statusBarView(mHolerview)
                .init();
    }

    @Override
    protected void initData() {
        bean = (UserInfoBean) getIntent().getSerializableExtra("UserInfoBean");
        if (!TextUtil.isNull(bean.getUserCode())) {
            mCategoricalCode.setText(bean.getUserCode());
        }

        if (!TextUtil.isNull(bean.getQrCodeUrl())) {
            // Passes a size of 500 and the decoded logo resource to the QR helper.
            qrCodeBitmap = QrCodeUtil.createQRCodeWithLogo(bean.getQrCodeUrl(), 500, BitmapFactory.decodeResource(getResources(), R.mipmap.mine_share));//生成二维码
            mUrl.setImageBitmap(qrCodeBitmap);
        }

    }



    @Override
    protected View getContentView() {
        return inflate(R.layout.act_invite_friend);
    }

    @Override
    protected void onContentAdded() {
        needHeader(false);
        immerBar(false);
    }

    @OnClick({R.id.copy, R.id.share_back, R.id.submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_back:
                ActivityUtils.pop(this);
                break;
            case R.id.copy:
                // With no link, shows a toast and returns, before the double-click guard is even
                // checked.
                if (TextUtil.isNull(bean.getQrCodeUrl())) {
                    SysToast.showShort("无分享链接");
                    return;
                }
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    //复制
                    TextUtil.copy(this, bean.getQrCodeUrl());
                }
                break;
            case R.id.submit:
                if (TextUtil.isNull(bean.getQrCodeUrl())) {
                    SysToast.showShort("无分享链接");
                    return;
                }
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    shareImg();
                }
                break;
            default:
                break;
        }
    }


    private void shareImg() {
        if (TextUtil.isNull(bean.getQrCodeUrl())) {
            SysToast.showShort("无分享链接");
        } else {
            // Sharing goes ahead only when isAppInstall finds the package named here. Otherwise a
            // toast is shown and nothing is saved.
            if (!isAppInstall(this, "com.tencent.mm")) {
                SysToast.showShort("您还没有安装微信");
            } else {
                //二维码图片只保存到相册一次
                String imagePath = MediaStore.Images.Media.insertImage(getContentResolver(), qrCodeBitmap, null, null);
                // If the insert gives no path, falls back to sharing the URL as plain text through
                // a chooser.
                if (TextUtil.isNull(imagePath)) {
                    Intent share_intent = new Intent();
                    share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
                    share_intent.setType("text/plain");//设置分享内容的类型
                    share_intent.putExtra(Intent.EXTRA_TEXT, bean.getQrCodeUrl());
                    share_intent = Intent.createChooser(share_intent, "分享");
                    startActivity(share_intent);
                } else {
                    // Otherwise shares the saved image as a stream through a chooser.
                    Uri uri = Uri.parse(imagePath);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("image/*");
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent = Intent.createChooser(intent, "分享");
                    startActivity(intent);
                }
            }
        }
    }


    //检查应用是否安装
    public static boolean isAppInstall(Context context, String appPackageName) {
        // Scans each installed package name (flags 0) and returns true on the first exact match. A
        // null list counts as not installed.
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (appPackageName.equals(pn))
                    return true;
            }
        }
        return false;
    }
}
