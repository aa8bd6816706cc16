/*
 * Plain holder of an order number, creation value, paid amount, goods title and fanFlg, with one
 * getter and setter per field.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * An order to invoice: fanFlg 0 can invoice, 1 in progress, 2 issued.
 */
public class ReceiptBean {
    private String orderNo;
    private long gmtCreate;
    /**
     * The amount is text; it must be parsed before any sum.
     */
    private String actualAmount;
    private String goodTitle;
    /**
     * A String, so its states are matched as text; it is null when the field was never set.
     */
    private String fanFlg;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getGoodTitle() {
        return goodTitle;
    }

    public void setGoodTitle(String goodTitle) {
        this.goodTitle = goodTitle;
    }

    public String getFanFlg() {
        return fanFlg;
    }

    public void setFanFlg(String fanFlg) {
        this.fanFlg = fanFlg;
    }
}
