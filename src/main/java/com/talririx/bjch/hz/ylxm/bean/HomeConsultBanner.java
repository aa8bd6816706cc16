package com.talririx.bjch.hz.ylxm.bean;

/**
 * The health-consult link of the home page.
 */
public class HomeConsultBanner {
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
