/*
 * Applies observed data to the location list fragment's adapter and views. The kind given at
 * construction picks the handler. A list state replaces the adapter contents and footer flag, or
 * shows the empty view, and then sets the header title. A selected location becomes the adapter's
 * empty state.
 */
package app.pelsato.location

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.pelsato.newlocation.LocationListHeaderType
import com.torlanix.pelsato.newlocation.O2OLocationListFragment
import app.main.DrawableRes2
import app.main.StringRes2
import t2.SelectedLocation

class LocationListObserver(
    val fragment: O2OLocationListFragment,
    val kind: Int,
) : Observer<Any> {

    override fun onChanged(data: Any) {
        // Kind 0 observes the list state, any other kind the selected location.
        when (kind) {
            0 -> handleStateChange(data as SidebarItemFactory)
            else -> handleEmptyStateChange(data as SelectedLocation)
        }
    }

    /**
     * A non-empty list refills the adapter. A loaded, non-failed state with no locations shows the
     * empty view. A state still loading or failed with no locations leaves the views as they are.
     */
    private fun handleStateChange(sidebar: SidebarItemFactory) {
        if (sidebar.isLoading) {
            fragment.hideLoading()
        }
        val locations = sidebar.locations
        if (locations != null && locations.isNotEmpty()) {
            fragment.getReminderState()
            val adapter = fragment.adapter
            // Clearing before addAll replaces the old rows instead of appending to them, and the
            // scroll listener is reset for the new list.
            adapter.locations.clear()
            fragment.onScrollListener.reset()
            fragment.binding.emptyView.visibility = View.GONE
            // The footer shows only when the state is loaded, location permission is granted and
            // location is enabled. In every other case it is false.
            val showFooter = if (sidebar.isLoaded) {
                fragment.locationManagerV2.hasLocationPermission() && fragment.isLocationEnabled
            } else false
            adapter.showFooter = showFooter
            adapter.locations.addAll(locations)
            adapter.notifyDataSetChanged()
        } else if (sidebar.isLoaded && !sidebar.isFailed) {
            // A top-level fragment centres the empty view. A nested fragment pins it to the top
            // with a margin of 100.
            if (fragment.parentFragment == null) {
                fragment.binding.emptyView.setGravityCenter()
            } else {
                fragment.binding.emptyView.setMarginTopWithGravityTop(100)
            }
            fragment.binding.emptyView.setEmptyImage(DrawableRes2.bg_null_shop_information)
            fragment.binding.emptyView.visibility = View.VISIBLE
        }
        // The two city modes read names from the first location. The area mode joins them with no
        // separator, so city "A" and area "B" give "AB".
        val text = when (sidebar.mode) {
            LocationListHeaderType.TAIWAN -> {
                fragment.context?.getString(StringRes2.o2o_newlocation_header_left)
            }
            LocationListHeaderType.OVERSEA -> {
                fragment.context?.getString(StringRes2.o2o_newlocation_footer_oversea)
            }
            LocationListHeaderType.LOCATION_CITY -> {
                locations?.firstOrNull()?.cityName
            }
            LocationListHeaderType.LOCATION_CITY_AND_AREA -> {
                val first = locations?.firstOrNull()
                if (first?.cityName != null && first.areaName != null) first.cityName + first.areaName else null
            }
            null -> null
        }
        // A null text, such as a null mode or an empty list in a city mode, keeps the previous
        // header.
        if (text != null) {
            fragment.binding.headerTitle.text = text
        }
    }

    private fun handleEmptyStateChange(state: SelectedLocation) {
        fragment.adapter.emptyState = state
    }
}
