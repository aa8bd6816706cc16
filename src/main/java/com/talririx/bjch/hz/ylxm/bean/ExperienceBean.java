/*
 * Plain get/set holder for one experience card: id, status, two times, title and shop name.
 */
package com.talririx.bjch.hz.ylxm.bean;

/**
 * An experience card: status 0 unclaimed, 1 claimed, 2 used, 3 expired.
 */
public class ExperienceBean {
    private String id;
    /**
     * status is text, so compare it with equals, e.g. "1".equals(status).
     */
    private String status;
    /**
     * linkDate is a boxed Long and may be null; unboxing it to long then throws
     * NullPointerException, unlike endTime, a primitive that reads 0 when unset.
     */
    private Long linkDate;
    private long endTime;
    private String title;
    private String shopName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Long getLinkDate() {
        return linkDate;
    }

    public void setLinkDate(Long linkDate) {
        this.linkDate = linkDate;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }
}
