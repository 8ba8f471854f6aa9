/*
 * Stores the pay button layout choice in SPUtils preferences under one key.
 */
package com.dratavik.mcbcashier.utils

import com.blankj.utilcode.util.SPUtils

object CacheUtilsKt {
    fun getPayButtonType(): Int {
        // Returns 1 until a value is saved.
        return SPUtils.getInstance().getInt("payButtonType", 1)
    }

    fun setPayButtonType(type: Int) {
        SPUtils.getInstance().put("payButtonType", type)
    }
}
