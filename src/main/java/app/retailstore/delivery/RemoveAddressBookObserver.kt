/*
 * Observer that shows a short toast confirming that an address book was removed, using the
 * fragment's context.
 */
package app.retailstore.delivery

import android.widget.Toast
import androidx.lifecycle.Observer
import app.main.StringRes2
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

class RemoveAddressBookObserver<T>(
    private val fragment: RetailStoreAddressSelectFragment
) : Observer<T> {
    /**
     * The emitted value is ignored, so every change, whatever it carries, produces the same toast.
     */
    override fun onChanged(value: T) {
            Toast.makeText(
                    fragment.context,
                    fragment.resources.getString(StringRes2.retail_store_delivery_address_book_remove_success),
                    Toast.LENGTH_SHORT
            ).show()
    }
}
