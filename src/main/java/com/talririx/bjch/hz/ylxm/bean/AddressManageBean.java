/*
 * Plain get/set holder for one delivery address: id, name, phone and address text, with the
 * default marker in flg.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A delivery address; flg 1 marks the default one.
 */
public class AddressManageBean {
    /**
     * isSelected is public and has no accessor, unlike the other fields; it starts false.
     */
    public boolean isSelected;
    private String id;
    private String userName;
    private String cell;
    private String address;
    /**
     * An unset flg stays 0, which does not mark the address as the default.
     */
    private int flg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCell() {
        return cell;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFlg() {
        return flg;
    }

    public void setFlg(int flg) {
        this.flg = flg;
    }
}
