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
