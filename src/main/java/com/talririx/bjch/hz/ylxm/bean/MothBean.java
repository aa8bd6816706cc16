package com.talririx.bjch.hz.ylxm.bean;

/**
 * A month to filter the settlement log by.
 */
public class MothBean {
    public boolean isSelected;
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
