/*
 * Plain get/set holder for one relative of the member: id, name, phone and identity number.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A relative of the member.
 */
public class FamilyLstBean {
    private String id;
    private String userName;
    private String cell;
    /**
     * Kept as text, since an identity number may hold leading zeros or letters that a numeric type
     * would lose.
     */
    private String idCard;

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

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }
}
