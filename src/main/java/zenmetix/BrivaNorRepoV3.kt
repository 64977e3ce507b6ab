/*
 * Holds one mutable BrivanorData for the member zone, exposed under several names that all return
 * the same object. Next to it sit a BrivanorDataSaver for disk and the display and settings lists
 * that the load coroutine fills. Each flow builder does its request only when collected. Some
 * write the result into the shared state as they emit, while others only emit. A missing response
 * body usually ends a flow without any emission. clear() swaps in a fresh BrivanorData, so code
 * that kept a reference to the old object will not see the reset.
 */
package zenmetix

import app.api.WebApiClient
import app.brivanor.rules.BrivanorData
import app.brivanor.rules.BrivanorDataSaver
import app.cms.AppConfig
import com.torlanix.data.model.brivanor.CrmShopMemberCard
import com.torlanix.data.model.brivanor.LineJoiningRewardInfo
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberLineBinding
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.PresentStatus
import com.torlanix.data.model.brivanor.StampPointInfo
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipMemberDisplayLink
import com.torlanix.data.model.brivanor.MemberLocationTradesSummaryRoot
import com.torlanix.data.model.brivanor.MemberTierCalculateDescription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import memberinfo.MemberPersonalInfo
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import java.util.Calendar

/**
 * The member zone's data: the state the screen shows (one BrivanorData, reached by several names),
 * its disk cache, and the backend calls that fill them.
 */
class BrivaNorRepoV3 {
    /**
     * The JvmName stops the generated getter from clashing on the JVM with the explicit
     * getBrivanorData() below. The private setter means only clear() replaces the object.
     */
    @get:JvmName("brivanorDataValue")
    var brivanorData = BrivanorData()
        private set

    /**
     * All four accessors read the property on each call, so after clear() they return the new
     * object.
     */
    fun getBrivanorData(): BrivanorData = brivanorData
    val cache: BrivanorData get() = brivanorData
    val state: BrivanorData get() = brivanorData
    val memberWrapper: BrivanorData get() = brivanorData

    /**
     * Same clash avoidance as brivanorData, here for getBrivanorDataSaver().
     */
    @get:JvmName("brivanorDataSaverValue")
    val brivanorDataSaver = BrivanorDataSaver()

    fun getBrivanorDataSaver(): BrivanorDataSaver = brivanorDataSaver
    val dataSaver: BrivanorDataSaver get() = brivanorDataSaver

    /**
     * Assigned by the load coroutine from the settings calls, and reset by clear().
     */
    var vipMemberDisplays: List<VipMemberDisplay> = emptyList()
    var vipMemberSettings: List<VipMemberSettings> = emptyList()
    var tierDescription: MemberTierCalculateDescription? = null
    var tradesSummary: MemberLocationTradesSummaryRoot? = null

    /**
     * A getter, so webApiService is read on every call rather than kept here.
     */
    private val service get() = WebApiClient.webApiService

    fun setPersonalInfo(info: MemberPersonalInfo) {
        brivanorData.memberInfoState = info
    }

    /** The member's VIP data (name, level, trade sums), kept in the state and on disk. */
    fun getStatusInfo(shopId: Int): Flow<VipMemberDataRoot> = flow {
        // A null body ends the flow with nothing emitted and leaves the state and disk copy
        // unchanged.
        val root = service.getVipInfo(shopId, true).body()
        if (root != null) {
            brivanorData.vipMemberDataRoot = root
            // Stored as a string. It becomes null when any link from datum to memberId is null.
            brivanorData.brivaNorId = root.datum?.vipMember?.memberId?.toString()
            brivanorDataSaver.setVipMemberDataRoot(root)
            emit(root)
        }
    }

    /**
     * Emits the whole envelope without checking ReturnCode; callers read its Data.
     */
    fun getVipMemberDisplay(): Flow<ApiResponse<List<VipMemberDisplay>>> = flow { emit(service.getVipMemberDisplay(AppConfig.getShopId())) }

    fun getVipMemberSettings(): Flow<ApiResponse<List<VipMemberSettings>>> = flow { emit(service.getVipMemberSettings(AppConfig.getShopId())) }

    fun getVipMemberDisplayLink(): Flow<VipMemberDisplayLink> = flow {
        service.getVipMemberDisplayLink(AppConfig.getShopId()).body()?.let { emit(it) }
    }

    fun getNonVipOpenCardPresentStatus(companyId: Int, appVer: String): Flow<PresentStatus> = present {
        service.getNonVipOpenCardPresentStatus(companyId, appVer)
    }

    fun getOpenCardPresentStatus(companyId: Int, appVer: String): Flow<PresentStatus> = present {
        service.getOpenCardPresentStatus(companyId, appVer)
    }

    /** This year's birthday gift of the member's card. */
    fun getBirthdayPresentStatus(companyId: Int, appVer: String): Flow<PresentStatus> = flow {
        // An empty code is passed when the member has no card. The year comes from the device
        // clock at collection time.
        val memberCode = brivanorData.memberInfoState.card?.code ?: ""
        BirthdayPresentStatusFetcher(this, Calendar.getInstance().get(Calendar.YEAR), memberCode).fetch()
    }

    /**
     * Emits at most once: the body when there is one, otherwise the flow completes empty.
     */
    private fun present(call: suspend () -> Response<PresentStatus>): Flow<PresentStatus> = flow {
        val status = call().body()
        if (status != null) emit(status)
    }

