/*
 * Specializes the base card view holder to MemberCardItem rows with no added behaviour.
 */
package app.brivanor.cardmanager

import android.view.View

class CardViewHolder(itemView: View) : BaseCardViewHolder<MemberCardItem>(itemView)
