package com.talririx.bjch.hz.ylxm.bean;

/**
 * A favourite video (or a video search hit): collectId is the video's id, id the row's. The other
 * fields are those of ShopColllectBean.
 */
public class ColllectBean extends ShopColllectBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
