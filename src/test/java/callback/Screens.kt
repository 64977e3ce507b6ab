package callback

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.MainActivity
import navigation.FragmentHostActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Opening pages the way the app does, and waiting on the main looper for their answers. */
object Screens {
    fun main(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).get()

    /** Opens an app link through the app's deep-link handling and gives the screen it opened. */
    fun openLink(link: String): FragmentHostActivity {
        val main = main()
        check(app.main.IntentTargetHandler(main).handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))))
        return opened(main)
    }

    /** The screen [main] started last. */
    fun opened(main: MainActivity): FragmentHostActivity =
        Robolectric.buildActivity(FragmentHostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun <T> await(value: () -> T?): T {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }
}
