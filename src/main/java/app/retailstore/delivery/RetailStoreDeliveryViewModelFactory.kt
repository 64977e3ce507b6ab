/*
 * Factory that builds RetailStoreDeliveryRepoViewModel from the application and TrackingLogger it
 * holds, and throws for any other requested class.
 */
package app.retailstore.delivery

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.tracking.TrackingLogger

class RetailStoreDeliveryViewModelFactory(
        val application: Application,
        val pxPrefs: TrackingLogger
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a request for a supertype of the view model, such as
        // ViewModel itself.
        if (modelClass.isAssignableFrom(RetailStoreDeliveryRepoViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RetailStoreDeliveryRepoViewModel(application, pxPrefs) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
