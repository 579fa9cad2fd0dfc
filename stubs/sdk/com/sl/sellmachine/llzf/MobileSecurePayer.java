/*
 * Stand-in for the payment SDK's MobileSecurePayer, which can't be had here (a billing service):
 * it takes the request that the app builds and answers through the given Handler with a JSON
 * result, as the SDK does. It answers unpaid unless a test's own call to answerForTest says
 * otherwise; nothing in the app calls that.
 */
package com.sl.sellmachine.llzf;

import android.app.Activity;
import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileSecurePayer {
    private static String answerCode;
    private static String answerPay;

    /**
     * For tests only: the ret_code and result_pay of the answers that follow; null answers unpaid.
     */
    public static void answerForTest(String retCode, String resultPay) {
        answerCode = retCode;
        answerPay = resultPay;
    }

    /** 还款 */
    public boolean payRepayment(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
        // Ignores activity and isTestMode and answers at once; the SDK first shows its payment
        // screen on that activity.
        return answer(content, handler, what);
    }

    /** 银行卡签约 */
    public boolean payRepaySign(String content, Handler handler, int what, Activity activity, boolean isTestMode) {
        return answer(content, handler, what);
    }

    private boolean answer(String content, Handler handler, int what) {
        JSONObject result = new JSONObject();
        try {
            if (answerCode == null) {
                result.put("ret_code", "1006");
                result.put("ret_msg", "用户未完成支付");
                result.put("result_pay", Constants.RESULT_PAY_FAILURE);
            } else {
                JSONObject request = new JSONObject(content == null ? "{}" : content);
                result.put("ret_code", answerCode);
                result.put("ret_msg", Constants.RET_CODE_SUCCESS.equals(answerCode) ? "交易成功" : "交易处理中");
                result.put("result_pay", answerPay);
                result.put("user_id", request.optString("user_id"));
                // the agreement answers the server's signed request
                result.put("result_sign", request.optString("sign"));
            }
        } catch (JSONException e) {
            return false;
        }
        handler.sendMessage(handler.obtainMessage(what, result.toString()));
        return true;
    }
}
