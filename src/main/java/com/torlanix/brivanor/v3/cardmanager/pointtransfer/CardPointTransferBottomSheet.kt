/*
 * Shows the candidate cards, read from a JSON argument, in a TransferPointAdapter. The confirm tap
 * goes to a click dispatcher together with this sheet and the adapter.
 */
package com.torlanix.brivanor.v3.cardmanager.pointtransfer

import app.main.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.reflect.TypeToken
import api.CartJsonParser
import app.clicks.ClickDispatcher
import pointtransfer.TransferPointAdapter
import pointtransfer.TransferPointItem

/** Picks the card that receives the points (arg_card_list, arg_transfer_point); the listener gets its number. */
class CardPointTransferBottomSheet : BottomSheetDialogFragment() {
    var listener: ((String) -> Unit)? = null
    lateinit var adapter: TransferPointAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.card_point_transfer_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // TypeToken keeps the List element type, which Gson needs in order to build
        // TransferPointItem objects rather than plain maps.
        val type = object : TypeToken<List<TransferPointItem>>() {}.type
        // requireArguments throws when the sheet was shown without arguments.
        val items: List<TransferPointItem> = CartJsonParser.gson.fromJson(requireArguments().getString("arg_card_list"), type)
        adapter = TransferPointAdapter(items)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            // Qualified because adapter inside apply names the RecyclerView's property.
            adapter = this@CardPointTransferBottomSheet.adapter
        }
        view.findViewById<View>(R.id.confirm_button).setOnClickListener(ClickDispatcher(this, adapter))
    }
}
