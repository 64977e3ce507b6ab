package welcome

import android.content.Intent
import app.AppStatusChecker
import app.api.RequestParams
import app.device.DeviceInfo
import censor.CensorHelper
import deeplink.DynamicLinkParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import welcomepage.FetchDataLambda

/**
 * The welcome start job: reads a dynamic link on the launch intent, then runs the preload
 * (FetchDataLambda) as the view model's load job, with the app-status notice shown on the activity.
 */
class WelcomeLaunchBlock(
    private val notifyOnFailure: Boolean,
    private val requestParams: RequestParams?,
    private val viewModel: WelcomeViewModel,
    private val censorHelper: CensorHelper,
    private val dynamicLinkParser: DynamicLinkParser,
    private val intent: Intent,
    private val appStatusChecker: AppStatusChecker
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        dynamicLinkParser.parse(intent)
        val page = viewModel.page
        page.loadJob = scope.coroutineContext[Job]
        val activity = appStatusChecker.activity
        FetchDataLambda(
            notifyOnFailure, page, DeviceInfo(activity), requestParams ?: RequestParams(), intent,
            appStatusChecker.dialogContext()
        ).invoke(scope)
    }
}
