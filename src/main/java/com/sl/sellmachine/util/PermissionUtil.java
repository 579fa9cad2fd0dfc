/*
 * Decides whether a permission request was fully granted: true only when the array is non-empty
 * and every entry equals PackageManager.PERMISSION_GRANTED.
 */
package com.sl.sellmachine.util;

import android.content.pm.PackageManager;

public class PermissionUtil {

    /**
     * 描述：检查所有请求的权限是否授予
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }

        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }

        return true;
    }
}
