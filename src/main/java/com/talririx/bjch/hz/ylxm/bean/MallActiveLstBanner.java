package com.talririx.bjch.hz.ylxm.bean;

import com.talririx.bjch.hz.ylxm.bean.banner.HomeActiveLstBanner;

/**
 * A mall banner. Same fields as HomeActiveLstBanner.
 */
public class MallActiveLstBanner extends HomeActiveLstBanner {
}
