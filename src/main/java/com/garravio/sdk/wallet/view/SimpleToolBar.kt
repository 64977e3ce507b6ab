/*
 * A plain text view serving as a title bar, with 32-pixel padding and 18sp text.
 */
package com.garravio.sdk.wallet.view

import android.content.Context
import android.widget.TextView

/** The wallet screens' title bar. */
class SimpleToolBar(context: Context) : TextView(context) {
    init {
        setPadding(32, 32, 32, 32)
        textSize = 18f
    }

    fun setTitle(title: String) {
        text = title
    }
}
