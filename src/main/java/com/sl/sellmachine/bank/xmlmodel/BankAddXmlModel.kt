/*
 * Holds bindable name, number, type and branch strings, each starting empty, plus optional add and
 * protocol click listeners for a layout.
 */
package com.sl.sellmachine.bank.xmlmodel

import android.databinding.ObservableField
import android.view.View

import com.draroro.base.BaseXmlModel

class BankAddXmlModel : BaseXmlModel() {
    var name = ObservableField<String>("")

    var number = ObservableField<String>("")

    var type = ObservableField<String>("")

    var branch = ObservableField<String>("")

    var addClick: View.OnClickListener? = null

    var protocolClick: View.OnClickListener? = null
}
