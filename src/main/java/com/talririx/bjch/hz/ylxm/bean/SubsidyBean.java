package com.talririx.bjch.hz.ylxm.bean;

/**
 * Image of the mall's subsidy block. Same fields as AdvertBean.
 */
public class SubsidyBean extends AdvertBean {
}
