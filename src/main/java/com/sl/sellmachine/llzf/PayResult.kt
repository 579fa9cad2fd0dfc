package com.sl.sellmachine.llzf

/**
 * 支付结果: the payment SDK's JSON answer (ret_code, ret_msg, result_pay, user_id, result_sign),
 * and the status and text that Pay gives a WeChat result.
 */
data class PayResult(var ret_code: String? = null,
                     var ret_msg: String? = null,
                     var result_pay: String? = null,
                     var user_id: String? = null,
                     var result_sign: String? = null,
                     var resultStatus: String? = null,
                     var result: String? = null)
