/*
 * Plain get/set holder for one mall order row: order number, creation time, goods picture and
 * title, amount, quantity and status.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A mall order row.
 */
public class AllOrderBean {
    private String orderNo;
    /**
     * A primitive long, so an unset time reads 0.
     */
    private long gmtCreate;
    private String goodUrl;
    private String goodTitle;
    /**
     * orderAmount and goodSum are both strings; parse them before any arithmetic, since "2" + "3"
     * joins to "23" instead of adding to 5.
     */
    private String orderAmount;
    private String goodSum;
    /**
     * status is text, so match it with equals against string values, not as a number.
     */
    private String status;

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

    public String getOrderAmount() {
        return orderAmount;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public String getGoodSum() {
        return goodSum;
    }

    public void setGoodSum(String goodSum) {
        this.goodSum = goodSum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
