/*
 * Handler shaped like a flow catch action: any upstream failure for the display list is replaced
 * by the exception built for ApiServer and "002"; the cause is not passed along.
 */
package zenmetix

import errorcode.ErrorCode.ServerType
import kotlinx.coroutines.flow.FlowCollector

internal class VipMemberDisplayErrorHandler(
    private val viewModel: BrivaNorViewModelV3,
) : suspend (FlowCollector<ApiResponse<List<VipMemberDisplay>>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<ApiResponse<List<VipMemberDisplay>>>,
        cause: Throwable,
    ) {
        throw viewModel.createDisplayCodeException(ServerType.ApiServer, "002")
    }
}
