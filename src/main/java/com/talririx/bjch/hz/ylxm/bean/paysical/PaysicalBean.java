package com.talririx.bjch.hz.ylxm.bean.paysical;

/**
 * An exam package card.
 */
public class PaysicalBean {
    private String goodId;
    private String picurl;
    private String title;
    private String price;
    private String oldPrice;
    private String sellSum;

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getSellSum() {
        return sellSum;
    }

    public void setSellSum(String sellSum) {
        this.sellSum = sellSum;
    }
}
