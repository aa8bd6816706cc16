/*
 * Holds one style's text, number, price, goods id and shop name, plus a public selection flag set
 * directly by callers.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A style of a goods, with its own price and goods id.
 */
public class SpecLstBean {
    /**
     * False until set.
     */
    public boolean isSelected;
    private String specs;
    private String specsNo;
    /**
     * A double, unlike the String prices of other beans, so it can be used in arithmetic directly
     * but carries binary floating-point rounding.
     */
    private double price;
    private String goodId;
    private String shopName;

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getSpecsNo() {
        return specsNo;
    }

    public void setSpecsNo(String specsNo) {
        this.specsNo = specsNo;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
