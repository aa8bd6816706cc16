/*
 * Shows a centered, full-width, cancelable contact dialog that toggles between the weixin contact
 * and the phone number cellService. The static serviceNumber tracks which of the two is on screen.
 * The dialog opens in the weixin view, and the switch button swaps the texts, icon and number.
 * Confirm reads the current label to decide what to do: it either dials the number, or, when the
 * package checked through TextUtil is installed, copies weixin to the clipboard and opens that
 * app.
 */
package com.talririx.bjch.hz.ylxm.dialog;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.utils.SysToast;
import com.talririx.bjch.hz.ylxm.utils.TextUtil;

public class ServiceDialog {
    /**
     * 0 means the WeChat view and 1 the phone view.
     */
    public static int serviceNumber = 0;

    /**
     * A static method that shares the class name; it is not a constructor.
     */
    public static void ServiceDialog(final FragmentActivity activity, final String cellService,final String weixin){
        final Dialog dialog = new Dialog(activity,R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_service,null);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
        //触摸dialog外部窗口是否可以关闭
        dialog.setCanceledOnTouchOutside(true);
        //触摸Dialog窗口是否可以关闭
        dialog.setCancelable(true);
        dialog.show();
        RelativeLayout mCancel = (RelativeLayout) contentView.findViewById(R.id.cancel);
        final TextView mTextPhone = (TextView) contentView.findViewById(R.id.tv_phone);
        final ImageView mUrl = (ImageView) contentView.findViewById(R.id.url);
        final TextView mPhone = (TextView) contentView.findViewById(R.id.cell_phone);
        final TextView mAffirm = (TextView) contentView.findViewById(R.id.tv_affirm);
        final TextView mChange = (TextView) contentView.findViewById(R.id.tv_change);
        // Reset on every open to match the weixin view drawn next. If it were left at 1 from an
        // earlier dialog, the first switch tap would redraw the weixin view again, and only the
        // second tap would show the phone view.
        serviceNumber = 0;
        mUrl.setImageResource(R.mipmap.pop_icon_weixin);
        // The confirm label is not set here, so the layout's own text shows until the first
        // switch.
        mTextPhone.setText("添加专属客服微信");
        mPhone.setText(weixin);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //点击确定
        mAffirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode comes from the label, not from serviceNumber. 拨打专属客服电话 contains 电话 and
                // dials, while 添加专属客服微信 does not and takes the else branch.
                if (mTextPhone.getText().toString().contains("电话")){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + cellService);
                    intent.setData(data);
                    activity.startActivity(intent);
                    dialog.dismiss();
                }else {
                    boolean isExist = TextUtil.isAvilible(activity,"com.tencent.mm");
                    // When the check reports the package missing, only a toast shows and the
                    // dialog stays open.
                    if (!isExist){
                        SysToast.showShort("请先安装微信");
                    }else {
                        // The weixin value goes to the clipboard before the app opens, so the user
                        // can paste it there.
                        ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(weixin);
                        Intent sendIntent= new Intent();
                        String content = "a";
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.putExtra(Intent.EXTRA_TEXT, content);
                        sendIntent.setType("text/plain");
                        // Together with ACTION_MAIN, the launcher category and
                        // FLAG_ACTIVITY_NEW_TASK set below, this explicit component opens the
                        // app's launcher activity in its own task.
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        sendIntent.setAction(Intent.ACTION_MAIN);
                        sendIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        sendIntent.setComponent(cmp);
                        // If that component cannot be resolved, startActivity throws
                        // ActivityNotFoundException, which nothing here catches.
                        activity.startActivity(sendIntent);
                        dialog.dismiss();
                    }
                }
            }
        });
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the mode. Going from 0 to 1 shows the phone view; going from 1 to
                // 0 shows the weixin view with the confirm label 复制微信去添加.
                if (serviceNumber == 0){
                    serviceNumber = 1;
                    mUrl.setImageResource(R.mipmap.pop_icon_tel);
                    mTextPhone.setText("拨打专属客服电话");
                    mAffirm.setText("立即拨打电话");
                    mChange.setText("切换到微信客服");
                    mPhone.setText(cellService);
                }else {
                    serviceNumber = 0;
                    mUrl.setImageResource(R.mipmap.pop_icon_weixin);
                    mChange.setText("切换到电话客服");
                    mTextPhone.setText("添加专属客服微信");
                    mAffirm.setText("复制微信去添加");
                    mPhone.setText(weixin);
                }
            }
        });
    }
}
