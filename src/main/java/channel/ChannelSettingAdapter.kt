/*
 * RecyclerView adapter that shows each channel as a checkable text row. The row whose channelKey
 * equals selectedChannelKey is checked and gets the ticked box drawable. Taps go to a
 * DispatchingClickListener built from the adapter and that row's channel.
 */
package channel

import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.click.DispatchingClickListener
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

/** The pay channels of a payment method; one is chosen. */
class ChannelSettingAdapter(
    val channels: List<ChannelSettingDetail>,
    val onChannelSelected: (ChannelSettingDetail) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null by default, so no row is checked. Setting it does not notify the adapter, so rows
     * change only when they are next bound.
     */
    var selectedChannelKey: String? = null

    override fun getItemCount() = channels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        CheckedTextView(parent.context).apply { setCheckMarkDrawable(android.R.drawable.checkbox_off_background) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val channel = channels[position]
        (holder.itemView as CheckedTextView).apply {
            text = channel.channelName
            isChecked = channel.channelKey == selectedChannelKey
            setCheckMarkDrawable(if (isChecked) android.R.drawable.checkbox_on_background else android.R.drawable.checkbox_off_background)
        }
        // Each bind sets a new listener holding the bound channel, so a recycled row reports its
        // current channel and not an earlier one.
        holder.itemView.setOnClickListener(DispatchingClickListener(this, channel))
    }
}
