package com.talririx.bjch.hz.ylxm.bean;

/**
 * Image of the mall's hot-sale block.
 */
public class HotCakeBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
