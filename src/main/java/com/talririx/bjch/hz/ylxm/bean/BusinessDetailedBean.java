package com.talririx.bjch.hz.ylxm.bean;

/**
 * A video of a lecturer's page. Same fields as BusinessBean.
 */
public class BusinessDetailedBean extends BusinessBean {
}
