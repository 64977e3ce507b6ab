package app.section

import android.view.View
import androidx.viewbinding.ViewBinding

/** Binding of a titled section. */
class SectionBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root
}
