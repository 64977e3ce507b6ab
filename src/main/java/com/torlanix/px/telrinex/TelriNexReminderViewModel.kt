package com.torlanix.px.telrinex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cms.AppConfig
import app.log.ErrorLogger
import app.telrinex.reminder.ProgressWrapper
import app.telrinex.reminder.ReminderBannerState
import app.telrinex.reminder.ReminderData
import app.telrinex.reminder.ReminderMessages
import app.telrinex.reminder.ReminderState
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The signed-in member's store delivery order in progress: loads it, hands its texts and progress to the
 * reminder, and keeps how the member left the reminder (open, folded or closed) for that order.
 */
class TelriNexReminderViewModel : ViewModel() {
    /** The state of a new or changed order; the reminder decides from it whether to show. */
    val reminderEvent = MutableLiveData<ReminderState>()
    val closeEvent = MutableLiveData<ReminderMessages.ReminderMessage>()
    val reminderState = MutableLiveData<StateEvent>()
    private val data = ReminderData()
    private val disposables = CompositeDisposable()
    private var shown: String? = null
    var action = ReminderAction.Expand

    /** Set by the host when the reminder's turn among its popups comes: the reminder then shows. */
    val showRequest = MutableLiveData<Boolean>()

    class StateEvent(val value: ReminderState)

    fun reminderData() = data

    fun refresh() {
        disposables.add(TorlaNixApiClient.INSTANCE.webApiService.getDeliveryReminder(AppConfig.getShopId(), AppConfig.getMemberId())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ show(it.Data) }, ErrorLogger::log))
    }

    private fun show(order: DeliveryReminder.Order?) {
        order ?: return
        data.statusMessage.value = order.statusMessage
        data.deliveryInfo.value = order.deliveryInfo
        data.establishInfo.value = order.establishInfo
        data.processStatus.value = order.processStatus
        data.progressLink.value = order.progress.map { ProgressWrapper(it.mainMessage, it.subMessage, it.time, it.status, it.isLatest) }
        data.value = ReminderBannerState(order.bannerMessage.isNotEmpty(), order.bannerMessage, order.bannerMessage.isNotEmpty())
        closeEvent.value = ReminderMessages.ReminderMessage(order.linkTitle, order.linkText, order.linkUrl)
        val key = order.orderCode + "/" + order.processStatus
        val state = ReminderState(if (key == shown) action else ReminderAction.Expand.also { action = it }, false)
        reminderState.value = StateEvent(state)
        if (key != shown) {
            shown = key
            reminderEvent.value = state
        }
    }

    override fun onCleared() = disposables.clear()
}
