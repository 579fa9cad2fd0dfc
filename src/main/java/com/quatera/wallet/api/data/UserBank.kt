/*
 * Holds a user's bank record and its audit fields as plain mutable properties, all defaulting to
 * zero or null, and implements Serializable so whole instances can be written out and read back.
 */
package com.quatera.wallet.api.data

import java.io.Serializable

/**
 * Since every constructor parameter has a default, Kotlin also emits a no-argument constructor on
 * the JVM; the generated equals and hashCode compare all eighteen properties.
 */
data class UserBank(
    var Id: Int = 0,
    var UserId: Int = 0,
    var Mobile: String? = null,
    var BankImg: String? = null,
    var AreaId: String? = null,
    var AreaName: String? = null,
    var BankName: String? = null,
    var Branch: String? = null,
    var RealName: String? = null,
    var BankNo: String? = null,
    var CarClass: Int = 0,
    var State: Int = 0,
    var StartMark: String? = null,
    var CreateTime: String? = null,
    var AuditUserId: Int = 0,
    var AuditUserName: String? = null,
    var AuditDate: String? = null,
    var LLfId: String? = null
) : Serializable {
}
