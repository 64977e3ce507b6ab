/*
 * A single RecyclerView swaps its adapter between campaigns and gifts. onViewCreated loads the
 * campaigns and, when the campaign id in the arguments matches one, opens that campaign at once.
 * Choosing a campaign remembers it and loads its gifts. Exchanging a gift calls the exchange API,
 * shows the server's message, and reloads the remembered campaign's gifts. Every request runs
 * through load, which ties it to the view lifecycle.
 */
package app.ui.reward

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.WebApiClient
import app.cms.AppConfig
import app.log.ErrorLogger
import com.torlanix.data.model.reward.RewardPointGiftList
import com.torlanix.data.model.reward.RewardPointList
import com.torlanix.retrofit.ApiResponseUnwrapper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/** The reward centre: the campaigns (or the one the link names), and a tapped campaign's gifts to exchange for points. */
class RewardCenterFragment : Fragment(), RewardPointListAdapter.OnRewardExchangeListener,
    RewardGiftListAdapter.OnGiftExchangeListener {
    lateinit var list: RecyclerView
    private var campaign: RewardPointList? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        list = RecyclerView(requireContext()).apply { layoutManager = LinearLayoutManager(context) }
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = load {
        val campaigns = ApiResponseUnwrapper.unwrap(WebApiClient.webApiService.getRewardCampaignList(AppConfig.getShopId())).data.orEmpty()
        list.adapter = RewardPointListAdapter(campaigns, this)
        // With no arguments the id looked up is null and nothing opens. With arguments that lack
        // the key, getInt gives 0.
        campaigns.find { it.id == arguments?.getInt(EXTRA_CAMPAIGN_ID) }?.let { onExchange(it) }
    }

    override fun onExchange(reward: RewardPointList) {
        // The campaign is stored before loading so that a later gift exchange can reload the same
        // campaign.
        campaign = reward
        load {
            // A null data field returns early and leaves the current adapter on screen.
            val gifts = ApiResponseUnwrapper.unwrap(WebApiClient.webApiService.getRewardGiftList(reward.id)).data ?: return@load
            list.adapter = RewardGiftListAdapter(gifts.giftList, gifts.userPoint, this)
        }
    }

    override fun onExchange(gift: RewardPointGiftList) = load {
        val answer = ApiResponseUnwrapper.unwrap(WebApiClient.webApiService.exchangeRewardGift(gift.id))
        Toast.makeText(requireContext(), answer.message ?: getString(app.main.StringRes2.reward_exchanged), Toast.LENGTH_SHORT).show()
        // Reloads the gift list and the user's points for the same campaign after an exchange.
        campaign?.let { onExchange(it) }
    }

    companion object {
        const val EXTRA_CAMPAIGN_ID = "campaignId"
    }

    private fun load(block: suspend () -> Unit) {
        // Tied to the view's lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                block()
            } catch (e: Exception) {
                ErrorLogger.log(e)
                // Cancellation is logged but shows no toast, and no toast is shown once the
                // fragment has lost its context.
                if (e !is CancellationException) {
                    context?.let { Toast.makeText(it, app.main.StringRes2.alert_system_busy, Toast.LENGTH_SHORT).show() }
                }
            }
        }
    }
}
