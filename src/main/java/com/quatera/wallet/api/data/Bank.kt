/*
 * Mutable, serializable record of one bank entry.
 */
package com.quatera.wallet.api.data

import java.io.Serializable

/**
 * Every property has a default, so the no-argument constructor works and fields can be set
 * afterwards.
 */
data class Bank(
        var Id: Int = 0,
        var bankName: String? = null,
        var bankImg: String? = null,
        var branch: String? = null,
        var realbankno:String? = null,
        var bankNo: String? = null,
        var realName: String? = null,
        var state: Int = 0,
        var remark: String? = null) : Serializable
