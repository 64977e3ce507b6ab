package app.buyagain

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.cms.views.buyagain.CmsBuyAgainProductCardComponentView

/** A card of the buy-again carousel. */
class ReminderBannerState(val productCardView: CmsBuyAgainProductCardComponentView) : RecyclerView.ViewHolder(productCardView)
