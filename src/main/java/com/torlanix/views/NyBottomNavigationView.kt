package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The bottom bar of the app's pages. */
class NyBottomNavigationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
