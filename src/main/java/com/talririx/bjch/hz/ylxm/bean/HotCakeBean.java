package com.talririx.bjch.hz.ylxm.bean;

/**
 * Image of the mall's hot-sale block. Same fields as AdvertBean.
 */
public class HotCakeBean extends AdvertBean {
}
