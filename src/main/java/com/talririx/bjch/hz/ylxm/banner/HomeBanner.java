package com.talririx.bjch.hz.ylxm.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.talririx.bjch.hz.ylxm.bean.banner.HomeActiveLstBanner;

/**
 * 首页轮播图: the carousel of the home and business-school tabs, showing each banner's imgUrl.
 * Clicks report the banner's index in the list given to setDataOrigin.
 */
public class HomeBanner extends BaseBanner<HomeActiveLstBanner, HomeBanner> {

    public HomeBanner(Context context) {
        super(context);
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getImageUrl(HomeActiveLstBanner item) {
        return item == null ? null : item.getImgUrl();
    }
}
