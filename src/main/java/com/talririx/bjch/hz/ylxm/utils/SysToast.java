/*
 * Shows toasts using the custom centred layout toast_rootview and puts the text into its
 * TextViewInfo view. Overloads without a Context resolve the text and the context through
 * DimidiateCore's shared context, then all reach show(Context, CharSequence, int).
 */
package com.talririx.bjch.hz.ylxm.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.base.DimidiateCore;

/**
 * 主要的Toast工具类
 */
public class SysToast {
	private static String currentToast;

	public static void show(Context c, CharSequence text, int duration) {
		Toast toast = new Toast(c);
		View v = LayoutInflater.from(c).inflate(R.layout.toast_rootview, null);
		toast.setView(v);
		toast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
		TextView tv = (TextView) v.findViewById(R.id.TextViewInfo);
		// If the inflated layout has no TextViewInfo view, nothing is shown.
		if (tv != null) {
			toast.setDuration(duration);
			tv.setText(text);
			toast.show();
		}
	}

	public static void show(Context context, int resId, int duration)
			throws Resources.NotFoundException {
		show(DimidiateCore.getInstance().getContext().getResources()
				.getText(resId), duration);
	}

	public static void show(int resId, int duration)
			throws Resources.NotFoundException {

		show(DimidiateCore.getInstance().getContext().getResources()
				.getText(resId), duration);

	}

	public static void show(CharSequence text, int duration) {
		show(DimidiateCore.getInstance().getContext(), text, duration);
	}

	public static void showLong(String paramString) {
		show(paramString, Toast.LENGTH_LONG);
	}

	public static void showShort(String paramString) {
		show(paramString, Toast.LENGTH_SHORT);
	}

	public static void showShort(int paramInt) {
		// The string resource is resolved to text first, then shown for the short duration.
		showShort(DimidiateCore.getInstance().getContext().getResources()
				.getText(paramInt).toString());
	}
}
