/*
 * A +/- quantity view. expand opens it with a quantity and a maximum, the button listeners change
 * qty and report it through onQtyChanged, and collapse starts a timer that hides it later.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.databinding.ProductCartQtyControlBinding
import category.productui.QtyControlClickListener
import category.productui.QtyHideTimer

/** The +/- quantity control of a product card: changes go to [onQtyChanged], and it hides 500 ms after collapse. */
class ProductCartQtyControlView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = ProductCartQtyControlBinding.inflate(LayoutInflater.from(context), this, true)
    var maxSellingQty = Int.MAX_VALUE
    var qty = 0
        /**
         * Changed only through setCurrentQty, which also updates the text.
         */
        private set
    var onQtyChanged: ((Int) -> Unit)? = null
    var onQtyCleared: (() -> Unit)? = null
    var isHideTimerRunning = false
    private val hideTimer = QtyHideTimer(this)

    init {
        // 0 marks the plus button and 1 the minus button for the shared listener class.
        binding.plusButton.setOnClickListener(QtyControlClickListener(this, 0))
        binding.minusButton.setOnClickListener(QtyControlClickListener(this, 1))
    }

    fun setCurrentQty(value: Int) {
        qty = value
        binding.qtyText.text = value.toString()
    }

    fun notifyQtyChanged() {
        onQtyChanged?.invoke(qty)
    }

    fun updateButtonState() {
        binding.minusButton.isEnabled = qty > 0
        // At the maximum, plus is only dimmed, not disabled.
        binding.plusButton.alpha = if (qty >= maxSellingQty) 0.4f else 1f
    }

    fun expand(quantity: Int, maxQuantity: Int) {
        // Cancelling first keeps a control that is reopened during the hide delay visible.
        hideTimer.cancel()
        isHideTimerRunning = false
        maxSellingQty = maxQuantity
        setCurrentQty(quantity)
        updateButtonState()
        visibility = VISIBLE
    }

    fun collapse() {
        // A collapse while the control is hidden or already timing does nothing, so the timer is
        // never restarted.
        if (visibility == VISIBLE && !isHideTimerRunning) {
            isHideTimerRunning = true
            hideTimer.start()
        }
    }
}
