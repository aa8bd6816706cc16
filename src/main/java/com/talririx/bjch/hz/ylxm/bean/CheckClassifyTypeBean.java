/*
 * Plain get/set holder for one course category: its number, name and URL.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A course category.
 */
public class CheckClassifyTypeBean {
    /**
     * isSelected is public with no accessor and starts false.
     */
    public boolean isSelected;
    private String cateNo;
    private String name;
    private String url;

    public String getCateNo() {
        return cateNo;
    }

    public void setCateNo(String cateNo) {
        this.cateNo = cateNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
