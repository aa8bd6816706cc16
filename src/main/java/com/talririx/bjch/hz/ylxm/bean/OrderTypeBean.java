/*
 * Plain holder of one order's number, status, consignee, goods, shipping, payment and amount
 * fields, each set and read through matching accessors with no checks; nothing here derives one
 * field from another.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * An order's detail.
 */
public class OrderTypeBean {
    private String orderNo;
    /**
     * status is a free String; this class defines no set of values for it.
     */
    private String status;
    private String consignee;
    private String consigneeCell;
    private String consigneeAddress;
    private String goodUrl;
    private String goodTitle;
    /**
     * The only primitive field, so an unset creation value reads as 0 rather than null.
     */
    private long gmtCreate;
    /**
     * expressCom and expressNu are plain text that stay null until set.
     */
    private String expressCom;
    private String expressNu;
    /**
     * goodSum is a String here, while ShopCardBean keeps its goodSum as an int, so code moving a
     * count between the two must convert it.
     */
    private String goodSum;
    /**
     * payType is a free String with no values defined here.
     */
    private String payType;
    /**
     * All three amounts are Strings; nothing checks that actualAmount, orderAmount and sendAmount
     * agree, and any sum needs parsing first.
     */
    private String actualAmount;
    private String orderAmount;
    private String sendAmount;
    /**
     * Spelled shopAdress; its getter and setter follow that spelling, and renaming either changes
     * the bean property name.
     */
    private String shopAdress;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsigneeCell() {
        return consigneeCell;
    }

    public void setConsigneeCell(String consigneeCell) {
        this.consigneeCell = consigneeCell;
    }

    public String getConsigneeAddress() {
        return consigneeAddress;
    }

    public void setConsigneeAddress(String consigneeAddress) {
        this.consigneeAddress = consigneeAddress;
    }

    public String getGoodUrl() {
        return goodUrl;
    }

    public void setGoodUrl(String goodUrl) {
        this.goodUrl = goodUrl;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public void setGoodTitle(String goodTitle) {
        this.goodTitle = goodTitle;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getExpressCom() {
        return expressCom;
    }

    public void setExpressCom(String expressCom) {
        this.expressCom = expressCom;
    }

    public String getExpressNu() {
        return expressNu;
    }

    public void setExpressNu(String expressNu) {
        this.expressNu = expressNu;
    }

    public String getGoodSum() {
        return goodSum;
    }

    public void setGoodSum(String goodSum) {
        this.goodSum = goodSum;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getSendAmount() {
        return sendAmount;
    }

    public void setSendAmount(String sendAmount) {
        this.sendAmount = sendAmount;
    }

    public String getShopAdress() {
        return shopAdress;
    }

    public void setShopAdress(String shopAdress) {
        this.shopAdress = shopAdress;
    }
}