    fun getCrmShopMemberCard(companyId: Int): Flow<CrmShopMemberCard> = flow {
        service.getCrmShopMemberCard(companyId).body()?.let { emit(it) }
    }

    fun getStampPointInfo(shopId: Int): Flow<StampPointInfo> = StampPointDataFlow(shopId)

    /**
     * Rewraps the envelope's ReturnCode and card list, null when Data is null, as
     * MembershipCardMeta.
     */
    fun getMembershipCardMeta(): Flow<MembershipCardMeta> =
        FetchMemberCardMetaContinuation().map { MembershipCardMeta(it.ReturnCode, it.Data?.cards) }

    fun getMemberCardsDetail(codes: List<String>): Flow<MemberCardsDetailData> =
        FetchMemberCardsDetailContinuation(codes).map { MemberCardsDetailData(it.ReturnCode, it.Data?.cards) }

    fun getMemberBoundLineState(shopId: Int, memberId: Long): Flow<MemberLineBinding> = flow {
        memberLineBindingFlow(shopId, memberId)
    }

    /**
     * flowOn(Dispatchers.IO) moves this request off the collector's dispatcher, whereas the other
     * flows here run in the collector's context.
     */
    fun getLineJoiningRewardInfo(shopId: Int, appVer: String, lang: String): Flow<LineJoiningRewardInfo> = flow {
        service.getLineJoiningRewardInfo(shopId, appVer, lang).body()?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /** Posts the photo as a form to the upload URL the backend handed out, with its fields. */
    suspend fun uploadProfilePhotoToAWS(uploadUrl: String, fields: Map<String, String>, photo: ByteArray): Response<ResponseBody>? =
        withContext(Dispatchers.IO) {
            // The fields go in first, in the map's iteration order, and the file part is added
            // last. In an S3 POST policy form, fields after the file are ignored.
            val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            fields.forEach { (key, value) -> form.addFormDataPart(key, value) }
            form.addFormDataPart("file", "photo.jpg", RequestBody.create(MediaType.parse("image/jpeg"), photo))
            // Uses a fresh OkHttpClient with default settings, not the app's API client. execute()
            // blocks, which is why the block runs on Dispatchers.IO.
            val raw = OkHttpClient().newCall(Request.Builder().url(uploadUrl).post(form.build()).build()).execute()
            // Rewraps the raw OkHttp reply as a Retrofit Response, success or error, by its status
            // code.
            if (raw.isSuccessful) Response.success(raw.body(), raw) else Response.error(raw.body()!!, raw)
        }

    suspend fun bindLine(token: String) {
        // The member id is widened to Long, and the reply is not read.
        service.bindLineToken(AppConfig.getShopId(), AppConfig.getMemberId().toLong(), token)
    }

    /**
     * True only when the body's ReturnCode is API0001. A null body or any other code gives false.
     */
    suspend fun deletePhoto(): Boolean =
        service.deleteMemberPhoto(AppConfig.getMemberId()).body()?.ReturnCode == api.ApiCode.API0001.name

    /** Forgets the signed-out member's data. */
    fun clear() {
        // Replaces the state object rather than resetting its fields. The disk saver is not
        // touched.
        brivanorData = BrivanorData()
        vipMemberDisplays = emptyList()
        vipMemberSettings = emptyList()
        tierDescription = null
        tradesSummary = null
    }
    /** The member's shop card as the CMS member-card module shows it. */
    fun getBrivaNorCard(shopId: Int, isLocationMember: Boolean): Flow<com.torlanix.data.model.cms.model.data.MemberCard?> = flow {
        // Looks the card up by AppConfig.getCompanyId(). Without a body or Data it emits null;
        // otherwise it emits a MemberCard built from the card name and barcode, with nulls as
        // empty strings and an empty third field.
        val card = service.getCrmShopMemberCard(AppConfig.getCompanyId()).body()?.Data
        emit(card?.let { com.torlanix.data.model.cms.model.data.MemberCard(it.CardName.orEmpty(), it.BarcodeValue.orEmpty(), "") })
    }

    fun getCrmMemberTier(shopId: Int): Flow<com.torlanix.data.model.brivanor.CrmMemberTier?> = flow {
        // Queried by the member id. Emits null when the body or Data is missing.
        emit(service.getCrmMemberTier(AppConfig.getMemberId()).body()?.Data)
    }

    /** The member's tier name. */
    fun getMemberTierInfo(shopId: Int): Flow<String?> = flow {
        // Emits null when the body, Data or Name is missing.
        emit(service.getCrmMemberTier(AppConfig.getMemberId()).body()?.Data?.Name)
    }

    /** The member's name, from the member's profile items. */
    fun getMemberInfo(shopId: Int): Flow<String?> = flow {
        // The profile items become a column-name-to-value map, where a repeated column name keeps
        // its last value.
        val items = service.getVIPMemberItem(shopId, AppConfig.getMemberId().toLong(), 0, AppConfig.getVersionName(), true)
            .body()?.datum?.members.orEmpty().associate { it.columnName to it.value }
        // Joins FirstName and LastName with a space, skipping any that are missing. For example,
        // only FirstName "A" gives "A", and neither gives null.
        emit(listOfNotNull(items["FirstName"], items["LastName"]).joinToString(" ").ifEmpty { null })
    }
}
