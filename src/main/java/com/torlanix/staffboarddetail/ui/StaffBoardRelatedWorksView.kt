/*
 * Shows one inflated row per staff board post, each with the post's title, stacked vertically;
 * rows pass taps to the listener only when allowed.
 */
package com.torlanix.staffboarddetail.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.main.LayoutIds
import app.main.ViewIds
import board.StaffBoardItem
import staffboard.OnStaffBoardClickListener

/** Staff board posts that feature a product, one line each; a tap on a post goes to the listener. */
class StaffBoardRelatedWorksView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun setData(works: List<StaffBoardItem>, listener: OnStaffBoardClickListener?, clickable: Boolean) {
        // Old rows are cleared so each setData call replaces the list instead of adding to it.
        removeAllViews()
        for (work in works) {
            // Inflated with this view as parent so the row gets LinearLayout params, but not
            // attached until it has been filled.
            val row = LayoutInflater.from(context).inflate(LayoutIds.staff_board_related_work, this, false)
            row.findViewById<TextView>(ViewIds.staff_board_related_work_title).text = work.title
            // A row gets a click handler only when clickable is true and a listener is given;
            // otherwise it ignores taps.
            if (clickable && listener != null) {
                row.setOnClickListener { listener.onClick(work) }
            }
            addView(row)
        }
    }
}
