/*
 * Binds a row by setting the model that initXmlModel builds from its item as the layout's xmlmodel
 * variable.
 */
package com.draroro.base

import android.databinding.ViewDataBinding
import com.draroro.BR
import com.malinskiy.superrecyclerview.swipe.BaseSwipeAdapter

abstract class SwipeViewHolder(val binding: ViewDataBinding) : BaseSwipeAdapter.BaseSwipeableViewHolder(binding.root) {

    open fun bindViewHolder(`object`: Any?) {
        binding.setVariable(BR.xmlmodel, initXmlModel(`object`))
        // Applies the binding now rather than on the next frame.
        binding.executePendingBindings()
    }

    open fun initXmlModel(`object`: Any?): BaseXmlModel? {
        return null
    }
}
