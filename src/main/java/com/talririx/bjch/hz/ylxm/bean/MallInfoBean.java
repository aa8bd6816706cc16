/*
 * Serializable data holder for goods, shop and price fields, each with a plain getter and setter.
 * Every value except the two lists is a string, so callers parse any amounts or counts themselves.
 * Implementing Serializable lets the whole bean travel as a single Intent or Bundle extra.
 */
package com.talririx.bjch.hz.ylxm.bean;

import java.io.Serializable;
import java.util.List;

/**
 * With no serialVersionUID declared, Java derives one from the class's shape. Adding or removing
 * fields therefore changes it, and reading back older serialized copies then fails.
 */
public class MallInfoBean implements Serializable {
    private String id;
    private String title;
    private String description;
    //概述图片
    private String picurl;
    /**
     * Counts kept as text; nothing checks that they hold digits.
     */
    private String goodSum;
    private String sellSum;
    private String goodId;
    /**
     * These are declared only as List, so serialization succeeds only if the list instance stored
     * here is itself serializable, such as an ArrayList.
     */
    private List<String> goodBannerLst;
    private List<String> goodImgLst;
    private String shopId;
    private String shopName;
    private String shopHeadUrl;
    private String shopCell;
    private String shopAdress;

    //零钻价格
    private String gccaPrice;
    //商品原价
    private String oldPrice;
    //赠送零钻
    private String takeLzz;
    //成采交易价格
    private String ccaPrice;

    /**
     * A price field separate from the four commented ones above; the bean does not relate them or
     * compute any of them from another.
     */
    private String price;

    private String cate;
    //积分比例
    private String point;
    //邮费
    private String carriage;


    /**
     * The accessors are not in field order; each one simply reads or writes its own field.
     */
    public String getShopAdress() {
        return shopAdress;
    }

    public void setShopAdress(String shopAdress) {
        this.shopAdress = shopAdress;
    }

    public String getShopCell() {
        return shopCell;
    }

    public void setShopCell(String shopCell) {
        this.shopCell = shopCell;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopHeadUrl() {
        return shopHeadUrl;
    }

    public void setShopHeadUrl(String shopHeadUrl) {
        this.shopHeadUrl = shopHeadUrl;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getGccaPrice() {
        return gccaPrice;
    }

    public void setGccaPrice(String gccaPrice) {
        this.gccaPrice = gccaPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getTakeLzz() {
        return takeLzz;
    }

    public void setTakeLzz(String takeLzz) {
        this.takeLzz = takeLzz;
    }

    public String getCcaPrice() {
        return ccaPrice;
    }

    public void setCcaPrice(String ccaPrice) {
        this.ccaPrice = ccaPrice;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getCarriage() {
        return carriage;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public String getCate() {
        return cate;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getGoodId() {
        return goodId;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getGoodSum() {
        return goodSum;
    }

    public void setGoodSum(String goodSum) {
        this.goodSum = goodSum;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSellSum() {
        return sellSum;
    }

    public void setSellSum(String sellSum) {
        this.sellSum = sellSum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes show up in the bean.
     * It is null until set.
     */
    public List<String> getGoodBannerLst() {
        return goodBannerLst;
    }

    /**
     * Keeps the caller's list reference as it is, so later changes to that list also change the
     * bean.
     */
    public void setGoodBannerLst(List<String> goodBannerLst) {
        this.goodBannerLst = goodBannerLst;
    }

    public List<String> getGoodImgLst() {
        return goodImgLst;
    }

    public void setGoodImgLst(List<String> goodImgLst) {
        this.goodImgLst = goodImgLst;
    }
}
