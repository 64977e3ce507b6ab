package com.torlanix.cms.views

import android.app.AlertDialog
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.clicks.ClickDispatcher
import com.torlanix.data.model.cms.model.data.CmsPickItem

/** A field that picks one of [pickItems] in a radio-button dialog titled after [title]. */
class CmsPickerView(context: Context, title: String) : AppCompatTextView(context) {
    var pickItems: List<CmsPickItem> = emptyList()
    var selectedId: Int? = null
    var dialog: AlertDialog? = null
    var onPicked: ((CmsPickItem) -> Unit)? = null

    init {
        setOnClickListener(ClickDispatcher(this, title))
    }

    companion object {
        /** A row of the dialog was picked: show it, keep its id and close the dialog. */
        @JvmStatic
        fun onItemClick(picker: CmsPickerView, item: CmsPickItem, v: View) {
            picker.selectedId = item.id
            picker.text = item.name
            picker.dialog?.dismiss()
            picker.onPicked?.invoke(item)
        }
    }
}
