/*
 * Provides a shared Gson setup and wrappers for writing objects to JSON and reading them back. The
 * LinkedHashMap deserializer keeps the key order and gives each primitive number the narrowest
 * Java type that holds it exactly, rather than always a double. The fromJson overloads return null
 * on any parse failure instead of throwing.
 */
package com.draroro.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.LinkedHashMap

object JSONUtils {

    var gson: Gson = GsonBuilder()
        .registerTypeAdapter(LinkedHashMap::class.java, object : JsonDeserializer<LinkedHashMap<String, Any>> {
            override fun deserialize(json: JsonElement, typeOfT: Type,
                                     context: JsonDeserializationContext): LinkedHashMap<String, Any> {
                val valueMap = LinkedHashMap<String, Any>()
                val `object` = json.asJsonObject
                val entrySet = `object`.entrySet()
                for ((key, objectValue) in entrySet) {
                    if (objectValue.isJsonPrimitive) {
                        val primitive = objectValue.asJsonPrimitive
                        when {
                            primitive.isBoolean -> valueMap[key] = primitive.asBoolean
                            primitive.isString -> valueMap[key] = primitive.asString
                            else -> {
                                // Narrowest numeric type that holds the value exactly
                                val bigDecimal = primitive.asBigDecimal
                                // For example, 5 becomes Int 5, and 3000000000 overflows int and
                                // becomes Long. The value 1.5 fails both exact conversions and
                                // becomes Double 1.5.
                                try {
                                    valueMap[key] = bigDecimal.intValueExact()
                                } catch (e: ArithmeticException) {
                                    try {
                                        valueMap[key] = bigDecimal.longValueExact()
                                    } catch (e1: Exception) {
                                        valueMap[key] = bigDecimal.toDouble()
                                    }
                                }
                            }
                        }
                    } else {
                        // Objects, arrays and JSON nulls are handed to the context as Any.
                        valueMap[key] = context.deserialize<Any>(objectValue, Any::class.java)
                    }
                }
                return valueMap
            }
        })
        .disableHtmlEscaping()
        .excludeFieldsWithModifiers(Modifier.STATIC, Modifier.TRANSIENT)
        .create()

    fun toJson(any: Any): String {
        return gson.toJson(any)
    }

    /**
     * Swallows any parse or type error, so a null result can mean either a failure or JSON that
     * holds null.
     */
    fun <T> fromJson(json: String, type: Class<T>): T? {
        var t: T? = null
        try {
            t = gson.fromJson(json, type)
        } catch (e: Exception) {
        }

        return t
    }

    /**
     * Same as above, for generic types such as a TypeToken's type.
     */
    fun <T> fromJson(json: String, type: Type): T? {
        var t: T? = null
        try {
            t = gson.fromJson<T>(json, type)
        } catch (e: Exception) {
        }

        return t
    }

    fun toJsonTree(any: Any): JsonElement {
        return gson.toJsonTree(any)
    }
}
