/*
 * Plain holder of two title fields, a content text and a creation value, each reached only through
 * its own getter and setter, with no checks.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A message (msgTitle) or a help entry (title).
 */
public class MsgListBean {
    private String msgTitle;
    private String title;
    private String content;
    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long gmtCreate;

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
