/*
 * Types a string into a TextView one character at a time, showing prefixes of length 0 to the full
 * length with a pause of time ms between steps. The constructor stores the view, text and delay in
 * static fields shared by every instance and calls startTv(0). Each step runs on a new thread that
 * posts the prefix, sleeps, then starts the next step. For example, "abc" with 100 ms shows "",
 * "a", "ab", "abc" over about 300 ms.
 */
package com.talririx.bjch.hz.ylxm.utils;

import android.widget.TextView;

public class TiaoZiUtil {

    private static TextView tv;
    private static String s;
    private static long time;
    private static int length;
    private static int nn;

    public TiaoZiUtil(TextView tv, String s, long time) {
        this.tv = tv;
        this.s = s;
        this.time = time;
        length = s.length();
        startTv(n);
    }

    static int n = 0;

    public static void startTv(final int n) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String text = s;
                    // Math.min keeps the end index within the text, so an n larger than the length
                    // shows the whole string.
                    final String stv = text.substring(0, Math.min(n, text.length()));
                    // post runs setText on the view's UI thread, since the worker thread may not
                    // touch views.
                    tv.post(new Runnable() {
                        @Override
                        public void run() {
                            tv.setText(stv);
                        }
                    });
                    Thread.sleep(time);
                    nn = n + 1;
                    if (nn <= length) {
                        startTv(nn);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
}
