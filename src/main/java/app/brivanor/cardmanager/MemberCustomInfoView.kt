/*
 * Custom view that inflates a member info layout as its child and shows a title and a value, with
 * an option to apply a fixed top margin.
 */
package app.brivanor.cardmanager

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.ItemMemberCustomInfoBinding
import app.main.LayoutIds
import app.main.ViewIds
import app.util.DimensionUtils
import app.utils.layoutInflater

class MemberCustomInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ItemMemberCustomInfoBinding

    init {
        // Inflating with attachToRoot false and then calling addView makes the inflated layout
        // this view's single child, which the binding then uses as its root.
        val view = context.layoutInflater.inflate(LayoutIds.member_custom_info_view, this, false).also {
            addView(it)
        }
        // The id of the first missing child view is reported
        var id = ViewIds.title
        binding = run bind@{
            val title = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            id = ViewIds.value
            val value = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind null
            ItemMemberCustomInfoBinding(view as ConstraintLayout, title, value)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Replaces the whole layoutParams with MATCH_PARENT by WRAP_CONTENT plus a 6 dp top margin,
     * converted with the current display metrics; any params set earlier are lost.
     */
    fun applyTopMargin() {
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
        ).apply {
            topMargin = DimensionUtils.dpToPx(6, getContext().resources.displayMetrics)
        }
        layoutParams = params
    }

    /**
     * Writes both texts directly; an empty string clears that field.
     */
    fun setInfo(title: String, value: String) {
        binding.title.text = title
        binding.value.text = value
    }
}
