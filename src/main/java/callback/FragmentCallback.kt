package callback

import androidx.fragment.app.Fragment

/** A row's select listener that stands for the fragment hosting the rows. */
class FragmentCallback(val fragment: Fragment)
