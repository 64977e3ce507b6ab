package zenmetix

import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import app.cms.AppConfig
import datasaver.MemberzoneDataSaverUtils
import api.CartJsonParser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

// Caches the loaded balance, then loads the status info and publishes the cache once that flow ends.
internal fun BrivaNorViewModelV3.onTotalBalancePointLoaded(code: TotalBalancePointReturnCode): Flow<*> {
    val data = code.data
    repo.cache.totalBalancePoint = data
    MemberzoneDataSaverUtils.save(repo.dataSaver, "com.torlanix.brivanor.v2.memberzonedatasaver.totalbalancepoint", CartJsonParser.gson.toJson(data))
    val shopId = AppConfig.appSetting.getShopId()
    // onCompletion runs whether the status flow ends normally or with an error, so the cache is
    // published in both cases.
    return repo.getStatusInfo(shopId).onCompletion {
        balanceAndStatus.value = repo.cache
    }
}
