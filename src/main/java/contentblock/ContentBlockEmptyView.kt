package contentblock

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The placeholder shown where a content block has nothing to list. */
open class ContentBlockEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
