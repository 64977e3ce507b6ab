package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The floating toolbox of the store pages: a column of shortcut buttons. */
open class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
