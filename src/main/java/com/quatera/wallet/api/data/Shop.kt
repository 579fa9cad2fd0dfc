/*
 * Mutable, serializable record describing one shop.
 */
package com.quatera.wallet.api.data

import java.io.Serializable

/**
 * ID defaults to 0 and every other property to null, so the no-argument constructor yields an
 * empty shop.
 */
data class Shop(var ID: Int =0,
                var Name: String? = null,
                var Photo: String? = null,
                var Adress: String? = null,
                var Information: String? = null,
                var Correspondant: String? = null,
                var Phone: String? = null):Serializable
