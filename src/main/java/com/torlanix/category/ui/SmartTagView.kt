package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** A row of smart tag chips; screenName and itemId tell analytics where the tags were shown. */
class SmartTagView(context: Context, attrs: AttributeSet?) : HorizontalScrollView(context, attrs) {
    var screenName: String? = null
    var itemId: String? = null
    val chipGroup = ChipGroup(context)

    init {
        addView(chipGroup)
    }

    fun setTags(tags: List<String>?, isMultiLine: Boolean) {
        chipGroup.isSingleLine = !isMultiLine
        chipGroup.removeAllViews()
        tags.orEmpty().forEach { tag -> chipGroup.addView(Chip(context).apply { text = tag }) }
    }
}
