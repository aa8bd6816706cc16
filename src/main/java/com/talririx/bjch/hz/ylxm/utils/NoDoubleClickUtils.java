/*
 * A call counts as a double click when it comes within 600 ms of the previous call, and every call
 * resets the reference time. For example, calls at t, t+500 and t+1000 ms return false (if nothing
 * came before), true and true.
 */
package com.talririx.bjch.hz.ylxm.utils;

public class NoDoubleClickUtils {

    private static long lastClickTime;
    private static final int SPACE_TIME = 600;

    /**
     * After a reset, the next call returns false.
     */
    public static void initLastClickTime() {
        lastClickTime = 0;
    }

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isTwiceClick;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isTwiceClick = false;
        } else {
            isTwiceClick = true;
        }
        lastClickTime = currentTime;
        return isTwiceClick;
    }
}
