/*
 * Shows a centered, full-width, cancelable dialog with a customer-service phone number. Cancel
 * closes it and confirm opens the dialer with that number. The switch button reacts only when the
 * shared static serviceNumber is 0, and then it redraws the same phone view.
 */
package com.talririx.bjch.hz.ylxm.dialog;

import android.app.Dialog;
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

public class CommodityDialog {
    /**
     * Class-wide and outliving any single dialog. It starts at 1, and this class only ever sets it
     * to 1. It is a separate field from ServiceDialog.serviceNumber.
     */
    public static int serviceNumber = 1;

    /**
     * Returns void, so this is a static method and not a constructor, even though it shares the
     * class name.
     */
    public static void CommodityDialog(final FragmentActivity activity, final String cellService){
        final Dialog dialog = new Dialog(activity,R.style.DialogNoTitleStyleTranslucentBg);
        View contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_commodity,null);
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
        mUrl.setImageResource(R.mipmap.pop_icon_tel);
        mTextPhone.setText("拨打专属客服电话");
        mPhone.setText(cellService);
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
                // The label set when the dialog opens contains 电话, so this check passes and a tap
                // dials. A label without 电话 would make the tap do nothing.
                if (mTextPhone.getText().toString().contains("电话")){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL with a tel: URI only fills in the dialer and places no call, so
                    // no call permission is needed. For example, cellService 4001234567 gives
                    // tel:4001234567.
                    Uri data = Uri.parse("tel:" + cellService);
                    intent.setData(data);
                    activity.startActivity(intent);
                    dialog.dismiss();
                }
            }
        });
        mChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs only if other code has set this field to 0. It then sets the field to 1 and
                // redraws the phone texts, so a second tap does nothing.
                if (serviceNumber == 0){
                    serviceNumber = 1;
                    mUrl.setImageResource(R.mipmap.pop_icon_tel);
                    mTextPhone.setText("拨打专属客服电话");
                    mAffirm.setText("立即拨打电话");
                    mChange.setText("切换到微信客服");
                    mPhone.setText(cellService);
                }
            }
        });
    }
}
