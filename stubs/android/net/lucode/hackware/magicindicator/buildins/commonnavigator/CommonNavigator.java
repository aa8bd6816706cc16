/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles from a CommonNavigatorAdapter with the adapter's indicator laid over them. In
 * adjust mode the titles share the width equally; otherwise they keep their own widths and the
 * row scrolls so the current title sits at the scroll pivot (a fraction of the width). It follows
 * the pager through the ViewPager.OnPageChangeListener calls that MagicIndicator passes on.
 */
public class CommonNavigator extends FrameLayout implements ViewPager.OnPageChangeListener {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;

    private LinearLayout titles;
    private HorizontalScrollView scroller;
    private IPagerIndicator indicator;
    private List<Rect> titleBounds = new ArrayList<Rect>();

    private int selected;
    private int position;
    private float positionOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdjustMode(boolean adjustMode) {
        // Setting adjust mode here rebuilds the row at once, unlike the library, where the flag is
        // only stored and used at the next build (setAdapter or a data change).
        this.adjustMode = adjustMode;
        build();
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    private void build() {
        removeAllViews();
        titles = null;
        scroller = null;
        indicator = null;
        titleBounds = new ArrayList<Rect>();
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.HORIZONTAL);
        content.addView(titles, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(context, i);
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            titles.addView(title, params);
        }
        IPagerIndicator pagerIndicator = adapter.getIndicator(context);
        if (pagerIndicator != null) {
            indicator = pagerIndicator;
            content.addView((View) pagerIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scroller = new HorizontalScrollView(context);
            scroller.setHorizontalScrollBarEnabled(false);
            scroller.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (selected >= count) {
            selected = Math.max(0, count - 1);
        }
        markSelected();
        show(selected, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (titles == null) {
            return;
        }
        List<Rect> bounds = new ArrayList<Rect>();
        for (int i = 0; i < titles.getChildCount(); i++) {
            View title = titles.getChildAt(i);
            bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        titleBounds = bounds;
        if (indicator != null) {
            indicator.setTitleBounds(bounds);
        }
        show(position, positionOffset);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        show(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        markSelected();
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            show(position, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    private void markSelected() {
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.getChildCount(); i++) {
            titles.getChildAt(i).setSelected(i == selected);
        }
    }

    /** Paints the titles, moves the indicator and scrolls the row for the pager's position. */
    private void show(int position, float offset) {
        this.position = position;
        this.positionOffset = offset;
        if (titles == null) {
            return;
        }
        int count = titles.getChildCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = (IPagerTitleView) titles.getChildAt(i);
            if (i == position) {
                title.setSelectedRange(offset, 1f);
            } else if (i == position + 1) {
                title.setSelectedRange(0f, offset);
            } else {
                title.setSelectedRange(0f, 0f);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, offset);
        }
        if (scroller != null && position >= 0 && position < titleBounds.size()) {
            Rect current = titleBounds.get(position);
            Rect next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
            float centre = current.centerX() + (next.centerX() - current.centerX()) * offset;
            scroller.scrollTo((int) (centre - scroller.getWidth() * scrollPivotX), 0);
        }
    }
}
