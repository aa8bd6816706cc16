/*
 * Plain holder of one cart row's ids, quantity, title, picture, price and specs, with one getter
 * and setter per field and no checks.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A cart row: id is the row, goodId the goods.
 */
public class ShopCardBean {
    private String id;
    private String goodId;
    /**
     * An int, so it reads 0 when unset; nothing here stops zero or negative counts.
     */
    private int goodSum;
    private String title;
    private String picurl;
    /**
     * Price is a String, so a row total such as price 12.50 times goodSum 2, giving 25.00, needs
     * the price parsed first.
     */
    private String price;
    private String specs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public int getGoodSum() {
        return goodSum;
    }

    public void setGoodSum(int goodSum) {
        this.goodSum = goodSum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicurl() {
        return picurl;
    }

    public void setPicurl(String picurl) {
        this.picurl = picurl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }
}
