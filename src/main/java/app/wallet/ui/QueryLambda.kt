/*
 * Forwards a search query string to the owning fragment's view model.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricFragment

class QueryLambda(
    val owner: BiometricFragment
) : (String) -> Unit {
    override fun invoke(query: String) {
        owner.viewModel().query(query)
    }
}
