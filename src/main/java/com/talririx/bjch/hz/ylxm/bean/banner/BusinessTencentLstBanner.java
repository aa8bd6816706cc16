package com.talririx.bjch.hz.ylxm.bean.banner;

/**
 * The business school's Tencent link image. Same fields as HomeActiveLstBanner.
 */
public class BusinessTencentLstBanner extends HomeActiveLstBanner {
}
