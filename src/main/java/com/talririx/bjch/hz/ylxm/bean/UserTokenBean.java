/*
 * Plain data holder whose fields are AccoountMoneyBean's six plus pointContent; each getter and
 * setter stores and returns its value unchanged. The two classes share no supertype, so one cannot
 * be passed where the other is expected, and values must be copied field by field.
 */
package com.talririx.bjch.hz.ylxm.bean;

public class UserTokenBean {

    //用户余额
    private String balace;

    //积分的status
    private String status;

    //现金的状态
    private String cashContent;

    //用户下了别人的商品获得零钻
    private String pointContent;

    private String amont;

    /**
     * A primitive long, so it reads 0 when unset, while every string field reads null.
     */
    private long gmtCreate;

    private String type;

    public String getBalace() {
        return balace;
    }

    public void setBalace(String balace) {
        this.balace = balace;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCashContent() {
        return cashContent;
    }

    public void setCashContent(String cashContent) {
        this.cashContent = cashContent;
    }

    public String getPointContent() {
        return pointContent;
    }

    public void setPointContent(String pointContent) {
        this.pointContent = pointContent;
    }

    public String getAmont() {
        return amont;
    }

    public void setAmont(String amont) {
        this.amont = amont;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
