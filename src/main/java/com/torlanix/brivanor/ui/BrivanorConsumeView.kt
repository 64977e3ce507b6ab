/*
 * Inflates brivanor_consume_view into this LinearLayout and keeps the icon, amount, subtitle and
 * arrow views found in it. Each setter changes only its own view.
 */
package com.torlanix.brivanor.ui

import app.main.R
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** A consumption row: an icon, the title and amount, an optional subtitle and an arrow when it opens more. */
class BrivanorConsumeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val icon: ImageView
    private val consume: TextView
    private val subTitle: TextView
    private val arrow: View

    init {
        // attachToRoot is true, so the inflated views become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.brivanor_consume_view, this, true)
        icon = findViewById(R.id.consume_icon)
        consume = findViewById(R.id.consume_text)
        subTitle = findViewById(R.id.consume_subtitle)
        arrow = findViewById(R.id.consume_arrow)
    }

    fun setIcon(resId: Int) = icon.setImageResource(resId)

    fun setShopConsume(text: String?) {
        consume.text = text
    }

    fun setSpannableShopConsume(text: CharSequence) {
        consume.text = text
    }

    fun setSubTitle(text: String?) {
        subTitle.text = text
        // Null or empty text hides the subtitle with GONE, so it takes no space; any other text
        // shows it.
        subTitle.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setArrowShow(show: Boolean) {
        arrow.visibility = if (show) View.VISIBLE else View.GONE
    }
}
