package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.CardItem
import app.wallet.ui.DetailContentLambda

/** Restricted wallet: the user may not use the wallet for now. */
class RestrictedFragment : Fragment() {
    /** How long the restriction lasts, when the login answer tells it. */
    val state = androidx.lifecycle.MutableLiveData<RestrictedPageState>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val description = requireContext().label()
        state.observe(viewLifecycleOwner, app.ui.observers.DispatchingObserver(description, this))
        state.value = RestrictedPageState((requireActivity() as WalletActivity).viewModel.user.restriction)
        return requireContext().column(requireContext().label(getString(R.string.wallet_restricted)), description)
    }
}

/** A card's details, from the card JSON in "param3". */
class CardDetailsFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val card = com.google.gson.Gson().fromJson(arguments?.getString("param3"), app.wallet.ui.CreditCardManageItemData::class.java)
        val header = requireContext().compose { DetailContentLambda(CardItem("details", R.string.wallet_card_details), true) { parentFragmentManager.popBackStack() }() }
        return requireContext().column(header, requireContext().label("${card.bank}\n${card.cardBrand}\n${card.cardNumber.joinToString(" ")}\n${card.tag.orEmpty()}"))
    }
}

/** Instalment settings of the card "param1"; "param2" says whether it is being added or opened (opened when not given). */
class InstalmentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val type = InstalmentType.parse(arguments?.getString("param2") ?: InstalmentType.Instalment.name)
        return requireContext().column(
            requireContext().label(getString(R.string.wallet_instalment) + " " + arguments?.getString("param1").orEmpty()),
            requireContext().button(getString(R.string.wallet_done)) {
                parentFragmentManager.setFragmentResult("add.credit.card", Bundle().apply { putString("param2", type.name) })
                parentFragmentManager.popBackStack()
            },
        )
    }
}

typealias InstallmentFragment = InstalmentFragment

/** Stored value top-up of the picked card, behind the verified passcode. */
open class StoredValueFragment : Fragment() {
    lateinit var actionButton: Button
    lateinit var actionIcon: ImageView
    lateinit var result: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        val home = ViewModelProvider(activity, activity.viewModel.factory())[WalletHomeViewModel::class.java]
        val context = requireContext()
        val target = arguments?.getBundle("passcode.destination.bundle")
        val id = target?.getString("stored.value.stored.value.id")
        val type = target?.getString("stored.value.stored.value.id.type")
        var cardId = ""
        val amount = android.widget.EditText(context).apply { setText("100") }
        actionIcon = ImageView(context).apply { setImageResource(R.drawable.wallet_icon) }
        result = context.label()
        actionButton = context.button(getString(R.string.wallet_top_up)) {
            home.storedValue(cardId, amount.text.toString().toIntOrNull() ?: 0, arguments?.getString("passcode").orEmpty())
        }
        // The shop names the card by its own id (a connection) or by the wallet's; else the default card is topped up.
        home.cards.observe(viewLifecycleOwner) { cards ->
            val card = cards.firstOrNull { c -> c.uuid == id || c.connections.any { it.id == id && it.idType.name == type } }
                ?: cards.firstOrNull { it.isDefault } ?: cards.firstOrNull()
            cardId = card?.uuid.orEmpty()
        }
        if (home.cards.value == null) home.load()
        home.topUp.observe(viewLifecycleOwner) { result.text = getString(R.string.wallet_payment_status, it.status, it.amount) }
        return context.column(actionIcon, amount, actionButton, result)
    }
}

/** The balance page: a stored-value page of its own colour theme. */
class BalanceFragment : StoredValueFragment()

/** The Check page: the wallet user's status, as the shop gets it back, and the way back to the shop. */
class CheckFragment : Fragment() {
    lateinit var actionButton: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        actionButton = activity.button(getString(R.string.wallet_done)) { activity.finish() }
        val status = WalletResultCode.fromCode(activity.viewModel.user.hasPasscode).name
        return activity.column(activity.label(getString(R.string.wallet_check_status, status)), actionButton)
    }
}
