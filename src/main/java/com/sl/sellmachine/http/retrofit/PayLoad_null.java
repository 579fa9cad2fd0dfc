/*
 * Like PayLoad, records code and message and throws Fault on failure, but on success ignores both
 * payload fields.
 */
package com.sl.sellmachine.http.retrofit;

import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.util.LogUtil;

import io.reactivex.functions.Function;

/**
 * 成功时返回空字符串
 */

public class PayLoad_null<T> implements Function<BaseResponse<T>, T> {
    @Override
    public T apply(BaseResponse<T> tBaseResponse) {

        LogUtil.i("_code:" + tBaseResponse.code);
        LogUtil.i("_msg:" + tBaseResponse.message);
        DataHandle.getIns().setCode(tBaseResponse.code + "");
        DataHandle.getIns().setMsg(tBaseResponse.message);
        if (!tBaseResponse.isSuccess()) {
            throw new Fault(tBaseResponse.code, tBaseResponse.message);
        }
        // The unchecked cast holds only when T is String, as in every use in Api; another T would
        // fail with ClassCastException where the subscriber uses the value.
        return (T)"";
    }
}
