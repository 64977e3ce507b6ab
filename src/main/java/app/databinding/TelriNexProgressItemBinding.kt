/*
 * Binds one delivery progress step. inflate inflates the item layout, and the constructor finds
 * its time, status, message and arrow views by id.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.torlanix.R

/** One step of the delivery progress (telri_nex_progress_item): time, status, message and the arrow to the next. */
class TelriNexProgressItemBinding(private val rootView: View) : ViewBinding {
    val time: TextView = rootView.findViewById(R.id.telrinex_progress_time)
    val status: TextView = rootView.findViewById(R.id.telrinex_progress_status)
    val message: TextView = rootView.findViewById(R.id.telrinex_progress_message)
    val arrow: View = rootView.findViewById(R.id.telrinex_progress_arrow)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Lets Java callers call TelriNexProgressItemBinding.inflate directly instead of going
         * through Companion.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            TelriNexProgressItemBinding(inflater.inflate(R.layout.telri_nex_progress_item, parent, attach))
    }
}
