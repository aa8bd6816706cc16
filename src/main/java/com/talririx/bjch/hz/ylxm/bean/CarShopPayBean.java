/*
 * Plain get/set holder for one cart row on the checkout page: picture URL, title, quantity and
 * unit price.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A cart row on the cart checkout page.
 */
public class CarShopPayBean {
    private String picurl;
    private String title;
    /**
     * goodSum and price are strings; a row total needs both parsed, e.g. "2" and "9.90" give 2 ×
     * 9.90 = 19.80.
     */
    private String goodSum;
    private String price;

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodSum() {
        return goodSum;
    }

    public void setGoodSum(String goodSum) {
        this.goodSum = goodSum;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
