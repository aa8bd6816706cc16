/*
 * Plain data holder with nine string fields, each with a getter and setter that store and return
 * the value as given. Nothing is validated or converted, so a null that is set stays null.
 */
package com.talririx.bjch.hz.ylxm.bean;

public class LecturerBean {
    private String userId;
    /**
     * Kept separately from userId; nothing here ties the two together or keeps them in step.
     */
    private String id;
    private String userName;
    /**
     * A count kept as text, so callers that need a number must parse it and handle null or
     * non-numeric values themselves.
     */
    private String pinglunCount;
    private String imgUrl;
    /**
     * Stored as given, with no format check.
     */
    private String userCell;
    private String hosDesc;
    private String kemu;
    private String profession;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPinglunCount() {
        return pinglunCount;
    }

    public void setPinglunCount(String pinglunCount) {
        this.pinglunCount = pinglunCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getUserCell() {
        return userCell;
    }

    public void setUserCell(String userCell) {
        this.userCell = userCell;
    }

    public String getHosDesc() {
        return hosDesc;
    }

    public void setHosDesc(String hosDesc) {
        this.hosDesc = hosDesc;
    }

    public String getKemu() {
        return kemu;
    }

    public void setKemu(String kemu) {
        this.kemu = kemu;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }
}
