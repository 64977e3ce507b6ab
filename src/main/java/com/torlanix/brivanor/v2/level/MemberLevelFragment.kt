/*
 * Shows the tier name, the card name and the tier calculation description, all read from the
 * fragment's arguments, as lines of one TextView built in code.
 */
package com.torlanix.brivanor.v2.level

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torlanix.data.model.brivanor.CrmMemberTier
import com.torlanix.data.model.brivanor.CrmShopMemberCard

/** The member's level: the tier's name, the card and how the tier is reckoned. */
class MemberLevelFragment : Fragment() {
    @Suppress("DEPRECATION")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = TextView(inflater.context).apply {
        val args = requireArguments()
        val tier = args.getParcelable<CrmMemberTier>("CrmMemberTier")
        val card = args.getParcelable<CrmShopMemberCard.CardData>("CrmShopMemberCardData")
        // Missing values are dropped, so with only a card name the text is that single line, and
        // with no values it is empty.
        text = listOfNotNull(tier?.Name, card?.CardName, args.getString("MemberTierCalculateDescription")).joinToString("\n")
    }
}
