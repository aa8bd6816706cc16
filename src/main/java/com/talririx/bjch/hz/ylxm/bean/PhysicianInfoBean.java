/*
 * Plain holder of a lecturer's name, kemu, profession, hosDesc and image address, each behind a
 * getter and setter with no checks.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * A lecturer's profile.
 */
public class PhysicianInfoBean {
    private String userName;
    /**
     * kemu is kept exactly as given; nothing here maps or validates it.
     */
    private String kemu;
    private String profession;
    private String hosDesc;
    /**
     * imgUrl is a plain String; nothing checks that it forms a valid address.
     */
    private String imgUrl;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getKemu() {
        return kemu;
    }

    public void setKemu(String kemu) {
        this.kemu = kemu;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getHosDesc() {
        return hosDesc;
    }

    public void setHosDesc(String hosDesc) {
        this.hosDesc = hosDesc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
