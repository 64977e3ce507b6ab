package tags

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A tag chip's row; a tap goes to [listener]. */
class TagViewHolder(itemView: View, val listener: OnTagClickListener?) : RecyclerView.ViewHolder(itemView) {
    fun interface OnTagClickListener {
        fun onTagClick(id: Int, name: String?, position: Int)
    }
}
