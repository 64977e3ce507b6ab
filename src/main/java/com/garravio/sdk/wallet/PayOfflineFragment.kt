package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.wallet.ui.CardListViewModel
import app.wallet.ui.PayOfflineViewModel
import app.wallet.ui.PollingLoop
import kotlinx.coroutines.launch

/** Pay offline: the paying card's payment code with its countdown; the trade's outcome shows once paid. */
class PayOfflineFragment : Fragment() {
    lateinit var viewModel: PayOfflineViewModel
    lateinit var code: TextView
    lateinit var image: ImageView
    lateinit var countdown: TextView
    lateinit var status: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        val provider = ViewModelProvider(this, activity.viewModel.factory())
        viewModel = provider[PayOfflineViewModel::class.java]
        val context = requireContext()
        code = context.label()
        image = ImageView(context)
        countdown = context.label()
        status = context.label()
        viewModel.passcode = arguments?.getString("passcode")
        val cardList = ViewModelProvider(activity, activity.viewModel.factory())[CardListViewModel::class.java]
        val cards = cardList.cards
        if (cards.value == null) cardList.load()
        val switchCard = context.button(getString(R.string.wallet_switch_card)) {
            val list = cards.value.orEmpty()
            val next = list.getOrNull((list.indexOfFirst { it.uuid == viewModel.cardId } + 1) % maxOf(1, list.size))
            if (next != null) {
                viewModel.cardId = next.uuid
                viewModel.refresh()
            }
        }
        viewModel.pageState.observe(viewLifecycleOwner) { state ->
            code.text = state.code
            image.setImageBitmap(state.codeImage)
            countdown.text = state.countdownText.orEmpty()
            countdown.visibility = if (state.showCountdown) View.VISIBLE else View.GONE
        }
        viewModel.codeState.observe(viewLifecycleOwner) { if (it != null) status.text = it.name }
        viewModel.payment.observe(viewLifecycleOwner) { status.text = getString(R.string.wallet_payment_status, it.status, it.amount) }
        cards.observe(viewLifecycleOwner) { list ->
            if (viewModel.cardId.isEmpty()) {
                viewModel.cardId = (list.firstOrNull { it.isDefault } ?: list.firstOrNull())?.uuid.orEmpty()
                viewModel.refresh()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch { PollingLoop(viewModel).poll() }
        return context.column(code, image, countdown, status, switchCard)
    }
}
