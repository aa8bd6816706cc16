package com.talririx.bjch.hz.ylxm.banner;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品轮播图: the carousel at the top of a goods or package detail screen; its items are the
 * image URLs themselves.
 */
public class ShopBanner extends BaseBanner<String, ShopBanner> {

    public ShopBanner(Context context) {
        super(context);
    }

    public ShopBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getImageUrl(String item) {
        return item;
    }
}
