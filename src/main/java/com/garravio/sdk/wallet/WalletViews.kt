/*
 * Small view builders written as Context extensions: a padded vertical column inside a scroll
 * view, plain labels, click buttons and Compose hosts.
 */
package com.garravio.sdk.wallet

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/** The wallet screens' plain views: a scrolling column of texts and buttons. */
internal fun Context.column(vararg views: View): View =
    android.widget.ScrollView(this).apply {
        // A ScrollView takes a single child, so the views go into one LinearLayout.
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // setPadding takes pixels, so the gap looks smaller on denser screens.
            setPadding(32, 32, 32, 32)
            views.forEach { addView(it) }
        })
    }

internal fun Context.label(text: CharSequence = "") = TextView(this).apply { this.text = text }

internal fun Context.button(text: CharSequence, onClick: () -> Unit) = Button(this).apply {
    this.text = text
    setOnClickListener { onClick() }
}

internal fun Context.compose(content: @Composable () -> Unit) = ComposeView(this).apply { setContent(content) }
