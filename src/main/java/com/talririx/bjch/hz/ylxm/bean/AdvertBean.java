package com.talririx.bjch.hz.ylxm.bean;

/**
 * Image of the mall's advert block.
 */
public class AdvertBean {
    private String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
