/*
 * Loads the shop's toolbox entries every time the view is attached and lays them out as a vertical
 * column of tappable text rows, each opening its link. The view stays hidden until a non-empty
 * list arrives, and a load error keeps it hidden. The subscription made on attach is disposed on
 * detach, so no result reaches a detached view.
 */
package com.torlanix.floatingtoolbox.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.cms.AppConfig
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import toolbox.ToolboxRepository
import toolboxmodel.ToolboxModel

/** The floating toolbox of the store and CMS pages: a column of the shop's shortcut buttons. */
open class FloatingToolbox @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    private var load: Disposable? = null

    init {
        orientation = VERTICAL
        // The view starts hidden, so nothing shows before the load returns or after it fails.
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // observeOn moves the result to the main thread, because show changes child views.
        load = ToolboxRepository(AppConfig.getShopId()).getToolbox()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it) }, { visibility = View.GONE })
    }

    override fun onDetachedFromWindow() {
        load?.dispose()
        super.onDetachedFromWindow()
    }

    private fun show(items: List<ToolboxModel>) {
        // Clearing the old rows first keeps a second attach from adding every button again.
        removeAllViews()
        // sortedByDescending is stable, so items with the higher isPinned value come first and
        // equal ones keep the repository's order.
        items.sortedByDescending { it.isPinned }.forEach { item ->
            addView(TextView(context).apply {
                text = item.customName
                // These padding values are in pixels.
                setPadding(16, 12, 16, 12)
                setOnClickListener { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(item.linkUrl))) }
            })
        }
        visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
    }
}
