/*
 * Mutable record whose properties are all nullable strings that start as null.
 */
package com.quatera.wallet.api.data

/**
 * Unlike Bank and Shop, this class does not implement Serializable, and its property names keep
 * their snake_case spelling.
 */
data class BankData(var acct_name: String? = null,
                    var card_no: String? = null,
                    var id_no: String? = null,
                    var oid_partner: String? = null,
                    var sign: String? = null,
                    var sign_type: String? = null,
                    var user_id: String? = null,
                    var risk_item: String? = null)
