package com.talririx.bjch.hz.ylxm.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.talririx.bjch.hz.ylxm.bean.MallActiveLstBanner;

/**
 * 商城轮播图: the carousel of the mall tab, showing each mall banner's imgUrl. Clicks report the
 * banner's index in the list given to setDataOrigin.
 */
public class SuperBanner extends BaseBanner<MallActiveLstBanner, SuperBanner> {

    public SuperBanner(Context context) {
        super(context);
    }

    public SuperBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getImageUrl(MallActiveLstBanner item) {
        return item == null ? null : item.getImgUrl();
    }
}
