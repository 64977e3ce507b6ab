package com.torlanix.px.salepagelist

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The overlay laid over the retail sale-page list. */
open class RecyclerViewDragOverlay @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
