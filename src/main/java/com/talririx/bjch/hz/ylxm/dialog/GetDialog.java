/*
 * Builds a dialog without showing it; the layout and button labels are set up inside onCreate. An
 * int type picks the cancel and confirm labels, the hint fills the title view, and the caller's
 * listener handles confirm.
 */
package com.talririx.bjch.hz.ylxm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talririx.bjch.hz.ylxm.R;

public class GetDialog {
	/**
	 * Holds the most recently built dialog; the cancel button dismisses its own dialog.
	 */
	private Dialog hintDialog = null;

	/**
	 * Same as the full overload, with an empty title.
	 */
	public Dialog getHintDialog(Context context, OnClickListener ensureListerer, CharSequence hint, boolean isCancel, final int type) {
		return getHintDialog(context, "", ensureListerer, hint, isCancel,type);
	}

	public Dialog getHintDialog(final Context context, CharSequence title, final OnClickListener ensureListerer, final CharSequence hint, boolean isCancel, final int type) {
		// onCreate runs when the dialog is first shown, so inflation and label setup wait until
		// the caller calls show().
		hintDialog = new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
                // 加载布局
                layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_base, null);
                final TextView mTitle = (TextView) layout.findViewById(R.id.dialog_tv_title);
                final TextView mCancel = (TextView) layout.findViewById(R.id.tv_cancel);
                final TextView mAffirm = (TextView) layout.findViewById(R.id.tv_affirm);

                layout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
				// Types 1 to 5 choose the label pairs, and any other type keeps the layout's own
				// texts. For example, type 5 hides cancel and leaves a single 确定 button.
				if (type == 1){
					mCancel.setText("取消");
					mAffirm.setText("删除地址");
				}else if (type == 2){
					mCancel.setText("我再想想");
					mAffirm.setText("确认");
				}else if (type == 3){
					mCancel.setText("取消");
					mAffirm.setText("确认");
				}else if (type == 4){
					mCancel.setText("取消");
					mAffirm.setText("是");
				}else if (type == 5){
					mCancel.setVisibility(View.GONE);
					mAffirm.setText("确定");
				}
                // Confirm only runs the caller's listener, so the dialog stays open unless that
                // listener dismisses it.
                layout.findViewById(R.id.tv_affirm).setOnClickListener(ensureListerer);
				// A null hint keeps the layout's default title.
				if (hint != null) {
					mTitle.setText(hint);
				}
				setContentView(layout);
			}
		};
		return hintDialog;
	}
}
