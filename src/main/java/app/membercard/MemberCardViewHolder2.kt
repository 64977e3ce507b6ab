/*
 * Binds one member-card row: the photo/edit area, the small card image with its settings entry,
 * the greeting, trade sums with expiry dates, and, for CRM members, an upgrade progress bar and a
 * hint about how far the member is from the next tier. bind3 reads everything from a
 * MemberCardItem and its display settings, and treats a null settings flag as off. Rows are
 * recycled, so most branches set both the shown and the hidden state of the views they own.
 * Amounts pass through formatPrice, which throws until PriceFormatHelper is initialised.
 * buildHighlightedText colours those amounts before SpanUtils.format places them into the hint
 * strings.
 */
package app.membercard

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import carditem.MemberCardItem
import app.clicks.ClickDispatcher
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.VipMemberData
import com.torlanix.brivanor.ChannelType
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.brivanor.v2.level.LevelConditionType
import com.torlanix.brivanor.v2.level.LevelUpgradeType
import com.torlanix.brivanor.v3.MemberTierItem
import app.cms.AppConfig
import app.cms.MemberCardLevelType
import currency.ImageCache
import app.databinding.MemberCardBinding
import app.extensions.DateFormatter
import app.extensions.DateTimeUtils
import app.brivanor.rules.MemberLevelRules
import app.brivanor.MemberListItem
import app.brivanor.consume.MemberNameFormatter
import price.FormattedPrice
import price.PriceFormat
import price.PriceFormatHelper
import app.main.ColorRes
import app.main.DrawableRes2
import app.main.StringRes2
import app.main.ViewIds
import spans.SpanUtils
import theme.ThemeManager
import unnamed.ViewClickHandler
import app.image.ImageLoader
import text.StringUtils
import zenmetix.BaseViewHolder
import java.math.BigDecimal
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the view binding and context for one list row and fills them from a MemberCardItem on each
 * bind.
 */
class MemberCardViewHolder2(itemView: View) : BaseViewHolder(itemView) {
    /**
     * Stays null until the owner assigns a callback.
     */
    var onTierClickListener: ((MemberTierItem) -> Unit)? = null

    /**
     * Bound once per holder, so each bind reuses the same view references.
     */
    val binding = MemberCardBinding.bind(itemView)

    val context: Context = itemView.context

    /**
     * Fills the row in five parts: the photo area, the small card, the greeting and update date,
     * expiry text, then either the CRM trade, progress and hint views or the non-CRM shop name and
     * channel total.
     */
    override fun bind3(item: MemberListItem, position: Int) {
        // Any other item type returns at once and leaves the views as the previous bind set them.
        if (item !is MemberCardItem) return
        val vipMember = item.displaySettings;

        if (vipMember?.isShowMemberPhoto ?: false) {
            val drawable = ContextCompat.getDrawable(context, DrawableRes2.bg_member_photo_edit_bg)
            if(drawable is LayerDrawable){
                // The bg_inner layer must exist and be a GradientDrawable, because the unchecked
                // cast throws otherwise.
                val gradientDrawable = drawable.findDrawableByLayerId(ViewIds.bg_inner) as GradientDrawable
                gradientDrawable.setColor(ThemeManager.getInstance().getThemeColor())
                // Only the inner gradient layer becomes the background, not the whole layer list.
                binding.memberCardBackgroundImagebg2.background = gradientDrawable
            }
            binding.memberCardBackgroundImagebg2.visibility = View.VISIBLE

            // Set edit button click listener
            binding.memberCardEditButton.apply {
                visibility = View.VISIBLE
                // The dispatcher receives the photo URL, which is empty in the placeholder case
                // below.
                setOnClickListener(ClickDispatcher(this@MemberCardViewHolder2,item.memberPhotoUrl))
                // Setting the long-click listener to null for non-employees stops a recycled row
                // from keeping the listener of a previous employee item.
                if (item.member.isEmployee )  {
                    setOnLongClickListener(EmployeeReferralLongClickListener(this@MemberCardViewHolder2,item))
                } else {
                    setOnLongClickListener(null)
                }
            }


            // With no photo, the image view becomes a dimmed theme-colour square, and the name's
            // initial or an edit icon is drawn over it.
            if (item.memberPhotoUrl.isEmpty()){
                binding.memberCardEditImage.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(null)
                    setBackgroundColor(ThemeManager.getInstance().getThemeColor())
                    alpha = 0.32f
                }

                val memberCardInfo = item.vipMemberData
                val name = memberCardInfo?.vipMemberInfo?.fullName ?: ""
                if (name.isEmpty()) {
                    binding.memberCardEditTextProfileName.visibility = View.GONE
                    binding.memberCardEditIcon.visibility = View.VISIBLE
                } else {
                    binding.memberCardEditTextProfileName.apply {
                        visibility = View.VISIBLE
                        // Only the first character is shown, so a name starting with K shows K.
                        text = name.first().toString()
                    }
                    binding.memberCardEditIcon.visibility = View.GONE
                }

            }else {
                // The placeholder branch may have cleared the drawable and tinted this view, so
                // the loaded photo replaces that state.
                ImageLoader.with(context)
                    .load(item.memberPhotoUrl, binding.memberCardEditImage)
                // Restores full opacity and no background, since the placeholder branch dims and tints this same view.
                binding.memberCardEditImage.alpha = 1f
                binding.memberCardEditImage.background = null
                binding.memberCardEditImage.visibility = View.VISIBLE
                binding.memberCardEditTextProfileName.visibility = View.GONE
                binding.memberCardEditIcon.visibility = View.GONE
            }


        } else {
            // With photos turned off, all five photo-area views are hidden, which undoes any
            // earlier bind.
            binding.memberCardEditImage.visibility = View.GONE
            binding.memberCardEditTextProfileName.visibility = View.GONE
            binding.memberCardBackgroundImagebg2.visibility = View.GONE
            binding.memberCardEditIcon.visibility = View.GONE
            binding.memberCardEditButton.visibility = View.GONE
        }

