package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.AddCardAction
import app.wallet.ui.AddCardAction2
import app.wallet.ui.ArgumentAction
import app.wallet.ui.CardListViewModel
import app.wallet.ui.FragmentResultAdapter
import app.wallet.ui.PageIndexUpdater
import app.wallet.ui.PasscodeRefreshAction
import app.wallet.ui.WalletFormatter
import app.wallet.ui.WalletObserver2
import app.wallet.ui.navigate

/**
 * The wallet home: the stored-value card pager (balance, next page, refresh behind the passcode), the
 * credit cards (details, instalments, delete behind the passcode), adding a card through the bank
 * picker, and the ways to pay offline and to the settings.
 */
open class ManageFragment : Fragment() {
    lateinit var viewModel: WalletHomeViewModel
    private lateinit var cardList: CardListViewModel
    lateinit var balance: TextView
    lateinit var cards: LinearLayout
    lateinit var actionButton: Button

    fun viewModel() = viewModel

    fun getWalletViewModel() = viewModel

    fun cardListViewModel() = cardList

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        val provider = ViewModelProvider(activity, activity.viewModel.factory())
        viewModel = provider[WalletHomeViewModel::class.java]
        cardList = provider[CardListViewModel::class.java]
        val context = requireContext()
        balance = context.label()
        cards = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val nextPage = PageIndexUpdater(this)
        actionButton = context.button(getString(R.string.add_credit_card_entry), AddCardAction(this))
        val view = context.column(
            balance,
            context.button(getString(R.string.wallet_next_card)) { nextPage(((viewModel.pageState.value ?: viewModel.defaultState).pageIndex + 1) % maxOf(1, viewModel.cards.value.orEmpty().size)) },
            context.button(getString(R.string.wallet_refresh), PasscodeRefreshAction(this)),
            context.button(getString(R.string.wallet_top_up)) { gate(WalletOperation.StoredValue) },
            context.button(getString(R.string.wallet_pay_offline)) { gate(WalletOperation.PayOffline) },
            context.button(getString(R.string.wallet_settings)) { activity.navigate(PasscodeFragment(), mode = NavigationMode.AddStack) },
            cards,
            actionButton,
        )
        viewModel.cards.observe(viewLifecycleOwner) { viewModel.update() }
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            val card = state.cards?.firstOrNull { it.uuid == state.selectedCardId?.id }
            balance.text = card?.let { "${it.title} ${WalletFormatter.format(it.amount, it.currency)}" } ?: ""
        }
        viewModel.showBankPicker.observe(viewLifecycleOwner) { if (it) showBankPicker() }
        cardList.cards.observe(viewLifecycleOwner) { showCards(it) }
        cardList.state.observe(viewLifecycleOwner, WalletObserver2(this, 1))
        cardList.cardAction.observe(viewLifecycleOwner, WalletObserver2(this, 2))
        cardList.detailRequest.observe(viewLifecycleOwner, WalletObserver2(this, 3))
        cardList.error.observe(viewLifecycleOwner, WalletObserver2(this, 4))
        parentFragmentManager.setFragmentResultListener("add.credit.card", viewLifecycleOwner, FragmentResultAdapter(this) { cardList.load() })
        viewModel.load()
        cardList.load()
        return view
    }

    private fun gate(operation: WalletOperation) {
        val args = Bundle().apply {
            putString("passcode.destination", operation.name)
            putBundle("passcode.destination.bundle", Bundle().apply { putString("stored.value.stored.value.id", viewModel.selectedCard.value?.id) })
        }
        requireActivity().navigate(BiometricFragment(), args, NavigationMode.AddStack)
    }

    private fun showCards(list: List<app.wallet.ui.CreditCardManageItemData>) {
        val context = requireContext()
        cards.removeAllViews()
        list.forEach { card ->
            cards.addView(context.label("${card.bank} ${card.cardBrand} ${card.cardNumber.joinToString(" ")}" + if (card.isDefault) " ★" else ""))
            cards.addView(context.button(getString(R.string.wallet_card_details), ArgumentAction(cardList::openDetails, card)))
            if (card.hasInstalmentEntry) cards.addView(context.button(getString(R.string.wallet_instalment), ArgumentAction(NavigateToInstallmentFunction(this), card)))
            cards.addView(context.button(getString(R.string.wallet_delete_card), AddCardAction2(this, card)))
        }
    }

    /** Lists the banks from the card list; picking one adds a card from it. */
    private fun showBankPicker() {
        viewModel.showBankPicker.value = false
        val options = cardList.cardOptions.value.orEmpty().filter { it.code != "Default" }
        AlertDialog.Builder(requireContext())
            .setItems(options.map { app.wallet.ui.BankNamePrefix(it.name) }.toTypedArray()) { _, which ->
                cardList.add(options[which].code) {
                    parentFragmentManager.setFragmentResult("add.credit.card", Bundle().apply { putString("param2", InstalmentType.Add.name) })
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/** The manage page pushed for adding a card. */
class AddCardFragment : ManageFragment()

typealias AddCardFragment2 = ManageFragment
typealias ManageCardsFragment = ManageFragment
typealias WalletFragment2 = ManageFragment
