/*
 * Plain holder of the member centre's head picture, nick name, user code, level and the
 * xingfuQuan, xingPoint, canUsePoint and caibei values, each behind one getter and setter with no
 * checks.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * The member centre's answer.
 */
public class UserCenterBean {
    private String headUrl;
    private String nickName;
    private String userCode;
    /**
     * userLevel is text with no values defined in this class.
     */
    private String userLevel;
    /**
     * All four values from here on are Strings kept exactly as given, so they must be parsed
     * before comparing or adding them, and they may be null.
     */
    private String xingfuQuan;
    private String xingPoint;
    private String canUsePoint;
    private String caibei;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getXingfuQuan() {
        return xingfuQuan;
    }

    public void setXingfuQuan(String xingfuQuan) {
        this.xingfuQuan = xingfuQuan;
    }

    public String getXingPoint() {
        return xingPoint;
    }

    public void setXingPoint(String xingPoint) {
        this.xingPoint = xingPoint;
    }

    public String getCanUsePoint() {
        return canUsePoint;
    }

    public void setCanUsePoint(String canUsePoint) {
        this.canUsePoint = canUsePoint;
    }

    public String getCaibei() {
        return caibei;
    }

    public void setCaibei(String caibei) {
        this.caibei = caibei;
    }
}