        // The small card section uses the decorate colour as its background, while the photo area
        // uses the theme colour.
        if (vipMember?.isShowSmallMemberCard ?: false) {
            binding.memberCardBackground.apply {
                visibility = View.VISIBLE
                setBackgroundColor(ThemeManager.getInstance().getDecorateColor())
            }
            binding.memberCardTitle.visibility = View.VISIBLE
            // CRM members get the remote card image with the default drawable passed as a
            // fallback, and other members always get the default drawable.
            if (item.isUseCrm) {
                ImageLoader.with(context)
                    .loadWithCallback(
                        item.memberCardImageUrl,
                        binding.memberCardImage,
                        DrawableRes2.default_member_card,
                        DefaultCardImageCallback(this)
                    )
            } else {
                binding.memberCardImage.setImageDrawable(ContextCompat.getDrawable(context, DrawableRes2.default_member_card))
            }

            // The barcode counts only if a shop card exists, barcodes are enabled, the barcode
            // value is non-empty and the config allows display; without a shop card the result is
            // false.
            val shouldUncover = item.shopMemberCard?.let {
                AppConfig.barcodeEnabled &&
                        !StringUtils.isEmpty(it.barcodeValue) &&
                        AppConfig.instance.isBarcodeDisplayable()
            } ?: false

            // The Tw country code offers the settings entry through showCardSetting even when no
            // barcode can be shown.
            val canShowSettings = shouldUncover || (
                    MemberCardLevelType.from(AppConfig.instance.getCountryCode()) == MemberCardLevelType.Tw &&
                            item.showCardSetting
                    )

            if (canShowSettings) {
                binding.memberCardSettingBtn.visibility = View.VISIBLE
                // The title is clickable only while the settings button is visible, and the else
                // branch clears the listener again for recycled rows.
                binding.memberCardTitle.setOnClickListener(ViewClickHandler(this))
            } else {
                binding.memberCardTitle.setOnClickListener(null)
                binding.memberCardSettingBtn.visibility = View.GONE
            }
        } else {
            binding.memberCardBackground.visibility = View.GONE
            binding.memberCardTitle.visibility = View.GONE
        }

        // Comparing with true makes a missing settings object or flag count as false.
        val memberDisplaySettingData = vipMember?.IsShowTotalTradesSum == true
        val tierTradeSumDisplaySettingData = vipMember?.IsShowTierTradesSum == true

        // Hello member
        val memberCardInfo = item.vipMemberData
        // isNullOrEmpty covers both a missing name and an empty one, so either case gets the
        // welcome text.
        val isHasName = !memberCardInfo?.vipMemberInfo?.fullName.isNullOrEmpty()

