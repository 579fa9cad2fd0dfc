package com.sl.sellmachine.util;

/**
 * 字符串工具
 */
public class StringUtil {

    /**
     * Null, empty and blank strings count as empty.
     */
    public static boolean isStringEmpty(String str) {
        // trim only drops chars up to U+0020, so a full-width space (U+3000) is not blank.
        return str == null || str.trim().length() == 0;
    }

    /**
     * 去掉空格、回车、换行、制表符
     */
    public static String replaceBlank(String str) {
        return str == null ? null : str.replaceAll("\\s*|\t|\r|\n", "");
    }

    /**
     * 去掉HTML标签
     */
    public static String replaceHtml(String str) {
        // E.g. "<b>hi</b>" becomes "hi"; a "<" with no closing ">" stays.
        return str == null ? null : str.replaceAll("<[^>]*>", "");
    }
}
