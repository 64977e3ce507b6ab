/*
 * Holds the welcome-page load state and the loaders that fill it. Each loader wraps one or more
 * repository or use case calls in an AsyncCoroutine on Dispatchers.IO and returns its Deferred
 * list; breakWhenFail and hintWhenFail are the two failure policies a caller applies when awaiting
 * them. Soft failures accumulate in errors until the caller posts and clears them, and result and
 * signal expose resultData and pendingSignal read-only. loadIntentItems also fills sessionToken,
 * shopId and imageUri as side effects.
 */
package welcomepage

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.api.RequestParams
import app.badge.PageDataUseCase
import app.coroutines.AsyncCoroutine
import app.device.DeviceInfo
import app.ui.observers.LiveDataWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitAll
import welcomestate.ResultCollector
import welcomestate.WelcomeState

@StabilityInferred(parameters = 0)
class WelcomePageViewModel(
    val repo: CouponRepository,
    val customUIUseCase: PageDataUseCase
) : ViewModel() {
    /**
     * Written only by loadIntentItems; in the "shop" build sessionToken and shopId stay null,
     * since the token goes to requestParams instead.
     */
    var sessionToken: String? = null
    var shopId: String? = null
    var imageUri: Uri? = null
    /**
     * Cancelled by breakWhenFail on a fatal failure; while it is null, nothing is cancelled.
     */
    var loadJob: Job? = null
    val resultCollector = ResultCollector()

    val pendingSignal = LiveDataWrapper<Unit>()
    val signal: LiveData<Unit> = pendingSignal

    /**
     * Soft failures, at most one per hintWhenFail call; the caller posts the first and clears the
     * list.
     */
    val errors = mutableListOf<WelcomeState.Error>()
    val resultData = LiveDataWrapper<WelcomeState>()
    val result: LiveData<WelcomeState> = resultData


    // Any failure cancels the whole load and is reported right away.
    suspend fun <T> breakWhenFail(list: Collection<Deferred<T>>) {
        try {
            // awaitAll rethrows as soon as any Deferred fails, so later failures in the list are
            // not reported.
            list.awaitAll()
        } catch (ex: Throwable) {
            loadJob?.cancel()
            resultData.postValue(WelcomeState.Failure(ex))
        }
    }

    // Failures are logged and the first one is kept to be reported once loading ends.
    suspend fun hintWhenFail(list: Collection<Deferred<Result<Any?>>>) {
        // A Deferred that itself fails makes awaitAll throw out of this method; only failed
        // Results are handled here. Example: results success, failure A, failure B log both A and
        // B and store Error(A).
        val results = list.awaitAll()
        val errorResults = results.mapNotNull { it.exceptionOrNull() }.toList()
        if (errorResults.isNotEmpty()) {
            errorResults.forEach {
                Log.e("welcomepage", it.message, it)
            }
            errors.add(WelcomeState.Error(errorResults[0]))
        }
    }

    fun loadBannerItems(scope: CoroutineScope): List<Deferred<Result<Any?>>> {
        // The caller's scope is handed to AsyncCoroutine, and the returned list is what the caller
        // awaits.
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        asyncCoroutine.apply {
            async {
                repo.getBannerSetting()
            }
        }
        return asyncCoroutine.deferredList
    }

    fun loadCustomUiItems(scope: CoroutineScope, deviceInfo: DeviceInfo): List<Deferred<Result<Any?>>> {
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        asyncCoroutine.apply {
            async {
                val coUiDataList = repo.getCoUiList()
                repo.getTabItems(coUiDataList, "")
            }
            async {
                // A null setting yields null. Otherwise isGroup comes from the device, and
                // isNewProduct stays true only when the device has a non-empty posId; an empty
                // posId turns it false.
                repo.getClipShopOrEtcSetting()?.let { uiData ->
                    uiData.copy(
                        isGroup = deviceInfo.getIsGroup(),
                        isNewProduct = uiData.isNewProduct && deviceInfo.getPosId().isNotEmpty()
                    )
                }
            }
        }
        return asyncCoroutine.deferredList
    }

    fun loadPromotionItems(scope: CoroutineScope): List<Deferred<Result<Any?>>> {
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        asyncCoroutine.apply {
            async {
                repo.getPromotions()
            }
        }
        return asyncCoroutine.deferredList
    }

    fun loadCategoryItems(scope: CoroutineScope): List<Deferred<Result<Any?>>> {
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        asyncCoroutine.apply {
            async {
                // FetchDataLambda awaits this plainly with awaitAll, so a failed Deferred here
                // aborts the whole load.
                repo.getProductGroupList()
            }
        }
        return asyncCoroutine.deferredList
    }

    fun loadShopItems(scope: CoroutineScope): List<Deferred<Result<Any?>>> {
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        asyncCoroutine.apply {
            async {
                // getOrThrow turns a failed Result into an exception thrown inside the block.
                repo.getStorePoolSetting().getOrThrow()
            }
        }
        return asyncCoroutine.deferredList
    }

    fun loadIntentItems(
        scope: CoroutineScope,
        requestParams: RequestParams,
        intent: Intent
    ): List<Deferred<Result<Any?>>> {
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        asyncCoroutine.apply {
            async {
                repo.syncLoadFreezeNotification().getOrThrow()
            }
            async {
                // Without an EXTRA_STREAM Uri this block does nothing and imageUri keeps its
                // value.
                val uri = intent.extras?.getParcelable<Uri>(Intent.EXTRA_STREAM)
                if (uri != null) {
                    customUIUseCase.getImageUri(uri)
                        .getOrThrow()?.let { imageResultBase64String ->
                            imageUri = imageResultBase64String.uri
                        }
                }
            }
            async {
                // The "shop" build stores the certification token in requestParams; other builds
                // copy sessionToken and shopId from the shop id response, leaving both unchanged
                // when it is null.
                if (app.common.BuildConfig.APP_TYPE == "shop") {
                    requestParams.sessionToken = repo.onlineCertification()
                } else {
                    repo.getShopIdResponse().getOrThrow()?.let {
                        sessionToken = it.sessionToken
                        shopId = it.shopId
                    }
                }
            }
        }
        return asyncCoroutine.deferredList
    }

    fun loadRecommendItems(scope: CoroutineScope): List<Deferred<Result<Any?>>> {
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        asyncCoroutine.apply {
            async { }
        }
        return asyncCoroutine.deferredList
    }

    fun loadSplashItems(scope: CoroutineScope): List<Deferred<Result<Any?>>> {
        // Like loadAdItems and unlike the other loaders, this adds a new SupervisorJob to the
        // context and passes true; FetchDataLambda awaits these two through breakWhenFail, so
        // their failures are fatal.
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO + SupervisorJob(), CoroutineStart.DEFAULT, true, scope, null)
        asyncCoroutine.apply {
            async {
                repo.getAppStart()
            }
        }
        return asyncCoroutine.deferredList
    }

    fun loadNoticeItems(scope: CoroutineScope): List<Deferred<Result<Any?>>> {
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO, CoroutineStart.DEFAULT, false, scope, null)
        asyncCoroutine.apply {
            async {
                // FetchDataLambda awaits this result through hintWhenFail, so a failure here is
                // only logged and kept as a soft error.
                repo.getMemberNotice()
            }
        }
        return asyncCoroutine.deferredList
    }

    fun loadAdItems(scope: CoroutineScope): List<Deferred<Result<Any?>>> {
        val asyncCoroutine = AsyncCoroutine<Any?>(Dispatchers.IO + SupervisorJob(), CoroutineStart.DEFAULT, true, scope, null)
        asyncCoroutine.apply {
            async {
                repo.getAppSplashUiSetting()
            }
        }
        return asyncCoroutine.deferredList
    }
}