        if (isHasName) {
            // Any masking of the name depends on the IsInfoSecurityEnable flag passed to
            // MemberNameFormatter, and that flag defaults to false.
            val isInfoSecurityEnable = item.displaySettings?.IsInfoSecurityEnable ?: false
            val fullName = item.vipMemberData?.vipMemberInfo?.fullName
            binding.memberCardHelloTxt.text =
                MemberNameFormatter.format(isInfoSecurityEnable, fullName)
        } else {
            binding.memberCardHelloTxt.text =
                context.getString(StringRes2.brivanor_hello_welcom)
        }

        // When the consume info or its date is missing, the string is filled with an empty value
        // instead of null.
        binding.memberCardTradesContentDate.text = context.getString(
            StringRes2.member_zone_accumulative_consumption_update_date,
            item.consumeInfo?.lastTradesDataUpdatedDateTime ?: ""
        )

        // The tier data supplies the trade-sum end date, the card end date, the daily trade sum
        // and the card name used below.
        val vipMemberData = item.memberTier

        // Member card due trades time
        val dueTradesDateTime: TorlanixDate? = vipMemberData?.TradesSumEndDateTime
        var formatDueTradesDate = dueTradesDateTime?.let {
            DateFormatter(it).toString()
        }

        // One fixed far-future end date is replaced with the infinity text instead of being shown
        // as a date.
        if (formatDueTradesDate == "9999/12/31") {
            formatDueTradesDate =
                context.getString(StringRes2.member_zone_member_level_infinity)
        }

        // Member card due time
        val dueDateTime: TorlanixDate? = vipMemberData?.EndDateTime
        var formatDueDate: String? = ""
        if (dueDateTime != null) {
            // The zone ID is "GMT" followed by the date's timezone value, so a value of +8 gives
            // GMT+8. TimeZone.getTimeZone falls back to GMT for an ID it cannot parse.
            formatDueDate = DateTimeUtils.format(
                dueDateTime.getTimeLong(),
                DateTimeUtils.defaultPattern(),
                TimeZone.getTimeZone("GMT" + dueDateTime.getTimezone())
            )
        }

        // Show trades value
        val tradesValue = vipMemberData?.DailySummary?.TradesSum ?: BigDecimal.ZERO
        // A missing store or mobile sum counts as zero: 300 and null give 300, null and 200 give 200.
        val tradesForChannel = item.consumeInfo?.let { consumeInfo ->
            (consumeInfo.locationTradesSum ?: BigDecimal.ZERO).add(
                consumeInfo.mobileTradesSum ?: BigDecimal.ZERO
            )
        } ?: BigDecimal.ZERO

        // The trades area is made visible and clickable here, and the branches below may hide it
        // or drop its listener again.
        binding.memberCardTradesPart.setOnClickListener(ClickDispatcher(this,item))
        binding.memberCardTradesPart.visibility = View.VISIBLE

