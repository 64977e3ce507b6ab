/*
 * Once the view exists, fetches the member's location reward activity and rebuilds two lists from
 * it. The first is a five-column stamp grid framed by a header row and a footer row. The second is
 * a gift list headed by a row that opens the activity description. Each stamp's click action
 * scrolls the gift list to the gift needing that many points, and each gift row can start an
 * exchange. An exchange reply reloads both lists through onRewardUpdated. A failed request is
 * logged and shown as a short busy toast, while cancellation is rethrown.
 */
package app.rewardpoint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiCode
import app.api.WebApiClient
import app.cms.AppConfig
import app.extensions.DateFormatter
import app.log.ErrorLogger
import app.reward.gift.RewardGiftAdapter
import app.rewardpoint.item.BottomTextItem
import app.rewardpoint.item.RewardPointItem
import app.rewardpoint.item.TopTimeItem
import com.torlanix.R
import com.torlanix.data.model.brivanor.LocationRewardPointReturnCode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import rewards.RewardGiftItem
import rewards.RewardTopItem

/**
 * The location reward point page: the member's stamp card (50 stamps, reached ones filled, the ones
 * a gift needs clickable) and the gifts to exchange for points.
 */
class RewardPointFragment : Fragment(), RewardListener {
    val cardAdapter = RewardAdapter()
    val giftAdapter = RewardGiftAdapter()
    /**
     * Set in onViewCreated before load runs; the stamp click actions read it later.
     */
    private lateinit var giftList: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_reward_point, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(R.id.reward_point_card).apply {
            // Five columns: rows of view type 1, which AdapterItem lists as point numbers, take
            // one span each, and every other row takes all five. So the 50 stamps fill ten rows
            // between the header and the footer.
            layoutManager = GridLayoutManager(context, 5).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int) = if (cardAdapter.getItemViewType(position) == 1) 1 else 5
                }
            }
            addItemDecoration(PointItemDecoration())
            adapter = cardAdapter
        }
        giftList = view.findViewById(R.id.reward_gift_list)
        giftList.layoutManager = LinearLayoutManager(context)
        giftList.adapter = giftAdapter
        // The first load comes after both adapters are attached, because show writes into both and
        // the stamp actions use giftList.
        load()
    }

    fun load() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // A null body or null Data leaves both lists as they were and shows no toast.
                val reply = WebApiClient.webApiService.getLocationRewardPoint(AppConfig.getShopId(), AppConfig.getMemberId()).body()
                reply?.Data?.let { show(it) }
            } catch (e: Exception) {
                // Cancellation, for example when the view is destroyed mid-request, is rethrown so
                // the coroutine ends instead of toasting on a view that is gone.
                if (e is CancellationException) throw e
                ErrorLogger.log(e)
                Toast.makeText(requireContext(), R.string.alert_system_busy, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun show(activity: LocationRewardPointReturnCode.Activity) {
        // A null gift list is treated as empty: no stamp is enabled and only the gift header row
        // is added.
        val gifts = activity.Gifts.orEmpty()
        // The card is rebuilt from scratch on every load, so reloading after an exchange never
        // duplicates rows.
        cardAdapter.items.clear()
        cardAdapter.items.add(
            TopTimeItem(
                getString(R.string.reward_activity_time, DateFormatter(activity.ActivityStartDateTime).toString(),
                    DateFormatter(activity.ActivityEndDateTime).toString()),
                getString(R.string.reward_exchange_time, DateFormatter(activity.ExchangeEndDateTime).toString())
            )
        )
        // Stamps run from 1 to 50 whatever the gift points are, so a gift needing more than 50
        // points has no stamp. For example, CurrentPoint 12 marks stamps 1 to 12 as reached, and a
        // gift at Point 10 enables stamp 10.
        for (number in 1..50) {
            // indexOfFirst picks the first gift with this point value, so when two gifts share it,
            // the stamp leads to the earlier one; it gives -1 when none match.
            val giftIndex = gifts.indexOfFirst { it.Point == number }
            cardAdapter.items.add(RewardPointItem(number, number <= activity.CurrentPoint, giftIndex >= 0).apply {
                // The +1 skips the RewardTopItem at position 0 of the gift list, so giftIndex 2
                // scrolls to position 3. A stamp with no gift has index -1 and so targets position
                // 0.
                clickAction = Runnable { giftList.scrollToPosition(giftIndex + 1) }
            })
        }
        // The footer carries the raw CurrentPoint, which can be above 50.
        cardAdapter.items.add(BottomTextItem(activity.CurrentPoint))
        // The whole list was replaced and no old copy is kept for a diff, so every row is redrawn.
        cardAdapter.notifyDataSetChanged()

        giftAdapter.items.clear()
        // The header row's click shows the activity Description in a dialog; its OK button has no
        // listener and only dismisses.
        giftAdapter.items.add(RewardTopItem().apply {
            clickAction = Runnable {
                AlertDialog.Builder(requireContext()).setMessage(activity.Description).setPositiveButton(android.R.string.ok, null).show()
            }
        })
        // A gift row is marked available when CurrentPoint is at least the gift's Point; for
        // example, 12 points against a 10-point gift gives true.
        gifts.forEach { gift ->
            giftAdapter.items.add(RewardGiftItem(gift.Id, gift.Title, gift.Point, gift.ImageUrl, activity.CurrentPoint >= gift.Point).apply {
                // Each action captures its own gift, so the exchange sends that gift's Id.
                exchangeAction = Runnable { exchange(gift) }
            })
        }
        giftAdapter.notifyDataSetChanged()
    }

    fun exchange(gift: LocationRewardPointReturnCode.Gift) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val reply = WebApiClient.webApiService.exchangeLocationRewardGift(AppConfig.getShopId(), AppConfig.getMemberId(), gift.Id).body()
                // A ReturnCode equal to API0001's name counts as done and shows the success text
                // with the gift title. Any other reply, or a null body, shows the reply's Message,
                // which may be null.
                val message = if (reply?.ReturnCode == ApiCode.API0001.name) getString(R.string.reward_exchange_done, gift.Title) else reply?.Message
                Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                // Reloads after any reply that arrives, accepted or not, so points and gift states
                // come from the server rather than being adjusted locally.
                onRewardUpdated()
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                ErrorLogger.log(e)
                Toast.makeText(requireContext(), R.string.alert_system_busy, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * An update is handled as a full reload: load rebuilds both lists from a fresh fetch.
     */
    override fun onRewardUpdated() = load()
}
