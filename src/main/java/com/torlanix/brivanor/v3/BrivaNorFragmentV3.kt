/*
 * Builds the member zone list from BrivaNorViewModelV3. onViewCreated sets up the adapter and
 * list, observes the progress, data, phantom-member, API error and LINE binding events, fetches
 * the LINE channel id and requests data. show turns each brivaNorData value into rows in a fixed
 * order: header card, points, delivery, shortcuts, menu items, display links, tier description,
 * promotions. Row taps reach BrivaNorActionHandler through cardSelector, and photo choices go
 * through onTierClick. Captured or picked photos return in onActivityResult as bytes for upload.
 */
package com.torlanix.brivanor.v3

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.brivanor.BrivaNorState
import app.brivanor.BrivaNorState.BrivaNorMenuItem
import app.brivanor.rules.BrivanorData
import app.cms.AppConfig
import app.items.CommonItem
import app.items.PromotionItem
import app.membercard.BrivaNorFragment
import app.memberitems.DeliveryStatusData
import com.torlanix.R
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import zenmetix.BrivaNorActionHandler
import zenmetix.BrivaNorItemDecoration
import zenmetix.BrivaNorMapper
import zenmetix.BrivaNorViewModelV3
import zenmetix.launchMemberBoundLineState
import java.io.ByteArrayOutputStream

/**
 * The member zone: the member card, points, orders, shortcuts and the menu, loaded by
 * [BrivaNorViewModelV3]; a row tap goes to [BrivaNorActionHandler].
 */
