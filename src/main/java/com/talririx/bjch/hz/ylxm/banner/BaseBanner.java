package com.talririx.bjch.hz.ylxm.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talririx.bjch.hz.ylxm.Transform.CenterCropRoundCornerTransform;
import com.talririx.bjch.hz.ylxm.adapter.BasePagerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图基类: the ViewPager behind HomeBanner, SuperBanner and ShopBanner. It shows one image
 * per item, goes round in a loop, turns to the next page by itself every few seconds (a Handler
 * task that stops while the banner is touched or off the window), and keeps a row of dots in a
 * container of the screen with the current one selected. Subclasses only say where an item's
 * image is. Set it up with the chained setters, then call start().
 *
 * @param <T> the item type of the list given to setDataOrigin
 * @param <B> the subclass itself, so that the chained setters return it
 */
public abstract class BaseBanner<T, B extends BaseBanner<T, B>> extends ViewPager {

    /**
     * Click on a page, with the index of its item in the list given to setDataOrigin.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final long AUTO_PLAY_INTERVAL = 3000;
    /**
     * With more than one item the pager has this many rounds of pages and starts in the middle,
     * so it can be swiped either way without reaching an end.
     */
    private static final int LOOP_ROUNDS = 1000;
    /**
     * The curve ViewPager uses for its own page scrolls.
     */
    private static final Interpolator QUINTIC = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            return t * t * t * t * t + 1.0f;
        }
    };

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            showNextPage();
            mHandler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };
    private final List<T> mData = new ArrayList<>();
    /**
     * The items the current adapter shows; setDataOrigin fills mData and start() copies it here.
     */
    private List<T> mShownData = new ArrayList<>();
    private ViewGroup mIndicatorLayout;
    private int mIndicatorRes;
    private int mRoundRadius;
    private int mScrollDuration;
    private boolean mAutoScrolling;
    /**
     * True after executeDelayedTask or start, false after killDelayedTask.
     */
    private boolean mAutoPlay;
    private OnItemClickAdapterListener mItemClickListener;

    private final OnLoadImageAdapterListener mImageLoader = new OnLoadImageAdapterListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void loadAdapterImage(List imgs, int position, View view) {
            ImageView imageView = (ImageView) view;
            String url = getImageUrl((T) imgs.get(position));
            if (TextUtils.isEmpty(url)) {
                imageView.setImageDrawable(null);
                return;
            }
            RequestOptions options = new RequestOptions()
                    .bitmapTransform(new CenterCropRoundCornerTransform(mRoundRadius));
            Glide.with(getContext()).load(url).apply(options).into(imageView);
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (!mShownData.isEmpty()) {
                    updateIndicator(position % mShownData.size());
                }
            }
        });
    }

    /**
     * The URL of the image shown for item, or null for none.
     */
    protected abstract String getImageUrl(T item);

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /**
     * The items to show, copied; they are shown from the next start().
     */
    public B setDataOrigin(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        return self();
    }

    public B setSwitchAnimation(PageTransformer transformer) {
        setPageTransformer(true, transformer);
        return self();
    }

    /**
     * The dots go into container, one per item, each drawn with drawableRes: a selector whose
     * state_selected item marks the current page.
     */
    public B setIndicatorLayoutParam(ViewGroup container, int drawableRes) {
        mIndicatorLayout = container;
        mIndicatorRes = drawableRes;
        return self();
    }

    /**
     * How long, in milliseconds, a page turn made by the auto-play takes. Swipes by hand keep
     * ViewPager's own speed.
     */
    public B setViewPagerScroller(int duration) {
        mScrollDuration = duration;
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), QUINTIC) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    super.startScroll(startX, startY, dx, dy,
                            mAutoScrolling && mScrollDuration > 0 ? mScrollDuration : duration);
                }
            });
        } catch (Exception e) {
            // Another ViewPager version without that field: keep its own scroller and speed.
        }
        return self();
    }

    /**
     * Corner radius of the images in dp; 0 keeps them square.
     */
    public B setRoundRadius(int radiusDp) {
        mRoundRadius = Math.round(radiusDp * getResources().getDisplayMetrics().density);
        return self();
    }

    public B setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            mItemClickListener = null;
        } else {
            mItemClickListener = new OnItemClickAdapterListener() {
                @Override
                public void onItemAdapterClick(int position) {
                    listener.onItemClick(position);
                }
            };
        }
        return self();
    }

    /**
     * Shows the items given to setDataOrigin from the first one, rebuilds the dots and starts
     * the auto-play.
     */
    public void start() {
        killDelayedTask();
        mShownData = new ArrayList<>(mData);
        BasePagerAdapter<T> adapter = new BasePagerAdapter<T>(getContext(), mShownData) {
            @Override
            public int getCount() {
                int size = super.getCount();
                return size > 1 ? size * LOOP_ROUNDS : size;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final int index = position % mList.size();
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                mImageLoader.loadAdapterImage(mList, index, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.onItemAdapterClick(index);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }
        };
        setAdapter(adapter);
        initIndicator();
        setCurrentItem(firstItem(), false);
        executeDelayedTask();
    }

    /**
     * (Re)starts the auto-play; it runs while the banner is on the window and has more than one
     * item.
     */
    public void executeDelayedTask() {
        mAutoPlay = true;
        scheduleAutoPlay();
    }

    /**
     * Stops the auto-play until executeDelayedTask or start.
     */
    public void killDelayedTask() {
        mAutoPlay = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    private void scheduleAutoPlay() {
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && mShownData.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    /**
     * The page in the middle of the loop that shows item 0.
     */
    private int firstItem() {
        int size = mShownData.size();
        return size > 1 ? size * (LOOP_ROUNDS / 2) : 0;
    }

    private void showNextPage() {
        if (getAdapter() == null || getAdapter().getCount() <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= getAdapter().getCount()) {
            // End of the loop reached after a very long time: jump back to the middle unseen.
            setCurrentItem(firstItem(), false);
            return;
        }
        mAutoScrolling = true;
        setCurrentItem(next, true);
        mAutoScrolling = false;
    }

    private void initIndicator() {
        if (mIndicatorLayout == null) {
            return;
        }
        mIndicatorLayout.removeAllViews();
        if (mShownData.size() <= 1) {
            return;
        }
        int margin = Math.round(3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mShownData.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setImageResource(mIndicatorRes);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, 0, margin, 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            mIndicatorLayout.addView(dot, params);
        }
        updateIndicator(0);
    }

    private void updateIndicator(int index) {
        if (mIndicatorLayout == null) {
            return;
        }
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            mIndicatorLayout.getChildAt(i).setSelected(i == index);
        }
        // The selected dot may be drawn larger, so the row is measured again.
        mIndicatorLayout.requestLayout();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Hold the auto-play while a finger is on the banner.
                mHandler.removeCallbacks(mAutoPlayTask);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scheduleAutoPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Off the window (e.g. the list header scrolled away): pause, keeping mAutoPlay.
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }
}
