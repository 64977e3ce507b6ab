package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The login screen's scroll view; tells [onLayoutChangedListener] when its size changes (the keyboard opens or closes). */
class LoginScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    var onLayoutChangedListener: OnLayoutChangedListener? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onLayoutChangedListener?.onLayoutChanged(w, h, oldw, oldh)
    }

    interface OnLayoutChangedListener {
        fun onLayoutChanged(i2: Int, i3: Int, i4: Int, i5: Int)
    }
}
