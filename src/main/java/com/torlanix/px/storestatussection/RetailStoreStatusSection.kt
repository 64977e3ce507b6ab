package com.torlanix.px.storestatussection

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The store-status strip of the retail-store pages. */
open class RetailStoreStatusSection @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
