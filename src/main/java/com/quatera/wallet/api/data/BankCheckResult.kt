/*
 * Mutable record of a bank check result; every property has a default, so an instance can be built
 * empty.
 */
package com.quatera.wallet.api.data

data class BankCheckResult(var Id: Long = 0,
                           var bankname: String? = null,
                           var banktype: String? = null,
                           var bankImg: String? = null,
                           var bankcode: String? = null)
