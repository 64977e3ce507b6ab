package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A dimming layer drawn over content. */
open class ScrimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
