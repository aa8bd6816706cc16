/*
 * Holds a category number and name behind plain accessors, plus a selection flag.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A goods category tab.
 */
public class MallClassifyTypeBean {
    /**
     * Public with no accessor, and false by default.
     */
    public boolean isSelected;
    private String cateNo;
    private String name;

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
}
