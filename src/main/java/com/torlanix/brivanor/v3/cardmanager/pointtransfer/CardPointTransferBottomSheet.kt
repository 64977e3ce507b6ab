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
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup
import api.CartJsonParser
import pointtransfer.PopupDismissAction
import pointtransfer.TransferPointAction
import pointtransfer.TransferPointAdapter
import pointtransfer.TransferPointItem
import java.math.BigDecimal

/** Picks the card that receives the points (arg_card_list, arg_transfer_point); the listener gets its number. */
class CardPointTransferBottomSheet : BottomSheetDialogFragment() {
    var listener: ((String) -> Unit)? = null
    lateinit var adapter: TransferPointAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.card_point_transfer_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = object : TypeToken<List<TransferPointItem>>() {}.type
        val items: List<TransferPointItem> = CartJsonParser.gson.fromJson(requireArguments().getString("arg_card_list"), type)
        adapter = TransferPointAdapter(items)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@CardPointTransferBottomSheet.adapter
        }
        view.findViewById<View>(R.id.confirm_button).setOnClickListener { onConfirmClick() }
    }

    /** As app.clicks.ClickDispatcher's kind 22 does: asks to confirm the move to the chosen card. */
    private fun onConfirmClick() {
        val item = adapter.items.firstOrNull { it.isSelected } ?: return
        @Suppress("DEPRECATION")
        val point = arguments?.getSerializable("arg_transfer_point") as? BigDecimal ?: BigDecimal.ZERO
        val dialog = NormalCustomPopup()
        dialog.arguments = Bundle().apply {
            putString("arg_title", getString(R.string.member_card_manager_transfer_point_popup_title))
            putString("arg_message", getString(R.string.member_card_manager_transfer_point_popup_message, point.toPlainString(), item.brandName, item.cardNumber))
            putString("negative_btn_text", "")
            putString("positive_btn_text", "")
        }
        dialog.onNegativeClick = PopupDismissAction(dialog)
        dialog.onPositiveClick = TransferPointAction(this, item, dialog)
        dialog.show(requireActivity().supportFragmentManager, "NormalCustomDialog")
    }
}
