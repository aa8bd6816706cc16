/*
 * Holds a WeChat payment outcome with its order number, amount, time, point, type and list
 * position.
 */
package com.talririx.bjch.hz.ylxm.pay;

public class WeChatResultEvent {

    public int point;
    public String time;
    public String total_fee;
    public boolean isSuccessful;
    public int type;
    public String orderNo;
    public int mPosition;

}
