/*
 * Plain get/set holder for one advert: its name, image URL, creation time and the two possible
 * targets, a goods id or a link.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * An ad: subType 1 opens the goods goodId, otherwise connectUrl.
 */
public class AdverBean {
    private String adName;
    private String imgUrl;
    /**
     * gmtCreate is a primitive long, so a missing time reads 0 rather than null.
     */
    private long gmtCreate;
    /**
     * subType is text, so compare it as a string, e.g. "1".equals(subType); == on strings compares
     * references, not content.
     */
    private String subType;
    private String goodId;
    private String connectUrl;

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }
}
