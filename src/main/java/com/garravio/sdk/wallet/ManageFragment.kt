/*
 * Wallet home screen built from Views and Compose pieces: a stored-value pager with an entry grid,
 * a balance label, next-card and refresh buttons, the credit card list and an add-card button. It
 * gets WalletHomeViewModel and CardListViewModel from the activity-scoped provider, the same
 * instances BiometricFragment reaches, and copies their LiveData into Compose state. Both view
 * models load at the end of onCreateView, after every observer is registered. Operations that need
 * the passcode go through BiometricFragment with the operation name as destination. Results for
 * added cards and verification grants come back through the parent fragment manager.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import app.wallet.ui.AddCardAction
import app.wallet.ui.AddCardAction2
import app.wallet.ui.BankPicker
import app.wallet.ui.CardItem
import app.wallet.ui.CardListState
import app.wallet.ui.CardListViewModel
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.FragmentResultAdapter
import app.wallet.ui.GridItemContent2
import app.wallet.ui.LazyItemsContentLambda
import app.wallet.ui.PageIndexUpdater
import app.wallet.ui.PasscodeRefreshAction
import app.wallet.ui.SelectableRow
import app.wallet.ui.StoredCardCode
import app.wallet.ui.StoredValueCardsState
import app.wallet.ui.StoredValuePager
import app.wallet.ui.WalletFormatter
import app.wallet.ui.WalletObserver2
import app.wallet.ui.navigate

/**
 * The wallet home: the stored-value card pager (balance, next page, refresh behind the passcode), the
 * credit cards (details, instalments, delete behind the passcode, make default), adding a card through the bank
 * picker, and the ways to pay offline and to the settings.
 */
open class ManageFragment : Fragment() {
    /**
     * lateinit, so reading it or calling the accessors before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WalletHomeViewModel
    private lateinit var cardList: CardListViewModel
    lateinit var balance: TextView
    lateinit var cards: ComposeView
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
        // Kept as a value that takes a page index; both the next-card button and the pager's card
        // click use it.
        val nextPage = PageIndexUpdater(this)
        val creditCards = mutableStateOf(emptyList<CreditCardManageItemData>())
        cards = context.compose {
            val list = creditCards.value
            // The default card's uuid, or an empty string when no card is default, seeds the list
            // state.
            val state = CardListState(list.firstOrNull { it.isDefault }?.uuid.orEmpty())
            // Caps the list at 600dp so that it always gets a bounded height.
            LazyColumn(Modifier.heightIn(max = 600.dp)) {
                val row = LazyItemsContentLambda(list, state, cardList::openDetails, NavigateToInstallmentFunction(this@ManageFragment)) { AddCardAction2(this@ManageFragment, it)() }
                items(list.size) {
                    row(this, it)
                    // Only non-default cards get a set-default row; tapping it passes that card's
                    // uuid to setDefault.
                    if (!list[it].isDefault) SelectableRow(getString(R.string.wallet_set_default)) { cardList.setDefault(list[it].uuid) }
                }
            }
        }
        val storedValues = mutableStateOf(emptyList<StoredCardCode>())
        val page = mutableStateOf(0)
        val pager = StoredValueCardsState(onCardClick = nextPage)
        val entries = listOf(
            CardItem(WalletOperation.StoredValue.name, R.string.wallet_top_up),
            CardItem(WalletOperation.PayOffline.name, R.string.wallet_pay_offline),
            CardItem(SETTINGS, R.string.wallet_settings),
        )
        // The Settings entry opens PasscodeFragment directly. The other entries name a
        // WalletOperation and go through gate, so they need the passcode first.
        val entryGrid = GridItemContent2(entries) { entry ->
            if (entry.id == SETTINGS) activity.navigate(PasscodeFragment(), mode = NavigationMode.AddStack) else gate(WalletOperation.valueOf(entry.id))
        }
        val home = context.compose {
            Column {
                // Passes the page only while it lies within the current list; with 3 cards, index
                // 3 becomes null.
                StoredValuePager(storedValues.value, page.value.takeIf { it < storedValues.value.size }, pager.listState, pager.onCardClick)
                LazyVerticalGrid(GridCells.Fixed(3), Modifier.height(56.dp)) { items(entries.size) { with(entryGrid) { invoke(it) } } }
            }
        }
        WalletObserver2(this, 0).onChanged(activity.viewModel.config)
        actionButton = context.button(getString(R.string.add_credit_card_entry), AddCardAction(this))
        // Next card moves the page index forward modulo the card count, using defaultState when
        // pageState has no value. maxOf(1, …) avoids a modulo by zero when there are no cards.
        // With 3 cards at index 2 it goes to 0.
        val view = context.column(
            home,
            balance,
            context.button(getString(R.string.wallet_next_card)) { nextPage(((viewModel.pageState.value ?: viewModel.defaultState).pageIndex + 1) % maxOf(1, viewModel.cards.value.orEmpty().size)) },
            context.button(getString(R.string.wallet_refresh), PasscodeRefreshAction(this)),
            cards,
            actionButton,
        )
        // Each new card list goes into the pager state, and then viewModel.update() is called.
        viewModel.cards.observe(viewLifecycleOwner) {
            storedValues.value = it
            viewModel.update()
        }
        viewModel.pageState.observe(viewLifecycleOwner) { page.value = it.pageIndex }
        // Shows the selected card's title and formatted amount, or empty text when no card matches
        // the selected id.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            val card = state.cards?.firstOrNull { it.uuid == state.selectedCardId?.id }
            balance.text = card?.let { "${it.title} ${WalletFormatter.format(it.amount, it.currency)}" } ?: ""
        }
        // Only true opens the picker, and showBankPicker sets the flag back to false first, so
        // each request opens it once.
        viewModel.showBankPicker.observe(viewLifecycleOwner) { if (it) showBankPicker() }
        cardList.cards.observe(viewLifecycleOwner) { creditCards.value = it }
        cardList.state.observe(viewLifecycleOwner, WalletObserver2(this, 1))
        cardList.cardAction.observe(viewLifecycleOwner, WalletObserver2(this, 2))
        cardList.detailRequest.observe(viewLifecycleOwner, WalletObserver2(this, 3))
        cardList.error.observe(viewLifecycleOwner, WalletObserver2(this, 4))
        // The lambda reloads the card list; showBankPicker posts this same result key after a bank
        // is added.
        parentFragmentManager.setFragmentResultListener("add.credit.card", viewLifecycleOwner, FragmentResultAdapter(this) { cardList.load() })
        // The grant of a verification in the dialog goes on to the first passcode's setup, as after the full page.
        parentFragmentManager.setFragmentResultListener("get.grant.result", viewLifecycleOwner, app.dispatch.CallbackDispatcher(this))
        // A grant is used once: it is cleared to null before navigating so that an observer
        // attached later does not navigate again, and null is ignored.
        viewModel.grantReady.observe(viewLifecycleOwner) { grant ->
            if (grant == null) return@observe
            viewModel.grantReady.value = null
            activity.navigate(PasscodeSetupFragment(), Bundle().apply { putString("grantCode", grant) }, NavigationMode.PopStackAndAdd)
        }
        viewModel.load()
        cardList.load()
        return view
    }

    /**
     * Opens the passcode page with the operation name as destination and the selected stored-value
     * card id in the destination bundle, which BiometricFragment.proceed passes on.
     */
    private fun gate(operation: WalletOperation) {
        val args = Bundle().apply {
            putString("passcode.destination", operation.name)
            putBundle("passcode.destination.bundle", Bundle().apply { putString("stored.value.stored.value.id", viewModel.selectedCard.value?.id) })
        }
        requireActivity().navigate(BiometricFragment(), args, NavigationMode.AddStack)
    }

