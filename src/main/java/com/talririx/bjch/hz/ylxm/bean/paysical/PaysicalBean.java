package com.talririx.bjch.hz.ylxm.bean.paysical;

import com.talririx.bjch.hz.ylxm.bean.HomeShopBean;

/**
 * An exam package card. Same fields as HomeShopBean.
 */
public class PaysicalBean extends HomeShopBean {
}
