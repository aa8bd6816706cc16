package com.talririx.bjch.hz.ylxm.bean;

/**
 * A notice of the mall marquee: subType 2 is an in-app article whose id is connectUrl.
 */
public class MallNoteBean {
    private String activeName;
    private String connectUrl;
    private String subType;

    public String getActiveName() {
        return activeName;
    }

    public void setActiveName(String activeName) {
        this.activeName = activeName;
    }

    public String getConnectUrl() {
        return connectUrl;
    }

    public void setConnectUrl(String connectUrl) {
        this.connectUrl = connectUrl;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }
}
