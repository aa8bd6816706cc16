package com.talririx.bjch.hz.ylxm.bean;

/**
 * A main-goods category a supplier can pick.
 */
public class SupplierGoodBean {
    public boolean isSelected;
    private String cateName;

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }
}
