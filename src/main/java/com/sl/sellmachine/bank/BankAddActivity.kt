/*
 * Lets the user bind a bank card. The screen is started for a result, optionally with a Bank to
 * prefill, and shows the user's real name, card number and bank type through a binding model.
 * Pressing Done on the number field looks the card up and fills in its bank name and type. The add
 * button runs these calls in order: card check, bank data fetch, a signing step through Pay, then
 * signBank. Only the last success sets RESULT_OK and closes the screen.
 */
package com.sl.sellmachine.bank

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.annotation.RequiresApi
import android.view.View
import android.view.inputmethod.EditorInfo
import com.draroro.base.BaseBindingActivity
import com.draroro.utils.JSONUtils
import com.draroro.utils.toast
import com.lf.jlqb.R
import com.quatera.wallet.api.data.Bank
import com.sl.sellmachine.bank.xmlmodel.BankAddXmlModel
import com.sl.sellmachine.common.AppApplication
import com.sl.sellmachine.data.DataHandle
import com.sl.sellmachine.http.retrofit.Api
import com.sl.sellmachine.http.retrofit.Fault
import com.sl.sellmachine.llzf.Pay
import com.sl.sellmachine.llzf.PayResult
import com.sl.sellmachine.util.ToastUtil
import com.xr.gyqb.databinding.ActivityBankAddBinding
import io.reactivex.functions.Consumer
import java.io.Serializable

@RequiresApi(Build.VERSION_CODES.KITKAT)
class BankAddActivity() : BaseBindingActivity<ActivityBankAddBinding>() {





    private val xmlModel by lazy { BankAddXmlModel() }

    private var bank: Bank? = null

    companion object {

        /**
         * Opens an empty form; the caller gets the outcome in onActivityResult under request code
         * 1.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, BankAddActivity::class.java)
            activity.startActivityForResult(intent, 1)
        }

        /**
         * Uses the same request code as the empty form, so the caller cannot tell the two launches
         * apart by code; the Bank travels as a Serializable under the "tag" key that
         * initIntentData reads back.
         */
        fun start(activity: Activity, bank: Bank) {
            val intent = Intent(activity, BankAddActivity::class.java)
            intent.putExtra("tag", bank as Serializable)
            activity.startActivityForResult(intent, 1)
        }

    }

    override fun getLayoutID(): Int = R.layout.activity_bank_add

    override fun initIntentData() {
        // Null when started without a Bank, which leaves the number and type fields empty below.
        bank = intent.getSerializableExtra("tag") as Bank?
    }

    override fun initXmlModel() {


        // The name comes from DataHandle's user rather than the passed Bank, so it is filled for a
        // new card too.
        xmlModel.name.set(DataHandle.getIns().user?.realName)
        xmlModel.number.set(bank?.realbankno)
        xmlModel.type.set(bank?.bankName)
        xmlModel.addClick = View.OnClickListener {

            // Only null is filtered here; an empty number is still passed to doAdd.
            if (xmlModel.number.get() != null)
                doAdd(xmlModel.number.get() as String)

        }

        xmlModel.protocolClick = View.OnClickListener { doProtocol() }

        binding?.xmlmodel = xmlModel
    }

    override fun initCustomView() {

        binding?.number?.setOnEditorActionListener { _, i, _ ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                if (xmlModel.number.get() != null && !(xmlModel.number.get() as CharSequence).isEmpty()) {
                    showLoadingDialog()
                    Api().checkBankNo(xmlModel.number.get() as String)
                            .subscribe({
                                closeLoadingDialog()
                                // The two parts are joined with two spaces, so bankname A and
                                // banktype B give "A  B".
                                xmlModel.type.set("${it.bankname}  ${it.banktype}")
                            }, {
                                closeLoadingDialog()
                                ToastUtil.showShort(DataHandle.getIns().msg)
                                if (it is Fault) {

                                }
                            })
                }
            }

            // Returning false leaves the IME action unconsumed, so the keyboard's default handling
            // for Done still runs.
            false
        }

    }


    /**
     * Each step starts only after the previous step succeeds. Any failure closes the loading
     * dialog, shows a toast and stops the chain, leaving the screen open.
     */
    private fun doAdd(bankNo: String) {
        showLoadingDialog()
        Api().checkBankNo(bankNo)
                .subscribe({
                    closeLoadingDialog()
                    xmlModel.type.set("${it.bankname}  ${it.banktype}")

                    // The bank data result is serialized to JSON and handed to Pay().bankSign
                    // below.
                    Api().getBankData(bankNo)
                            .subscribe({
                                closeLoadingDialog()
                                Pay().success(Consumer<PayResult> {
                                    // user_id and result_sign come from the PayResult of the
                                    // signing step, not from the bank data.
                                    Api().signBank(it.user_id, it.result_sign)
                                            .subscribe({
                                                closeLoadingDialog()
                                                // This is the only path that reports RESULT_OK to
                                                // the caller.
                                                setResult(Activity.RESULT_OK)
                                                finish()
                                            }, {
                                                closeLoadingDialog()
                                                ToastUtil.showShort(DataHandle.getIns().msg)
                                                if (it is Fault) {

                                                }
                                            })
                                }).error(Consumer<PayResult> {
                                    // A failed signing shows the PayResult's ret_msg instead of
                                    // the shared DataHandle message.
                                    closeLoadingDialog()
                                    toast(it.ret_msg)
                                }).bankSign(this, JSONUtils.toJson(it))
                            }, {
                                closeLoadingDialog()
                                ToastUtil.showShort(DataHandle.getIns().msg)
                                if (it is Fault) {

                                }
                            })

                }, {
                    // Request errors show the message stored in DataHandle, not the throwable's
                    // own text.
                    closeLoadingDialog()
                    ToastUtil.showShort(DataHandle.getIns().msg)
                    if (it is Fault) {

                    }
                })
    }

    private fun doProtocol() {
        // The page address is read from the bank_protocol_url string resource.
        AppApplication.getIns().startActivityForWeb(this, getString(R.string.bank_protocol_url), 0)
    }
}
