/*
 * Plain get/set holder for one shop card: shop id, name, head image URL and two further text
 * fields, envalue and goodCate.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A shop card.
 */
public class DisplayBean {
    /**
     * Every field is a String and starts null, so each may be null until its setter runs.
     */
    private String shopId;
    private String shopName;
    private String headUrl;
    private String envalue;
    private String goodCate;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getEnvalue() {
        return envalue;
    }

    public void setEnvalue(String envalue) {
        this.envalue = envalue;
    }

    public String getGoodCate() {
        return goodCate;
    }

    public void setGoodCate(String goodCate) {
        this.goodCate = goodCate;
    }
}
