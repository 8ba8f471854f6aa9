/*
 * Lets the cashier swap the pay and credit buttons by long-pressing either one, and asks for
 * confirmation before a payment. initView must run first: it stores the context and both views,
 * wires the long presses to a reusable confirmation dialog, and replays any saved swap. The chosen
 * layout is kept through CacheUtilsKt, where 1 means the inflated layout.
 */
package com.dratavik.mcbcashier.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dratavik.mcbcashier.utils.CacheUtilsKt
import com.dratavik.mcbcashier.utils.ValueUtils
import com.dratavik.mcbcashier.view.dialog.DefaultConfirmDialog

class PayDialogHelper {
    var context: Context? = null
    var payView: View? = null
    var creditView: View? = null
    /**
     * Created on the first long press and reused; its message and confirm listener are replaced on
     * each show.
     */
    var changeDialog: DefaultConfirmDialog? = null

    fun initView(context: Context, creditView: View, payView: View){
        this.context = context
        this.payView = payView
        this.creditView = creditView

        this.payView?.setOnLongClickListener {
            showChangeDialog(1)
            true
        }
        this.creditView?.setOnLongClickListener {
            showChangeDialog(2)
            true
        }

        // Any stored value other than 1 triggers one swap, so a saved 2 restores the swapped
        // layout after a restart.
        val buttonType = CacheUtilsKt.getPayButtonType()
        if (buttonType != 1) {
            changeButtonUi(buttonType)
        }
    }

    private fun showChangeDialog(type: Int) {
        if(changeDialog == null){
            changeDialog =  DefaultConfirmDialog(context)
        }
        // Type only picks the button named in the message; the swap itself is the same for 1 and
        // 2.
        val buttonName = if (type == 1) "整单赊欠" else "收银"
        val msg = "是否确定与${buttonName}按钮互换位置?"
        changeDialog?.setMessage(msg)
        changeDialog?.setConfirmClickListener { changeButtonUi(type, true) }
        changeDialog?.show()
    }

    /**
     * Swaps the pay and credit buttons between their parent containers.
     */
    private fun changeButtonUi(type: Int, save: Boolean = false) {
        // Only user swaps are saved, as the layout they leave (1 as inflated, 2 swapped); the swap
        // replayed at start passes false so the stored value stays.
        if(save) CacheUtilsKt.setPayButtonType(if (CacheUtilsKt.getPayButtonType() == 1) 2 else 1)

        // Both views must already have parents; the non-null assertions throw if initView has not
        // run.
        val rootPay = payView!!.parent as ViewGroup
        val rootCredit = creditView!!.parent as ViewGroup

        // Both views are detached before re-adding, since Android rejects adding a view that still
        // has a parent.
        rootPay.removeView(payView)
        rootCredit.removeView(creditView)

        // addView appends, so each button becomes the last child of the other's container.
        rootPay.addView(creditView)
        rootCredit.addView(payView)
    }

    /**
     * 在支付前弹框二次确认
     */
    fun beforePay(type: Int, payMoney: String, payType: String, sure: () -> Unit){
        // A new dialog is built on every call, and sure runs only when it is confirmed.
        val confirmDialog = DefaultConfirmDialog(context)
        var msg = "该订单${ValueUtils.getPayText(payType)}支付${payMoney}，是否确认?"
        // For type 2 this message replaces the first, so payType is not shown.
        if(type == 2) msg = "该订单整单赊欠${payMoney}，是否确认?"

        confirmDialog.setMessage(msg)
        confirmDialog.setConfirmClickListener {
            sure()
        }
        confirmDialog.show()
    }
}
