/*
 * RxJava map step that records the response code and message in DataHandle, then returns object on
 * success or throws Fault otherwise.
 */
package com.sl.sellmachine.http.retrofit;

import com.sl.sellmachine.data.DataHandle;
import com.sl.sellmachine.util.LogUtil;

import io.reactivex.functions.Function;

public class PayLoad<T> implements Function<BaseResponse<T>, T> {
    @Override
    public T apply(BaseResponse<T> tBaseResponse) {

        LogUtil.i("_code:" + tBaseResponse.code);
        LogUtil.i("_msg:" + tBaseResponse.message);
        // Recorded before the success check, so a failed call also leaves its code and message in
        // DataHandle.
        DataHandle.getIns().setCode(tBaseResponse.code + "");
        DataHandle.getIns().setMsg(tBaseResponse.message);
        LogUtil.i("obj:" + tBaseResponse.object);
        if (!tBaseResponse.isSuccess()) {
            throw new Fault(tBaseResponse.code, tBaseResponse.message);
        }
        return tBaseResponse.object;
    }
}
