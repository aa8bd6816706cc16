/*
 * Plain holder of one referred user's id, name, picture address, level, creation value and flg,
 * each reached through its own accessors.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A directly referred user: flg 0 no order, 1 big, 2 small, 3 both.
 */
public class PromotionDetailBean {
    private String userId;
    private String userName;
    private String headPicUrl;
    /**
     * userLevel is also a String with no values defined here.
     */
    private String userLevel;
    /**
     * Primitive long, 0 when unset.
     */
    private long gmtCreate;
    /**
     * A String, so the codes listed above must be compared as text, such as "3", not as numbers;
     * it is null when unset.
     */
    private String flg;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadPicUrl() {
        return headPicUrl;
    }

    public void setHeadPicUrl(String headPicUrl) {
        this.headPicUrl = headPicUrl;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getFlg() {
        return flg;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }
}
