package com.talririx.bjch.hz.ylxm.bean;

/**
 * A goods card of the mall. Same fields as HomeShopBean.
 */
public class MallShopBean extends HomeShopBean {
}
