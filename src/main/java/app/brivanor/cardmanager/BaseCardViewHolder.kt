/*
 * A card row holder whose bind does nothing until a subclass overrides it.
 */
package app.brivanor.cardmanager

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseCardViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: T) {}
}
