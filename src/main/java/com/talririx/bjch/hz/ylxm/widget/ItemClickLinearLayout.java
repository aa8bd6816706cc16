/*
 * LinearLayout that declares OnItemClickListener, a callback with the clicked view and its
 * position. It has only the code and XML constructors and adds nothing else.
 */
package com.talririx.bjch.hz.ylxm.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row container whose listener reports the clicked row's position.
 */
public class ItemClickLinearLayout extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public ItemClickLinearLayout(Context context) {
        super(context);
    }

    /**
     * Used when inflating from layout XML; attrs carries that XML's attributes.
     */
    public ItemClickLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
