package app.telrinex.reminder

import androidx.lifecycle.MutableLiveData

/** The delivery order the reminder shows: its message line and, field by field, its texts and progress. */
class ReminderData : MutableLiveData<ReminderBannerState>() {
    val statusMessage = MutableLiveData<String>()
    val deliveryInfo = MutableLiveData<String>()
    val establishInfo = MutableLiveData<CharSequence>()
    val processStatus = MutableLiveData<String>()
    val progressLink = MutableLiveData<List<ProgressWrapper>>()
}
