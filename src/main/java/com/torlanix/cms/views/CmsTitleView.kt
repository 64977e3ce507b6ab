/*
 * Makes the title 16sp bold text, keeping the current typeface family and adding the bold style.
 */
package com.torlanix.cms.views

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** The title row of a CMS module. */
class CmsTitleView(context: Context) : AppCompatTextView(context) {
    init {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        setTypeface(typeface, Typeface.BOLD)
    }
}
