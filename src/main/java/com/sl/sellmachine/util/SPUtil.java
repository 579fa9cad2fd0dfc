package com.sl.sellmachine.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.sl.sellmachine.common.AppApplication;

/**
 * SharedPreferences 读取
 */
public class SPUtil {
    /**
     * Readers and writers must share this file name, or saved values are not found.
     */
    private static final String FILE_NAME = "share_data";

    /**
     * Reads key with the type of defaultObject (String, Integer, Boolean or Long), or gives the
     * default when it is missing.
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = AppApplication.getIns().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // The default's type picks the getter; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Other types, such as Float or a null default, come back as given without reading.
        return defaultObject;
    }
}
