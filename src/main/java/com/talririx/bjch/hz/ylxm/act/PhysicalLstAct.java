/*
 * Shows five order-list tabs: a ViewPager holds one fragment per tab, and a MagicIndicator strip
 * shows one title per entry of CHANNELS. initData builds and binds the strip, gives the pager an
 * adapter with the fragments from preparePageInfo and the same titles, then opens tab 0. Swiping
 * the pager moves the strip through ViewPagerHelper.bind, and tapping a title moves the pager. The
 * title list and the fragment list must keep the same length and order, since index i of each
 * belongs to the same tab.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;

import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.MyFragmentPagerAdapter;
import com.talririx.bjch.hz.ylxm.fragment.BaseFragment;
import com.talririx.bjch.hz.ylxm.fragment.physical.PhyesicaCompleteOrderFragment;
import com.talririx.bjch.hz.ylxm.fragment.physical.PhysicalAllOrderFragment;
import com.talririx.bjch.hz.ylxm.fragment.physical.PhysicalDeliveryOrderFragment;
import com.talririx.bjch.hz.ylxm.fragment.physical.PhysicalPendingOrderFragment;
import com.talririx.bjch.hz.ylxm.fragment.physical.PhysicalUnpaidOrderFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

public class PhysicalLstAct extends BaseAct {
    @BindView(R.id.indicatorCourse)
    MagicIndicator mIndicatorCourse;
    @BindView(R.id.vpCourse)
    ViewPager mVpCourse;
    /**
     * Tab titles, in the same order as the fragments added in preparePageInfo.
     */
    private static final String[] CHANNELS = new String[]{"全部", "待支付", "待体检", "已体检", "已取消"};
    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS, used by both the strip and the
     * pager adapter.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private MyFragmentPagerAdapter myFragmentPagerAdapter;

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The strip takes its count from mDataList, not from the pager adapter, so it can be built
        // before the adapter is set.
        initIndicator();
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), preparePageInfo(), mDataList);
        mVpCourse.setAdapter(myFragmentPagerAdapter);
        mVpCourse.setCurrentItem(0);
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_fragment_course);
    }

    @Override
    protected void onContentAdded() {
        needHeader(true);
        immerBar(true);
        setTitle(R.string.mine_physical);
    }

    /**
     * 准备数据
     */
    private ArrayList<BaseFragment> preparePageInfo() {
        ArrayList<BaseFragment> list = new ArrayList<>();
        // The order of these adds is the tab order. For example, index 1 is
        // PhysicalUnpaidOrderFragment, shown under the second title.
        list.add(PhysicalAllOrderFragment.newInstance(0));
        list.add(PhysicalUnpaidOrderFragment.newInstance(0));
        list.add(PhysicalDeliveryOrderFragment.newInstance(0));
        list.add(PhysicalPendingOrderFragment.newInstance(0));
        list.add(PhyesicaCompleteOrderFragment.newInstance(0));
        return list;
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check returns 0 titles; with five channels it returns 5.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(42);
                // The clip color marks the part of the title the selection reaches and matches the
                // indicator line's color; the rest of the text uses the text color.
                clipPagerTitleView.setClipColor(Color.parseColor("#FB572C"));
                clipPagerTitleView.setTextColor(Color.parseColor("#333333"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mVpCourse.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the line keeps the fixed 30dp width set below instead of
                // following the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // The line's two ends move with different interpolators, so the line stretches and
                // then shrinks while the user swipes between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#FB572C"));
                return indicator;
            }
        });
        mIndicatorCourse.setNavigator(commonNavigator);
        // Binding makes the strip follow the pager's scroll and page-selection events.
        ViewPagerHelper.bind(mIndicatorCourse, mVpCourse);
    }
}
