/*
 * Plain holder of a user's profile fields, all Strings, with one getter and setter each and no
 * checks. It implements Serializable, and since every field is a String, the whole object can be
 * written by standard Java serialization, for example into an Android Intent extra or Bundle.
 */
package com.talririx.bjch.hz.ylxm.bean;

import java.io.Serializable;

/**
 * The user's profile as selectUserInfoByUserId answers it.
 */
public class UserInfoBean implements Serializable {
    private String cell;
    /**
     * role and status are free text; this class defines no values for either.
     */
    private String role;
    private String nickName;
    private String headUrl;
    private String userCode;
    /**
     * shangjiUserCode is stored beside userCode, with no link between the two kept here.
     */
    private String shangjiUserCode;
    private String userLevel;
    /**
     * amont keeps its spelling in the getter and setter; it is text, so any amount maths needs
     * parsing first.
     */
    private String amont;
    /**
     * The three counts are Strings and null when unset; parse them before any numeric use.
     */
    private String baogaoCount;
    private String fapiaoCount;
    private String collectCount;
    /**
     * qrCodeUrl is kept as given; nothing checks it.
     */
    private String qrCodeUrl;
    private String status;

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getShangjiUserCode() {
        return shangjiUserCode;
    }

    public void setShangjiUserCode(String shangjiUserCode) {
        this.shangjiUserCode = shangjiUserCode;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getAmont() {
        return amont;
    }

    public void setAmont(String amont) {
        this.amont = amont;
    }

    public String getBaogaoCount() {
        return baogaoCount;
    }

    public void setBaogaoCount(String baogaoCount) {
        this.baogaoCount = baogaoCount;
    }

    public String getFapiaoCount() {
        return fapiaoCount;
    }

    public void setFapiaoCount(String fapiaoCount) {
        this.fapiaoCount = fapiaoCount;
    }

    public String getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(String collectCount) {
        this.collectCount = collectCount;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
