/*
 * Plain holder of a team member's user name, real name, head picture address, user code and
 * loopCount, each reached through one getter and setter.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A member of the team tree.
 */
public class StructureBean {
    private String userName;
    /**
     * realName is stored separately from userName; nothing here picks one for display.
     */
    private String realName;
    private String headUrl;
    private String userCode;
    /**
     * loopCount is text, kept as given; any numeric use needs parsing and a null check.
     */
    private String loopCount;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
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

    public String getLoopCount() {
        return loopCount;
    }

    public void setLoopCount(String loopCount) {
        this.loopCount = loopCount;
    }
}
