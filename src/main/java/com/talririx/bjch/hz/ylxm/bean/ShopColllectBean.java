/*
 * Plain holder of a followed shop's id, picture, title and creation value behind simple accessors.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A followed shop: collectId is the shop's id.
 */
public class ShopColllectBean {
    private String collectId;
    private String picUrl;
    /**
     * Spelled titile, and its getter and setter carry the same spelling.
     */
    private String titile;
    /**
     * Primitive long, so it reads 0 when unset.
     */
    private long gmtCreate;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTitile() {
        return titile;
    }

    public void setTitile(String titile) {
        this.titile = titile;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }
}
