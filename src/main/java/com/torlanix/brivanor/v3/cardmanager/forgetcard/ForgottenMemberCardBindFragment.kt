/*
 * Shows the cards found for the member's phone and reports how binding them went. It uses the
 * forgotten-card view model for the list and the results, and the card view model to reload the
 * main list. The bind button hands the adapter and this fragment to a click dispatcher.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import app.main.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.cardmanager.MemberCardManagerViewModel
import app.clicks.ClickDispatcher
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import navigation.FragmentNavigator
import verifycode.ForgottenCardAdapter

/** The cards registered to the member's phone: the chosen ones are bound. */
class ForgottenMemberCardBindFragment : Fragment() {
    val memberCardViewModel: MemberCardManagerViewModel get() = (requireActivity() as MemberCardManagerActivity).viewModel
    val adapter = ForgottenCardAdapter(emptyList())

    fun getForgottenCardViewModel() = (requireActivity() as MemberCardManagerActivity).forgetCardViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.forgotten_card_bind_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, adapter means the RecyclerView's own property, so the fragment's field
            // needs the qualified this.
            adapter = this@ForgottenMemberCardBindFragment.adapter
        }
        view.findViewById<View>(R.id.bind_button).setOnClickListener(ClickDispatcher(adapter, this))
        val error = view.findViewById<TextView>(R.id.bind_error)
        val viewModel = getForgottenCardViewModel()
        viewModel.cardsResult.observe(viewLifecycleOwner) {
            // The whole list is replaced and redrawn on each new result.
            adapter.items = it.cards
            adapter.notifyDataSetChanged()
        }
        viewModel.bindResult.observe(viewLifecycleOwner) { error.visibility = if (it.showError) View.VISIBLE else View.GONE }
        viewModel.errorState.observe(viewLifecycleOwner) {
            // A state without a message falls back to the system-busy text.
            Toast.makeText(requireContext(), it.message ?: getString(R.string.alert_system_busy), Toast.LENGTH_SHORT).show()
        }
        viewModel.bindProgress.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), getString(R.string.forget_member_card_bind_result, it.bound, it.failed), Toast.LENGTH_SHORT).show()
            // Any bound card reloads the main list, and only a run with no failures returns to the
            // card manager. So bound 2, failed 0 does both, while bound 2, failed 1 reloads and
            // stays here.
            if (it.bound > 0) memberCardViewModel.fetchCards()
            if (it.failed == 0) FragmentNavigator().apply { tag = "MemberCardManagerFragment" }.navigate(requireActivity())
        }
    }
}
