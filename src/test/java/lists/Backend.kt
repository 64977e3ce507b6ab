package lists

import android.os.Looper
import app.api.ApiServiceHolder
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

/** The stand-in backend for one test, and waiting on the main looper for the app's answers. */
class Backend {
    val server = StandInServer()
    val port = server.start(0)

    init {
        System.setProperty("torlanix.api.url", "http://localhost:$port/")
        ApiServiceHolder.init("http://localhost:$port/")
    }

    fun stop() = server.stop()

    companion object {
        /** Opens a page from an app link, as the app's deep-link handling does, and gives the screen it opened. */
        fun openLink(link: String): navigation.FragmentHostActivity {
            val main = org.robolectric.Robolectric.buildActivity(com.torlanix.MainActivity::class.java).get()
            check(app.main.IntentTargetHandler(main).handleIntent(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))))
            val opened = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
            return org.robolectric.Robolectric.buildActivity(navigation.FragmentHostActivity::class.java, opened).setup().get()
        }

        fun idle() = shadowOf(Looper.getMainLooper()).idle()

        fun <T> await(value: () -> T?): T {
            val end = System.currentTimeMillis() + 10_000
            while (true) {
                idle()
                value()?.let { return it }
                check(System.currentTimeMillis() < end) { "timed out" }
                Thread.sleep(20)
            }
        }
    }
}
