/*
 * Builds the offline payment screen: a Compose picker for code type and card kind, then the code
 * text, its image, a countdown, a status line and a switch-card button. PayOfflineViewModel
 * belongs to this fragment, while the card list and the stored-value cards come from
 * activity-scoped view models and are loaded only if they have no value yet. Every change of
 * paying card goes through the local pay function, which sets viewModel.cardId and calls refresh;
 * the pageState, codeState and payment observers then redraw the views. payWith is Compose state
 * holding the stored-value cards and the picked index, and a null index means a credit card pays.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.CardListViewModel
import app.wallet.ui.ContentLambda
import app.wallet.ui.LazyGridItemsBuilder
import app.wallet.ui.PayOfflineStoredValueState
import app.wallet.ui.PayOfflineViewModel
import app.wallet.ui.PollingLoop
import app.wallet.ui.StoredValuePager
import dialog.RegisterViewModelFactory
import kotlinx.coroutines.launch
import wallet.WalletUseCase

/** Pay offline: the paying card's payment code with its countdown; the trade's outcome shows once paid. */
class PayOfflineFragment : Fragment() {
    lateinit var viewModel: PayOfflineViewModel
    lateinit var code: TextView
    lateinit var image: ImageView
    lateinit var countdown: TextView
    lateinit var status: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        // Scoped to this fragment, so each new instance of the fragment gets its own
        // PayOfflineViewModel.
        val provider = ViewModelProvider(this, RegisterViewModelFactory(WalletUseCase(activity.viewModel)))
        viewModel = provider[PayOfflineViewModel::class.java]
        val context = requireContext()
        code = context.label()
        image = ImageView(context)
        countdown = context.label()
        status = context.label()
        // Null when the fragment was opened without a "passcode" argument.
        viewModel.passcode = arguments?.getString("passcode")
        val cardList = ViewModelProvider(activity, activity.viewModel.factory())[CardListViewModel::class.java]
        val cards = cardList.cards
        // Loads only when no list has arrived yet; an existing list reaches the observer below as
        // soon as the view starts.
        if (cards.value == null) cardList.load()
        val storedValues = ViewModelProvider(activity, activity.viewModel.factory())[WalletHomeViewModel::class.java]
        if (storedValues.cards.value == null) storedValues.load()
        val payWith = mutableStateOf(PayOfflineStoredValueState())
        // A null card id returns with nothing changed, for example when there are no cards.
        // storedIndex is null for a credit card and the pager position for a stored-value card.
        fun pay(cardId: String?, storedIndex: Int?) {
            if (cardId == null) return
            payWith.value = payWith.value.copy(currentCardIndex = storedIndex)
            viewModel.cardId = cardId
            viewModel.refresh()
        }
        // getOrNull gives null for an index past the stored-value list, and pay then ignores the
        // click.
        val payWithStoredValue: (Int) -> Unit = { pay(payWith.value.cards?.getOrNull(it)?.uuid, it) }
        val switchCard = context.button(getString(R.string.wallet_switch_card)) {
            val list = cards.value.orEmpty()
            // Moves to the next card, wrapping around. With 3 cards and the current one at index
            // 2, (2+1)%3 gives 0. An unknown current id gives -1+1, which is 0. With an empty
            // list, maxOf keeps the divisor at 1 and getOrNull(0) is null, so nothing happens.
            pay(list.getOrNull((list.indexOfFirst { it.uuid == viewModel.cardId } + 1) % maxOf(1, list.size))?.uuid, null)
        }
        // Stored value starts at the first stored card; any other kind pays with the default card,
        // or the first card when none is default.
        val payWithKind: (CardBrand2) -> Unit = { kind ->
            if (kind == CardBrand2.StoredValue) payWithStoredValue(0) else pay((cards.value.orEmpty().firstOrNull { it.isDefault } ?: cards.value?.firstOrNull())?.uuid, null)
        }
        val picker = context.compose {
            // Reading payWith.value inside the composition makes every later change to it
            // recompose the picker.
            val state = payWith.value
            Column {
                ContentLambda(Modifier) { type ->
                    viewModel.codeType = type
                    viewModel.refresh()
                }()
                val kind = if (state.currentCardIndex == null) CardBrand2.CreditCard else CardBrand2.StoredValue
                // A fixed two-column row 48dp high, with the current kind's ordinal marking the
                // selected cell.
                LazyVerticalGrid(GridCells.Fixed(2), Modifier.height(48.dp), content = LazyGridItemsBuilder(payWithKind, kind.ordinal))
                if (state.currentCardIndex != null) StoredValuePager(state.cards.orEmpty(), state.currentCardIndex, state.listState, state.onCardClick)
            }
        }
        // copy keeps the picked index while the card list and the click handler are replaced.
        storedValues.cards.observe(viewLifecycleOwner) { payWith.value = payWith.value.copy(cards = it, onCardClick = payWithStoredValue) }
        viewModel.pageState.observe(viewLifecycleOwner) { state ->
            code.text = state.code
            image.setImageBitmap(state.codeImage)
            countdown.text = state.countdownText.orEmpty()
            // The countdown takes no space at all when it is not shown.
            countdown.visibility = if (state.showCountdown) View.VISIBLE else View.GONE
        }
        // A null code state leaves the status line as it is.
        viewModel.codeState.observe(viewLifecycleOwner) { if (it != null) status.text = it.name }
        viewModel.payment.observe(viewLifecycleOwner) {
            status.text = getString(R.string.wallet_payment_status, it.status, it.amount)
            // The stored-value cards are reloaded after a payment so that they show current
            // balances.
            storedValues.load()
        }
        // The first list picks the default card, or else the first. With an empty list cardId
        // stays "" and refresh still runs.
        cards.observe(viewLifecycleOwner) { list ->
            if (viewModel.cardId.isEmpty()) {
                viewModel.cardId = (list.firstOrNull { it.isDefault } ?: list.firstOrNull())?.uuid.orEmpty()
                viewModel.refresh()
            }
        }
        // Polls for the whole view lifetime and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { PollingLoop(viewModel).poll() }
        return context.column(picker, code, image, countdown, status, switchCard)
    }
}
