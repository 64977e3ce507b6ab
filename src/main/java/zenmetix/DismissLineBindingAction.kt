/*
 * A no-argument function that reloads the fragment and then dismisses the dialog.
 */
package zenmetix

import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class DismissLineBindingAction(
    private val fragment: BrivaNorFragmentV3,
    private val dialog: LineBindingEntryDialogFragment,
) : () -> Unit {
    override fun invoke() {
        // The reload is requested before the dismiss.
        fragment.reloadAfterLineBinding()
        dialog.dismiss()
    }
}
