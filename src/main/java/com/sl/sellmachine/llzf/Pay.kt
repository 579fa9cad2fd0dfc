/*
 * Routes payment outcomes to caller callbacks. payRepayment and bankSign hand mHandler and RQF_PAY
 * to MobileSecurePayer, and sendHandlerMsg posts a status string under RQF_PAY_Wechat from a
 * worker thread. mHandler turns each message into a PayResult and passes it to one of three
 * optional consumers registered through the chainable success, ing and error. Register the
 * consumers before starting a request, because the handler reads them only when a message arrives
 * and skips any that are null.
 */
package com.sl.sellmachine.llzf

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Message

import com.draroro.utils.equalsIgnoreCase
import com.draroro.utils.JSONUtils
import com.orhanobut.logger.Logger
import com.sl.sellmachine.data.DataHandle
import com.sl.sellmachine.model.PayRequest
import com.sl.sellmachine.model.User

import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.json.JSONException
import org.json.JSONObject

class Pay {
    /**
     * These are the what codes mHandler switches on. RQF_PAY pairs with the SDK requests and
     * RQF_PAY_Wechat with sendHandlerMsg.
     */
    private val RQF_PAY = 1

    private val RQF_PAY_Ali = 2
    private val RQF_PAY_Wechat = 3

    var activity = Activity()

    /**
     * A null callback makes its outcome silent.
     */
    private var success: Consumer<PayResult>? = null
    private var ing: Consumer<PayResult>? = null
    private var fail: Consumer<PayResult>? = null


    /**
     * 用于封装handler中的系统消息。
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                RQF_PAY_Wechat -> {
                    val strRet = msg.obj as String
                    Logger.i("回调成功：$strRet")
                    val payResult = PayResult()
                    payResult.resultStatus = strRet
                    // Only "0", "-1" and "-2" fire a callback, and "-2" (cancel) goes to fail like
                    // "-1". Any other string is only logged.
                    if ("0" == strRet) {
                        payResult.result = "支付成功"
                        success?.accept(payResult)
                    } else if ("-1" == strRet) {
                        payResult.result = "支付失败"
                        fail?.accept(payResult)
                    } else if ("-2" == strRet) {
                        payResult.result = "取消支付"
                        fail?.accept(payResult)
                    }
                }
                RQF_PAY_Ali -> {
                }
                RQF_PAY -> {
                    val strRet = msg.obj as String
                    // If parsing yields null, retCode.toString() is the text "null" in the
                    // comparisons below.
                    val payResult = JSONUtils.fromJson<PayResult>(strRet, PayResult::class.java)
                    val retCode = payResult?.ret_code
                    val retMsg = payResult?.ret_msg

                    if (Constants.RET_CODE_SUCCESS.contentEquals(retCode.toString())) {
                        Logger.i("支付成功$retMsg,交易状态码:$retCode 返回报文:$strRet")
                        success?.accept(payResult)
                    } else if (Constants.RET_CODE_PROCESS.contentEquals(retCode.toString())) {
                        // 2008 支付进行中
                        if (Constants.RESULT_PAY_PROCESSING.equalsIgnoreCase(payResult?.result_pay.toString())) {
                            Logger.w("支付中$retMsg,交易状态码:$retCode 返回报文:$strRet")
                            ing?.accept(payResult)
                        }
                    } else {
                        Logger.e("支付失败$retMsg,交易状态码:$retCode 返回报文:$strRet")
                        fail?.accept(payResult)
                    }

                }
                else -> {
                }
            }
        }
    }


    /**
     * 支付宝快捷支付api
     */
    fun payAli(contxt: Activity, orderInfo: String?) {
    }

    /**
     * 微信
     */
    fun payWechat(payRequest: PayRequest?) {
        Logger.i("微信：$payRequest")
    }

    //发送数据到handler

    fun sendHandlerMsg(obj: String, activity: Activity) {
        this.activity = activity
        // 更新主界面UI
        val payRunnable = Runnable {
            val msg = Message()
            msg.what = RQF_PAY_Wechat
            msg.obj = obj
            mHandler.sendMessage(msg)
        }
        val payThread = Thread(payRunnable)
        payThread.start()

    }


    /**
     * 客户端调用SDK进行还款请求。
     */
    fun payRepayment(activity: Activity, content4Pay: String?): Boolean {

        val msp = MobileSecurePayer()
        // The RQF_PAY branch of mHandler parses JSON strings that arrive under this code.
        return msp.payRepayment(content4Pay, mHandler, RQF_PAY, activity, false)
    }


    /**
     * 客户端调用SDK进行银行签约请求。
     */
    fun bankSign(activity: Activity, content4Pay: String?): Boolean {

        val msp = MobileSecurePayer()
        return msp.payRepaySign(content4Pay, mHandler, RQF_PAY, activity, false)
    }

    //链式调用
    fun success(success: Consumer<PayResult>): Pay {
        this.success = success

        return this
    }

    fun ing(ing: Consumer<PayResult>): Pay {
        this.ing = ing

        return this
    }


    fun error(fail: Consumer<PayResult>): Pay {
        this.fail = fail

        return this
    }


    /*
         * 构造风险控制参数
         */
    private fun constructRiskItem(): String {
        val mRiskItem = JSONObject()
        try {
            // With no user, mobile becomes empty and the register time falls back to now.
            // yyyyMMddHHmmss gives 14 digits.
            val mobile = DataHandle.getIns().getUser()?.mobile ?: ""
            mRiskItem.put("user_info_bind_phone", mobile)
            val dtRegister = SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault())
                .format(Date(DataHandle.getIns().getUser()?.createTime ?: System.currentTimeMillis()))
            mRiskItem.put("user_info_dt_register", dtRegister)
            mRiskItem.put("frms_ware_category", "2010")
            // With no user, the safe call yields null and toString() writes the text "null".
            mRiskItem.put("user_info_mercht_userno", DataHandle.getIns().getUser()?.userId.toString())
        } catch (e: JSONException) {
            // On a JSONException the keys put so far are kept and returned.
            e.printStackTrace()
        }

        return mRiskItem.toString()
    }
}
