/*
 * Handler shaped like a flow catch action: any upstream failure for the settings list is replaced
 * by the exception built for ApiServer and "001"; the cause is not passed along.
 */
package zenmetix

import errorcode.ErrorCode.ServerType
import kotlinx.coroutines.flow.FlowCollector

internal class VipMemberSettingsErrorHandler(
    private val viewModel: BrivaNorViewModelV3,
) : suspend (FlowCollector<ApiResponse<List<VipMemberSettings>>>, Throwable) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<ApiResponse<List<VipMemberSettings>>>,
        cause: Throwable,
    ) {
        throw viewModel.createDisplayCodeException(ServerType.ApiServer, "001")
    }
}
