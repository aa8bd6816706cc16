/*
 * Plain data holder with six private fields, each with a getter and setter that store and return
 * the value unchanged. Nothing is checked, so a null passed in stays null.
 */
package com.talririx.bjch.hz.ylxm.bean;

public class AccoountMoneyBean {
    //用户余额
    private String balace;
    //积分的type
    private String type;

    //积分的status
    private String status;

    private String amont;

    private String cashContent;

    /**
     * This is the only field that is not a string. As a primitive long it reads 0 when never set,
     * while the string fields read null.
     */
    private long gmtCreate;


    public String getBalace() {
        return balace;
    }

    public void setBalace(String balace) {
        this.balace = balace;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAmont() {
        return amont;
    }

    public void setAmont(String amont) {
        this.amont = amont;
    }

    public String getCashContent() {
        return cashContent;
    }

    public void setCashContent(String cashContent) {
        this.cashContent = cashContent;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
