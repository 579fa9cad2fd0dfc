/*
 * Holds bindable name, number and state strings, each starting empty, plus optional item and
 * delete click listeners for one item layout.
 */
package com.sl.sellmachine.bank.xmlmodel

import android.databinding.ObservableField
import android.view.View

import com.draroro.base.BaseXmlModel

class BankItemXmlModel : BaseXmlModel() {
    var name = ObservableField<String>("")

    var number = ObservableField<String>("")

    var state = ObservableField<String>("")

    var itemClick: View.OnClickListener? = null

    var deleteClick: View.OnClickListener? = null
}
