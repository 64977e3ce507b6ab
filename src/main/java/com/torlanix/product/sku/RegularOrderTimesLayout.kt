/*
 * Shows a title over a single-choice chip row. bind fills the row with chips 1 to maxTimes, writes
 * a tapped count into selectedTimes and checks whichever chip matches that value, so the LiveData
 * alone records the pick.
 */
package com.torlanix.product.sku

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** A regular order's number of deliveries: one chip per count up to the sale page's most; the pick goes to the selected times. */
class RegularOrderTimesLayout(context: Context) : LinearLayout(context) {
    val chips = ChipGroup(context).apply { isSingleSelection = true }

    init {
        orientation = VERTICAL
        addView(TextView(context).apply { text = context.getString(com.torlanix.R.string.regular_order_times) })
        addView(chips)
    }

    fun bind(owner: LifecycleOwner, maxTimes: Int, selectedTimes: MutableLiveData<Int>) {
        // Rebinding starts from an empty row, so chips from an earlier bind are not kept.
        chips.removeAllViews()
        (1..maxTimes).forEach { times ->
            chips.addView(Chip(context).apply {
                text = times.toString()
                isCheckable = true
                setOnClickListener { selectedTimes.value = times }
            })
        }
        // The chip at index i stands for count i + 1, so times 3 checks the third chip and
        // unchecks the rest; maxTimes 0 leaves no chips.
        selectedTimes.observe(owner) { times -> (0 until chips.childCount).forEach { (chips.getChildAt(it) as Chip).isChecked = it + 1 == times } }
    }
}
