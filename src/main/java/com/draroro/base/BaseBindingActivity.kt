/*
 * Base activity for screens that use data binding. onCreate sets the content view and keeps the
 * generated binding, then calls the subclass hooks. It also owns a single loading dialog that
 * subclasses open and close around long work.
 */
package com.draroro.base

import android.app.Activity
import android.app.ProgressDialog
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import com.draroro.R

/**
 * Binds the layout getLayoutID() as the content, then reads the intent, builds the model and sets
 * up the views, in that order.
 */
abstract class BaseBindingActivity<B : ViewDataBinding> : Activity() {

    var binding: B? = null

    private var loadingDialog: ProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is stored before the init hooks run, so each of them can already read it.
        binding = DataBindingUtil.setContentView(this, getLayoutID())
        initIntentData()
        initXmlModel()
        initCustomView()
    }

    abstract fun getLayoutID(): Int

    abstract fun initIntentData()

    abstract fun initXmlModel()

    abstract fun initCustomView()

    fun showLoadingDialog() {
        // The dialog is built on first use and kept, so later calls reuse the same instance with
        // its message and touch setting.
        val dialog = loadingDialog ?: ProgressDialog(this).also {
            it.setMessage(getString(R.string.loading))
            it.setCanceledOnTouchOutside(false)
            loadingDialog = it
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    /**
     * Before any showLoadingDialog call the dialog is null, so this does nothing.
     */
    fun closeLoadingDialog() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }
}
