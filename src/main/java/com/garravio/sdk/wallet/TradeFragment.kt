package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.wallet.ui.PaymentMethodsViewModel
import app.wallet.ui.PopAndOpenUrlLambda
import app.wallet.ui.TradeState
import app.wallet.ui.WalletFormatter

/** Confirm-to-pay: the trade of the launch's payment URL, paid with a picked card; then back to the shop. */
class TradeFragment : Fragment() {
    lateinit var viewModel: PaymentMethodsViewModel
    lateinit var title: TextView
    lateinit var methods: LinearLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        viewModel = ViewModelProvider(this, activity.viewModel.factory())[PaymentMethodsViewModel::class.java]
        val context = requireContext()
        title = context.label()
        methods = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        viewModel.trade.observe(viewLifecycleOwner) { trade ->
            title.text = trade?.let { WalletFormatter.format(it.amount, Currency.fromCode(it.currency)) }
        }
        viewModel.methods.observe(viewLifecycleOwner) { list ->
            methods.removeAllViews()
            list.forEach { card -> methods.addView(context.button("${card.bank} ${card.cardNumber.lastOrNull().orEmpty()}") { viewModel.pay(card.uuid) }) }
        }
        viewModel.tradeState.observe(viewLifecycleOwner) { state ->
            if (state is TradeState.Detail) {
                methods.removeAllViews()
                title.text = getString(R.string.wallet_paid, state.amountText, state.transactionTime.orEmpty())
                methods.addView(context.button(getString(R.string.wallet_done)) {
                    activity.finishWithResult(WalletResultCode.PayResultSuccess)
                })
                methods.addView(context.button(getString(R.string.wallet_to_wallet), PopAndOpenUrlLambda(this, false, state)))
            }
        }
        viewModel.load(activity.intent.getStringExtra("paymentUrl").orEmpty())
        return context.column(title, methods)
    }
}
