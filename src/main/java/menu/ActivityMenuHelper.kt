package menu

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity

/** The action bar of a content screen: its up button closes the screen. */
class ActivityMenuHelper(private val activity: AppCompatActivity) {
    init {
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return false
        activity.finish()
        return true
    }
}
