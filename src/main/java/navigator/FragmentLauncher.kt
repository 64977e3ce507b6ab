/*
 * Starts a shared host activity that recreates a fragment from its class name. The arguments and
 * title travel through three intent extras. create returns a launcher, callers set arguments and
 * title before start, and the host reads the same extras back in onCreate.
 */
package navigator

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Opens a fragment on a screen of its own, with the given arguments. */
class FragmentLauncher private constructor(private val fragment: Class<out Fragment>) {
    @JvmField
    var arguments: Bundle? = null

    var title: String? = null

    fun start(context: Context) {
        val intent = Intent(context, HostActivity::class.java)
            .putExtra(EXTRA_FRAGMENT, fragment.name)
            .putExtra(EXTRA_ARGUMENTS, arguments)
            .putExtra(EXTRA_TITLE, title)
        // Starting an activity from a non-activity context such as the application needs a new
        // task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The screen that shows the launched fragment. */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Without a title extra, the activity keeps its own default title.
            title = intent.getStringExtra(EXTRA_TITLE) ?: title
            // On recreation the fragment manager restores the fragment itself; adding it again
            // would stack a second copy.
            if (savedInstanceState == null) {
                // The factory instantiates the fragment by class name through its no-argument
                // constructor. An intent lacking the class extra throws here.
                val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, intent.getStringExtra(EXTRA_FRAGMENT)!!)
                fragment.arguments = intent.getBundleExtra(EXTRA_ARGUMENTS)
                // The fragment fills the activity's content view, replacing whatever was already
                // there.
                supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
            }
        }
    }

    companion object {
        private const val EXTRA_FRAGMENT = "navigator.fragment"
        private const val EXTRA_ARGUMENTS = "navigator.arguments"
        private const val EXTRA_TITLE = "navigator.title"

        @JvmStatic
        fun create(fragment: Class<out Fragment>) = FragmentLauncher(fragment)
    }
}
