/*
 * Kotlin helpers: a short toast from any Context, and a case-insensitive equals where a null other
 * gives false.
 */
package com.draroro.utils

import android.content.Context
import android.widget.Toast

fun Context.toast(text: CharSequence?) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

fun String.equalsIgnoreCase(other: String?): Boolean = equals(other, ignoreCase = true)
