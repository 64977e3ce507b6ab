/*
 * Lists the cards passed to the constructor in a vertical RecyclerView through
 * SwitchCardListAdapter. Clicks on the confirm button go to a ClickDispatcher built with this
 * sheet and that adapter.
 */
package com.torlanix.brivanor.v2.loyaltypoint.switchcard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.main.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import switchcarddata.LoyaltyCardItem
import switchcardlist.SwitchCardListAdapter

/** Picks the loyalty card whose points show; [onCardSwitch] gets the chosen card's id. */
class SwitchCardBottomSheet(private val cards: List<LoyaltyCardItem> = emptyList()) : BottomSheetDialogFragment() {
    /**
     * Set by the caller; the code in this class only declares it.
     */
    var onCardSwitch: ((Long) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.switch_card_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One adapter serves both the list and the dispatcher, so the dispatcher works on the same
        // adapter the list shows.
        val adapter = SwitchCardListAdapter(cards)
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        view.findViewById<View>(R.id.confirm_button).setOnClickListener(ClickDispatcher(this, adapter))
    }
}
