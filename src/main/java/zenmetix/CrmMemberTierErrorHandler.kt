/*
 * Ignores both arguments and always throws the view model's API-server display-code exception
 * built from a fixed code.
 */
package zenmetix

import errorcode.ErrorCode.ServerType
import kotlinx.coroutines.flow.FlowCollector

internal class CrmMemberTierErrorHandler(
    private val viewModel: BrivaNorViewModelV3
) {

    suspend operator fun invoke(collector: FlowCollector<*>, throwable: Throwable) {
        throw viewModel.createDisplayCodeException(ServerType.ApiServer, "003")
    }
}
