/*
 * Holds one user record as mutable properties, most with defaults, so it can be built from a
 * UserBank alone and filled in later; Java serialization of it also needs the userback value to be
 * serializable.
 */
package com.quatera.wallet.api.data

import java.io.Serializable

/**
 * userback has no default, so each construction must pass a UserBank; the generated equals,
 * hashCode and copy cover every constructor property.
 */
data class User_Search(
    var UserId: Long = 0,
    var UserName: String? = null,
    var LoginPass: String? = null,
    var Salt: String? = null,
    var RegDate: String? = null,
    var Mobile: String? = null,
    var MobileVerify: Int?=null,
    var RealName: String? = null,
    var Sex: Int = 0,
    var RecommNum: Int = 0,
    var AreaId: Int? = null,
    var ProvinceName: String? = null,
    var CityName: String? = null,
    var AreaName: String? = null,
    var UserState: Int = 0,
    var RegIp: String? = null,
    var IpAddress: String? = null,
    var Email: String? = null,
    var OrgId: Int = 0,
    var UserClass: Int = 0,
    var Flag: String? = null,
    var WeiXin: String? = null,
    var Adress: String? = null,
    var userback: UserBank
) : Serializable
