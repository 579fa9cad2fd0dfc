/*
 * Server reply envelope: status code, message, and payload in object or rows; success means code
 * 12000.
 */
package com.sl.sellmachine.http.retrofit;

/**
 * RESTful API response 格式统一：
 */

public class BaseResponse<T> {
    public int code;
    public String message;
    public T object;
    public T rows;


    public boolean isSuccess() {
        return code == 12000;
    }
}
