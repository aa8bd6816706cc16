/*
 * Plain holder of one exam order's number, creation value, goods picture and title, paid amount,
 * shop name and status, with one getter and setter per field.
 */
package com.talririx.bjch.hz.ylxm.bean.paysical;

/**
 * An exam order row.
 */
public class PaysicalLstBean {
    private String orderNo;
    /**
     * Primitive long, 0 when unset.
     */
    private long gmtCreate;
    private String goodUrl;
    private String goodTitle;
    /**
     * actualAmount is text, so totals over several rows need each value parsed first.
     */
    private String actualAmount;
    /**
     * shopName is a field that OrderTypeBean lacks.
     */
    private String shopName;
    /**
     * status is a free String with no values defined here; compare it as text.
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

    public String getActualAmount() {
        return actualAmount;
    }

    public void setActualAmount(String actualAmount) {
        this.actualAmount = actualAmount;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
