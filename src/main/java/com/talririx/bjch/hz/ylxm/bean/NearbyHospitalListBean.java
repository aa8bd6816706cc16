package com.talririx.bjch.hz.ylxm.bean;

/**
 * A hospital of the hospital list; distance in km. Same fields as NearbyHospitalBean.
 */
public class NearbyHospitalListBean extends NearbyHospitalBean {
}
