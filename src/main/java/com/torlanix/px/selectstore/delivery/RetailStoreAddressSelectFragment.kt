/*
 * Shows two lists, candidate delivery stores and the saved address book, both fed by
 * RetailStoreDeliveryRepoViewModel observers and loaded once the view is created. Search, area and
 * nearby lookups each reload the store list through the view model. A store or address tap becomes
 * chooseLocation, and a store switch sets the activity's result to OK. Location is requested
 * through PermissionHelper on the activity, which forwards the result back here;
 * onLocationPermissionResult then looks up nearby stores by the last GPS fix.
 */
package com.torlanix.px.selectstore.delivery

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.delivery.DeliveryType
import app.main.LayoutIds
import app.main.StringRes2
import app.main.ViewIds
import app.retailstore.delivery.AddressSelectClickListener
import app.retailstore.delivery.LocationPermissionCallback
import app.retailstore.delivery.RemoveAddressBookObserver
import app.retailstore.delivery.RetailStoreDeliveryRepoViewModel
import app.retailstore.delivery.RetailStoreDeliveryViewModelFactory
import app.tracking.TrackingLogger
import com.google.android.material.snackbar.Snackbar
import com.torlanix.base.helper.PermissionHelper
import permission.PermissionState

/** Chooses the delivery store (by the stores that deliver, a search, a city area or nearby) and keeps the address book. */
class RetailStoreAddressSelectFragment : Fragment() {
    /**
     * Kept so search can read the keyword field after onCreateView.
     */
    lateinit var rootView: View
    var shouldShowPermissionSnackbar = true
    var permissionSnackbar: Snackbar? = null
    lateinit var viewModel: RetailStoreDeliveryRepoViewModel
    private val permissionHelper = PermissionHelper()
    private val permissionCallback by lazy { LocationPermissionCallback(this) }
    /**
     * Ids in the same order as the store rows, so a tap's position indexes into them; whichever of
     * deliveryStores and retailStores emitted last decides the contents.
     */
    private var storeIds: List<Long> = emptyList()
    /**
     * The rationale's continuation, held until retryLocationRequest uses it once.
     */
    private var pendingRequest: (() -> Unit)? = null
    private lateinit var stores: StoreRowAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(LayoutIds.fragment_retail_store_address_select, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val app = requireActivity().application
        // A factory is needed because this view model is built with the application and a tracking
        // logger.
        viewModel = ViewModelProvider(this, RetailStoreDeliveryViewModelFactory(app, TrackingLogger.getInstance(app)))
            .get(RetailStoreDeliveryRepoViewModel::class.java)
        // A store tap passes its id, true and its row position; a position past the ids does
        // nothing.
        stores = StoreRowAdapter({ storeIds.getOrNull(it)?.let { id -> viewModel.chooseLocation(id, true, it) } })
        // An address tap chooses its location with false and -1; the second callback removes that
        // address from the book.
        val addresses = StoreRowAdapter({ viewModel.addressBooks.value?.getOrNull(it)?.let { a -> viewModel.chooseLocation(a.locationId, false, -1) } },
            getString(StringRes2.retail_store_delivery_address_book_remove)) { viewModel.addressBooks.value?.getOrNull(it)?.let { a -> viewModel.removeAddressBook(a.locationId) } }
        view.findViewById<RecyclerView>(ViewIds.store_list).apply { layoutManager = LinearLayoutManager(context); adapter = stores }
        view.findViewById<RecyclerView>(ViewIds.address_list).apply { layoutManager = LinearLayoutManager(context); adapter = addresses }
        view.findViewById<View>(ViewIds.search_button).setOnClickListener(AddressSelectClickListener(this, 0))
        view.findViewById<View>(ViewIds.nearby_button).setOnClickListener(AddressSelectClickListener(this, 1))
        view.findViewById<View>(ViewIds.area_button).setOnClickListener(AddressSelectClickListener(this, 2))

        // Both store observers write the same adapter and storeIds, so the newest list of either
        // kind replaces the other.
        viewModel.deliveryStores.observe(viewLifecycleOwner) { list ->
            storeIds = list.map { it.locationId }
            stores.rows = list.map { it.locationName.orEmpty() to getString(StringRes2.retail_store_delivery_store_list_popup_store_distance, it.distance.toString()) }
        }
        viewModel.retailStores.observe(viewLifecycleOwner) { list ->
            storeIds = list.map { it.storeId.toLong() }
            stores.rows = list.map { it.name.orEmpty() to "${it.cityName.orEmpty()} ${it.address.orEmpty()}" }
        }
        // The whole list is redrawn so the old and new chosen rows both update.
        viewModel.selectedPosition.observe(viewLifecycleOwner) { stores.chosen = it; stores.notifyDataSetChanged() }
        viewModel.addressBooks.observe(viewLifecycleOwner) { list -> addresses.rows = list.map { it.address to "${it.tag} ${it.note}".trim() } }
        // One event reaches one observer: the toast's, then the reload.
        viewModel.removeAddressBookSuccessEvent.observe(viewLifecycleOwner) { RemoveAddressBookObserver<Any?>(this).onChanged(it); viewModel.loadAddressBooks() }
        // Only sets the result; the activity is not finished here.
        viewModel.switchStoreEvent.observe(viewLifecycleOwner) { requireActivity().setResult(android.app.Activity.RESULT_OK) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }

        // Initial loads: stores offering retail-store delivery, then the address book.
        viewModel.loadRetailStores(DeliveryType.RetailStoreDelivery.name)
        viewModel.loadAddressBooks()
    }

