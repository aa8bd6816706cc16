package com.talririx.bjch.hz.ylxm.bean.banner;

/**
 * The business school's Tencent link image.
 */
public class BusinessTencentLstBanner {
    private String imgUrl;
    private String connectUrl;
    private String activeName;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }
}
