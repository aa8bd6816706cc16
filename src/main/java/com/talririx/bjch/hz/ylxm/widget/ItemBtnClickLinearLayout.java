/*
 * LinearLayout that declares OnItemBtnClickListener, a callback with the clicked view and its
 * position. It has only the code and XML constructors and adds no other behaviour.
 */
package com.talririx.bjch.hz.ylxm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row container whose listener reports the clicked row's position.
 */
public class ItemBtnClickLinearLayout extends LinearLayout {

    public interface OnItemBtnClickListener {
        void onItemClick(View view, int position);
    }

    public ItemBtnClickLinearLayout(Context context) {
        super(context);
    }

    /**
     * Used when inflating from layout XML; attrs carries that XML's attributes.
     */
    public ItemBtnClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
