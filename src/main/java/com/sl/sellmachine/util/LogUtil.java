/*
 * Debug logging helper: every overload, whatever its level name, passes the message to
 * checkLength, which writes it with Log.i under the fixed TAG. The tag argument of the
 * two-argument overloads is not used.
 */
package com.sl.sellmachine.util;

import android.util.Log;

/**
 * 描述：Log打印工具
 */

public class LogUtil {

    private static final String TAG = "tag";
    /**
     * Global switch for this helper: when false, every overload returns without logging.
     */
    private static boolean isDebug = true;// 是否需要打印日志

    private LogUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void i(String msg) {
        if (isDebug)
            checkLength(msg);
    }

    public static void d(String msg) {
        if (isDebug)
            checkLength(msg);
    }

    public static void e(String msg) {
        if (isDebug)
            checkLength(msg);
    }

    public static void v(String msg) {
        if (isDebug)
            checkLength(msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            checkLength(msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            checkLength(msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            checkLength(msg);
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            checkLength(msg);
    }

    /**
     * Messages shorter than 4000 characters are logged in one call. Longer ones are cut into
     * consecutive 4000-character pieces, so 9500 characters log as 0–4000, 4000–8000 and
     * 8000–9500. A null msg throws NullPointerException at msg.length().
     */
    public static void checkLength(String msg) {
        int lenLimit = 4000;
        if (msg.length() < lenLimit) {
            Log.i(TAG, msg);
        } else {
            int lenCount = 0;
            int len = msg.length();
            while (lenCount < len) {
                int subLength = lenCount + lenLimit;
                if (subLength < len)
                    Log.i(TAG, msg.substring(lenCount, subLength));
                else
                    Log.i(TAG, msg.substring(lenCount, len));
                lenCount += lenLimit;
            }
        }
    }
}
