package zenmetix

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apierror.ApiErrorInfo
import app.brivanor.rules.BrivanorData
import app.cms.AppConfig
import app.label.ContentLabel
import com.torlanix.base.retrofit.DisplayCodeException
import errorcode.ErrorCode
import kotlinx.coroutines.launch
import vipmember.AppPreferencesHolder

/**
 * The member zone's view model: loads the member's data through the repository's flows into
 * [brivaNorData], and carries the screen's events (progress, errors, navigation, LINE binding).
 */
class BrivaNorViewModelV3 : ViewModel() {
    val repo = BrivaNorRepoV3()
    val repository: BrivaNorRepoV3 get() = repo
    val brivaNorRepo: BrivaNorRepoV3 get() = repo
    val dataSaver get() = repo.dataSaver

    val brivaNorData = MutableLiveData<BrivanorData>()
    val balanceAndStatus = MutableLiveData<BrivanorData>()
    internal val progressBarEvent = MutableLiveData<ShowProgressBar>()
    internal val showProgressBarLiveData: MutableLiveData<ShowProgressBar> get() = progressBarEvent
    val apiErrorEvent = MutableLiveData<ShowApiError>()
    val apiErrorInfo = MutableLiveData<ApiErrorInfo>()
    val displayCodeEvent = MutableLiveData<String>()
    val phantomMemberEvent = MutableLiveData<Boolean>()
    internal val deletePhotoEvent = MutableLiveData<ShowDeletePhotoResult>()
    val navigationEvent = MutableLiveData<Event>()

    val loginChannelId = MutableLiveData<String>()
    val isLineBinding = MutableLiveData<Boolean>()
    val lineCouponDialogShownEvent = MutableLiveData<Unit>()
    val showLineCouponDialogEvent = MutableLiveData<Unit>()
    val accountLoginBindingEvent = MutableLiveData<Long>()
    var lineToken: String? = null

    val memberProfile = AppPreferencesHolder(null)
    val appPreferences: AppPreferencesHolder get() = memberProfile
    val memberHelper = MemberHelper(memberProfile)

    /** The state the last refresh published. */
    val brivaNorState: BrivanorData get() = repo.brivanorData

    sealed class Event {
        object MemberRightDetail : Event()
        object BirthdayCyteRo : Event()
        data class CouponPresent(val couponId: Long) : Event()
        data class CyteRoPresent(val cyteRoId: Long) : Event()
    }

    /** The member's phone and country as the LINE binding needs them. */
    class MemberHelper(private val profile: AppPreferencesHolder) {
        val memberCountryProfileId: String get() = profile.preferences.getString("com.login.member.country.profile.id", "") ?: ""
        val memberPhoneNumber: String get() = profile.getCellphone()
        val memberCountryCode: String get() = profile.getCountryCode()
    }

    /** Logged when a present's source type is none the app knows. */
    val errorLog: Throwable get() = IllegalStateException("Unknown present source type")

    fun isMemberLogin(): Boolean = AppConfig.getMemberId() != 0

    fun isMemberModuleEnabled(): Boolean = AppConfig.hasFeature(ContentLabel.MemberModule)

    fun createDisplayCodeException(serverType: ErrorCode.ServerType, code: String): DisplayCodeException =
        DisplayCodeException(ErrorCode.build(serverType, code, null, ErrorCode.Feature.BrivaNor))

    fun buildDisplayCodeException(serverType: ErrorCode.ServerType, code: String) = createDisplayCodeException(serverType, code)

    /** Loads the whole member zone (after the phantom member check). */
    fun refreshData() {
        viewModelScope.launch { BrivaNorDataFetcher(true, this@BrivaNorViewModelV3).fetch() }
    }

    fun refreshBrivaNor(state: BrivanorData) = brivaNorData.postValue(state)

    /** The first step of the data chain: the member's own info (photo, default card). */
    fun getTradesFormResultFlow() = getMemberInfo(AppConfig.getMemberId())

    fun uploadPhoto(photo: ByteArray) {
        viewModelScope.launch { PhotoUploadCoroutine(true, this@BrivaNorViewModelV3, photo).upload() }
    }

    /** Deletes the member's photo, then shows the card without it. */
    fun deletePhoto() {
        viewModelScope.launch {
            val deleted = try {
                repo.deletePhoto()
            } catch (e: Exception) {
                app.log.ErrorLogger.log(e)
                false
            }
            deletePhotoEvent.postValue(ShowDeletePhotoResult(deleted))
            if (deleted) PhotoUploadCompleteCoroutine(true, this@BrivaNorViewModelV3).complete()
        }
    }

    fun syncMemberItem(itemId: Long) {
        viewModelScope.launch(block = FetchMemberItemLaunchContinuation(true, this, itemId, AppConfig.getVersionName()))
    }

    fun fetchLineChannelId() {
        viewModelScope.launch(block = FetchLineChannelIdContinuation(true, this))
    }

    /** Binds the member's LINE account, then reloads the binding state and its joining reward. */
    fun bindLineToken(token: String) {
        viewModelScope.launch {
            try {
                repo.bindLine(token)
                launchMemberBoundLineState(true)
                launchLineJoiningRewardInfo(true, AppConfig.getVersionName(), AppConfig.getLanguage())
            } catch (e: Exception) {
                app.log.ErrorLogger.log(e)
            }
        }
    }

    /** The member has no phone on file yet: the screen asks them to sign in to bind LINE. */
    suspend fun showAccountLoginBindingDialog(refreshMemberPoint: Boolean, memberCardId: Long, shopVersion: String) {
        accountLoginBindingEvent.postValue(memberCardId)
        if (refreshMemberPoint) refreshBrivaNor(repo.brivanorData)
    }

    fun logout() {
        AppConfig.setMemberId(0)
        repo.clear()
    }
}
