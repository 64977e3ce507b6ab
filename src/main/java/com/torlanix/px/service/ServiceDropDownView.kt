package com.torlanix.px.service

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The service-type drop-down of the retail-store pages. */
open class ServiceDropDownView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
