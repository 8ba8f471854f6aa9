/*
 * Parses a string to Double without throwing.
 */
package com.dratavik.mcbcashier.utils

object ValueUtilsKt {
    fun toDouble(strValue: String): Double {
        // Any parse failure, e.g. "1,5", returns this 0.0.
        var value = 0.0
        try {
            value = strValue.toDouble()
        } catch (e: Exception) {
            // invalid input falls back to 0.0
        }
        return value
    }
}
