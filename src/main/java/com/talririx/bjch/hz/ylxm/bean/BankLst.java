package com.talririx.bjch.hz.ylxm.bean;

/**
 * A region (province, city or county) to choose from.
 */
public class BankLst {
    public boolean isSelected;
    private String id;
    private String cname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }
}
