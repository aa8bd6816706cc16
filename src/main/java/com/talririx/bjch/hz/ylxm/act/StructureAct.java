/*
 * Hosts a two-tab screen in which a MagicIndicator tab strip and a ViewPager switch between two
 * fragments. initData builds the indicator from the title list, then fills the pager with the
 * fragments from preparePageInfo, pairing titles and fragments by list position, and opens on the
 * first page. Titles and pager are tied both ways: tapping a title selects its page, and
 * ViewPagerHelper.bind moves the indicator as the pager scrolls. onContentAdded styles the status
 * bar and header, and the back button pops the activity.
 */
package com.talririx.bjch.hz.ylxm.act;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.talririx.bjch.hz.ylxm.R;
import com.talririx.bjch.hz.ylxm.adapter.MyFragmentPagerAdapter;
import com.talririx.bjch.hz.ylxm.fragment.BaseFragment;
import com.talririx.bjch.hz.ylxm.fragment.structure.StructureMaxFragment;
import com.talririx.bjch.hz.ylxm.fragment.structure.StructureSmallFragment;
import com.talririx.bjch.hz.ylxm.utils.ActivityUtils;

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

public class StructureAct extends BaseAct {
    /**
     * Tab titles; their order must match the fragment order in preparePageInfo, because index i of
     * both refers to the same page.
     */
    private static final String[] CHANNELS = new String[] {"大单", "小单"};
    @BindView(R.id.holerview)
    View mHolerview;
    @BindView(R.id.indicatorStructure)
    MagicIndicator mIndicatorStructure;
    @BindView(R.id.vpStructure)
    ViewPager mVpStructure;
    /**
     * Arrays.asList gives a fixed-size list backed by CHANNELS, so titles cannot be added or
     * removed through it.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);
    private MyFragmentPagerAdapter myFragmentPagerAdapter ;
    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {
        // The indicator can be built before the adapter exists because it takes its count from
        // mDataList, not from the pager.
        initIndicator();
        //实例化适配器
        myFragmentPagerAdapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), preparePageInfo(),mDataList);
        //将适配器加入viewpager中
        mVpStructure.setAdapter(myFragmentPagerAdapter);
        //默认为第一页
        mVpStructure.setCurrentItem(0);
    }

    @Override
    protected View getContentView() {
        return inflate(R.layout.act_structure);
    }

    @Override
    protected void onContentAdded() {
        // Colours the status bar, uses mHolerview as the space it occupies, and keeps light status
        // bar text.
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.gray_127FFE)
                .statusBarView(mHolerview)
                .init();
        needHeader(true);
        immerBar(true);
        setTitle(R.string.user_structure);
    }
    //准备存放要处理的fragment
    private ArrayList<BaseFragment> preparePageInfo() {
        ArrayList<BaseFragment> pageInfoList = new ArrayList<BaseFragment>();
        //将两个fragment实例注册（传入在factory方法中定义的参数）
        //并放入列表中
        pageInfoList.add(StructureMaxFragment.newInstance(0));
        // Position 0 holds the first title's fragment and position 1 the second's; both factories
        // receive 0 as their argument.
        pageInfoList.add(StructureSmallFragment.newInstance(0));

        //返回列表
        return pageInfoList;
    }
    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles across the full width; the scroll pivot only matters when
        // the titles scroll.
        commonNavigator.setScrollPivotX(0.65f);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null guard returns 0; with the two CHANNELS entries the count is 2.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                clipPagerTitleView.setTextSize(42.0f);
                // Text is drawn in #A6A9AF and the clip colour #333333 covers it as the tab
                // becomes selected, so the active title reads dark.
                clipPagerTitleView.setClipColor(Color.parseColor("#333333"));
                clipPagerTitleView.setTextColor(Color.parseColor("#A6A9AF"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is final so the listener can capture it; tapping title i selects
                        // pager page i.
                        mVpStructure.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the fixed 30 dp line width set below instead of the title
                // width; dip2px converts each dp size to pixels.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 30));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                // An accelerating start and a decelerating end make the line stretch and then
                // settle as it slides between tabs.
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#127FFE"));
                return indicator;
            }
        });
        mIndicatorStructure.setNavigator(commonNavigator);

        // Forwards pager scroll and selection events to the indicator so it follows swipes.
        ViewPagerHelper.bind(mIndicatorStructure, mVpStructure);
    }
    @OnClick(R.id.structureBack)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.structureBack:
                ActivityUtils.pop(this);
                break;

        }
    }
}
