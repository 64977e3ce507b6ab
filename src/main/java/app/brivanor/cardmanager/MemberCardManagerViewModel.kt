/*
 * Holds the member card list and turns repository calls for loading, moving points, setting the
 * default card and unbinding into one-shot events for the view. onCardsLoaded reads and then
 * clears the card number that a bind left in the repo. transferPoint and confirmCard show progress
 * first and hide it in finally. They map API0001 to success, API0002 to a failure popup, and any
 * other code or exception to the generic error. An operation counts as on only when the repo's
 * settings hold an enabled entry of its type.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.setEvent
import com.torlanix.brivanor.v3.cardmanager.CardManagerAdapter
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.TransferPointData
import kotlinx.coroutines.launch
import livedata.EventLiveData
import app.log.ErrorLogger

class MemberCardManagerViewModel(val repo: MemberCardManagerRepo) : ViewModel() {
    /**
     * Until this has a value, targetCard is null and onCardsLoaded returns early.
     */
    private val cards = MutableLiveData<List<MemberCardItem>>()
    internal val progressEvent = EventLiveData<ShowProgressbarEvent>()
    val errorEvent = EventLiveData<ShowErrorMessage>()
    val bindSuccessEvent = EventLiveData<Any>()
    private val cardCodeMissing = EventLiveData<Any>()
    val bindCardRejectedEvent = EventLiveData<BindCardRejected>()
    internal val wrapperLiveData = EventLiveData<MemberCardPlaceholderEvent>()
    internal val maintenanceEvent = EventLiveData<MemberCardStubEvent>()
    val bindSuccessPopupEvent = EventLiveData<ShowBindMemberCardSuccessPopup>()
    val bindSuccessMessageEvent = EventLiveData<MemberCardStabilityMarker>()
    internal val transferPointSuccessEvent = EventLiveData<ShowTransferPointSuccessPopupEvent>()
    val transferPointSuccessTitleEvent = EventLiveData<TransferPointSuccessTitleEvent>()
    val transferPointFailEvent = EventLiveData<TransferPointFailPopupEvent>()
    internal val unbindSuccessPopupEvent = EventLiveData<UnbindSuccessPopupEvent>()
    val unbindSuccessEvent = EventLiveData<UnbindSuccessTitleEvent>()
    val unbindFailEvent = EventLiveData<UnbindFailPopupEvent>()

    /** The card that receives moved points: the default card. */
    val targetCard: MemberCardItem?
        get() = cards.value?.firstOrNull { it.type == CardManagerAdapter.ViewType.Normal && it.isDefault }

    fun cardItems() = cards

    fun cardCodeMissingEvent() = cardCodeMissing

    /**
     * Runs in viewModelScope, so a load still running is cancelled when the view model is cleared.
     */
    fun fetchCards() {
        viewModelScope.launch { getMemberCardDataContinuation(true) }
    }

    /** After a bind, offers the new card's points to the default card, or just says it is bound. */
    fun onCardsLoaded() {
        // Returns at once unless a bind left a card number. Clearing it before the lookup means
        // each bind gives at most one popup or message, even when the card is missing from the
        // list.
        val code = repo.cardNumber ?: return
        repo.cardNumber = null
        val card = cards.value?.firstOrNull { it.code == code } ?: return
        val target = targetCard
        // The popup needs the Binding setting with points transfer on, a default card other than
        // the new one, and a positive balance. For example, a new card with 0 or null points only
        // gets the message.
        if (getOperation(MembershipCardOperationType.Binding)?.isPointsTransfer == true && target != null &&
            target.code != code && (card.point?.signum() ?: 0) > 0
        ) {
            bindSuccessPopupEvent.value = ShowBindMemberCardSuccessPopup(card)
        } else {
            bindSuccessMessageEvent.value = MemberCardStabilityMarker()
        }
    }

    fun onCardOperationSuccess(oldCode: String, newCode: String) {
        // An empty or unchanged code only reloads the list; a changed code moves the old card's
        // points to the new card.
        if (newCode.isEmpty() || newCode == oldCode) fetchCards() else transferPoint(oldCode, newCode)
    }

    /**
     * Gives null when no entry of the type is enabled or when there are no settings.
     */
    private fun setting(type: MembershipCardOperationType) =
        repo.operationSettings?.data?.firstOrNull { it.operationType == type && it.isEnabled }

    /**
     * Missing values fall back to the card-code rule, empty strings and no custom columns.
     */
    fun getOperation(type: MembershipCardOperationType): MemberCardOperationWrapper? = setting(type)?.let {
        MemberCardOperationWrapper(
            type, it.validateRule ?: com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule.MembershipCardCode,
            it.validateRuleValue.orEmpty(), it.hint.orEmpty(), it.isPointsTransfer,
            it.customColumns.orEmpty().map { c -> MemberCardOperationWrapper.CustomColumn(c.columnName, c.value) },
        )
    }

    /** Runs the action when the shop has the operation switched on; otherwise says it is under maintenance. */
    fun runOperation(
        operationType: MembershipCardOperationType,
        action: (MembershipCardOperationSettings.OperationSetting) -> Unit,
    ) {
        val found = setting(operationType)
        if (found != null) action(found) else maintenanceEvent.value = MemberCardStubEvent()
    }

    suspend fun setDefaultCard(code: String) = setDefaultCardCoroutine(true, this, code)

    fun transferPoint(cardNumberFrom: String, cardNumberTo: String) {
        viewModelScope.launch {
            try {
                progressEvent.postValue(ShowProgressbarEvent(true))
                // Both values are read from the list before the call, so the success popup reports
                // the balance before the transfer.
                val point = cards.value?.firstOrNull { it.code == cardNumberFrom }?.point
                val target = cards.value?.firstOrNull { it.code == cardNumberTo }
                when (repo.transferPoint(cardNumberFrom, cardNumberTo).returnCode) {
                    // When either value is missing the popup can't be filled, so only the title is
                    // sent and the list reloads at once. Otherwise the reload waits for
                    // TransferPointSuccessAction.
                    TransferPointData.ReturnCode.API0001 -> if (point != null && target != null) {
                        transferPointSuccessEvent.value = ShowTransferPointSuccessPopupEvent(point, target)
                    } else {
                        transferPointSuccessTitleEvent.value = TransferPointSuccessTitleEvent()
                        fetchCards()
                    }
                    TransferPointData.ReturnCode.API0002 -> transferPointFailEvent.value = TransferPointFailPopupEvent()
                    else -> errorEvent.value = ShowErrorMessage()
                }
            } catch (e: Throwable) {
                // A failed call, or one whose code can't be read, is logged and shown as the
                // generic error.
                ErrorLogger.log(e)
                errorEvent.value = ShowErrorMessage()
            } finally {
                // Runs after success, failure and error alike, so the bar is hidden after every
                // outcome.
                progressEvent.postValue(ShowProgressbarEvent(false))
            }
        }
    }

    /** Unbinds the card without moving its points. */
    fun confirmCard(card: MemberCardItem) {
        viewModelScope.launch {
            try {
                progressEvent.postValue(ShowProgressbarEvent(true))
                // The card's points are not moved. The popup carries the card, and
                // UnbindSuccessAction reloads the list when it closes.
                when (repo.unbindCard(card.code).returnCode) {
                    MemberCardUnbindData.ReturnCode.API0001 -> unbindSuccessPopupEvent.value = UnbindSuccessPopupEvent(card)
                    MemberCardUnbindData.ReturnCode.API0002 -> unbindFailEvent.setEvent()
                    else -> errorEvent.value = ShowErrorMessage()
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
                errorEvent.value = ShowErrorMessage()
            } finally {
                progressEvent.postValue(ShowProgressbarEvent(false))
            }
        }
    }
}
