/*
 * Shows a paged list of stores, which the user can narrow to a city or an area. The fragment owns
 * the views and the adapter. O2OLocationListViewModel owns the list state and the selected
 * location, and the fragment observes both through LocationListObserver. The first load starts in
 * requestLocation, from the device's last fix or a default location. The city and area pickers
 * change the query through LocationSelectHandler, and PagingScrollListener asks for later pages as
 * the user scrolls down.
 */
package com.torlanix.pelsato.newlocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.WebApiClient
import app.cms.AppConfig
import app.databinding.O2oLocationListBinding
import app.log.ErrorLogger
import app.main.StringRes2
import app.pelsato.location.FragmentSnackbarCallback
import app.pelsato.location.LocationListObserver
import app.pelsato.location.LocationPermissionCallback
import app.pelsato.location.LocationSelectHandler
import app.pelsato.location.StoreDistanceComparator
import app.pelsato.location.StoreListAdapter
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.PermissionHelper
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.launch
import sn.Permission
import t2.SelectedLocation
import vk.SnackbarEvent
import yg.LocationDialogHolder

/** The shop's physical stores: by distance from the user, or by the city and area picked. */
class O2OLocationListFragment : Fragment() {
    lateinit var binding: O2oLocationListBinding
    lateinit var adapter: StoreListAdapter
    /**
     * Lazy, because requireContext works only once the fragment is attached.
     */
    val locationManagerV2 by lazy { LocationManagerV2(requireContext()) }
    val isLocationEnabled: Boolean get() = locationManagerV2.isLocationEnabled()
    var isLocationRequested = false
    var snackbar: Snackbar? = null
    var snackbarEvents: Subject<SnackbarEvent>? = PublishSubject.create()
    private val permissionHelper = PermissionHelper()
    private val viewModel by lazy {
        // Scoped to this fragment, so the list state outlives view recreation. The shop id is read
        // from AppConfig once, when the view model is created.
        ViewModelProvider(this, O2OLocationListViewModel.Factory(AppConfig.getShopId()))[O2OLocationListViewModel::class.java]
    }
    val onScrollListener = PagingScrollListener()

    /** Asks for the next page when the list is scrolled near its end, once per page. */
    inner class PagingScrollListener : RecyclerView.OnScrollListener() {
        // Set when a next page is asked for. It stays set until reset is called, so only one
        // request goes out per page.
        private var requested = false

        fun reset() {
            requested = false
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            // Fires only on downward scrolls once the last visible row is within three of the end.
            // For example, with 20 rows, reaching position 17 triggers a load.
            if (!requested && dy > 0 && manager.findLastVisibleItemPosition() >= adapter.itemCount - 3) {
                requested = true
                // Nothing is asked for before a location exists. Passing true keeps the rows
                // already loaded and appends the next page.
                viewModel.location.value?.let { viewModel.update(true, it) }
            }
        }
    }

    /** Told when a snackbar of this screen is shown. */
    abstract class SnackbarCallback : Snackbar.Callback()

    fun getReminderState(): O2OLocationListViewModel = viewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = O2oLocationListBinding.inflate(inflater, container, false)
        adapter = StoreListAdapter(requireContext(), object : StoreListAdapter.StoreListListener {})
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.list.addOnScrollListener(onScrollListener)
        binding.selectButton.setOnClickListener { showCityPicker() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and are added again when it is recreated.
        viewModel.state.observe(viewLifecycleOwner, LocationListObserver(this, 0))
        viewModel.location.observe(viewLifecycleOwner, LocationListObserver(this, 1))
        // When the view model already holds a state, as after recreation, the initial load is
        // skipped.
        if (viewModel.state.value == null) requestLocation()
    }

    /** Lists the stores from the device's location, asking for the permission first when needed. */
    fun requestLocation() {
        isLocationRequested = true
        val device = locationManagerV2.lastLocation()
        // The device position is used only when there is a cached fix and a provider is enabled.
        // Otherwise the comparator's default location is used, and it is built without the third
        // flag.
        val location = if (device != null && isLocationEnabled) {
            SelectedLocation(device.latitude, device.longitude, true)
        } else {
            StoreDistanceComparator.DEFAULT_LOCATION.let { SelectedLocation(it.latitude, it.longitude) }
        }
        showLoading()
        // Loads straight away, before any permission answer, so stores show even while permission
        // is pending or denied.
        viewModel.update(false, location)
        if (!locationManagerV2.hasLocationPermission()) {
            // LocationPermissionCallback gets the outcome after onRequestPermissionsResult
            // forwards the result to permissionHelper.
            permissionHelper.requestPermission(requireActivity(), LocationPermissionCallback(this), Permission.Location)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()
        // Each start adds another callback to a snackbar kept from earlier, if one exists.
        snackbar?.addCallback(FragmentSnackbarCallback(this))
    }

    fun showLoading() {
        binding.progress.visibility = View.VISIBLE
    }

    fun hideLoading() {
        binding.progress.visibility = View.GONE
    }

    private fun showCityPicker() {
        viewLifecycleOwner.lifecycleScope.launch {
            // A failed city fetch is logged, and no picker is shown.
            val cities = try {
                WebApiClient.getShopCityAreaList(AppConfig.getShopId()).cityList.orEmpty()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                return@launch
            }
            // The first row is the all-stores header and the last is overseas, so city i sits at
            // picker row i + 1. For example, row 3 picks cities[2].
            val names = listOf(getString(StringRes2.o2o_newlocation_header_left)) + cities.map { it.name.orEmpty() } +
                getString(StringRes2.o2o_newlocation_footer_oversea)
            // While no location has been chosen yet, the picker is not shown.
            val location = viewModel.location.value ?: return@launch
            LocationDialogHolder.dialog = AlertDialog.Builder(requireContext())
                .setItems(names.toTypedArray()) { _, which ->
                    when (which) {
                        // City id 0 lists every store by distance, which matches the view model's
                        // rule.
                        0 -> LocationSelectHandler(this@O2OLocationListFragment, location)(0, 0)
                        // The last row selects the overseas city id with area 0.
                        names.size - 1 -> LocationSelectHandler(this@O2OLocationListFragment, location)(O2OLocationListViewModel.OVERSEA_CITY_ID, 0)
                        else -> showAreaPicker(cities[which - 1], location)
                    }
                }
                .show()
        }
    }

    private fun showAreaPicker(city: com.torlanix.data.model.newo2o.CityAreaListRoot.City, location: SelectedLocation) {
        val areas = city.areaList.orEmpty()
        // Row 0 is the whole city, sent as area 0, and row n maps to areas[n - 1].
        val names = listOf(city.name.orEmpty()) + areas.map { it.name.orEmpty() }
        LocationDialogHolder.dialog = AlertDialog.Builder(requireContext())
            .setItems(names.toTypedArray()) { _, which ->
                LocationSelectHandler(this, location)(city.cityId, if (which == 0) 0 else areas[which - 1].areaId)
            }
            .show()
    }
}
