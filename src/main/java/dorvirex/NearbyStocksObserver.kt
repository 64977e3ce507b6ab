/*
 * Drives a nearby-store stock popup from observed values, where the kind given at construction
 * decides which event type this observer expects and how it changes the popup's binding. Each
 * branch casts the incoming value to its event type, so an observer registered on a source of
 * another type throws ClassCastException. Kind 0 toggles loading, 1 shows an empty state, 2 builds
 * the stock list, 3 reveals a notice, 4 finishes a store switch and dismisses, 5 reports a
 * failure, and any other kind dismisses the popup.
 */
package dorvirex

import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.cms.AppConfig
import app.main.DrawableRes2
import app.main.StringRes2
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import tracking.LegacyStoreTracker
import tracking.NewStoreTracker

// Updates the popup for one kind of view event; kind selects which event this observer handles.
class NearbyStocksObserver(val popup:NearbyRetailStoreStocksPopup,val kind:Int):Observer<Any> {

    /**
     * The same method serves every kind, so correct behaviour depends on pairing each observer's
     * kind with the matching event source.
     */
    override fun onChanged(it: Any) {
        when(kind){

            0->{
                val s = it as ShowLoading
                popup.binding.loadingView.visibility =
                    if (s.shouldShow) View.VISIBLE else View.GONE
            }
            1->{
                val s = it as ShowEmptyList

                // Hiding the list and showing the empty view together keeps only one of them
                // visible.
                popup.binding.stockList.visibility = View.GONE
                popup.binding.emptyView.visibility = View.VISIBLE

                // A busy store gets the busy text and image; false shows the no-delivery-store
                // text and image instead.
                when (s.isBusy) {
                    true -> {
                        popup.binding.emptyText.text = popup.requireContext().getString(StringRes2.nearby_retail_store_stocks_popup_store_busy)
                        popup.binding.emptyImage.setImageDrawable(
                            AppCompatResources.getDrawable(
                                popup.requireContext(), DrawableRes2.bg_nearby_retail_store_busy
                            ))
                    }
                    else -> {
                        popup.binding.emptyText.text = popup.requireContext().getString(StringRes2.retail_store_delivery_store_list_popup_no_delivery_store)
                        popup.binding.emptyImage.setImageDrawable(
                            AppCompatResources.getDrawable(
                                popup.requireContext(), DrawableRes2.bg_no_retail_store_delivery_search_result
                            ))
                    }
                }

            }
            2->{
                val s = it as ShowList

                popup.binding.emptyView.visibility = View.GONE
                popup.binding.stockList.visibility = View.VISIBLE

                // A fresh adapter and layout manager are attached on each ShowList event,
                // replacing the previous adapter together with its click handler.
                val nearbyStockAdapter = NearbyStockAdapter()
                nearbyStockAdapter.items = s.items
                popup.binding.stockList.run {
                    layoutManager = LinearLayoutManager(popup.requireContext())
                    adapter = nearbyStockAdapter
                }

                nearbyStockAdapter.notifyDataSetChanged()
                // A stock click first asks for confirmation; only the positive button passes
                // salepageId and storeId to popup.onClickStartNearbyRetailStore, and cancel just
                // closes the dialog.
                nearbyStockAdapter.onStockClick = { salepageId, storeId ->
                    AlertDialog.Builder(popup.requireContext())
                        .setTitle(popup.requireContext().getString(StringRes2.nearby_retail_store_stocks_popup_dialog_title))
                        .setMessage(popup.requireContext().getString(StringRes2.nearby_retail_store_stocks_popup_dialog_message))
                        .setPositiveButton(
                            popup.getString(StringRes2.alertdialog_confirm),
                            DialogInterface.OnClickListener { _, _ ->
                                popup.onClickStartNearbyRetailStore(salepageId, storeId)
                            }
                        )
                        .setNegativeButton(popup.getString(StringRes2.cancel), null)
                        .show()
                }

            }
            3->{
                popup.binding.noticeView.visibility = View.VISIBLE
            }
            4->{
                val s = it as SwitchStoreFinished

                val activity = popup.requireActivity()

                // Store switches are tracked only when the host activity is a
                // NyBaseDrawerActivity, and AppConfig.useNewTracker picks the new or legacy
                // tracker.
                if (activity is NyBaseDrawerActivity) {
                    (if (AppConfig.useNewTracker()) {
                        NewStoreTracker.instance
                    } else {
                        LegacyStoreTracker.instance
                    }).logStoreSwitched()
                }
                // The callback is registered before dismiss so onStoreSelected gets the sale page
                // id after the popup closes; a null onStoreSelected means nothing is called.
                popup.setOnDismissCallback {
                    popup.onStoreSelected?.invoke(s.salePageId)
                }

                popup.dismiss()
            }
            5->{
                popup.binding.headerView.visibility = View.INVISIBLE


                // fail
                if (popup.binding.stockList.visibility == View.GONE) {

                    popup.binding.emptyView.visibility = View.VISIBLE

                    popup.binding.emptyText.text = popup.getString(StringRes2.alert_system_busy)

                }

                // The toast appears on every failure, whether or not the empty view was shown.
                Toast.makeText(
                    popup.requireContext(),
                    popup.getString(StringRes2.alert_system_busy),
                    Toast.LENGTH_SHORT
                ).show()
            }
            else->{
                // Unknown kinds ignore the value and just close the popup.
                popup.run {
                    dismiss()
                }
            }
        }
    }
}
