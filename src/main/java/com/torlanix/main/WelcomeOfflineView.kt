/*
 * Builds the offline page from its layout and lets the host attach click handlers to its reconnect
 * and member barcode buttons; contentView exposes the inflated content area to callers.
 */
package com.torlanix.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.torlanix.R

/** The offline page: what went wrong, a reconnect button and a button to the member's barcode. */
class WelcomeOfflineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    @JvmField
    val contentView: View

    init {
        // Attaching to this view (true) makes the layout's children part of this RelativeLayout,
        // so findViewById here and in the setters finds them.
        LayoutInflater.from(context).inflate(R.layout.welcome_offline_view, this, true)
        contentView = findViewById(R.id.offline_content)
    }

    /**
     * Each call replaces any earlier click listener on the button.
     */
    fun setOnClickReconnectListener(listener: OnClickListener) {
        findViewById<View>(R.id.offline_reconnect).setOnClickListener(listener)
    }

    fun setOnClickMemberBarCodeListener(listener: OnClickListener) {
        findViewById<View>(R.id.offline_member_barcode).setOnClickListener(listener)
    }
}
