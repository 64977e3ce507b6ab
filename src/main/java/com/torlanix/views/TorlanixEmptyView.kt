package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The empty-list placeholder. */
open class TorlanixEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