    fun search() {
        // The keyword is passed as typed, even when empty.
        val keyword = rootView.findViewById<EditText>(ViewIds.search_keyword).text.toString()
        viewModel.loadRetailStores(DeliveryType.RetailStoreDelivery.name, keyword)
    }

    fun showCityAreas() {
        // Cached areas open the dialog at once. Otherwise a one-shot observer waits for a
        // non-empty list, removes itself and opens the dialog. Earlier observers are removed first
        // so repeated taps do not stack dialogs. An empty result leaves the observer waiting.
        viewModel.cityAreas.value?.let { showAreaDialog() } ?: run {
            viewModel.cityAreas.removeObservers(viewLifecycleOwner)
            viewModel.cityAreas.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    viewModel.cityAreas.removeObservers(viewLifecycleOwner)
                    showAreaDialog()
                }
            }
            viewModel.loadCityAreas()
        }
    }

    private fun showAreaDialog() {
        // Flattens groups into labels of group title then area title, each paired with its area
        // id; the dialog's index points back into this list.
        val areas = viewModel.cityAreas.value.orEmpty().flatMap { group -> group.cityAreaList.map { "${group.title} ${it.title}" to it.id } }
        AlertDialog.Builder(requireContext())
            .setItems(areas.map { it.first }.toTypedArray()) { _, which -> viewModel.loadStoresByArea(areas[which].second) }
            .show()
    }

    /** Asks for location; a denial leads to onLocationPermissionResult as well, which offers to ask again. */
    fun requestLocation() {
        permissionHelper.requestPermission(requireActivity(), object : PermissionHelper.PermissionCallback {
            override fun onComplete() {}
            override fun onPermissionGranted() = permissionCallback.onPermissionGranted()
            // Keeps the continuation so the snackbar's OK can resume the same request.
            override fun onShowRationale(function: () -> Unit) {
                pendingRequest = function
                permissionCallback.onRationaleShown(function)
                permissionCallback.showLocationPermissionSnackbar()
            }
            override fun onShowSettings(function: () -> Unit) = permissionCallback.retryPermissionRequest(function)
            override fun onStateChanged(state: PermissionState) {}
            override fun onPermissionDenied() = permissionCallback.onPermissionDenied(sn.Permission.Location)
        }, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /** The snackbar's OK: asks again the way the pending request does, or from the start. */
    fun retryLocationRequest() {
        // Cleared before use so a continuation runs at most once; without one the request starts
        // over.
        val request = pendingRequest
        pendingRequest = null
        if (request != null) permissionCallback.retryPermissionRequest(request) else requestLocation()
    }

    fun onLocationPermissionResult() {
        val context = context ?: return
        // Called after either outcome, so the permission is checked again; if it is still denied,
        // the snackbar is shown and no stores are looked up.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
            permissionCallback.showLocationPermissionSnackbar()
            return
        }
        permissionSnackbar?.dismiss()
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The last GPS fix is null when none is cached, and a SecurityException also yields null;
        // loadNearbyStores then gets null coordinates.
        val location = try {
            manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)
        } catch (e: SecurityException) {
            null
        }
        viewModel.loadNearbyStores(location?.latitude, location?.longitude)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Reached through the activity's forwarding; the helper gets only the request code and
        // grant results.
        permissionHelper.onRequestPermissionsResult(requestCode, grantResults)
    }

    companion object {
        @JvmField
        val TAB_TITLE_RES = StringRes2.retail_store_delivery_tab_title
    }
}
