package zenmetix

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.MemberListItem

/** A row of the member zone list; holders override bind (or bind3, which bind hands on to). */
abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bind(data: MemberListItem, position: Int) = bind3(data, position)

    open fun bind3(item: MemberListItem, position: Int) {}
}
