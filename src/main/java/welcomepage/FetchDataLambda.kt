/*
 * Runs the welcome-page startup load as a suspend lambda over a CoroutineScope. An "online" status
 * saves the custom UI, runs the shop load alone, then starts the other view model loaders and
 * awaits them as fatal, soft or plain groups before posting the first soft error and
 * pendingSignal. Other statuses show a blocking dialog instead, and anything thrown except
 * cancellation is posted as a Failure.
 */
package welcomepage

import android.app.AlertDialog
import android.content.Intent
import app.api.RequestParams
import app.device.DeviceInfo
import app.main.DialogContext
import app.main.OkClickListener
import app.main.StringRes2
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.awaitAll
import app.log.ErrorLogger
import welcomestate.WelcomeState

internal class FetchDataLambda(
    private val notifyOnFailure: Boolean,
    private val viewModel: WelcomePageViewModel,
    private val repo: DeviceInfo,
    private val requestParams: RequestParams,
    private val intent: Intent,
    private val dialogContext: DialogContext
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val appNotificationData = viewModel.repo.fetchNotification()
            when (appNotificationData.Status) {
                "online" -> {
                    val coUiDataList = viewModel.repo.fetchCustomUi()
                    viewModel.repo.saveCustomUi(coUiDataList)
                    val shopDeferred = viewModel.loadShopItems(scope)
                    // hintWhenFail suspends until the shop load ends, so none of the loaders below
                    // start before it.
                    viewModel.hintWhenFail(shopDeferred)
                    val bannerDeferred = viewModel.loadBannerItems(scope)
                    val customUiDeferred = viewModel.loadCustomUiItems(scope, repo)
                    val coreDeferred = viewModel.loadAdItems(scope)
                    val configDeferred = viewModel.loadNoticeItems(scope)
                    val magazineDeferred = viewModel.loadPromotionItems(scope)
                    val splashDeferred = viewModel.loadSplashItems(scope)
                    val signUpDeferred = viewModel.loadIntentItems(scope, requestParams, intent)
                    val ssoDeferred = viewModel.loadRecommendItems(scope)
                    val adminDeferred = viewModel.loadCategoryItems(scope)
                    viewModel.breakWhenFail(coreDeferred + splashDeferred)
                    // The soft group is awaited next; the last four are awaited plainly, so a
                    // failed Deferred among them is rethrown into the catch below.
                    viewModel.hintWhenFail(bannerDeferred + configDeferred + magazineDeferred)
                    (customUiDeferred + signUpDeferred + ssoDeferred + adminDeferred).awaitAll()

                    // Only the first soft error is posted, and the list is cleared so a later run
                    // starts empty.
                    if (viewModel.errors.isNotEmpty()) {
                        viewModel.resultData.postValue(viewModel.errors[0])
                        viewModel.errors.clear()
                    }
                    viewModel.pendingSignal.postValue(Unit)
                }

                else -> {
                    // Any status other than "online" shows a notice that cannot be cancelled and
                    // posts neither a result nor the signal.
                    val alertDialog = AlertDialog.Builder(dialogContext.context)
                        .setMessage(appNotificationData.OfflineMessage)
                        .setPositiveButton(StringRes2.ok, OkClickListener(dialogContext))
                        .setTitle(StringRes2.notice)
                        .setCancelable(false)
                    alertDialog.show()
                }
            }

        } catch (ex: Throwable) {
            if (notifyOnFailure) {
                ErrorLogger.log(ex)
            }
            // Cancellation is not reported, so cancelling the load posts no Failure;
            // notifyOnFailure only decides whether the error is logged.
            if (ex !is CancellationException) {
                viewModel.resultData.postValue(WelcomeState.Failure(ex))
            }
        }
    }

}
