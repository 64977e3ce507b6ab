/*
 * On a chip tap, logs an analytics event with the keyword and the tag view's screen and source,
 * then opens TagCategoryFragment with the tags as a string array argument.
 */
package category.productui

import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import app.main.StringRes
import com.google.android.material.chip.Chip
import com.torlanix.category.tagcategory.TagCategoryFragment
import com.torlanix.category.ui.SmartTagView
import navigation.FragmentRoute
import java.util.regex.Pattern

class SmartTagChipClickListener(
    val chip: Chip,
    val keyword: String?,
    val tagView: SmartTagView,
    val tags: List<String>?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // whitespace is stripped from the keyword before it is tracked
        val trackingKeyword =
            keyword?.let { Pattern.compile("\\s").matcher(it).replaceAll("") }
        // For example a keyword of "a b" is tracked as "ab"; a null keyword is passed on as null.
        AnalyticsTracker.getInstance().trackEvent(
            chip.context.getString(StringRes.fa_tag_module),
            null,
            trackingKeyword,
            tagView.analyticsScreen,
            tagView.analyticsSource,
            null
        )
        // tags must be non-null; a null list throws here, after the event is already tracked and
        // before navigation.
        val tagArray = tags!!.toTypedArray()
        val bundle = Bundle().apply {
            putStringArray(
                "com.torlanix.extra.tagCategoryKey",
                tagArray
            )
        }
        // The route opens with the chip's context.
        val route = FragmentRoute.forClass(TagCategoryFragment::class.java)
        route.arguments = bundle
        route.open(chip.context)
    }
}
