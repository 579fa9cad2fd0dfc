/*
 * Like PayLoad, records code and message in DataHandle and throws Fault on failure, but returns
 * the rows field instead of object.
 */
package com.sl.sellmachine.http.retrofit;

import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.util.LogUtil;

import io.reactivex.functions.Function;

/**
 * 返回 rows 字段的结果
 */

public class PayLoad2<T> implements Function<BaseResponse<T>, T> {
    @Override
    public T apply(BaseResponse<T> tBaseResponse) {

        LogUtil.i("_code:" + tBaseResponse.code);
        LogUtil.i("_msg:" + tBaseResponse.message);
        DataHandle.getIns().setCode(tBaseResponse.code + "");
        DataHandle.getIns().setMsg(tBaseResponse.message);
        if (!tBaseResponse.isSuccess()) {
            // apply declares no checked exception, so Fault is necessarily unchecked; RxJava
            // delivers it to the subscriber's onError.
            throw new Fault(tBaseResponse.code, tBaseResponse.message);
        }
        return tBaseResponse.rows;
    }
}
