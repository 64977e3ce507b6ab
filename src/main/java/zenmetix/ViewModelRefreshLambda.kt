/*
 * A no-argument function that asks the fragment's view model to refresh its data when invoked.
 */
package zenmetix

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * 刷新 ViewModel
 */
internal class ViewModelRefreshLambda(
    private val fragment: BrivaNorFragmentV3,
) : Function0<Unit> {
    override fun invoke() {
        fragment.viewModel.refreshData()
    }
}
