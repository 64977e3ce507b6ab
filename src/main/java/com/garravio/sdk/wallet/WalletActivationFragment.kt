/*
 * Builds a column with a SimpleToolBar over a FrameLayout that hosts VerificationFragment as a
 * child fragment. ActivationViewModel, scoped to this fragment, holds walletInfo and themeColor.
 * walletInfo reaches the toolbar through DispatchingObserver and is set on every view creation. A
 * non-null themeColor recolours the toolbar from its hex string.
 */
package com.garravio.sdk.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.observers.DispatchingObserver
import com.garravio.sdk.wallet.view.SimpleToolBar

/** Activation: the wallet's name and colour in the title bar over the SMS verification. */
class WalletActivationFragment : Fragment() {
    class ActivationViewModel : ViewModel() {
        val walletInfo = MutableLiveData<WalletInfo>()
        val themeColor = MutableLiveData<WalletInfo.ThemeColor?>()
    }

    /**
     * Created on first access, which is in onCreateView.
     */
    val viewModel by lazy { ViewModelProvider(this)[ActivationViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val activity = requireActivity() as WalletActivity
        val toolBar = SimpleToolBar(requireContext())
        // A fixed id lets replace target this container and lets the child fragment be put back
        // into it after recreation.
        val content = FrameLayout(requireContext()).apply { id = R.id.wallet_activation_content }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        viewModel.themeColor.observe(viewLifecycleOwner) { color -> color?.let { toolBar.setBackgroundColor(Color.parseColor(it.hex)) } }
        viewModel.walletInfo.observe(viewLifecycleOwner, DispatchingObserver(toolBar, this))
        // After recreation the child manager restores the existing VerificationFragment, and
        // replacing it again would throw away its state.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().replace(content.id, VerificationFragment()).commit()
        val walletColor = activity.viewModel.config.walletColor
        // When the activity state has no walletInfo, the toolbar shows the app name in the
        // configured primary wallet colour.
        viewModel.walletInfo.value = activity.viewModel.state.value?.walletInfo
            ?: WalletInfo(getString(R.string.app_name), WalletInfo.ThemeColor(walletColor.primaryColor))
        return requireContext().column(toolBar, content)
    }
}
