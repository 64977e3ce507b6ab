/*
 * Collector that stores each received login channel id in the view model, writing an empty string
 * when data or id is null.
 */
package zenmetix

import com.torlanix.data.model.login.LoginLineInfo
import kotlinx.coroutines.flow.FlowCollector

internal class LoginLineInfoCollector(
    private val viewModel: BrivaNorViewModelV3,
) : FlowCollector<LoginLineInfo> {
    override suspend fun emit(value: LoginLineInfo) {
        viewModel.loginChannelId.value = value.data?.loginChannelId.orEmpty()
    }
}
