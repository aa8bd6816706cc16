/* Stand-in for EasyNavigationBar (com.next.easynavigation), which no registry serves: only the members this app calls. */
package com.next.easynavigation.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A bottom tab bar: a thin top line, then one tab per title, each a vertical LinearLayout with
 * an icon above a TextView showing the title. Set it up with the fluent calls, then build().
 * Tapping a tab selects it (select icon and colour) and switches the ViewPager unless the tab
 * click listener consumes the tap; swiping the ViewPager selects the matching tab.
 */
public class EasyNavigationBar extends LinearLayout {

    /** Tab taps; returning true consumes the tap, so the tab and the page do not change. */
    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private int normalTextColor = 0xFF666666;
    private int selectTextColor = 0xFF333333;
    private int lineColor = 0xFFDDDDDD;
    private boolean canScroll;
    private ViewPager viewPager;
    private OnTabClickListener onTabClickListener;

    private final View line;
    private final LinearLayout tabs;
    private int selected = -1;

    private final ViewPager.OnPageChangeListener pageWatcher = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    private final View.OnTouchListener swipeBlocker = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return !canScroll;
        }
    };

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        line = new View(context);
        line.setBackgroundColor(lineColor);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabs = new LinearLayout(context);
        tabs.setOrientation(HORIZONTAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        normalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        selectTextColor = color;
        return this;
    }

    public EasyNavigationBar navigationBackground(int color) {
        setBackgroundColor(color);
        return this;
    }

    public EasyNavigationBar lineColor(int color) {
        lineColor = color;
        line.setBackgroundColor(color);
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] iconItems) {
        normalIconItems = iconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] iconItems) {
        selectIconItems = iconItems;
        return this;
    }

    public EasyNavigationBar setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        return this;
    }

    /** Whether the ViewPager may be swiped; when false only the tabs switch pages. */
    public EasyNavigationBar canScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        onTabClickListener = listener;
        return this;
    }

    /** Makes the tabs from what was set, and ties them to the ViewPager. */
    public void build() {
        tabs.removeAllViews();
        Context context = getContext();
        int iconSize = dp(24);
        for (int i = 0; i < titleItems.length; i++) {
            LinearLayout tab = new LinearLayout(context);
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, dp(5), 0, dp(5));
            ImageView icon = new ImageView(context);
            tab.addView(icon, new LayoutParams(iconSize, iconSize));
            TextView title = new TextView(context);
            title.setText(titleItems[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            title.setGravity(Gravity.CENTER);
            LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            titleParams.topMargin = dp(2);
            tab.addView(title, titleParams);
            final int position = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabTapped(v, position);
                }
            });
            tabs.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageWatcher);
            viewPager.addOnPageChangeListener(pageWatcher);
            viewPager.setOnTouchListener(swipeBlocker);
        }
        selected = -1;
        select(viewPager != null ? viewPager.getCurrentItem() : 0);
    }

    private void onTabTapped(View tab, int position) {
        if (position == selected) {
            if (onTabClickListener != null) {
                onTabClickListener.onTabReSelectEvent(tab, position);
            }
            return;
        }
        if (onTabClickListener != null && onTabClickListener.onTabSelectEvent(tab, position)) {
            return;
        }
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
        }
        select(position);
    }

    private void select(int position) {
        if (position < 0 || position >= tabs.getChildCount() || position == selected) {
            return;
        }
        selected = position;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            boolean on = i == position;
            LinearLayout tab = (LinearLayout) tabs.getChildAt(i);
            tab.setSelected(on);
            int[] icons = on ? selectIconItems : normalIconItems;
            ImageView icon = (ImageView) tab.getChildAt(0);
            if (icons != null && i < icons.length) {
                icon.setImageResource(icons[i]);
            } else {
                icon.setImageDrawable(null);
            }
            ((TextView) tab.getChildAt(1)).setTextColor(on ? selectTextColor : normalTextColor);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