    /** Lists the banks from the card list; picking one adds a card from it. */
    private fun showBankPicker() {
        // Reset first so that a later delivery of the flag does not reopen the picker.
        viewModel.showBankPicker.value = false
        // Drops the option coded "Default" and runs each name through BankNamePrefix; a null
        // option list gives an empty picker.
        val options = cardList.cardOptions.value.orEmpty().filter { it.code != "Default" }.map { it.copy(name = app.wallet.ui.BankNamePrefix(it.name)) }
        // Declared before the picker so that its callbacks can dismiss the dialog assigned below.
        var dialog: AlertDialog? = null
        val picker = requireContext().compose {
            // walletColors must already hold a value; !! throws NullPointerException otherwise.
            BankPicker(cardList.walletColors.value!!, options, { bank ->
                dialog?.dismiss()
                // Picking a bank dismisses the dialog and adds a card by the bank's code; the
                // callback posts the add.credit.card result with param2 set to Add.
                cardList.add(bank.code) {
                    parentFragmentManager.setFragmentResult("add.credit.card", Bundle().apply { putString("param2", InstalmentType.Add.name) })
                }
            }, { dialog?.dismiss() })
        }
        dialog = AlertDialog.Builder(requireContext()).setView(picker).create().apply {
            // A dialog window has its own view tree, so the Compose content needs the fragment's
            // lifecycle and saved-state owners set on the decor view before show.
            ViewTreeLifecycleOwner.set(window!!.decorView, viewLifecycleOwner)
            ViewTreeSavedStateRegistryOwner.set(window!!.decorView, this@ManageFragment)
            show()
        }
    }
}

/**
 * Entry id for the settings cell, kept apart from the WalletOperation names used by the other
 * entries.
 */
private const val SETTINGS = "Settings"

/** The manage page pushed for adding a card. */
class AddCardFragment : ManageFragment()

/**
 * These aliases name ManageFragment itself; unlike AddCardFragment, they add no subclass.
 */
typealias AddCardFragment2 = ManageFragment
typealias ManageCardsFragment = ManageFragment
typealias WalletFragment2 = ManageFragment
