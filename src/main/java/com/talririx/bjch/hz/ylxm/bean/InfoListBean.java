/*
 * Plain get/set holder for one information article: id, title, summary, picture URL, creation
 * time, body, body link and like count.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * An information article.
 */
public class InfoListBean {
    private String id;
    private String title;
    private String describe;
    private String picUrl;
    /**
     * A primitive long, so an unset time reads 0.
     */
    private long gmtCreate;
    /**
     * The body can arrive inline in content or as an address in contentUrl; either may be null.
     */
    private String content;
    private String contentUrl;
    /**
     * thumbSum is text; adding a like needs Integer.parseInt(thumbSum) + 1, since "12" + 1 gives
     * "121", not 13.
     */
    private String thumbSum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getThumbSum() {
        return thumbSum;
    }

    public void setThumbSum(String thumbSum) {
        this.thumbSum = thumbSum;
    }
}
