/*
 * Builds the confirm-to-pay page as a title, a Compose list of payment cards and a container for
 * the buttons shown after payment. PaymentMethodsViewModel is scoped to this fragment. All
 * observers are registered before load runs. A click on a listed card calls pay with that card's
 * uuid.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.CreditCardManageItemData
import app.wallet.ui.PaymentMethodsViewModel
import app.wallet.ui.PopAndOpenUrlLambda
import app.wallet.ui.SelectableItem
import app.wallet.ui.SelectableItemsContentLambda
import app.wallet.ui.TradeState
import app.wallet.ui.WalletFormatter

/** Confirm-to-pay: the trade of the launch's payment URL (an error when there is none), paid with a picked card; then back to the shop. */
class TradeFragment : Fragment() {
    lateinit var viewModel: PaymentMethodsViewModel
    lateinit var title: TextView
    lateinit var methods: LinearLayout
    lateinit var picker: ComposeView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        viewModel = ViewModelProvider(this, activity.viewModel.factory())[PaymentMethodsViewModel::class.java]
        val context = requireContext()
        title = context.label()
        methods = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        // Compose state read inside the composition, so every new list recomposes the picker.
        val choices = mutableStateOf(emptyList<CreditCardManageItemData>())
        picker = context.compose {
            val list = choices.value
            // Each row shows the bank and the last element of cardNumber. For example,
            // ["1234","5678"] gives "bank 5678", and an empty list gives just the bank and a
            // space.
            val items = list.mapIndexed { i, card -> SelectableItem("${card.bank} ${card.cardNumber.lastOrNull().orEmpty()}", i) }
            // The click index points into the list captured by this composition.
            val row = SelectableItemsContentLambda(items) { viewModel.pay(list[it].uuid) }
            LazyColumn(Modifier.heightIn(max = 400.dp)) { items(items.size) { row(this, it) } }
        }
        viewModel.trade.observe(viewLifecycleOwner) { trade ->
            title.text = trade?.let { WalletFormatter.format(it.amount, Currency.fromCode(it.currency)) }
            if (trade == null) ErrorDialogFragment().apply { message = activity.getString(R.string.wallet_trade_not_found) }.show(activity.supportFragmentManager, "wallet.error")
        }
        viewModel.methods.observe(viewLifecycleOwner) { choices.value = it }
        viewModel.tradeState.observe(viewLifecycleOwner) { state ->
            if (state is TradeState.Detail) {
                // Emptying the list removes the cards, so no second card can be picked after
                // payment.
                choices.value = emptyList()
                title.text = getString(R.string.wallet_paid, state.amountText, state.transactionTime.orEmpty())
                // Each Detail state adds its two buttons to methods.
                methods.addView(context.button(getString(R.string.wallet_done)) {
                    activity.finishWithResult(WalletResultCode.PayResultSuccess)
                })
                methods.addView(context.button(getString(R.string.wallet_to_wallet), PopAndOpenUrlLambda(this, false, state)))
            }
        }
        // A missing "paymentUrl" extra loads "", and the trade observer above handles whatever
        // trade that produces.
        viewModel.load(activity.intent.getStringExtra("paymentUrl").orEmpty())
        return context.column(title, picker, methods)
    }
}
