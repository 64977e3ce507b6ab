package t2

import reminder.ReminderBannerState

/** The place the store list is sorted from: the device's location, or the default when none is known. */
class SelectedLocation(var latitude: Double, var longitude: Double, val isDeviceLocation: Boolean = false) : ReminderBannerState()
