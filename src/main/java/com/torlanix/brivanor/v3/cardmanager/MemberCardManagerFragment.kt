/*
 * Lists the member's cards from the activity's shared view model in a CardManagerAdapter. It turns
 * the adapter's row, button and footer callbacks into actions on that view model. Twelve view
 * model streams feed one observer class, each tagged with its own number. Observation is tied to
 * the view's lifecycle, so a recreated view subscribes again.
 */
package com.torlanix.brivanor.v3.cardmanager

import app.main.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.MemberCardManagerObserver
import app.brivanor.cardmanager.OpenBindCardRouteAction
import app.brivanor.cardmanager.RemoveCardClickAction
import app.brivanor.cardmanager.SetDefaultCardLambda
import app.brivanor.cardmanager.TransferPointClickAction
import com.torlanix.data.model.brivanor.MembershipCardOperationType

/** The member's cards: tap to make one the default, remove one, move points, or bind a new one. */
class MemberCardManagerFragment : Fragment() {
    /**
     * A getter, not a stored value, so each use looks up the activity again and needs the fragment
     * to be attached.
     */
    val viewModel get() = (requireActivity() as MemberCardManagerActivity).viewModel
    /**
     * Lives as long as the fragment, so it outlives each view and is attached again in
     * onViewCreated.
     */
    val cardManagerAdapter = CardManagerAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.member_card_manager_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = cardManagerAdapter
        }
        cardManagerAdapter.onItemClick = SetDefaultCardLambda(this)
        cardManagerAdapter.onPrimaryAction = RemoveCardClickAction(this)
        cardManagerAdapter.onSecondaryAction = TransferPointClickAction(this)
        // Adding a card first runs the Binding operation, which is given an action that opens the
        // bind-card route.
        cardManagerAdapter.onFooterClick = {
            viewModel.runOperation(MembershipCardOperationType.Binding, OpenBindCardRouteAction(this))
        }
        val owner = viewLifecycleOwner
        with(viewModel) {
            errorEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 0))
            unbindFailEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 1))
            cardItems().observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 2))
            wrapperLiveData.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 3))
            maintenanceEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 4))
            bindSuccessPopupEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 5))
            bindSuccessMessageEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 6))
            transferPointSuccessEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 7))
            transferPointSuccessTitleEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 8))
            transferPointFailEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 9))
            unbindSuccessPopupEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 10))
            unbindSuccessEvent.observe(owner, MemberCardManagerObserver(this@MemberCardManagerFragment, 11))
        }
        // Returning with the list already loaded, or after recreation, skips the request; only a
        // first visit with no list calls fetchCards.
        if (savedInstanceState == null && viewModel.cardItems().value == null) viewModel.fetchCards()
    }

    /**
     * Shows a short toast from a string resource; the fragment must be attached.
     */
    fun showMessage(resId: Int) = Toast.makeText(requireContext(), resId, Toast.LENGTH_SHORT).show()
}
