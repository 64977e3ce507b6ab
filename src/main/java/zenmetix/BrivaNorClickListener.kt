/*
 * Dialog button handler whose action is fixed by kind at construction, not by the pressed button:
 * 0 opens the app's own store listing, 1 reloads the fragment, and any other value launches
 * RetryFetchContinuation with true in the view model's scope.
 */
package zenmetix

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import kotlinx.coroutines.launch

internal class BrivaNorClickListener(
    private val fragment: BrivaNorFragmentV3,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                // The package name comes from the host activity, so the fragment must still be
                // attached or requireActivity throws.
                val uri = Uri.parse("market://details?id=" + fragment.requireActivity().packageName)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                try {
                    fragment.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No store app can open the link; nothing to do.
                }
            }

            1 -> fragment.reload()
            else -> {
                val vm = fragment.viewModel
                vm.viewModelScope.launch(block = RetryFetchContinuation(true, vm))
            }
        }
    }
}
