/*
 * Sets the view model's page index, starting from defaultState when no state exists yet, then
 * calls update after storing it.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ManageCardsFragment

internal class PageIndexUpdater(
    private val screen: ManageCardsFragment
) : (Int) -> Unit {
    override fun invoke(page: Int) {
        val viewModel = screen.viewModel
        viewModel.pageState.value = (viewModel.pageState.value
            ?: viewModel.defaultState
                ).copy(pageIndex = page)
        viewModel.update()
    }
}
