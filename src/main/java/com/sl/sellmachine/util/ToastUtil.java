/*
 * Shows centred toasts from the application context and keeps at most one on screen. Each call
 * cancels the toast held in the shared static sToast, then builds and stores the new one. The
 * three show methods differ only in duration.
 */
package com.sl.sellmachine.util;

import android.view.Gravity;
import android.widget.Toast;

import com.sl.sellmachine.common.AppApplication;

/**
 * desc : Toast统一管理类
 */
public class ToastUtil {

    /**
     * When false, every show method does nothing.
     */
    public static boolean isShow = true;
    public static Toast sToast;

    private ToastUtil() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static void showShort(Object msg) {
        if (isShow) {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
            // msg must be a String or an Integer. An Integer goes to the int overload of makeText,
            // so it must be a string resource id.
            if (msg instanceof String) {
                sToast = Toast.makeText(AppApplication.getIns(), (String) msg, Toast.LENGTH_SHORT);
            } else if (msg instanceof Integer) {
                sToast = Toast.makeText(AppApplication.getIns(), (Integer) msg, Toast.LENGTH_SHORT);
            }
            // Gravity.CENTER with zero offsets places the toast in the middle of the screen.
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        }
    }

    public static void showLong(Object msg) {
        if (isShow) {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
            if (msg instanceof String) {
                sToast = Toast.makeText(AppApplication.getIns(), (String) msg, Toast.LENGTH_LONG);
            } else if (msg instanceof Integer) {
                sToast = Toast.makeText(AppApplication.getIns(), (Integer) msg, Toast.LENGTH_LONG);
            }
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        }
    }

    /**
     * duration is handed straight to makeText, as Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(Object msg, int duration) {
        if (isShow) {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
            if (msg instanceof String) {
                sToast = Toast.makeText(AppApplication.getIns(), (String) msg, duration);
            } else if (msg instanceof Integer) {
                sToast = Toast.makeText(AppApplication.getIns(), (Integer) msg, duration);
            }
            sToast.setGravity(Gravity.CENTER, 0, 0);
            sToast.show();
        }
    }
}