        if (item.isUseCrm) {
            binding.memberCardDueTxt.text = vipMemberData?.MemberCardName

            // An infinite level shows the infinity text even when an end date exists. The expiry
            // date appears only when there is no infinite level and a due date is present.
            val isMissingInfinity = MemberLevelRules.isInfiniteLevel(item.memberTier, item.currentMemberCard)
            val dueText = if (isMissingInfinity) {
                context.getString(StringRes2.member_zone_member_level_infinity)
            } else if(dueDateTime!=null && formatDueDate != null) {
                context.getString(
                    StringRes2.member_zone_member_level_expired_date,
                    formatDueDate
                )
            }else{
                null
            }
            // When dueText is null, the expiry text is cleared.
            binding.memberCardDueTimeTxt.visibility = View.VISIBLE
            if(dueText != null)
                binding.memberCardDueTimeTxt.text =    dueText
            else
                binding.memberCardDueTimeTxt.text = ""

            // The tier sum takes priority over the overall total. When both settings are on, the
            // location part is also shown, and when only the tier setting is on, the trades area
            // stops reacting to clicks.
            if (tierTradeSumDisplaySettingData) {

                binding.memberCardTradesTotalPart.text = context.getString(
                    StringRes2.brivanor_trades_sum_with_name,
                    vipMemberData?.MemberCardName ?: ""
                )
                binding.tradesTotal.text = formatPrice(tradesValue)

                if (!memberDisplaySettingData) {
                    binding.memberCardTradesLocPart.visibility = View.GONE
                    binding.memberCardTradesPart.setOnClickListener(null)
                } else {
                    binding.memberCardTradesLocPart.visibility = View.VISIBLE
                }
                binding.memberCardTradesDueDatePart.visibility = View.VISIBLE
                binding.memberCardTradesDivider.visibility = View.VISIBLE

                // The validity period uses the trade-sum end date, and it is empty when the tier
                // has none.
                binding.memberCardTradesDueDatePart.text = context.getString(
                    StringRes2.member_zone_member_level_valid_period,
                    formatDueTradesDate ?: ""
                )

            } else {

                // Without the tier setting, the channel total is shown without a date or divider.
                // With neither setting, the whole trades area is hidden.
                if (memberDisplaySettingData) {

                    binding.memberCardTradesTotalPart.text =
                        context.getString(StringRes2.member_zone_accumulative_consumption)
                    binding.tradesTotal.text = formatPrice(tradesForChannel)

                    binding.memberCardTradesDueDatePart.visibility = View.GONE
                    binding.memberCardTradesDivider.visibility = View.GONE
                } else {
                    binding.memberCardTradesPart.visibility = View.GONE
                }

            }

            // A missing level counts as 0, so any list level above 0 becomes a candidate.
            val currentLevel = item.memberTier?.MemberCardLevel?:0

            // firstOrNull takes the first match in list order, so this is the next visible level
            // only if MemberCardList is sorted by ascending Level.
            val currentTier =
                item.currentMemberCard?.MemberCardList?.firstOrNull { level -> level.Level > currentLevel && level.isHiddenLevel != true  }

            val consumeValueCondition =
                currentTier?.UpgradeConditionList?.find { condition -> condition.Type == LevelConditionType.TradesSum.name }

            // This search also accepts hidden levels. With levels 1, 2 (hidden) and 3 at current
            // level 1, this gives 2 and currentTier gives 3, so isDirectNext is false.
            val nextNotHiddenLevel =
                item.currentMemberCard?.MemberCardList?.firstOrNull { level -> level.Level > currentLevel }

            val isDirectNext =
                nextNotHiddenLevel != null && currentTier != null && nextNotHiddenLevel.Level == currentTier.Level

            // Tier-by-tier upgrades show the bar only when the next visible level directly follows
            // the current one, while direct upgrades always show it.
            if (consumeValueCondition != null) {
                if (consumeValueCondition.UpgradeType == LevelUpgradeType.TierByTier.toString()) {

                    if (isDirectNext) {
                        binding.memberCardMemberLevelUpgradeProgress.apply {
                            visibility = View.VISIBLE
                            // toInt drops decimals, so a condition of 5000 and trades of 1200.75
                            // give max 5000 and progress 1200. ProgressBar clamps progress above
                            // max to max.
                            max = consumeValueCondition.Value.toInt()
                            progress = tradesValue.toInt()
                            progressTintList = ColorStateList.valueOf(ThemeManager.getInstance().getThemeColor())

                            // A fresh drawable is loaded, and its second layer (index 1) is tinted
                            // before it becomes the progress drawable, so the layer list needs at
                            // least two layers.
                            ContextCompat
                                .getDrawable(
                                    context,
                                    DrawableRes2.bg_member_zone_accumulative_consumption_process_progressbar
                                )?.apply {
                                    if (this is LayerDrawable) {
                                        this.getDrawable(1).setTint(
                                            ThemeManager.getInstance().getThemeColor()
                                        )
                                    }
                                }?.let {
                                    progressDrawable = it
                                }

                        }
                    }
                }else if (consumeValueCondition.UpgradeType == LevelUpgradeType.DirectUpgrade.toString()){
                    binding.memberCardMemberLevelUpgradeProgress.apply {
                        visibility = View.VISIBLE
                        max = consumeValueCondition.Value.toInt()
                        progress = tradesValue.toInt()
                        progressTintList = ColorStateList.valueOf(ThemeManager.getInstance().getThemeColor())

                        ContextCompat
                            .getDrawable(
                                context,
                                DrawableRes2.bg_member_zone_accumulative_consumption_process_progressbar
                            )?.apply {
                                if (this is LayerDrawable) {
                                    this.getDrawable(1).setTint(
                                        ThemeManager.getInstance().getThemeColor()
                                    )
                                }
                            }?.let {
                                progressDrawable = it
                            }
                    }
                }
            } else if (item.currentMemberCard?.MemberCardList != null) {
                binding.memberCardMemberLevelUpgradeProgress.visibility = View.GONE
            }

            // The hint needs both the member's level and the level list, and otherwise the text is
            // hidden.
            if (item.memberTier?.MemberCardLevel != null && item.currentMemberCard?.MemberCardList != null) {
                val levels = item.currentMemberCard?.MemberCardList ?: emptyList()
                val consumeValue =
                    levels.firstOrNull { level -> level.Level > (item.memberTier?.MemberCardLevel ?: -1) && level.isHiddenLevel != true }

                val upgradeList = consumeValue?.UpgradeConditionList ?: emptyList()

                val consumeValueCondition =
                    upgradeList.firstOrNull { condition -> condition.Type == LevelConditionType.TradesSum.name }

                val oneDayConsumeValueCondition =
                    upgradeList.firstOrNull { condition -> condition.Type == LevelConditionType.OneDayTradesSum.name }

                val consumeValue1 = consumeValueCondition?.Value ?: BigDecimal.ZERO

                // Negative gaps are clamped to zero: a condition of 5000 with trades of 1200 gives
                // 3800, and trades of 6000 give 0.
                val tradesSumGap = consumeValue1.subtract(tradesValue).let { gap ->
                    if (gap < BigDecimal.ZERO) BigDecimal.ZERO else gap
                }

                // Despite its name, this is the entry for the member's current level. Its first
                // trade-sum renew condition minus the trades gives amountNeeded, so 3000 and 1000
                // give 2000.
                val nextTier = levels.firstOrNull { level -> level.Level == item.memberTier?.MemberCardLevel }
                val renewConditions = nextTier?.RenewConditionList
                    ?.filter { condition -> condition.Type == LevelConditionType.TradesSum.name }
                    ?: emptyList()

                val amountNeeded =
                    (renewConditions.firstOrNull()?.Value ?: BigDecimal.ZERO).subtract(tradesValue).let { gap ->
                        if (gap < BigDecimal.ZERO) BigDecimal.ZERO else gap
                    }

                // The list's last entry is taken as the top level, following the same ordering
                // assumption as above.
                val lastOneLevel = levels.lastOrNull()

                val userLevel = item.memberTier?.MemberCardName ?: ""
                val levelByLevelText = consumeValue?.Name ?: ""

                val isSingleTier = levels.size == 1
                val isPeakHidden =
                    lastOneLevel != null && item.memberTier?.MemberCardLevel == lastOneLevel.Level &&
                            lastOneLevel.isHiddenLevel == true
                // This is true at the top level when its renew list is empty or missing, including
                // when no entry matches the current level.
                val isPeakRenew =
                    lastOneLevel != null && item.memberTier?.MemberCardLevel == lastOneLevel.Level &&
                            (nextTier?.RenewConditionList?.isEmpty() ?: true)

                // isPeak means there is no level above at all. When isPeak is false but
                // consumeValue is null, only hidden levels lie above, and that is the isHidden
                // case.
                val isPeak =
                    consumeValue == null && !levels.any { level -> level.Level > (item.memberTier?.MemberCardLevel ?: -1) }

                val isHidden = consumeValue == null

                val dailyAmount = oneDayConsumeValueCondition?.Value ?: BigDecimal.ZERO

                // The first matching case wins. A single level, a hidden top level or a top level
                // without renew conditions shows no hint, and the top level otherwise shows the
                // renewal gap.
                val promoHint: CharSequence = when {
                    isSingleTier || isPeakHidden || isPeakRenew -> ""
                    isPeak -> {
                        // highlight renewal gap
                        SpanUtils.format(
                            context.getString(StringRes2.member_zone_consumption_renewal),
                            buildHighlightedText(formatPrice(amountNeeded)),
                            userLevel
                        )
                    }
                    isHidden -> ""
                    else -> {
                        // When both condition types exist, the hint offers either the total gap or
                        // the daily amount for reaching levelByLevelText. When only one exists,
                        // only that amount is shown.
                        val hasTotal = upgradeList.any { condition -> condition.Type == LevelConditionType.TradesSum.name }
                        val hasDaily = upgradeList.any { condition -> condition.Type == LevelConditionType.OneDayTradesSum.name }
                        if (hasTotal && hasDaily) {
                            // highlight both gaps
                            SpanUtils.format(
                                context.getString(StringRes2.member_zone_consumption_or_daily_consumption_upgrade),
                                buildHighlightedText(formatPrice(tradesSumGap)),
                                buildHighlightedText(formatPrice(dailyAmount)),
                                levelByLevelText
                            )
                        } else if (hasTotal) {
                            // highlight gap only
                            SpanUtils.format(
                                context.getString(StringRes2.member_zone_consumption_upgrade),
                                buildHighlightedText(formatPrice(tradesSumGap)),
                                levelByLevelText
                            )
                        } else if (hasDaily) {
                            // highlight daily amount only
                            SpanUtils.format(
                                context.getString(StringRes2.member_zone_daily_consumption_upgrade),
                                buildHighlightedText(formatPrice(dailyAmount)),
                                levelByLevelText
                            )
                        } else ""
                    }
                }

                // An empty hint hides the view, so no blank line is left in the card.
                if (promoHint.isEmpty()) {
                    binding.memberCardInfoTxt.visibility = View.GONE
                } else {
                    binding.memberCardInfoTxt.visibility = View.VISIBLE
                    binding.memberCardInfoTxt.text = promoHint
                }

            } else {
                binding.memberCardInfoTxt.visibility = View.GONE
            }
        } else {

            // Non-CRM rows show the shop name read from shared preferences, and an empty name is
            // used when the key is absent.
            val bindName  = context.getString(StringRes2.membercard_card_name_non_crm,context.getSharedPreferences("com.torlanix.ShopInfo",Context.MODE_PRIVATE).getString("com.torlanix.shopinfo.key",""))

            binding.memberCardDueTxt.text = bindName

            // The expiry text, progress bar and hint only apply to CRM members, so they are hidden
            // here.
            binding.memberCardDueTimeTxt.visibility = View.GONE
            binding.memberCardMemberLevelUpgradeProgress.visibility = View.GONE
            binding.memberCardInfoTxt.visibility = View.GONE

            // Only the combined store and mobile total can be shown here, because non-CRM rows
            // have no tier sum.
            if (memberDisplaySettingData) {

                binding.memberCardTradesTotalPart.text =
                    context.getString(StringRes2.member_zone_accumulative_consumption)
                binding.tradesTotal.text = formatPrice(tradesForChannel)
                binding.memberCardTradesDueDatePart.visibility = View.GONE
                binding.memberCardTradesDivider.visibility = View.GONE

            } else {
                binding.memberCardTradesPart.visibility = View.GONE
            }

        }
    }




    /**
     * Converts each channel of the member into a MemberConsumeInfo. A channel whose lowercased
     * type equals the LOCATION name becomes LOCATION, and every other type becomes OTHER. A null
     * member or channel list gives an empty list.
     */
    fun buildConsumeInfoList(vipMember: VipMemberData?): List<MemberConsumeInfo> {
        return ArrayList<MemberConsumeInfo>()
            .apply {
                vipMember?.getVipMemberChannelList()?.forEach { list ->
                    this.add(MemberConsumeInfo().apply {
                        this.channelName = list.channelName
                        this.consumeValue = list.channelValue
                        this.channelType = if (ChannelType.LOCATION.getName() == list.channelType.lowercase(Locale.getDefault())) {
                            ChannelType.LOCATION.getName()
                        } else {
                            ChannelType.OTHER.getName()
                        }
                    })
                }
            }
    }

    /**
     * Returns the text wrapped in a foreground colour span. The colour comes from the theme
     * manager, which receives the regular red resource colour as its argument.
     */
    fun buildHighlightedText(text: String): CharSequence {
        val spanBuilder = SpannableStringBuilder()
        val style = ThemeManager.getInstance().getHighlightColor(
            context.getColor(ColorRes.cms_color_regularRed)
        )
        SpanUtils.appendSpan(spanBuilder, text, ForegroundColorSpan(style))
        return spanBuilder
    }

    /**
     * Formats an amount with the current currency, and a null amount is formatted as zero. It
     * throws IllegalStateException when PriceFormatHelper has not been initialised, so init must
     * run before any bind.
     */
    fun formatPrice(amount: BigDecimal?): String {
        val formatter = PriceFormatHelper.instance ?: throw IllegalStateException(
            "PriceFormatHelper is not init yet. Please invoke PriceFormatHelper.init()"
        )
        val format = ImageCache.toCurrencyFormat(formatter.currencyProvider.getCurrency())
        val priceFormat = PriceFormat(format)
        return FormattedPrice(priceFormat, amount ?: BigDecimal.ZERO, BigDecimal.ONE).apply { this.isFormatted = true }.toString()
    }

}
