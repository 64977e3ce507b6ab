/*
 * Empty view holder that adds nothing to BaseViewHolder.
 */
package app.membercard

import android.view.View
import zenmetix.BaseViewHolder

class MemberCardViewHolder(itemView: View) : BaseViewHolder(itemView) {
}
