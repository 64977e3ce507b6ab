/*
 * Builds the LINE binding prompt from the parent BrivaNorFragmentV3's view model. The message
 * lists the cached joining rewards one per line, or shows a default text when there are none. The
 * positive button starts LINE login with the view model's channel id and a LineLoginCallback for
 * the parent.
 */
package com.torlanix.brivanor.linebind

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.linecorp.linesdk.LineLogin
import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import zenmetix.DismissLineBindingAction
import zenmetix.LineLoginCallback

/** Offers to bind the member's LINE account, with what binding earns; closes once LINE is bound. */
class LineBindingEntryDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Must be shown as a child of BrivaNorFragmentV3; any other parent makes this cast throw.
        val host = parentFragment as BrivaNorFragmentV3
        val rewards = host.viewModel.repo.cache.lineJoiningRewardInfo?.lineReward?.joiningRewards?.rewards.orEmpty()
        host.viewModel.isLineBinding.observe(this) { offered -> if (offered == false) DismissLineBindingAction(host, this)() }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.brivanor_line_binding_title)
            .setMessage(rewards.joinToString("\n").ifEmpty { getString(R.string.brivanor_line_binding_message) })
            .setPositiveButton(R.string.brivanor_line_binding_button) { _, _ ->
                LineLogin.login(host.viewModel.loginChannelId.value, LineLoginCallback(host))
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }
}
