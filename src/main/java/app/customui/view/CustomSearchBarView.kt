/*
 * Section view for the search bar that inflates its layout into itself once, in init. Its setup
 * accepts any section wrapper but changes nothing, so what the bar shows comes only from the
 * layout.
 */
package app.customui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.main.LayoutIds
import com.torlanix.data.model.customui.screen.page.section.CustomUISearchBarData
import com.torlanix.data.model.customui.screen.page.section.CustomUISectionWrapper
import app.customview.SectionView

class CustomSearchBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), SectionView {

    init {
        LayoutInflater.from(context)
            .inflate(
                LayoutIds.custom_ui_search_bar_view,
                this,
                true
            )
    }

    /**
     * Wrappers of other section types are accepted and ignored just the same.
     */
    override fun setup(sectionWrapper: CustomUISectionWrapper<*>) {
        if (sectionWrapper is CustomUISearchBarData) {
            // the search bar needs no data-driven setup
        }
    }
}
