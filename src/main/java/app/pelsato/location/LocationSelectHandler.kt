/*
 * Applies a chosen city and area to the fragment's reminder state, updating it with the held
 * location only when either id changed. It then dismisses the shared location dialog if one is
 * open.
 */
package app.pelsato.location

import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import t2.SelectedLocation
import yg.LocationDialogHolder

class LocationSelectHandler(
    val fragment: O2OLocationListFragment,
    val location: SelectedLocation,
) : (Int, Int) -> Unit {

    override fun invoke(cityId: Int, areaId: Int) {
        val reminder = fragment.getReminderState()
        if (reminder.cityId != cityId || reminder.areaId != areaId) {
            reminder.cityId = cityId
            reminder.areaId = areaId
            reminder.update(false, location)
        }
        val holder = LocationDialogHolder
        val dialog = holder.dialog
        dialog?.dismiss()
    }
}
