package app.membercard

import android.content.Context
import androidx.fragment.app.Fragment
import app.main.AppContextHolder

/** The member zone screen's base: its shortcut actions always get a context (the app's while detached). */
abstract class BrivaNorFragment : Fragment() {
    override fun getContext(): Context = super.getContext() ?: AppContextHolder.context
}
