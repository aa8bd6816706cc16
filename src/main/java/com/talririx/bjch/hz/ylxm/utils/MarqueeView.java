package com.talririx.bjch.hz.ylxm.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.talririx.bjch.hz.ylxm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚动公告: shows one notice text at a time and, every few seconds (a Handler task), slides the
 * next one up into its place, going round the list. Each notice is a TextView child; tapping it
 * reports its index in the list given to startWithList.
 */
public class MarqueeView extends ViewAnimator {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    private static final long INTERVAL = 3000;
    private static final long ANIM_DURATION = 500;
    private static final float TEXT_SIZE_SP = 13;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFlipTask = new Runnable() {
        @Override
        public void run() {
            showNext();
            mHandler.postDelayed(this, INTERVAL);
        }
    };
    private final List<String> mNotices = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    /**
     * True while a list is set that has more than one notice, even when paused off the window.
     */
    private boolean mFlipping;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * Replaces the notices with notices and shows the first one; with more than one they start
     * to turn.
     */
    public void startWithList(List<String> notices) {
        stopFlipping();
        removeAllViews();
        mNotices.clear();
        if (notices != null) {
            mNotices.addAll(notices);
        }
        for (int i = 0; i < mNotices.size(); i++) {
            addView(createItem(i, mNotices.get(i)));
        }
        if (getChildCount() > 0) {
            // Start again from the first notice whatever was shown before.
            setDisplayedChild(0);
        }
        if (mNotices.size() > 1) {
            mFlipping = true;
            if (ViewCompat.isAttachedToWindow(this)) {
                mHandler.postDelayed(mFlipTask, INTERVAL);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    private TextView createItem(final int position, String text) {
        final TextView textView = new TextView(getContext());
        textView.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_333333));
        textView.setText(text);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }

    private void stopFlipping() {
        mFlipping = false;
        mHandler.removeCallbacks(mFlipTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mHandler.removeCallbacks(mFlipTask);
        if (mFlipping) {
            mHandler.postDelayed(mFlipTask, INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Paused while off the window; mFlipping stays so it goes on when attached again.
        mHandler.removeCallbacks(mFlipTask);
        super.onDetachedFromWindow();
    }
}
