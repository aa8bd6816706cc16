package com.talririx.bjch.hz.ylxm.bean;

/**
 * A member (VIP) order row. Same fields as AllOrderBean.
 */
public class UerAllOrderBean extends AllOrderBean {
}
