/*
 * Shows tags as Material chips in one of three places: a single scrolling line, a wrapped
 * multi-line group, or a "looking at" group. setTags and setLookingTags choose the place and set
 * its visibility. Both then fill a group through fill, which replaces its chips and gives each
 * chip a click listener carrying its tag.
 */
package com.torlanix.category.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import app.main.LayoutIds
import category.productui.SmartTagChipClickListener
import category.productui.SmartTagChipGroupFinder
import category.productui.SmartTagLookingChipGroupFinder
import category.productui.SmartTagMultiLineChipGroupFinder
import category.productui.SmartTagScrollViewFinder
import category.productui.SmartTagUrLookingGroupFinder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/** A sale page's smart tags as chips; a tap opens the tag's sale-page list. */
class SmartTagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(ContextThemeWrapper(context, com.google.android.material.R.style.Theme_MaterialComponents_Light), attrs) {
    /**
     * Inflated with getContext(), the MaterialComponents-themed wrapper rather than the
     * constructor's context, because Chip needs that theme.
     */
    val contentView: View = LayoutInflater.from(getContext()).inflate(LayoutIds.smart_tag_view, this, true)
    var screenName: String? = null
    var itemId: String? = null
    /**
     * Read-only views of screenName and itemId.
     */
    val analyticsScreen: String? get() = screenName
    val analyticsSource: String? get() = itemId
    private val chipGroup by lazy(SmartTagChipGroupFinder(this))
    private val multiLineChipGroup by lazy(SmartTagMultiLineChipGroupFinder(this))
    private val scrollView by lazy(SmartTagScrollViewFinder(this))
    private val lookingGroup by lazy(SmartTagUrLookingGroupFinder(this))
    private val lookingChipGroup by lazy(SmartTagLookingChipGroupFinder(this))

    /** Shows [tags] in one scrolling line, or wrapped over lines with [multiLine]. */
    fun setTags(tags: List<String>?, multiLine: Boolean) {
        val list = tags.orEmpty()
        // With no tags, the whole view is gone.
        visibility = if (list.isEmpty()) GONE else VISIBLE
        scrollView?.visibility = if (multiLine) GONE else VISIBLE
        multiLineChipGroup?.visibility = if (multiLine) VISIBLE else GONE
        fill(if (multiLine) multiLineChipGroup else chipGroup, list)
    }

    /** Shows the tags the list is filtered by under "you are looking at". */
    fun setLookingTags(tags: List<String>?) {
        val list = tags.orEmpty()
        // Only the looking group hides when the list is empty; the rest of the view keeps its
        // visibility.
        lookingGroup?.visibility = if (list.isEmpty()) GONE else VISIBLE
        fill(lookingChipGroup, list)
    }

    private fun fill(group: ChipGroup?, tags: List<String>) {
        // A group that was not found is skipped.
        group ?: return
        // Clearing first makes each call replace the chips instead of adding to them.
        group.removeAllViews()
        tags.forEach { tag ->
            val chip = Chip(context).apply { text = tag }
            // The listener gets the chip, its tag, this view and a one-tag list.
            chip.setOnClickListener(SmartTagChipClickListener(chip, tag, this, listOf(tag)))
            group.addView(chip)
        }
    }
}
