package com.talririx.bjch.hz.ylxm.bean;

import com.talririx.bjch.hz.ylxm.bean.banner.HomeActiveLstBanner;

/**
 * The health-consult link of the home page. Same fields as HomeActiveLstBanner.
 */
public class HomeConsultBanner extends HomeActiveLstBanner {
}
