package zenmetix

import kotlinx.coroutines.CoroutineScope

/** The logout dialog's confirm: signs the member out, then loads the member zone again. */
internal class RetryFetchContinuation(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.logout()
        BrivaNorDataFetcher(logErrors, viewModel).fetch()
    }
}