class BrivaNorFragmentV3 : BrivaNorFragment() {
    /**
     * Created lazily on first access through ViewModelProvider(this), so it is scoped to this
     * fragment.
     */
    val viewModel: BrivaNorViewModelV3 by lazy { ViewModelProvider(this).get(BrivaNorViewModelV3::class.java) }
    val cardSelector = BrivaNorCardSelector()
    lateinit var adapter: BrivaNorAdapter
    /**
     * Read once in onViewCreated; while it is false, show drops the e-invoice carrier menu row.
     */
    var hasEInvoiceCarrier = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_brivanor, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = BrivaNorAdapter(this)
        // Must be set before rows appear, since menu-row holders take cardSelector.callback as
        // their click listener.
        cardSelector.onCardSelected = BrivaNorActionHandler(this)
        view.findViewById<RecyclerView>(R.id.brivanor_list).apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(BrivaNorItemDecoration(context))
            adapter = this@BrivaNorFragmentV3.adapter
        }
        val progress = view.findViewById<ProgressBar>(R.id.brivanor_progress)
        viewModel.progressBarEvent.observe(viewLifecycleOwner) { progress.visibility = if (it.shouldShow) View.VISIBLE else View.GONE }
        viewModel.brivaNorData.observe(viewLifecycleOwner) { show(it) }
        viewModel.phantomMemberEvent.observe(viewLifecycleOwner) {
            AlertDialog.Builder(requireContext()).setMessage(R.string.brivanor_phantom_member).setPositiveButton(android.R.string.ok, null).show()
        }
        viewModel.apiErrorEvent.observe(viewLifecycleOwner) { error ->
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.brivanor_load_error, viewModel.displayCodeEvent.value ?: ""))
                .setPositiveButton(android.R.string.ok) { _, _ -> if (error.shouldBackToHome) activity?.finish() }
                .show()
        }
        // Any non-empty stored carrier code counts as having a carrier; a missing key reads as
        // empty, which makes the flag false.
        hasEInvoiceCarrier = viewModel.memberProfile.preferences.getString("com.login.member.einvoicecarrier", "").isNullOrEmpty().not()
        viewModel.isLineBinding.observe(viewLifecycleOwner) { offered ->
            if (offered == true && childFragmentManager.findFragmentByTag(LINE_BINDING) == null) {
                LineBindingEntryDialogFragment().show(childFragmentManager, LINE_BINDING)
            }
        }
        viewModel.fetchLineChannelId()
        reload()
    }

    fun reload() = viewModel.refreshData()

    fun reloadAfterLineBinding() {
        viewModel.launchMemberBoundLineState(true)
        reload()
    }

    /** Brings the member's profile up to date from the server, then shows it. */
    fun refreshMemberInfo() = viewModel.syncMemberItem(AppConfig.getMemberId().toLong())

    fun updateEInvoiceCarrierView() {
        // Redraws from the last loaded data without a new request; if nothing has loaded yet,
        // nothing happens.
        viewModel.brivaNorData.value?.let { show(it) }
    }

    /** The member card's photo menu. */
    fun onTierClick(item: MemberTierItem) {
        // Camera and gallery results both return under REQUEST_PHOTO; delete goes straight to the
        // view model.
        when (item) {
            DialogButtonType.Camera -> startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PHOTO)
            DialogButtonType.Gallery -> startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PHOTO)
            DialogButtonType.Delete -> viewModel.deletePhoto()
        }
    }

    @Deprecated("The photo pickers answer here.")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignores other request codes, cancelled pickers and empty results.
        if (requestCode != REQUEST_PHOTO || resultCode != Activity.RESULT_OK || data == null) return
        // The camera returns a thumbnail Bitmap in the data extra, which is compressed here to
        // JPEG at quality 90. Otherwise the gallery's content URI is read whole. If neither gives
        // bytes, nothing is uploaded.
        val bytes = (data.extras?.get("data") as? Bitmap)?.let { bitmap ->
            ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        } ?: data.data?.let { uri -> requireContext().contentResolver.openInputStream(uri)?.use { it.readBytes() } }
        bytes?.let { viewModel.uploadPhoto(it) }
    }

    private fun show(data: BrivanorData) {
        val repo = viewModel.repo
        val rows = adapter.items
        // Rows are rebuilt from scratch on every call, so the order of the adds below is the order
        // on screen.
        rows.clear()
        rows.add(headerItem(data))
        rows.add(carddata.MemberCardItem().apply {
            // Points and their dollar value come from the member info state first and fall back to
            // the total balance; for example, a null point with a balance point of 120 shows 120.
            points = data.memberInfoState.point ?: data.totalBalancePoint?.balancePoint
            pointsToDollars = data.memberInfoState.pointsToDollars ?: data.totalBalancePoint?.pointsToDollars
            stampPoints = data.memberInfoState.stampPointCount
            // The stamp part is shown whenever a stamp count exists, including a count of 0.
            hasStamp = stampPoints != null
        })
        data.shippingStatus?.data?.let { rows.add(DeliveryStatusData(it.waitForShippingCount, it.shippingCount, it.deliveryCount)) }
        rows.add(BrivaNorAdapter.ShortcutsItem)
        // Keeps only names that match a BrivaNorMenuItem exactly, in the server's order, and drops
        // unknown names. EInvoiceCarrier is kept only when hasEInvoiceCarrier is true.
        val menu = data.settingListReturnCode?.data.orEmpty().mapNotNull { name ->
            BrivaNorMenuItem.values().firstOrNull { it.name == name }
        }.filter { it != BrivaNorMenuItem.EInvoiceCarrier || hasEInvoiceCarrier }
        menu.forEach { item ->
            rows.add(BrivaNorState(item).apply {
                vipMemberData = data.vipMemberDataRoot
                crmMemberTier = data.memberTierData?.Data
            })
        }
        data.vipMemberDisplayLink?.let { link ->
            BrivaNorMapper(data, requireContext()).mapDisplayLinks(link, BrivaNorMenuItem.VipMemberDisplayLink)?.let { rows.addAll(it) }
        }
        repo.tierDescription?.data?.let { rows.add(CommonItem(it)) }
        data.promotionDiscount?.salePageList.orEmpty().forEach { rows.add(PromotionItem(it.salePageId, it.title ?: "")) }
        adapter.notifyDataSetChanged()
    }

    private fun headerItem(data: BrivanorData) = carditem.MemberCardItem().apply {
        // Each display setting is on only when a shown entry of that type exists; for example,
        // shown types of just MemberPhoto turn on only the photo.
        val shows = viewModel.repo.vipMemberDisplays.filter { it.isShow }.map { it.type }
        displaySettings = carditem.MemberCardItem.DisplaySettings().apply {
            isShowMemberPhoto = "MemberPhoto" in shows
            isShowSmallMemberCard = "SmallMemberCard" in shows
            IsShowTotalTradesSum = "TotalTradesSum" in shows
            IsShowTierTradesSum = "TierTradesSum" in shows
        }
        memberPhotoUrl = data.memberInfoState.name ?: ""
        vipMemberData = data.vipMemberDataRoot?.datum
        consumeInfo = vipMemberData?.tradesInfo?.let { trades ->
            carditem.MemberCardItem.ConsumeInfo().apply {
                locationTradesSum = trades.locationTradesSum
                mobileTradesSum = trades.mobileTradesSum
                lastTradesDataUpdatedDateTime = trades.lastTradesDataUpdatedDateTime
            }
        }
        // CRM mode is on exactly when tier data exists, and the tier block is built from that same
        // data.
        isUseCrm = data.memberTierData?.Data != null
        memberTier = data.memberTierData?.Data?.let { tier ->
            carditem.MemberCardItem.Tier().apply {
                MemberCardName = tier.Name
                EndDateTime = tier.EndDateTime
            }
        }
        memberCardImageUrl = data.memberInfoState.card?.imageUrl ?: ""
        shopMemberCard = carditem.MemberCardItem.ShopMemberCard().apply { barcodeValue = data.shopMemberCard?.Data?.BarcodeValue }
    }

    companion object {
        const val REQUEST_PHOTO = 4101
        const val LINE_BINDING = "LineBindingEntryDialogFragment"
    }
}
