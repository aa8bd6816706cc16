/*
 * Carries a payment outcome together with a type code and a list position.
 */
package com.talririx.bjch.hz.ylxm.pay;

public class PayResultEvent {
    public boolean isSuccessful;
    public int type;
    public int mPosition;
}
